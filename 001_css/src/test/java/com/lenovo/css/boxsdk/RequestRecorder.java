package com.lenovo.css.boxsdk;

import com.lenovo.css.boxsdk.client.BoxClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Test helper: a server on a free loopback port that answers "{}" and keeps the last request as
 * "METHOD uri body", for what a client sends and the stand-in does not show.
 */
public class RequestRecorder {

    public interface Call {
        void run(BoxClient boxClient) throws Exception;
    }

    public static String record(Call call) throws Exception {
        final String[] seen = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            seen[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + (body.hasNext() ? body.next() : "");
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            call.run(new BoxClient("http://127.0.0.1:" + server.getAddress().getPort()));
        } finally {
            server.stop(0);
        }
        return seen[0];
    }
}
