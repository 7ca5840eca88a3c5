/*
 * Runs TeamClient against a local StorageServer stub seeded with admin and three more users. It
 * creates a team with a member limit of 2, adds and removes members in batches, and reads each
 * member's outcome as a uid=success string. It also checks that calls on a team the stub lacks
 * fail as not existing, and that bad arguments throw ParamErrorException before any request. The
 * server, client and admin session are static and set once in start.
 */
package com.lenovo.css.boxsdk.team;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientFactory;
import com.lenovo.css.boxsdk.exception.NotExistedException;
import com.lenovo.css.boxsdk.exception.ParamErrorException;
import com.lenovo.css.boxsdk.team.impl.TeamClientImpl;
import com.lenovo.css.boxsdk.team.model.MemberStatus;
import com.lenovo.css.boxsdk.team.model.TeamModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import storagestub.StorageServer;

class TeamClientTest {
    static StorageServer server;
    static TeamClient teams;
    static String session;

    @BeforeAll
    static void start() throws Exception {
        // The member ids 2, 3 and 4 added below match the leading numbers of these entries.
        server = StorageServer.start(0, "1:admin:secret", "2:bob:pw", "3:carol:pw", "4:dave:pw");
        ClientFactory factory = new ClientFactory(new BoxClient(server.url()));
        teams = factory.getTeamClient();
        session = factory.getUserClient().login("admin", "secret").getSession();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Turns statuses into uid=success strings in list order, so a single toString shows every
     * outcome and its order.
     */
    static List<String> done(List<MemberStatus> statuses) {
        List<String> done = new ArrayList<String>();
        for (MemberStatus s : statuses) {
            done.add(s.getUid() + "=" + s.getSuccess());
        }
        return done;
    }

    @Test
    void createTeamAddAndKickOffMembers() throws Exception {
        // The member limit of 2 is the fourth argument, as getMemberLimit confirms.
        TeamModel team = teams.createTeam("Sales", "the sales team", 1000L, 2, 7L, session);
        assertEquals("Sales", team.getName());
        assertEquals(2, team.getMemberLimit().intValue());

        // 99 is no user, and 4 is past the member limit of 2.
        assertEquals("[2=true, 99=false, 3=true, 4=false]",
                done(teams.addMembers(team.getId(), "2,99,3,4", session).getCreateMember()).toString());
        // Removing 3 succeeds; 4 was never let in, so its removal fails.
        assertEquals("[3=true, 4=false]",
                done(teams.kickOffMembers(team.getId(), "3,4", session).getKickOffMember()).toString());
        // With 3 gone the team holds only 2, so there is room and 4 now joins.
        assertEquals("[4=true]", done(teams.addMembers(team.getId(), "4", session).getCreateMember()).toString());
        // Team 12345 was never created, so both batch calls fail as not existing.
        assertThrows(NotExistedException.class, () -> teams.addMembers(12345L, "2", session));
        assertThrows(NotExistedException.class, () -> teams.kickOffMembers(12345L, "2", session));
    }

    @Test
    void argumentsAreCheckedBeforeAnyRequest() {
        // The .invalid host is never reached, because each call must fail on its arguments first.
        TeamClient offline = new TeamClientImpl(new BoxClient("http://unused.invalid"));
        // An empty session, an empty name, a null quota and a null member limit are each refused,
        // while description and the last Long argument may be null.
        assertThrows(ParamErrorException.class, () -> offline.createTeam("t", null, 1L, 1, null, ""));
        assertThrows(ParamErrorException.class, () -> offline.createTeam("", null, 1L, 1, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.createTeam("t", null, null, 1, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.createTeam("t", null, 1L, null, null, "s"));
        // For both batch calls, a null team id, an empty or null uid list and an empty or null
        // session are each refused.
        assertThrows(ParamErrorException.class, () -> offline.addMembers(null, "1", "s"));
        assertThrows(ParamErrorException.class, () -> offline.addMembers(1L, "", "s"));
        assertThrows(ParamErrorException.class, () -> offline.addMembers(1L, "1", null));
        assertThrows(ParamErrorException.class, () -> offline.kickOffMembers(null, "1", "s"));
        assertThrows(ParamErrorException.class, () -> offline.kickOffMembers(1L, null, "s"));
        assertThrows(ParamErrorException.class, () -> offline.kickOffMembers(1L, "1", ""));
    }
}
