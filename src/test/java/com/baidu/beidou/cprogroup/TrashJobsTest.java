/*
 * Tests the two recycle-bin managers against the database for one fixed user. TrashObjectMgr
 * stores deleted objects and finds them by user and type or by object ids and type; KrRecycleMgr
 * keeps recycled keyword-tool words and counts, lists and deletes them. Before each test clean
 * sets the thread's user id and deletes that user's rows from beidou.trash_object and
 * beidouext.kr_recycle, so every test starts from empty tables whatever an earlier run left.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.KrRecycle;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.service.KrRecycleMgr;
import com.baidu.beidou.cprogroup.service.TrashObjectMgr;
import com.baidu.beidou.util.ThreadContext;

/**
 * The recycle bins: deleted custom interests and audiences (TrashObjectMgr), recycled keyword-tool words
 * (KrRecycleMgr).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class TrashJobsTest {

    private static final int USER = 101390;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private TrashObjectMgr trashObjectMgr;
    @Resource
    private KrRecycleMgr krRecycleMgr;

    @Before
    public void clean() {
        ThreadContext.putUserId(USER);
        jdbcTemplate.update("delete from beidou.trash_object where userid = ?", USER);
        jdbcTemplate.update("delete from beidouext.kr_recycle where userid = ?", USER);
    }

    @Test
    public void deletedObjectsAreFoundByUserTypeAndIds() {
        TrashObject it = trash(101391, 1, "sports fans");
        // create fills the generated id into the passed object, which is checked through the same
        // reference below.
        trashObjectMgr.create(it);
        trashObjectMgr.create(trash(101392, 1, "cooks"));
        trashObjectMgr.create(trash(101391, 2, "visitors"));
        assertTrue(it.getId() != null);

        // Type 1 matches only the first two rows; the third has type 2.
        List<TrashObject> interests = trashObjectMgr.findByUserId(USER, 1);
        assertEquals(2, interests.size());
        // Only object 101391 has a row of type 2 and 101393 has none, so one row comes back,
        // carrying the name, info and user set by trash.
        List<TrashObject> byIds = trashObjectMgr.findByObjIds(Arrays.asList(101391, 101393), 2);
        assertEquals(1, byIds.size());
        assertEquals("visitors", byIds.get(0).getName());
        assertEquals("1|2", byIds.get(0).getInfo());
        assertEquals(USER, byIds.get(0).getUserId());

        // An empty id list gives an empty result instead of failing.
        assertEquals(0, trashObjectMgr.findByObjIds(Collections.<Integer>emptyList(), 1).size());
    }

    @Test
    public void recycledWordsAreListedOncePerWordAndDeletedByWord() {
        // Word 11 is added twice, so three rows hold two distinct words.
        for (long wordId : new long[] {11, 12, 11}) {
            KrRecycle kr = new KrRecycle();
            kr.setUserId(USER);
            kr.setWordId(wordId);
            kr.setWord("word" + wordId);
            krRecycleMgr.addKrRecycleWord(kr);
        }
        // Count and list go by distinct word, giving 2, while getKrRecycleByWordId returns every
        // stored row, so both copies of word 11.
        assertEquals(2, krRecycleMgr.countUserKrRecycleWords(USER));
        assertEquals(2, krRecycleMgr.getUserRecycleWords(USER).size());
        assertEquals(2, krRecycleMgr.getKrRecycleByWordId(11L, USER).size());
        // Deleting word 11 removes both of its rows and reports 2, leaving only word 12.
        assertEquals(2, krRecycleMgr.deleteByWordIds(Arrays.asList(11L), USER));
        assertEquals(Arrays.asList(12L), krRecycleMgr.getUserRecycleWordIds(USER));
        // User 0 owns no rows, so the id list is empty.
        assertEquals(0, krRecycleMgr.getUserRecycleWordIds(0).size());
        // Only the row for word 12 remains to be deleted.
        assertEquals(1, krRecycleMgr.deleteByUserId(USER));
    }

    /**
     * Every object belongs to USER with info "1|2", add user 9 and the current time; only object
     * id, type and name vary.
     */
    private static TrashObject trash(int objId, int type, String name) {
        TrashObject o = new TrashObject();
        o.setUserId(USER);
        o.setObjId(objId);
        o.setObjType(type);
        o.setName(name);
        o.setInfo("1|2");
        o.setAddTime(new Date());
        o.setAddUser(9);
        return o;
    }
}
