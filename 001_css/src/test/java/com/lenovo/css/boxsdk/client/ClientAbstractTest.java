/*
 * Checks how checkHttpResult turns an HttpResult into a typed BoxException, and how getBoxClient
 * picks its client. An error comes either from the HTTP status, with the message server error, or
 * from a state and msgcode in a JSON body, which take over from the status and supply the message.
 * The last test shows that an own BoxClient wins and that a bare instance throws
 * IllegalArgumentException both with no shared default and with a default whose url is empty; the
 * shared default is reset to null afterwards.
 */
package com.lenovo.css.boxsdk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.exception.ConflictException;
import com.lenovo.css.boxsdk.exception.ForbiddenException;
import com.lenovo.css.boxsdk.exception.MethodNotAllowedException;
import com.lenovo.css.boxsdk.exception.NotExistedException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.exception.PreConditionFailedException;
import com.lenovo.css.boxsdk.exception.UnauthorizedException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ClientAbstractTest {
    /**
     * An empty anonymous subclass gives a bare instance to call checkHttpResult and the client
     * accessors on.
     */
    final ClientAbstract client = new ClientAbstract() {
    };

    BoxException thrown(int httpCode, String body) {
        return assertThrows(BoxException.class, () -> client.checkHttpResult(new HttpResult(httpCode, body)));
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
        for (Map.Entry<Integer, Class<?>> e : mapped.entrySet()) {
            // With a null body only the status decides, and every mapped class carries the fixed
            // message server error.
            BoxException fromStatus = thrown(e.getKey(), null);
            assertSame(e.getValue(), fromStatus.getClass());
            assertEquals("server error", fromStatus.getMessage());
            // Status 200 with a state in the body gives the class that status would give, e.g.
            // state 404 with msgcode code.404 gives NotExistedException with message code.404.
            BoxException fromBody = thrown(200, "{\"state\":" + e.getKey() + ",\"msgcode\":\"code." + e.getKey() + "\"}");
            assertSame(e.getValue(), fromBody.getClass());
            assertEquals("code." + e.getKey(), fromBody.getMessage());
        }
    }

    @Test
    void unmappedStatesAndArraysPass() throws Exception {
        // A body without a state passes under status 200, and on the next line a body state of 200
        // outweighs a 404 status, so nothing is thrown.
        client.checkHttpResult(new HttpResult(200, "{\"msgcode\":\"ok\"}"));
        client.checkHttpResult(new HttpResult(404, "{\"state\":200}"));
        // A non-empty array is a good answer whatever the status; an empty one leaves the status.
        client.checkHttpResult(new HttpResult(404, "[{\"uid\":1}]"));
        // Spaces around the brackets still count as an empty array.
        assertSame(NotExistedException.class, thrown(404, " [] ").getClass());
        // An empty msgcode falls back to the fixed server error message.
        assertEquals("server error", thrown(409, "{\"msgcode\":\"\"}").getMessage());
    }

    @Test
    void warpperDefaultIsUsedAndChecked() {
        BoxClient own = new BoxClient("http://own");
        client.setBoxClient(own);
        assertSame(own, client.getBoxClient());
        ClientAbstract bare = new ClientAbstract() {
        };
        assertThrows(IllegalArgumentException.class, bare::getBoxClient);
        // A shared default with an empty url is refused just as no default at all is.
        BoxClientWarpper.setBoxClient(new BoxClient(""));
        try {
            assertThrows(IllegalArgumentException.class, bare::getBoxClient);
        } finally {
            // Resets the static default so that later tests start without one.
            BoxClientWarpper.setBoxClient(null);
        }
    }
}
