/*
 * Tests KT keywords through the keyword facade and managers. It covers adding, deleting and
 * committing words with ids from the atom socket service, switching a group to KT targeting,
 * wizard tmp keywords, the KT blacklist, the KR recycle bin, and trade word ids read from an
 * in-memory MongoDB. setUp cleans the user's rows, loads the smart-idea constants, and inserts a
 * plan with budget 100 and a KT group (target type 2) with its info. It opens the atom service
 * last. clean closes that service and deletes the rows again after each test. Keywords are read
 * from the shard table cprokeyword34.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.bo.KrRecycle;
import com.baidu.beidou.cprogroup.dao.impl.CproKTTradeMGDaoImpl;
import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;
import com.baidu.beidou.cprogroup.facade.CproKeywordFacade;
import com.baidu.beidou.cprogroup.service.CproKeywordMgr;
import com.baidu.beidou.cprogroup.service.KrRecycleMgr;
import com.baidu.beidou.cprogroup.vo.KtActionParam;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.vo.AbsJsonObject;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import standin.SocketStandIns;

/**
 * Keywords of KT groups (with the atom stand-in, which names each word's id), the KT blacklist and the KR
 * recycle bin.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class KeywordJobsTest {

    private static final int USER = 100450; // keyword shard 100450 % 64 = 34, (userid >> 6) = 1569
    private static final int PLAN = 100450001;
    private static final int GROUP = 100450011;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private CproKeywordFacade cproKeywordFacade;
    @Resource
    private CproKeywordMgr cproKeywordMgr;
    @Resource
    private KrRecycleMgr krRecycleMgr;
    @Resource
    private CproKTTradeMGDaoImpl cproKTTradeMGDao;

    private Visitor visitor;
    private Closeable atom;

    @Before
    public void setUp() throws IOException {
        // atom is still null here, so this call only runs the deletes.
        clean();
        visitor = Fixtures.signIn(USER);
        new SmartIdeaConstant().init(); // the built-in smart-idea suggestions (none here)
        Fixtures.plan(jdbcTemplate, PLAN, USER, "p", 100);
        // kta_bid_ratio starts at 100, the value the KT switch test expects back when quality flow
        // is off.
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype, targettype,"
                + " qtalivedays, is_smart, similar_flag, kta_flag, kta_bid_ratio) values (?,?,?,'kt',0,0,2,30,0,0,0,100)",
                GROUP, PLAN, USER);
        Fixtures.groupInfo(jdbcTemplate, GROUP, USER, 50);
        atom = SocketStandIns.atom();
    }

    @After
    public void clean() throws IOException {
        // Null check because clean also runs from setUp, before atom is opened.
        if (atom != null) {
            atom.close();
        }
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprokeyword34 where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.tmpcprokeyword where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.tmpcprogroup where userid = ?", USER);
        // Blacklist rows have no user column, so they are removed by the word id range the
        // blacklist test uses.
        jdbcTemplate.update("delete from beidou.kt_blacklist where wordid between 100450000 and 100450999");
        jdbcTemplate.update("delete from beidou.kt_user_blacklist where userid = ?", USER);
        jdbcTemplate.update("delete from beidouext.kr_recycle where userid = ?", USER);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addCproKeywordsSavesTheValidNewWordsWithTheirAtomIds() throws Exception {
        // "Flowers" and "flowers" differ only in case, and only one is saved; "bad!word" is
        // invalid. That leaves two saved words, and "Flowers" and "bad!word" reported as failed.
        Map<String, Object> result = cproKeywordFacade.addCproKeywords(new ArrayList<String>(
                Arrays.asList("Flowers", "flowers", "rose garden", "bad!word")), PLAN, GROUP, USER, visitor);
        List<CproKeyword> success = (List<CproKeyword>) result.get("success");
        List<String> failed = (List<String>) result.get("failed");
        assertEquals(2, success.size());
        assertEquals(Arrays.asList("Flowers", "bad!word"), failed); // a second case of one word, and a bad one
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.cprokeyword34 where groupid = ?", GROUP));
        // The stored word id equals the id the atom service gives for the same word.
        assertEquals(AtomUtils.getManyWordIds(Collections.singleton("rose garden")).get("rose garden"),
                jdbcTemplate.queryForObject("select wordid from beidou.cprokeyword34 where groupid = ? and keyword = 'rose garden'",
                        Long.class, GROUP));

        // words already in the group are not added again, whatever their case
        result = cproKeywordFacade.addCproKeywords(new ArrayList<String>(Arrays.asList("FLOWERS")), PLAN, GROUP, USER,
                visitor);
        // When no new word remains, "success" is absent from the map, not an empty list.
        assertNull(result.get("success"));
        assertEquals(2, cproKeywordMgr.getCproKeywordsByGroup(GROUP, USER).size());
    }

    @Test
    public void deletingTheLastWordsOfAPackGroupClearsItsKeywordTargeting() throws Exception {
        // 66 = 64 | 2. After the last word goes, the group reads 64, so bit 2 is cleared and only
        // the pack bit stays.
        jdbcTemplate.update("update beidou.cprogroup set targettype = 66 where groupid = ?", GROUP); // PACK | QT
        cproKeywordFacade.addCproKeywords(new ArrayList<String>(Arrays.asList("one", "two")), PLAN, GROUP, USER, visitor);
        List<Long> wordIds = jdbcTemplate.queryForList("select wordid from beidou.cprokeyword34 where groupid = ?", Long.class,
                GROUP);
        List<OptContent> contents = new ArrayList<OptContent>();

        // One of two words is removed and targettype stays 66. Each delete call adds one history
        // entry, giving 2 below.
        cproKeywordFacade.deleteMultiKeywords(Collections.singletonMap(GROUP, wordIds.subList(0, 1)), USER, visitor, contents);
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.cprokeyword34 where groupid = ?", GROUP));
        assertEquals(66, jdbcTemplate.queryForInt("select targettype from beidou.cprogroup where groupid = ?", GROUP));

        cproKeywordFacade.deleteMultiKeywords(Collections.singletonMap(GROUP, wordIds.subList(1, 2)), USER, visitor, contents);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprokeyword34 where groupid = ?", GROUP));
        assertEquals(64, jdbcTemplate.queryForInt("select targettype from beidou.cprogroup where groupid = ?", GROUP));
        assertEquals(2, contents.size());
    }

    @Test
    public void commitKeywordsWritesTheLegalWordsOfANewGroup() {
        CproGroup group = new CproGroup();
        group.setGroupId(GROUP);
        group.setPlanId(PLAN);
        group.setUserId(USER);
        // The second "tulip" and the invalid "no?pe" are dropped, leaving a single row.
        cproKeywordFacade.commitKeywords(Arrays.asList("tulip", "tulip", "no?pe"), group, visitor);
        assertEquals(Arrays.asList("tulip"), jdbcTemplate.queryForList(
                "select keyword from beidou.cprokeyword34 where groupid = ?", String.class, GROUP));
        try {
            // With no legal word at all, commit throws instead of writing nothing.
            cproKeywordFacade.commitKeywords(Arrays.asList("no?pe"), group, visitor);
            fail("no legal word");
        } catch (RuntimeException expected) {
            // refused
        }
    }

    @Test
    public void modTargetTypeToKTReplacesTheWordsAndTheKeywordSettings() throws Exception {
        cproKeywordFacade.addCproKeywords(new ArrayList<String>(Arrays.asList("old", "kept")), PLAN, GROUP, USER, visitor);
        List<OptContent> contents = new ArrayList<OptContent>();
        // Switches to target type 1 with alive days 15 and words "kept" and "fresh", dropping
        // "old". Quality flow flag 0 with ratio 150 still stores 100.
        KtActionParam param = new KtActionParam().buildGroupId(GROUP).buildPlanId(PLAN).buildTargetType(1).buildKtAliveDays(15)
                .buildKtWords(Arrays.asList("kept", "fresh")).buildSmartIdeaKeywords(new ArrayList<String>())
                .buildSelectedPack(new ArrayList<String>()).buildSimilarFlag(1).buildQualityFlowFlag(0)
                .buildQualityFlowRatio(150).buildVisitor(visitor).build();
        AbsJsonObject json = cproKeywordFacade.modTargetTypeToKT(param, null, null, contents);
        assertEquals(0, json.getStatus());
        assertEquals(Arrays.asList("fresh", "kept"), jdbcTemplate.queryForList(
                "select keyword from beidou.cprokeyword34 where groupid = ? order by keyword", String.class, GROUP));
        Map<String, Object> row = jdbcTemplate.queryForMap(
                "select targettype, qtalivedays, similar_flag, kta_flag, kta_bid_ratio from beidou.cprogroup where groupid = ?",
                GROUP);
        assertEquals(1, ((Number) row.get("targettype")).intValue());
        assertEquals(15, ((Number) row.get("qtalivedays")).intValue());
        assertEquals(1, ((Number) row.get("similar_flag")).intValue());
        assertEquals(100, ((Number) row.get("kta_bid_ratio")).intValue()); // the ratio resets while the flag is off
        assertTrue(!contents.isEmpty());

        // an unknown smart-idea template refuses the whole change
        param = param.buildKtWords(Arrays.asList("other")).buildSmartIdeaKeywords(Arrays.asList("x {nosuchthing}"));
        // Status 2 marks the refusal; the group keeps the two words from the first switch.
        assertEquals(2, cproKeywordFacade.modTargetTypeToKT(param, null, null, contents).getStatus());
        assertEquals(2, cproKeywordMgr.getCproKeywordsByGroup(GROUP, USER).size());
    }

    @Test
    public void aGroupTakesNoMoreKeywordsThanItsLimit() throws Exception {
        List<String> words = new ArrayList<String>();
        // The <= bound makes MAX_COUNT_PER_GROUP + 1 words, one more than allowed.
        for (int i = 0; i <= com.baidu.beidou.cprogroup.constant.CproGroupConstant.Keyword.MAX_COUNT_PER_GROUP; i++) {
            words.add("w" + i);
        }
        try {
            cproKeywordFacade.addCproKeywords(words, PLAN, GROUP, USER, visitor);
            fail("too many keywords");
        } catch (TooManyKeywordsException expected) {
            // nothing added
        }
        // The limit is enforced before any insert, so not even the first words are stored.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprokeyword34 where groupid = ?", GROUP));
    }

    @Test
    public void tmpKeywordsAreDiffedAndCleared() {
        // groupid is generated by the database and read back by userid.
        jdbcTemplate.update("insert into beidou.tmpcprogroup (planid, plantype, userid, groupname, tmptmpstatus, targettype)"
                + " values (100450901, 0, ?, 'tmp', 0, 2)", USER);
        long tmpGroup = jdbcTemplate.queryForLong("select groupid from beidou.tmpcprogroup where userid = ?", USER);
        cproKeywordFacade.saveTmpKeywords(Arrays.asList("alpha", "beta"), tmpGroup, visitor);
        assertEquals(2, cproKeywordFacade.getTmpKeywordsByGroup(tmpGroup).size());
        // The second save replaces the set: "alpha" goes, "beta" stays and "gamma" is added.
        cproKeywordFacade.saveTmpKeywords(Arrays.asList("beta", "gamma"), tmpGroup, visitor);
        assertEquals(Arrays.asList("beta", "gamma"), jdbcTemplate.queryForList(
                "select keyword from beidou.tmpcprokeyword where groupid = ? order by keyword", String.class, tmpGroup));
        cproKeywordFacade.clearTmpKeywords(tmpGroup, visitor);
        assertEquals(0, cproKeywordFacade.getTmpKeywordsByGroup(tmpGroup).size());
    }

    @Test
    public void theUsersBlacklistOverridesTheGlobalOne() {
        // Global types are 0, 1, 1 and 5; the user lists 100450003 and 100450005. The result maps
        // type 0 to 1 and type 1 to 2, and leaves type 5 out. Each user entry reads 1, which
        // overrides 100450003's global type 1 and adds 100450005.
        jdbcTemplate.update("insert into beidou.kt_blacklist (wordid, type) values (100450001, 0), (100450002, 1), (100450003, 1),"
                + " (100450004, 5)");
        jdbcTemplate.update("insert into beidou.kt_user_blacklist (userid, wordid) values (?, 100450003), (?, 100450005)",
                USER, USER);
        Map<Integer, Integer> map = cproKeywordMgr.getKTBlackListByUserId(USER);
        assertEquals(Integer.valueOf(1), map.get(100450001));
        assertEquals(Integer.valueOf(2), map.get(100450002));
        assertEquals(Integer.valueOf(1), map.get(100450003));
        assertNull(map.get(100450004));
        assertEquals(Integer.valueOf(1), map.get(100450005));
    }

    @Test
    public void recycledWordsAreKeptPerUser() {
        for (long wordId : new long[] {11L, 12L}) {
            KrRecycle kr = new KrRecycle();
            kr.setUserId(USER);
            kr.setWordId(wordId);
            kr.setWord("w" + wordId);
            krRecycleMgr.addKrRecycleWord(kr);
        }
        assertEquals(2, krRecycleMgr.countUserKrRecycleWords(USER));
        assertEquals(1, krRecycleMgr.getKrRecycleByWordId(12L, USER).size());
        // Lookups are scoped to the user, so another user sees no rows.
        assertEquals(0, krRecycleMgr.getKrRecycleByWordId(12L, USER + 1).size());
        assertEquals(1, krRecycleMgr.deleteByWordIds(Arrays.asList(11L), USER));
        assertEquals(Arrays.asList(12L), krRecycleMgr.getUserRecycleWordIds(USER));
        // Only word 12 remains, so deleting by user removes 1 row.
        assertEquals(1, krRecycleMgr.deleteByUserId(USER));
    }

    @Test
    public void tradeWordsOfTheGroupsAreReadFromMongo() throws Exception {
        MongoServer mongo = new MongoServer(new MemoryBackend());
        // An in-memory MongoDB server is bound where cproKTTradeMGDao connects.
        mongo.bind("127.0.0.1", 27017); // the port of cproKTTradeMGDao.mongoServer
        MongoClient client = new MongoClient("127.0.0.1", 27017);
        try {
            DBCollection words = client.getDB(cproKTTradeMGDao.getDbName()).getCollection(cproKTTradeMGDao.getCollectionName());
            words.insert(new BasicDBObject("groupid", GROUP).append("wordid", 100450901L).append("clks", 5).append("srch", 9));
            words.insert(new BasicDBObject("groupid", GROUP).append("wordid", 100450902L).append("clks", 7).append("srch", 1));
            // This document belongs to another group and must not be returned.
            words.insert(new BasicDBObject("groupid", GROUP + 1).append("wordid", 100450903L).append("clks", 9).append("srch", 9));
            assertEquals(new HashSet<Long>(Arrays.asList(100450901L, 100450902L)),
                    new HashSet<Long>(cproKeywordMgr.getTradeWordIdsByGroupIds(Arrays.asList(GROUP), USER)));
        } finally {
            // The client is closed before the server shuts down, whether or not the assert passed.
            client.close();
            mongo.shutdownNow();
        }
    }
}
