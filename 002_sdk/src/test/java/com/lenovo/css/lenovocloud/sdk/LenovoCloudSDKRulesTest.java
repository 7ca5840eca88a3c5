/*
 * Tests LenovoCloudSDK logic that needs no storage server: how checkHttpResult maps statuses to
 * exception types, the argument and URL checks, and how login reads S from a Set-Cookie header.
 * The shared sdk points at a .invalid host, so each expected exception must be raised before any
 * connection succeeds. sFromCookie runs a throwaway JDK HttpServer on loopback to answer a single
 * login.
 */
package com.lenovo.css.lenovocloud.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lenovo.css.lenovocloud.sdk.exception.BoxException;
import com.lenovo.css.lenovocloud.sdk.exception.ConflictException;
import com.lenovo.css.lenovocloud.sdk.exception.ForbiddenException;
import com.lenovo.css.lenovocloud.sdk.exception.MethodNotAllowedException;
import com.lenovo.css.lenovocloud.sdk.exception.NotExistedException;
import com.lenovo.css.lenovocloud.sdk.exception.ParamErrorException;
import com.lenovo.css.lenovocloud.sdk.exception.PreConditionFailedException;
import com.lenovo.css.lenovocloud.sdk.exception.UnauthorizedException;
import com.lenovo.css.lenovocloud.sdk.model.HttpResult;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class LenovoCloudSDKRulesTest {
    final LenovoCloudSDK sdk = new LenovoCloudSDK("http://unused.invalid");

    /**
     * The result is wrapped in an HttpResult with an empty header map, and the raised exception is
     * returned. assertThrows also accepts subclasses, so callers check the exact class themselves.
     */
    BoxException thrown(int httpCode, String body) {
        return assertThrows(BoxException.class,
                () -> sdk.checkHttpResult(new HttpResult(httpCode, body, Collections.<String, String>emptyMap())));
    }

    @Test
    void eachMappedStateBecomesItsException() throws Exception {
        Map<Integer, Class<?>> mapped = new LinkedHashMap<Integer, Class<?>>();
        mapped.put(400, ParamErrorException.class);
        mapped.put(401, UnauthorizedException.class);
        mapped.put(403, ForbiddenException.class);
        mapped.put(404, NotExistedException.class);
        mapped.put(405, MethodNotAllowedException.class);
        mapped.put(409, ConflictException.class);
        mapped.put(412, PreConditionFailedException.class);
        mapped.put(500, BoxException.class);
        mapped.put(503, BoxException.class);
        // Each state is checked twice. As an HTTP status with an empty body, the message is
        // "server error". As a JSON "state" field inside an HTTP 200 response, the message is
        // taken from "message". assertSame requires the exact class, so 500 and 503 give plain
        // BoxException.
        for (Map.Entry<Integer, Class<?>> e : mapped.entrySet()) {
            BoxException fromStatus = thrown(e.getKey(), "");
            assertSame(e.getValue(), fromStatus.getClass());
            assertEquals("server error", fromStatus.getMessage());
            BoxException fromBody = thrown(200, "{\"state\":" + e.getKey() + ",\"message\":\"text " + e.getKey() + "\"}");
            assertSame(e.getValue(), fromBody.getClass());
            assertEquals("text " + e.getKey(), fromBody.getMessage());
        }
        // A body state of 200 wins over the HTTP 404, so nothing is thrown, and null headers are
        // accepted here.
        sdk.checkHttpResult(new HttpResult(404, "{\"state\":200,\"message\":\"fine\"}", null));
        // Without a "state" field the HTTP status decides, and a "msgcode" field is not used as
        // the message.
        assertEquals("server error", thrown(403, "{\"msgcode\":\"not read here\"}").getMessage());
    }

    @Test
    void argumentsAndUrlAreCheckedBeforeAnyRequest() {
        // The file "x" need not exist and the stream is never read, because each call must fail
        // its checks first.
        File file = new File("x");
        InputStream in = new ByteArrayInputStream(new byte[1]);
        LenovoCloudSDK noUrl = new LenovoCloudSDK("");
        // An empty base URL fails every call. Null and empty strings count as missing. Download,
        // preview and edit fail when given no path together with a null neid or rev.
        // fileSearchPage rejects a negative or null offset and a zero or null page size.
        // getFileById rejects id 0 and null.
        List<Executable> calls = Arrays.asList(
                () -> noUrl.login("a", "b"), () -> noUrl.getFileList("/", 0, 1, "s", null),
                () -> sdk.login("", "p"), () -> sdk.login("u", null),
                () -> sdk.uploadFile(null, "/", "n", null, "s", null), () -> sdk.uploadFile(file, "", "n", null, "s", null),
                () -> sdk.uploadFile(file, "/", "", null, "s", null), () -> sdk.uploadFile(file, "/", "n", null, "", null),
                () -> sdk.uploadFileWithInputStream(null, "/", "n", null, "s", null),
                () -> sdk.uploadFileWithInputStream(in, "", "n", null, "s", null),
                () -> sdk.uploadFileWithInputStream(in, "/", null, null, "s", null),
                () -> sdk.uploadFileWithInputStream(in, "/", "n", null, null, null),
                () -> sdk.downloadFile("/a", "", null, null, null), () -> sdk.downloadFile(null, "s", null, null, null),
                () -> sdk.previewFile("/a", null, null, "", null), () -> sdk.previewFile("", null, null, "s", null),
                () -> sdk.editFile("/a", null, null, null, null), () -> sdk.editFile(null, null, null, "s", null),
                () -> sdk.fileArchivesDownload("/a", "", null, null, null), () -> sdk.fileArchivesDownload("", "s", null, null, null),
                () -> sdk.fileSearch("", null, "s"), () -> sdk.fileSearch("a", null, ""),
                () -> sdk.fileSearchPage(null, null, "s", 0, 1), () -> sdk.fileSearchPage("a", null, null, 0, 1),
                () -> sdk.fileSearchPage("a", null, "s", -1, 1), () -> sdk.fileSearchPage("a", null, "s", 0, 0),
                () -> sdk.fileSearchPage("a", null, "s", null, 1), () -> sdk.fileSearchPage("a", null, "s", 0, null),
                () -> sdk.fileGetIdByPath("/a", "", null), () -> sdk.fileGetIdByPath("", "s", null),
                () -> sdk.deleteFile("", null, "s", null),
                () -> sdk.getFileById(0L, "s"), () -> sdk.getFileById(null, "s"), () -> sdk.getFileById(1L, ""));
        for (Executable call : calls) {
            assertThrows(ParamErrorException.class, call);
        }
    }

    /** Answers every login with the given Set-Cookie header, under a lower-case name. */
    static String sFromCookie(String cookie) throws Exception {
        // Port 0 on the loopback address picks any free port, which the login URL reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"X-LENOVO-SESS-ID\":\"abc\"}".getBytes(StandardCharsets.UTF_8);
            // A lower-case header name checks that the header lookup ignores case.
            ex.getResponseHeaders().set("set-cookie", cookie);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            return new LenovoCloudSDK("http://127.0.0.1:" + server.getAddress().getPort()).login("u", "p").getS();
        } finally {
            server.stop(0);
        }
    }

    @Test
    void loginTakesSOnlyFromAnExactSegment() throws Exception {
        // S is read only from a segment that is exactly "S=value", either at the start or right
        // after a ';' with no space. " S=5A3F" with a leading space gives null, and "S=a=b" with a
        // second '=' gives null.
        assertEquals("5A3F", sFromCookie("S=5A3F; Path=/"));
        assertEquals("5A3F", sFromCookie("Path=/;S=5A3F"));
        assertNull(sFromCookie("Path=/; S=5A3F"));
        assertNull(sFromCookie("S=a=b; Path=/"));
    }
}
