/*
 * Tests the user client against an in-process storage stub that start boots once for the whole
 * class, with two seeded accounts, and then logs the admin in. That admin session is passed as the
 * last argument of every create, freeze, active and update call in the tests. The tests share the
 * stub's state, so each one creates its own account under its own slug and does not rely on test
 * order. The last test builds a client on a host under the reserved .invalid domain, so each
 * ParamErrorException there has to come from argument checks.
 */
package com.lenovo.css.boxsdk.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lenovo.css.boxsdk.RequestRecorder;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.BoxClientWarpper;
import com.lenovo.css.boxsdk.client.ClientFactory;
import com.lenovo.css.boxsdk.exception.ConflictException;
import com.lenovo.css.boxsdk.exception.ForbiddenException;
import com.lenovo.css.boxsdk.exception.NotExistedException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.exception.UnauthorizedException;
import com.lenovo.css.boxsdk.user.impl.UserClientImpl;
import com.lenovo.css.boxsdk.user.model.UserModel;
import com.lenovo.css.boxsdk.util.CRC32Util;

import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import storagestub.StorageServer;

class UserClientTest {
    static StorageServer server;
    static UserClient users;
    static String session;

    @BeforeAll
    static void start() throws Exception {
        // Each seed is a uid, a user slug and a password joined by colons, as the uid-1 and slug
        // assertions on the admin login show; port 0 asks for any free port, and server.url()
        // reports it.
        server = StorageServer.start(0, "1:admin:secret", "2:carol:pw");
        users = new ClientFactory(new BoxClient(server.url())).getUserClient();
        // The session from this single login is reused by later tests as their authorising
        // session.
        session = users.login("admin", "secret").getSession();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void loginGivesSessionAndItsS() throws Exception {
        UserModel admin = users.login("admin", "secret");
        assertEquals(1L, admin.getUid().longValue());
        assertEquals("admin", admin.getUserSlug());
        assertNotNull(admin.getSession());
        // The s value must equal CRC32Util.getCRC32 of the session text, so one can be derived
        // from the other.
        assertEquals(CRC32Util.getCRC32(admin.getSession()), admin.getS());
        // A wrong password must raise UnauthorizedException rather than return a model.
        assertThrows(UnauthorizedException.class, () -> users.login("admin", "wrong"));
    }

    @Test
    void loginThroughTheWarpperDefault() throws Exception {
        // Putting a BoxClient into the static slot lets the no-argument UserClientImpl constructor
        // find one. Resetting it to null in finally keeps it from leaking into later tests, even
        // when the assertion fails.
        BoxClientWarpper.setBoxClient(new BoxClient(server.url()));
        try {
            assertEquals("carol", new UserClientImpl().login("carol", "pw").getUserSlug());
        } finally {
            BoxClientWarpper.setBoxClient(null);
        }
    }

    @Test
    void createdUserLogsIn() throws Exception {
        UserModel dave = users.create("dave", "dave@mail.example", "13800000000", "Dave", 100L, "pw1", null, session);
        assertEquals("dave@mail.example", dave.getEmail());
        assertEquals("dave", users.login("dave", "pw1").getUserSlug());
        // A second create with the same slug raises ConflictException even though the email
        // differs, and null optional arguments are accepted.
        assertThrows(ConflictException.class,
                () -> users.create("dave", "d@mail.example", null, "D", null, null, null, session));
    }

    @Test
    void frozenUserIsRefusedUntilActivated() throws Exception {
        UserModel erin = users.create("erin", "erin@mail.example", null, "Erin", null, "pw", null, session);
        // The uid list is comma-separated, and 999 belongs to no account. Only the real uid shows
        // up in the success list, and the call itself does not fail.
        String uids = erin.getUid() + ",999";
        assertEquals(Arrays.asList(erin.getUid()), users.freeze(uids, session).getSuccessUids());
        // A frozen account gets ForbiddenException, which is a different error from the
        // UnauthorizedException given for a bad password.
        assertThrows(ForbiddenException.class, () -> users.login("erin", "pw"));
        assertEquals(Arrays.asList(erin.getUid()), users.active(uids, session).getSuccessUids());
        assertEquals("erin", users.login("erin", "pw").getUserSlug());
    }

    @Test
    void updatedUserKeepsNewFieldsAndPassword() throws Exception {
        UserModel frank = users.create("frank", "frank@mail.example", null, "Frank", null, "old", null, session);
        // The email with '+', the mobile with a space and the password with '&' must all come back
        // unchanged, so form encoding has to preserve them.
        UserModel updated = users.updateUser(String.valueOf(frank.getUid()), "f+1@mail.example", "139 0000",
                "Frank F", "new&pw", 5L, session);
        assertEquals("f+1@mail.example", updated.getEmail());
        assertEquals("139 0000", updated.getMobile());
        assertEquals("Frank F", updated.getUserName());
        assertEquals("frank", users.login("frank", "new&pw").getUserSlug());
        // After the update the old password no longer logs in.
        assertThrows(UnauthorizedException.class, () -> users.login("frank", "old"));
        assertThrows(NotExistedException.class, () -> users.updateUser("999", "x@mail.example", null, null, null, null, session));
        // RequestRecorder captures the request text the client would send. The check requires a
        // PUT to the uid-7 path and requires the text to end with the password field. The text
        // itself is passed as the failure message.
        String sent = RequestRecorder.record(box -> new UserClientImpl(box).updateUser("7", null, null, null, "pw7", null, "s"));
        assertTrue(sent.startsWith("PUT /custom-interfaces/user/7 ") && sent.endsWith(" password=pw7"), sent);
    }

    @Test
    void argumentsAreCheckedBeforeAnyRequest() {
        UserClient offline = new UserClientImpl(new BoxClient("http://unused.invalid"));
        // An empty string and null both count as missing for login.
        assertThrows(ParamErrorException.class, () -> offline.login("", "pw"));
        assertThrows(ParamErrorException.class, () -> offline.login("a", null));
        // create requires the slug, email, display name and session, while the remaining arguments
        // may be null.
        assertThrows(ParamErrorException.class, () -> offline.create(null, "e", null, "n", null, null, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.create("u", "", null, "n", null, null, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.create("u", "e", null, "", null, null, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.create("u", "e", null, "n", null, null, null, ""));
        assertThrows(ParamErrorException.class, () -> offline.active("", "s"));
        assertThrows(ParamErrorException.class, () -> offline.freeze(null, "s"));
        // updateUser requires the uid and the session.
        assertThrows(ParamErrorException.class, () -> offline.updateUser("", "e", null, null, null, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.updateUser("1", "e", null, null, null, null, null));
    }
}
