/*
 * Exercises the SequenceDriver and MultiDatabaseTaskService that applicationContext-core.xml wires
 * up against MariaDB. The shard test wraps each user id in a TouchUser and passes them, with the
 * TouchUserTask class, to executeTask. The work for each object is TouchUserTask.executeSQL, which
 * inserts that user's row into beidou.usertrade. A pre-existing row makes one insert fail, and the
 * returned list must hold only the objects whose insert went through.
 */
package com.baidu.beidou.util.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.util.multidb.bo.BaseTaskObject;
import com.baidu.beidou.util.multidb.service.MultiDatabaseTaskService;
import com.baidu.beidou.util.multidb.task.BaseTask;
import com.baidu.beidou.util.sequence.service.SequenceDriver;

/**
 * The library's start (applicationContext-core.xml) on MariaDB: ids and shard tasks.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CoreContextTest {

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private SequenceDriver sequenceDriver;
    @Resource
    private MultiDatabaseTaskService<TouchUser, TouchUserTask> multiDatabaseTaskService;

    @Test
    public void sequenceIdsAreDistinctAndIncreasing() {
        // Three ids from one call must be strictly increasing, and a single id taken afterwards
        // must be greater than the last of them.
        long[] ids = sequenceDriver.getNextIds("cprogroupit", 3);
        assertEquals(3, ids.length);
        assertTrue(ids[0] < ids[1] && ids[1] < ids[2]);
        assertTrue(sequenceDriver.getNextId("cprogroupit") > ids[2]);
    }

    @Test
    public void shardTasksRunOncePerObject() {
        // Clears rows left by earlier runs, so the row for 70 inserted next is the only one
        // present before the tasks run.
        jdbcTemplate.update("delete from beidou.usertrade where userid in (5, 70, 200)");
        // user 70's row is there already: its insert fails, and only the others come back as done
        jdbcTemplate.update("insert into beidou.usertrade (userid) values (70)");
        List<TouchUser> users = new ArrayList<TouchUser>();
        for (int userId : new int[] {5, 70, 200}) {
            users.add(new TouchUser(userId));
        }
        List<TouchUser> done = multiDatabaseTaskService.executeTask(TouchUserTask.class, users);
        // The failed object is left out and the order of the others is kept; the count is 3
        // because 5 and 200 were inserted and the row for 70 already existed.
        assertEquals(Arrays.asList(users.get(0), users.get(2)), done);
        assertEquals(3, jdbcTemplate.queryForInt("select count(*) from beidou.usertrade where userid in (5, 70, 200)"));
    }

    /**
     * Task object that carries only a user id, which executeSQL reads back through getUserId.
     */
    public static class TouchUser extends BaseTaskObject {
        private final int userId;

        public TouchUser(int userId) {
            this.userId = userId;
        }

        @Override
        public int getUserId() {
            return userId;
        }
    }

    public static class TouchUserTask extends BaseTask<TouchUser> {
        @Override
        public void executeSQL() {
            // Passes the user id both as the first argument of updateBySql and as the only bind
            // parameter, typed INTEGER.
            dao.updateBySql(baseTaskObject.getUserId(), "insert into beidou.usertrade (userid) values (?)",
                    new Object[] {baseTaskObject.getUserId()}, new int[] {Types.INTEGER});
        }
    }
}
