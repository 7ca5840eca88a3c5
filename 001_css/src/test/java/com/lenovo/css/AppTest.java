/*
 * Runs App.main against a local StorageServer stub that holds one admin account, captures what it
 * prints to standard output, and checks the printed JSON user's uid, email, mobile and userName.
 * The stub's url reaches App through the box.url system property, and the finally block restores
 * System.out, clears the property and stops the stub even if main throws.
 */
package com.lenovo.css;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import storagestub.StorageServer;

class AppTest {

    @Test
    void appLogsInAsAdminAndPrintsUpdatedUser54() throws Exception {
        // Port 0 lets the stub take any free port, read back through server.url().
        StorageServer server = StorageServer.start(0, "54:admin:<password>");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setProperty("box.url", server.url());
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            App.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("box.url");
            server.stop();
        }
        // Surrounding whitespace from println is trimmed before the output is parsed as a single
        // JSON object.
        JSONObject user = JSON.parseObject(printed.toString("UTF-8").trim());
        assertEquals(54L, user.getLongValue("uid"));
        assertEquals("user@mail.example", user.getString("email"));
        assertEquals("10000000000", user.getString("mobile"));
        assertEquals("<new-password>", user.getString("userName"));
    }
}
