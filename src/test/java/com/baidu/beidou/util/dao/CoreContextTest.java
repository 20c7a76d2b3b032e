package com.baidu.beidou.util.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.Interest;
import com.baidu.beidou.cprogroup.dao.CproKeywordDao;
import com.baidu.beidou.cprogroup.dao.impl.InterestDaoImpl;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.multidb.bo.BaseTaskObject;
import com.baidu.beidou.util.multidb.service.MultiDatabaseTaskService;
import com.baidu.beidou.util.multidb.task.BaseTask;
import com.baidu.beidou.util.sequence.service.SequenceDriver;

/**
 * The library's start (applicationContext-core.xml) on MariaDB: DAO bases, shard routing, ids and shard tasks.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CoreContextTest {

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private InterestDaoImpl interestDao;
    @Resource
    private CproKeywordDao cproKeywordDao;
    @Resource
    private SequenceDriver sequenceDriver;
    @Resource
    private MultiDatabaseTaskService<TouchUser, TouchUserTask> multiDatabaseTaskService;

    @Before
    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.interest where interestid between 900001 and 900005");
    }

    @Test
    public void genericDaoFindsPagesAndCountsAMappedEntity() {
        for (int i = 1; i <= 5; i++) {
            jdbcTemplate.update("insert into beidou.interest (interestid, parentid, name, type, orderid) values (?,?,?,?,?)",
                    900000 + i, 900000, "it" + i, 1, 6 - i);
        }
        List<Interest> page = interestDao.findByCriteria(1, 2, Order.asc("orderId"),
                Restrictions.eq("parentId", 900000));
        assertEquals(Arrays.asList(900003, 900002), ids(page));
        assertEquals(Long.valueOf(5), interestDao.countByCondition("select count(*) from Interest where parentId = ?", 900000));
        List<Interest> hql = interestDao.findByHql(Interest.class, 0, 2, "from Interest where parentId = ? order by orderId desc", 900000);
        assertEquals(Arrays.asList(900001, 900002), ids(hql));
        assertEquals(1, interestDao.execute("delete from Interest where interestId = ?", 900005));
        assertNull(interestDao.findById(900005));
    }

    @Test
    public void beidouGenericDaoWritesTheShardOfTheThreadsUser() {
        int userId = 4242; // 4242 % 64 = 18
        ThreadContext.putUserId(userId);
        jdbcTemplate.update("delete from beidou.cprokeyword18 where userid = ?", userId);
        CproKeyword keyword = new CproKeyword();
        keyword.setUserId(userId);
        keyword.setGroupId(77);
        keyword.setKeyword("flowers");
        keyword.setWordId(5L);
        cproKeywordDao.create(keyword);
        assertTrue(keyword.getId() != null);
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.cprokeyword18 where userid = ?", userId));

        keyword.setKeyword("roses");
        cproKeywordDao.update(keyword);
        assertEquals("roses", cproKeywordDao.get(keyword.getId()).getKeyword());

        cproKeywordDao.delete(keyword.getId());
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprokeyword18 where userid = ?", userId));
    }

    @Test
    public void sequenceIdsAreDistinctAndIncreasing() {
        long[] ids = sequenceDriver.getNextIds("cprogroupit", 3);
        assertEquals(3, ids.length);
        assertTrue(ids[0] < ids[1] && ids[1] < ids[2]);
        assertTrue(sequenceDriver.getNextId("cprogroupit") > ids[2]);
    }

    @Test
    public void shardTasksRunOncePerObject() {
        jdbcTemplate.update("delete from beidou.usertrade where userid in (5, 70, 200)");
        List<TouchUser> users = new ArrayList<TouchUser>();
        for (int userId : new int[] {5, 70, 200}) {
            users.add(new TouchUser(userId));
        }
        multiDatabaseTaskService.executeTask(TouchUserTask.class, users);
        assertEquals(3, jdbcTemplate.queryForInt("select count(*) from beidou.usertrade where userid in (5, 70, 200)"));
    }

    private static List<Integer> ids(List<Interest> interests) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Interest interest : interests) {
            ids.add(interest.getInterestId());
        }
        return ids;
    }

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
            dao.updateBySql(baseTaskObject.getUserId(), "insert into beidou.usertrade (userid) values (?)",
                    new Object[] {baseTaskObject.getUserId()}, new int[] {Types.INTEGER});
        }
    }
}
