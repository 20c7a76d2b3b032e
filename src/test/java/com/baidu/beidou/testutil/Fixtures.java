package com.baidu.beidou.testutil;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.baidu.beidou.ubrpc.UbrpcFake;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

import standin.HttpStandIns;

/**
 * Fixture lines shared by the tests: signing a user in, inserting plan/group rows, keeping the ubrpc fakes of a test,
 * running the HTTP stand-ins.
 */
public final class Fixtures {

    private Fixtures() {
    }

    /** Signs the user in on this thread (user id and session visitor) and returns the visitor. */
    public static Visitor signIn(int userId) {
        Visitor visitor = new Visitor();
        visitor.setUserid(userId);
        ThreadContext.putUserId(userId);
        ThreadContext.setSessionVisitor(visitor);
        return visitor;
    }

    /** Inserts a running plan of the user (promotion type 0, all systems). */
    public static void plan(JdbcTemplate jdbc, int planId, int userId, String name, int budget) {
        jdbc.update("insert into beidou.cproplan (planid, userid, planname, planstate, budget, promotion_type,"
                + " deviceoperasystem) values (?,?,?,0,?,0,0)", planId, userId, name, budget);
    }

    /** Inserts a running, not smart group of the plan (group type 0, target type 64). */
    public static void group(JdbcTemplate jdbc, int groupId, int planId, int userId, String name) {
        jdbc.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype, targettype,"
                + " is_smart) values (?,?,?,?,0,0,64,0)", groupId, planId, userId, name);
    }

    /** Inserts the info row of a group with its price. */
    public static void groupInfo(JdbcTemplate jdbc, int groupId, int userId, int price) {
        jdbc.update("insert into beidou.cprogroupinfo (groupid, userid, price) values (?,?,?)", groupId, userId, price);
    }

    /** The ubrpc fakes a test started, to close them all after it. */
    public static final class UbrpcFakes {
        private final List<UbrpcFake> fakes = new ArrayList<UbrpcFake>();

        public UbrpcFake start(int port, UbrpcFake.Responder responder) throws Exception {
            UbrpcFake fake = UbrpcFake.start(port, responder);
            fakes.add(fake);
            return fake;
        }

        public void closeAll() {
            for (UbrpcFake fake : fakes) {
                fake.close();
            }
        }
    }

    /** Starts the HTTP stand-ins of stubs/standin; closing the result stops them. */
    public static Closeable httpStandIns() throws IOException {
        final List<Closeable> servers = HttpStandIns.startAll();
        return () -> {
            for (Closeable server : servers) {
                server.close();
            }
        };
    }
}
