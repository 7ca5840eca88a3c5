/*
 * Exercises DeliveryClient against a local StorageServer stub logged in as admin: it creates a
 * link for an uploaded file, updates it, and checks that unknown paths and bad arguments fail. It
 * also shows the no-argument DeliveryClientImpl taking its BoxClient from the shared
 * BoxClientWarpper default, and uses RequestRecorder to see the watermark flag in the request
 * sent. The static server, factory and session are set once in start and shared by both tests.
 */
package com.lenovo.css.boxsdk.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lenovo.css.boxsdk.RequestRecorder;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.BoxClientWarpper;
import com.lenovo.css.boxsdk.client.ClientFactory;
import com.lenovo.css.boxsdk.delivery.impl.DeliveryClientImpl;
import com.lenovo.css.boxsdk.delivery.model.DeliveryModel;
import com.lenovo.css.boxsdk.exception.NotExistedException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.file.model.FileModel;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import storagestub.StorageServer;

class DeliveryClientTest {
    static StorageServer server;
    static ClientFactory factory;
    static String session;

    @BeforeAll
    static void start() throws Exception {
        server = StorageServer.start(0, "1:admin:secret");
        factory = new ClientFactory(new BoxClient(server.url()));
        // The admin session from this login is the one every call below passes.
        session = factory.getUserClient().login("admin", "secret").getSession();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void createThenUpdateTheFilesLink() throws Exception {
        FileModel f = factory.getFileClient().uploadFile("/share/a.txt", "self", new ByteArrayInputStream(new byte[] {1}), session);
        DeliveryClient links = factory.getDeliveryClient();
        // Here the file is named by path with no neid; the next update names it by neid with a
        // null path, and the last one by path again, and all of them reach the same link.
        DeliveryModel created = links.create("/share/a.txt", "self", null, "r", false, null, "1900000000000", session);
        assertEquals(f.getNeid(), created.getNeid());
        assertEquals("r", created.getMode());
        assertFalse(created.getHasPassword());
        // The link url ends with the link code, and the code stays unchanged across the update
        // below.
        assertTrue(created.getUrl().endsWith(created.getCode()), created.getUrl());

        // Passing pw turns hasPassword on, and mode rw replaces r.
        DeliveryModel updated = links.update(null, "self", f.getNeid(), "rw", false, "pw", null, session);
        assertEquals(created.getCode(), updated.getCode());
        assertEquals("rw", updated.getMode());
        assertTrue(updated.getHasPassword());
        // No file exists at /share/none, so the stub's not-found answer becomes
        // NotExistedException.
        assertThrows(NotExistedException.class, () -> links.create("/share/none", "self", null, "r", false, null, null, session));
        // The no-argument DeliveryClientImpl reads this shared default; the finally block resets
        // it to null so other tests start without one.
        BoxClientWarpper.setBoxClient(new BoxClient(server.url()));
        try {
            assertEquals("r", new DeliveryClientImpl().update("/share/a.txt", "self", null, "r", false, null, null, session).getMode());
        } finally {
            BoxClientWarpper.setBoxClient(null);
        }
        // RequestRecorder answers {} and returns the raw METHOD uri body line, so only what was
        // sent is checked, not the reply.
        String sent = RequestRecorder.record(box -> new DeliveryClientImpl(box).create("/a", "self", null, "r", true, null, null, "s"));
        assertTrue(sent.contains("watermark=true"), sent);
    }

    @Test
    void argumentsAreCheckedBeforeAnyRequest() {
        // The .invalid host is never reached because each call here must fail on its arguments
        // first.
        DeliveryClient offline = new DeliveryClientImpl(new BoxClient("http://unused.invalid"));
        // An empty session, an empty mode, a null session and a null mode are each refused with
        // ParamErrorException.
        assertThrows(ParamErrorException.class, () -> offline.create("/a", "self", null, "r", false, null, null, ""));
        assertThrows(ParamErrorException.class, () -> offline.create("/a", "self", null, "", false, null, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.update("/a", "self", null, "r", false, null, null, null));
        assertThrows(ParamErrorException.class, () -> offline.update("/a", "self", null, null, false, null, null, "s"));
    }
}
