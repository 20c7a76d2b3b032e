/*
 * Tests the operation history path end to end against the database. setUp swaps the facade's
 * JmsTemplate for one whose convertAndSend serializes the message and calls handleMessage at once,
 * so addOptHistory has written its rows before it returns; tearDown puts the saved template back.
 * Rows go to history.operationhistoryN and operationtextN, where N is userid % 8, and clean
 * deletes both users' rows and the test plan before and after each test. Reads go through
 * OptHistoryMgr filters, counts and id lookups. One test runs OpTypeMappingCreator on a bare bean
 * factory and restores the static constants it changes.
 */
package com.baidu.beidou.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.tool.constant.OpTypeMappingCreator;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.facade.impl.OptHistoryFacadeImpl;
import com.baidu.beidou.tool.service.OptHistoryMgr;
import com.baidu.beidou.tool.transform.StringTransform;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.tool.vo.OptHistoryFilter;
import com.baidu.beidou.tool.vo.OptHistoryView;
import com.baidu.beidou.tool.vo.OptRecordVo;

/**
 * Operation history: records sent by the facade (JMS replaced by a synchronous sender that
 * serializes each message as an ObjectMessage would), stored per partition and read back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class OptHistoryJobsTest {

    /**
     * 106003 % 8 = 3, the suffix clean and the queries use.
     */
    private static final int USER = 106003;       // partition 3
    /**
     * 106100 % 8 = 4, since 106100 = 8 × 13262 + 4.
     */
    private static final int OTHER_USER = 106100; // partition 4, another shard
    private static final int PLAN = 1060031;
    /**
     * A code with no registered type mapping: rows of it are stored, but reading them back drops
     * them.
     */
    private static final int TYPE_UNKNOWN = 106009;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private OptHistoryFacadeImpl optHistoryFacade;
    @Resource
    private OptHistoryMgr optHistoryMgr;

    /**
     * Kept so tearDown can put the context's template back, because the facade bean is shared with
     * other tests through the cached context.
     */
    private JmsTemplate savedJms;
    /** types of the context (applicationContext-opthistory.xml): a name (text) and a site filter list (JSON) */
    private int planName;
    /**
     * Read from the constants in setUp because their codes come from the context's configuration.
     */
    private int groupSiteFilterAdd;

    @Before
    public void setUp() {
        // Cleaning first also clears leftovers of a run that failed before its tearDown.
        clean();
        planName = OptHistoryConstant.OPTYPE_PLAN_NAME.getOpType();
        groupSiteFilterAdd = OptHistoryConstant.OPTYPE_GROUP_SITEFILTER_ADD.getOpType();
        savedJms = optHistoryFacade.getJmsTemplate();
        // Only convertAndSend(Object) is overridden, which is the send path the facade is expected
        // to use here.
        optHistoryFacade.setJmsTemplate(new JmsTemplate() {
            @Override
            public void convertAndSend(Object message) {
                try {
                    // The serialization round trip fails on content that is not Serializable, as
                    // an ObjectMessage would; checked exceptions are wrapped so they fail the
                    // test.
                    optHistoryFacade.handleMessage((OptHistoryView) throughObjectMessage(message));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @After
    public void tearDown() {
        optHistoryFacade.setJmsTemplate(savedJms);
        clean();
    }

    private void clean() {
        for (int user : new int[] {USER, OTHER_USER}) {
            int p = user % 8;
            // Text rows go first, found through both beforeid and afterid, because the subquery
            // needs the history rows still there.
            for (String col : new String[] {"beforeid", "afterid"}) {
                jdbcTemplate.update("delete from history.operationtext" + p + " where id in (select " + col
                        + " from history.operationhistory" + p + " where userid = ?)", user);
            }
            jdbcTemplate.update("delete from history.operationhistory" + p + " where userid = ?", user);
        }
        // The plan row comes from the breadcrumb test.
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
    }

    @Test
    public void changedContentsAreRecordedAndReadBackByFilter() {
        // Operator 8 and an IP for all four contents. The second has an empty before and a null
        // after and counts as unchanged, so USER gets two rows (first and third) and OTHER_USER
        // one.
        optHistoryFacade.addOptHistory(8, "10.0.0.1", 0, Arrays.asList(
                new OptContent(USER, planName, OptHistoryConstant.OPLEVEL_PLAN, PLAN, "a", "b"),
                new OptContent(USER, planName, OptHistoryConstant.OPLEVEL_PLAN, PLAN, "", null),
                new OptContent(USER, groupSiteFilterAdd, OptHistoryConstant.OPLEVEL_GROUP, 2001L, null, "[\"x\",\"y\"]"),
                new OptContent(OTHER_USER, planName, OptHistoryConstant.OPLEVEL_PLAN, 7L, "c", "d")));

        // unchanged content is skipped; one op id for the batch; rows in the user's partition
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from history.operationhistory3 where userid = ?", USER));
        // Both stored rows share the batch's single op id.
        assertEquals(1, jdbcTemplate.queryForInt("select count(distinct opid) from history.operationhistory3 where userid = ?", USER));
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from history.operationhistory4 where userid = ?", OTHER_USER));
        // The after text sits in operationtext3, joined by afterid.
        assertEquals("b", jdbcTemplate.queryForObject("select t.text from history.operationhistory3 h join history.operationtext3 t"
                + " on t.id = h.afterid where h.userid = ? and h.optype = ?", String.class, USER, planName));
        // A null before value is stored as beforeid 0, with no text row.
        assertEquals(0, jdbcTemplate.queryForInt("select beforeid from history.operationhistory3 where userid = ? and optype = ?",
                USER, groupSiteFilterAdd));

        OptHistoryFilter byPlan = filter(USER);
        byPlan.setPlanId(PLAN);
        List<OptRecordVo> plan = optHistoryMgr.getOptHistoryByFilter(byPlan, 0, 10);
        assertEquals(1, plan.size());
        OptRecordVo record = plan.get(0);
        assertEquals("a", record.getBeforeObj());
        assertEquals("b", record.getAfterObj());
        assertEquals(OptHistoryConstant.OPTYPE_PLAN_NAME.getOpName(), record.getOpName());
        assertEquals("推广计划", record.getLevelName());
        // Here opuser reads 0; with setIncludeOpUserInfo(true) below it reads the real operator,
        // 8.
        assertEquals(Integer.valueOf(0), record.getOpuser()); // operator hidden unless asked for
        assertEquals("10.0.0.1", record.getOpip());

        OptHistoryFilter byGroup = filter(USER);
        byGroup.setGroupIdList(Arrays.asList(2001));
        byGroup.setIncludeOpUserInfo(true);
        List<OptRecordVo> group = optHistoryMgr.getOptHistoryByFilter(byGroup, 0, 10);
        assertEquals(1, group.size());
        assertNull(group.get(0).getBeforeObj());
        // The JSON text stored for the site filter type comes back as a list.
        assertEquals(Arrays.asList("x", "y"), group.get(0).getAfterObj());
        assertEquals(Integer.valueOf(8), group.get(0).getOpuser());
        // The count agrees with the list for the same filter.
        assertEquals(1, optHistoryMgr.countOptHistoryByFilter(byGroup));

        OptHistoryFilter excluding = filter(USER);
        excluding.setExcludeOpTypes(Arrays.asList(groupSiteFilterAdd));
        assertEquals(1, optHistoryMgr.countOptHistoryByFilter(excluding));
        assertEquals(planName, optHistoryMgr.getOptHistoryByFilter(excluding, 0, 10).get(0).getOptype().intValue());
    }

    @Test
    public void dateRangeAndPagingAgreeBetweenListAndCount() throws Exception {
        // Three records: two about forty minutes apart on either side of midnight, and a third a
        // day and a half later.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        store(day.parse("2026-01-01 23:30:00"), "p1", "q1");
        store(day.parse("2026-01-02 00:10:00"), "p2", "q2");
        store(day.parse("2026-01-03 12:00:00"), "p3", "q3");

        OptHistoryFilter all = filter(USER);
        // Page 0 of size 2, newest first.
        List<OptRecordVo> newestFirst = optHistoryMgr.getOptHistoryByFilter(all, 0, 2);
        assertEquals(Arrays.<Object>asList("q3", "q2"), Arrays.asList(newestFirst.get(0).getAfterObj(), newestFirst.get(1).getAfterObj()));
        // The second argument is a page number, not an offset: page 1 of size 2 holds the third
        // record.
        assertEquals("q1", optHistoryMgr.getOptHistoryByFilter(all, 1, 2).get(0).getAfterObj());

        OptHistoryFilter oneDay = filter(USER);
        // From and to are the same mid-afternoon instant, yet the record just after midnight that
        // day matches and the one before midnight does not, so the bounds cover whole days.
        oneDay.setFromDate(day.parse("2026-01-02 15:00:00"));
        oneDay.setToDate(day.parse("2026-01-02 15:00:00"));
        List<OptRecordVo> records = optHistoryMgr.getOptHistoryByFilter(oneDay, 0, 10);
        assertEquals(1, records.size());
        assertEquals("q2", records.get(0).getAfterObj());
        assertEquals(1, optHistoryMgr.countOptHistoryByFilter(oneDay));

        // The lookup by user returns the newest record.
        assertEquals(day.parse("2026-01-03 12:00:00"), optHistoryMgr.findOptHistoryByUserid(USER).getOptime());
    }

    @Test
    public void oneRecordComesWithItsBreadcrumbAndUnknownTypesAreDropped() {
        // The plan row lets the breadcrumb resolve the plan's name.
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, deviceoperasystem) values (?,?,?,?,0)",
                PLAN, USER, "鲜花计划", 0);
        optHistoryFacade.addOptHistory(8, "10.0.0.1", 0, Arrays.asList(
                new OptContent(USER, planName, OptHistoryConstant.OPLEVEL_PLAN, PLAN, "a", "b"),
                new OptContent(USER, TYPE_UNKNOWN, OptHistoryConstant.OPLEVEL_PLAN, PLAN, "c", "d")));
        long known = jdbcTemplate.queryForLong("select id from history.operationhistory3 where userid = ? and optype = ?",
                USER, planName);
        // Both rows are stored even though one type is unknown.
        long unknown = jdbcTemplate.queryForLong("select id from history.operationhistory3 where userid = ? and optype = ?",
                USER, TYPE_UNKNOWN);

        OptRecordVo record = optHistoryMgr.findOptHistoryById(USER, known);
        assertEquals("b", record.getAfterObj());
        assertEquals("推广计划", record.getLevelName());
        // A plan-level record has one breadcrumb entry: the plan's id and stored name.
        assertEquals(1, record.getOpObjectName().size());
        assertEquals(PLAN, record.getOpObjectName().get(0).getId());
        assertEquals("鲜花计划", record.getOpObjectName().get(0).getName());

        // An unknown type gives null on lookup.
        assertNull(optHistoryMgr.findOptHistoryById(USER, unknown));
        assertEquals(1, optHistoryMgr.getOptHistoryByFilter(filter(USER), 0, 10).size());
        // The list drops the unknown row but the count still includes it: 1 against 2.
        assertEquals(2, optHistoryMgr.countOptHistoryByFilter(filter(USER)));
    }

    @Test
    public void mappingCreatorRegistersEveryReadableType() {
        // These static fields are overwritten below and restored in finally.
        OpTypeVo before = OptHistoryConstant.OPTYPE_ACCOUNT_AUTOTRANSFER;
        OpTypeVo after = OptHistoryConstant.OPTYPE_UNIT_NEW;
        try {
            DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
            // A bean definition of the constants class whose property values name two constant
            // fields with fresh OpTypeVo values.
            RootBeanDefinition constants = new RootBeanDefinition(OptHistoryConstant.class);
            constants.getPropertyValues().add("OPTYPE_ACCOUNT_AUTOTRANSFER",
                    type(106011, OptHistoryConstant.OPLEVEL_ACCOUNT, "自动转账", new StringTransform()));
            constants.getPropertyValues().add("OPTYPE_UNIT_NEW",
                    type(106012, OptHistoryConstant.OPLEVEL_UNIT, "新建创意", new StringTransform()));
            factory.registerBeanDefinition("optHistoryConstant", constants);

            // The creator reads the definitions from the factory and registers each type into
            // opType2Vo under its code.
            new OpTypeMappingCreator().postProcessBeanFactory(factory);

            assertEquals("自动转账", OptHistoryConstant.getOpTypeVo(106011).getOpName());
            // a type named after the write-only OPTYPE_GROUP_ATRIGHT_SWITCH is registered too
            assertTrue(OptHistoryConstant.opType2Vo.containsKey(106012));
        } finally {
            // opType2Vo and the constants are static and shared by every test in the JVM, so the
            // registrations and fields are undone here.
            OptHistoryConstant.opType2Vo.remove(106011);
            OptHistoryConstant.opType2Vo.remove(106012);
            OptHistoryConstant.OPTYPE_ACCOUNT_AUTOTRANSFER = before;
            OptHistoryConstant.OPTYPE_UNIT_NEW = after;
        }
    }

    /**
     * Calls handleMessage directly with a new op id, so each record's optime can be set.
     */
    private void store(Date optime, String pre, String post) throws Exception {
        OptHistoryView view = new OptHistoryView();
        view.setOpid(optHistoryMgr.generateOpId());
        view.setOpuser(8);
        view.setOpip("10.0.0.2");
        view.setOptime(optime);
        view.setContent(new OptContent(USER, planName, OptHistoryConstant.OPLEVEL_PLAN, PLAN, pre, post));
        optHistoryFacade.handleMessage(view);
    }

    /**
     * A filter with only the user set matches all of that user's records.
     */
    private static OptHistoryFilter filter(int userId) {
        OptHistoryFilter filter = new OptHistoryFilter();
        filter.setUserId(userId);
        return filter;
    }

    private static OpTypeVo type(int code, int level, String name, com.baidu.beidou.tool.transform.OpTypeTransform t) {
        OpTypeVo vo = new OpTypeVo();
        vo.setOpType(code);
        vo.setOpLevel(level);
        vo.setOpName(name);
        vo.setTransformer(t);
        return vo;
    }

    /**
     * Writes the message with Java serialization and reads it back, so the handler gets a
     * deserialized copy as a JMS listener would.
     */
    private static Object throughObjectMessage(Object message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(message);
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
