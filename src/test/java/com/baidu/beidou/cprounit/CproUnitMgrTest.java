/*
 * Runs CproUnitMgr and the services around it through a Spring test context against a real
 * database. Each test seeds rows with JdbcTemplate, calls the services, then checks the rows they
 * wrote and the views they return. setUp first calls cleanUp, then inserts two accounts, a plan, a
 * group and a draft group, and opens the HTTP endpoints through Fixtures.httpStandIns. cleanUp
 * runs again after each test and deletes the rows keyed by the fixed ids, so a test that stops
 * midway leaves nothing behind for the next one. Tests that load extra refuse reasons reload the
 * shared reason cache in a finally block, so later tests see the table without those rows.
 */
package com.baidu.beidou.cprounit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.constant.CproUnitConfig;
import com.baidu.beidou.cprounit.exception.CproUnitAddException;
import com.baidu.beidou.cprounit.exception.RefuseReasonFormatException;
import com.baidu.beidou.cprounit.exception.UnitUpdateStateException;
import com.baidu.beidou.cprounit.icon.bo.UserUploadIcon;
import com.baidu.beidou.cprounit.icon.recommand.RecommandIconService;
import com.baidu.beidou.cprounit.icon.recommand.impl.SystemIconIndexInit;
import com.baidu.beidou.cprounit.icon.service.IconMgr;
import com.baidu.beidou.cprounit.icon.service.PurposeMgr;
import com.baidu.beidou.cprounit.mcdriver.UbmcDriver;
import com.baidu.beidou.cprounit.mcdriver.bean.UbmcMaterial;
import com.baidu.beidou.cprounit.mcdriver.bean.response.CreativePageResult;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.cprounit.service.LoadRefuseReasonMgr;
import com.baidu.beidou.cprounit.service.RainbowService;
import com.baidu.beidou.cprounit.service.RefuseReasonProvider;
import com.baidu.beidou.cprounit.service.UnitBeanUtils;
import com.baidu.beidou.cprounit.service.UnitNaireMgr;
import com.baidu.beidou.cprounit.service.UnitTagMgr;
import com.baidu.beidou.cprounit.validate.InvalidUnitException;
import com.baidu.beidou.cprounit.validate.UnitInfoAudit;
import com.baidu.beidou.cprounit.vo.MCTextInputInfo;
import com.baidu.beidou.cprounit.vo.NaireAnswer;
import com.baidu.beidou.cprounit.vo.PropertyMappingVo;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitNaireVo;
import com.baidu.beidou.cprounit.vo.UnitQuery;
import com.baidu.beidou.cprounit.vo.UnitTagInfo;
import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserMgr;

/**
 * Unit jobs of CproUnitMgr and its helpers on MariaDB, with the material server (UBMC) stand-in.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CproUnitMgrTest {

    /**
     * Tables such as cprounitmater, cprounitstate, cprounitpremater, unitauditing and
     * operationhistory are split by userid % 8, so the queries built here append USER % 8, which
     * is 2, to the table name.
     */
    private static final int USER = 102010; // unit partition 102010 % 8 = 2
    /**
     * 102205 % 8 is 5, and 102205 >> 6 is 1596 against 1593 for USER. The two accounts therefore
     * differ in both table suffix and shard, which is why cleanUp clears both suffixes.
     */
    private static final int OTHER_USER = 102205; // another shard (userid >> 6) and partition 5
    /**
     * cleanUp deletes by these fixed ids, so none of them may match a row that other data depends
     * on.
     */
    private static final int PLAN = 9102100;
    private static final int GROUP = 9102101;
    private static final long TMP_GROUP = 9102102L;
    /**
     * cleanUp and the finally blocks delete reason ids REASON to REASON + 9, so every reason a
     * test inserts must stay in that range. REASON + 7 is used as an id with no row.
     */
    private static final int REASON = 9102;
    /**
     * Used both as the mcid of the inserted systemicons row and as the iconId of an icon unit, so
     * the two can be matched.
     */
    private static final Long SYSTEM_ICON = 9102555L;
    /**
     * Used as both the wid and the mcid of the uploaded icon, so it can be looked up and deleted
     * by mcid.
     */
    private static final Long UPLOADED_ICON = 9102777L;
    /**
     * Template id set on each smart idea. smartidea_template_element_conf rows are keyed by group
     * and this template.
     */
    private static final int TEMPLATE = 9102300;
    /**
     * Deleted from both beidouext.purpose and beidouext.iconpurpose by cleanUp, since the icon
     * test writes to both.
     */
    private static final int PURPOSE = 9102901;

    /**
     * Needed only to copy the loadRefuseReasonMgr bean definition into a freshly started child
     * context.
     */
    @Resource
    private ConfigurableApplicationContext context;
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private CproUnitMgr cproUnitMgr;
    @Resource
    private UnitTagMgr unitTagMgr;
    @Resource
    private UnitNaireMgr unitNaireMgr;
    @Resource
    private IconMgr iconMgr;
    @Resource
    private PurposeMgr purposeMgr;
    @Resource
    private RainbowService rainbowService;
    @Resource
    private RecommandIconService recommandIconService;
    @Resource
    private LoadRefuseReasonMgr loadRefuseReasonMgr;
    @Resource
    private RefuseReasonProvider refuseReasonProvider;
    @Resource
    private CproGroupMgr cproGroupMgr;
    @Resource
    private UserMgr userMgr;
    /**
     * Used by modSmartIdeas to open and bind a Hibernate session around a call that reads lazy
     * associations.
     */
    @Resource
    private SessionFactory sessionFactory;
    /**
     * Lets tests read a material version straight from the material server, bypassing CproUnitMgr.
     */
    @Resource
    private UbmcDriver ubmcDriver;

    /**
     * Acting account for most calls. setUp sets its userid to USER, and a unit added by the owner
     * gets submittype 0.
     */
    private final Visitor visitor = new Visitor();
    /**
     * Closed and replaced by some tests. It is set to null after closing, so cleanUp does not
     * close it a second time.
     */
    private Closeable standIns;

    @Before
    public void setUp() throws Exception {
        // The visitor must carry USER before any unit is added, because submittype is derived from
        // who submits.
        visitor.setUserid(USER);
        // Clears leftovers of an aborted earlier run, since the inserts below use fixed primary
        // keys and would fail on duplicates.
        cleanUp();
        // Both accounts are inserted because one test adds a unit in USER's group as OTHER_USER,
        // and another test queries OTHER_USER's domains and tags.
        jdbcTemplate.update("insert into beidoucap.useraccount (userid, username, ustate, ushifenstatid) values (?,?,0,0),(?,?,0,0)",
                USER, "u" + USER, OTHER_USER, "u" + OTHER_USER);
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, deviceoperasystem)"
                + " values (?,?,'unit plan',0,0)", PLAN, USER);
        // The group lives under PLAN, so addUnit can fill in the plan id from the group; the first
        // test asserts exactly that.
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype)"
                + " values (?,?,?,'unit group',0,1)", GROUP, PLAN, USER);
        // The draft group also sits under PLAN. addTmpUnit takes its plan id from it, and
        // commitUnit later moves drafts from it into GROUP.
        jdbcTemplate.update("insert into beidou.tmpcprogroup (groupid, planid, userid, groupname, groupstate)"
                + " values (?,?,?,'draft group',0)", TMP_GROUP, PLAN, USER);
        // Opened after the rows are in place. Tests that close it either reopen it or leave the
        // field null.
        standIns = Fixtures.httpStandIns();
    }

    @After
    public void cleanUp() throws Exception {
        // Runs first so a server port opened by this test is released even when the deletes below
        // fail.
        if (standIns != null) {
            standIns.close();
            standIns = null;
        }
        // Units added by OTHER_USER in USER's group still land in partition 2. Clearing partition
        // 5 as well covers any row written under OTHER_USER's own suffix.
        for (int user : new int[] {USER, OTHER_USER}) {
            jdbcTemplate.update("delete from beidou.cprounitpremater" + (user % 8) + " where userid = ?", user);
            jdbcTemplate.update("delete from beidou.cprounitmater" + (user % 8) + " where userid = ?", user);
            jdbcTemplate.update("delete from beidou.cprounitstate" + (user % 8) + " where uid = ?", user);
            jdbcTemplate.update("delete from beidou.unitauditing" + (user % 8) + " where userid = ?", user);
        }
        // The text rows are found through the history rows' beforeid and afterid columns, so they
        // must be deleted before the history rows at the next step.
        for (String col : new String[] {"beforeid", "afterid"}) {
            jdbcTemplate.update("delete from history.operationtext" + (USER % 8) + " where id in (select " + col
                    + " from history.operationhistory" + (USER % 8) + " where userid = ?)", USER);
        }
        jdbcTemplate.update("delete from history.operationhistory" + (USER % 8) + " where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.smartidea_template_element_conf where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.smartidea_template_element_url where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.unit_naire where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.tmpcprounitmater where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.tmpcprounitstate where uid = ?", USER);
        jdbcTemplate.update("delete from beidou.delmater where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cpro_unit_online where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.unit_tag where userid = ?", USER);
        // Draft group, group, plan and account are removed after the unit rows that refer to them,
        // children before parents.
        jdbcTemplate.update("delete from beidou.tmpcprogroup where groupid = ?", TMP_GROUP);
        jdbcTemplate.update("delete from beidou.cprogroup where groupid = ?", GROUP);
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
        jdbcTemplate.update("delete from beidoucap.useraccount where userid in (?,?)", USER, OTHER_USER);
        // Same id range as the reason constants, so rows left by a failed reason test are removed
        // too.
        jdbcTemplate.update("delete from beidou.refusereason where id between ? and ?", REASON, REASON + 9);
        jdbcTemplate.update("delete from SF_User.userdomain where userid in (?,?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidouext.systemicons where mcid = ?", SYSTEM_ICON);
        jdbcTemplate.update("delete from beidou.tmpuniticon where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.uniticon where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.useruploadicon where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.userlasticon where userid = ?", USER);
        jdbcTemplate.update("delete from beidouext.purpose where purposeid = ?", PURPOSE);
        jdbcTemplate.update("delete from beidouext.iconpurpose where purposeid = ?", PURPOSE);
    }

    /**
     * Builds an image unit (wuliaoType 2) at 300 by 250 in GROUP. File source and md5 are derived
     * from the title, so a test can compare them after reading the unit back.
     */
    private UnitInfoView imageUnit(String title) {
        UnitInfoView view = new UnitInfoView();
        view.setGroupid((long) GROUP);
        view.setUserid(USER);
        view.setWuliaoType(2);
        view.setTitle(title);
        view.setShowUrl("www.example.com");
        view.setTargetUrl("http://www.example.com/shoes");
        view.setWidth(300);
        view.setHeight(250);
        view.setFileSrc("http://img.example.com/" + title + ".jpg");
        view.setMaterUrlMd5("md5-" + title);
        return view;
    }

    /**
     * Builds a two-line text unit (wuliaoType 1). The group id is a parameter so the same builder
     * feeds both GROUP and the draft group TMP_GROUP.
     */
    private UnitInfoView textUnit(long groupId, String title) {
        UnitInfoView view = new UnitInfoView();
        view.setGroupid(groupId);
        view.setUserid(USER);
        view.setWuliaoType(1);
        view.setTitle(title);
        view.setDescription1("first line of text");
        view.setDescription2("second line of text");
        view.setShowUrl("www.example.com");
        view.setTargetUrl("http://www.example.com/");
        return view;
    }

    /**
     * States seen in these tests: 0 after a resume, with a cpro_unit_online row; 1 after a pause;
     * 2 after a delete; 3 while under audit; 4 for a refused unit.
     */
    private int unitState(long unitId) {
        return jdbcTemplate.queryForInt("select state from beidou.cprounitstate" + (USER % 8) + " where id = ?", unitId);
    }

    /** A material version as the material server keeps it. */
    private String material(long mcId, int versionId) {
        // Only mcId and versionId identify the version; the other two fields stay null. The call
        // asks for a single item, so the first entry of the answer is the one requested, and tests
        // search its value for a title.
        UbmcMaterial asked = new UbmcMaterial(mcId, versionId, null, null);
        return ubmcDriver.get(Collections.singletonList(asked), true).get(0).getValue();
    }

    /**
     * Varargs are passed on as the bind values of the query, in order.
     */
    private int count(String sql, Object... args) {
        return jdbcTemplate.queryForInt(sql, args);
    }

    @Test
    public void addedImageUnitIsReadBackWithItsMaterial() throws Exception {
        // The two trailing nulls are optional arguments this test does not use. The unit id, plan
        // id and material version come back on the returned view.
        UnitInfoView added = cproUnitMgr.addUnit(visitor, imageUnit("shoes"), null, null);
        assertNotNull(added.getUnitid());
        assertEquals(Long.valueOf(PLAN), added.getPlanid());
        // A new unit starts at material version 1. Later versions in other tests (2, 3) count up
        // from it.
        assertEquals(Integer.valueOf(1), added.getMcVersionId());
        assertEquals(1, count("select count(*) from beidou.cprounitmater" + (USER % 8)
                + " where id = ? and mcid = ? and title = 'shoes'", added.getUnitid(), added.getMcId()));
        // submittype 0 marks a unit submitted by its owner; compare submittype 1 at the end of
        // this test.
        assertEquals(1, count("select count(*) from beidou.cprounitstate" + (USER % 8)
                + " where id = ? and gid = ? and pid = ? and submittype = 0", added.getUnitid(), GROUP, PLAN));

        UnitInfoView found = cproUnitMgr.findUnitById(USER, added.getUnitid());
        // The material url is expected to contain the path segment "/<mcId>/1", that is, the mcid
        // followed by the version.
        assertTrue(found.getMaterUrl().contains("/" + added.getMcId() + "/1"));
        assertEquals("http://img.example.com/shoes.jpg", found.getFileSrc());
        assertEquals("md5-shoes", found.getMaterUrlMd5());
        assertEquals(300, found.getWidth());
        assertEquals(250, found.getHeight());
        assertEquals(Long.valueOf(GROUP), found.getGroupid());

        // getTmpUrl with version 1 must give the same url that findUnitById put into the view.
        assertEquals(found.getMaterUrl(), cproUnitMgr.getTmpUrl(added.getMcId(), 1));
        assertNull(cproUnitMgr.findSmartIdeaById(USER, added.getUnitid())); // not a smart idea

        // the material server does not answer: no view, no url
        standIns.close();
        assertNull(cproUnitMgr.findUnitById(USER, added.getUnitid()));
        assertNull(cproUnitMgr.getTmpUrl(added.getMcId(), 1));
        // Reopened so the remaining steps and cleanUp find a live field.
        standIns = Fixtures.httpStandIns();

        // a unit added by another account is marked as such
        Visitor manager = new Visitor();
        manager.setUserid(OTHER_USER);
        // The unit goes into USER's group. It is stored in USER's partition with submittype 1 and
        // OTHER_USER as submiter.
        UnitInfoView byManager = cproUnitMgr.addUnit(manager, textUnit(GROUP, "by manager"), null, null);
        assertEquals(1, count("select count(*) from beidou.cprounitstate" + (USER % 8)
                + " where id = ? and submittype = 1 and submiter = ?", byManager.getUnitid(), OTHER_USER));
    }

    @Test
    public void unitsOfAGroupAreListedByTitleAndState() throws Exception {
        // Three units: red and hat are set to state 0 below, and blue is deleted, giving state 2.
        long red = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "red shoes"), null, null).getUnitid();
        long blue = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "blue shoes"), null, null).getUnitid();
        long hat = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "red hat"), null, null).getUnitid();
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 0 where id in (?,?)", red, hat);
        cproUnitMgr.delUnit(visitor, USER, Arrays.asList(blue));

        UnitQuery byTitle = new UnitQuery();
        byTitle.setGid(GROUP);
        byTitle.setTitle("red");
        // Title "red" matches "red shoes" and "red hat", giving 2. Paging arguments 0 and 10 cover
        // all rows.
        List<UnitInfoView> found = cproUnitMgr.findUnitByGroupId(0, 10, USER, byTitle);
        assertEquals(2, found.size());
        // With hat passed as a further argument, the list holds a single entry.
        assertEquals(1, cproUnitMgr.findUnitByGroupId(0, 10, USER, byTitle, hat).size());
        UnitQuery all = new UnitQuery();
        all.setGid(GROUP);
        // Three units were added, one was deleted, so the count is 2.
        assertEquals(2, cproUnitMgr.countUnitByGroupId(USER, all)); // the deleted unit is left out
        all.setTitle("shoes");
        // "shoes" matches red shoes and blue shoes, but blue is deleted, leaving 1.
        assertEquals(1, cproUnitMgr.countUnitByGroupId(USER, all));
        assertTrue(cproUnitMgr.isBelongToUser(Arrays.asList(red, hat), USER));
    }

    @Test
    public void boundDomainsOfTheUser() {
        // example.com gets flag 2 and other.com gets flag 1; only the flag-2 row counts as bound.
        jdbcTemplate.update("insert into SF_User.userdomain (userid, domain, flag) values (?,?,2),(?,?,1)",
                USER, "example.com", USER, "other.com");
        // The host has a www prefix and a capital letter, yet it still matches the bound domain
        // example.com.
        assertTrue(cproUnitMgr.isBindingUrl("http://www.Example.com/shoes", USER));
        assertFalse(cproUnitMgr.isBindingUrl("http://www.other.com/", USER)); // not a bound flag
        // OTHER_USER has no userdomain rows, so the same url is not bound for it.
        assertFalse(cproUnitMgr.isBindingUrl("http://www.example.com/", OTHER_USER));
    }

    @Test
    public void unitsArePausedResumedAndDeleted() throws Exception {
        UnitInfoView added = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "pausing"), null, null);
        long unitId = added.getUnitid();
        long mcId = added.getMcId();
        // State 0 puts the unit in the running state without going through audit.
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 0 where id = ?", unitId);
        String online = "select count(*) from beidou.cpro_unit_online where id = ?";

        // Resuming a unit that already runs changes nothing and returns an empty list, not null.
        assertEquals(Collections.emptyList(), cproUnitMgr.resumeUnit(visitor, USER, Arrays.asList(unitId)));
        // The paused unit leaves cpro_unit_online, and its state becomes 1.
        assertEquals(Arrays.asList(unitId), cproUnitMgr.pauseUnit(visitor, USER, Arrays.asList(unitId)));
        assertEquals(1, unitState(unitId));
        assertEquals(0, count(online, unitId));

        // Resuming writes a cpro_unit_online row carrying group, plan, user, mcid and material
        // version 1.
        assertEquals(Arrays.asList(unitId), cproUnitMgr.resumeUnit(visitor, USER, Arrays.asList(unitId)));
        assertEquals(0, unitState(unitId));
        assertEquals(1, count("select count(*) from beidou.cpro_unit_online where id = ? and groupid = ? and planid = ?"
                + " and userid = ? and mc_id = ? and mc_version_id = 1", unitId, GROUP, PLAN, USER, mcId));

        // Deleting sets state 2, drops the online row, and queues version 1 of the material in
        // delmater.
        assertTrue(cproUnitMgr.delUnit(visitor, USER, Arrays.asList(unitId)));
        assertEquals(2, unitState(unitId));
        assertEquals(0, count(online, unitId));
        assertEquals(1, count("select count(*) from beidou.delmater where userid = ? and mcid = ? and mcversionid = 1",
                USER, mcId));
        // a deleted unit can be neither paused nor resumed
        assertNull(cproUnitMgr.pauseUnit(visitor, USER, Arrays.asList(unitId)));
        assertNull(cproUnitMgr.resumeUnit(visitor, USER, Arrays.asList(unitId)));
    }

    @Test
    public void modifiedUnitGoesBackToAuditWithItsOldMaterialKept() throws Exception {
        UnitInfoView added = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "old title"), null, null);
        long unitId = added.getUnitid();
        long mcId = added.getMcId();
        // Pausing and then resuming puts the unit online with version 1, which is the setup the
        // shadow checks below need.
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 1 where id = ?", unitId);
        cproUnitMgr.resumeUnit(visitor, USER, Arrays.asList(unitId));

        UnitInfoView change = textUnit(GROUP, "new title");
        change.setUnitid(unitId);
        change.setTargetUrl("http://www.example.com/new");
        // The new title and target url are sent with the unit id of the existing unit, so the
        // existing unit is changed rather than a new one added.
        cproUnitMgr.modUnit(visitor, change, true, false);

        // the new content is version 2, the backup of version 1 is version 3
        Map<String, Object> mater = jdbcTemplate.queryForMap("select title, targeturl, mcversionid from beidou.cprounitmater"
                + (USER % 8) + " where id = ?", unitId);
        assertEquals("new title", mater.get("title"));
        assertEquals("http://www.example.com/new", mater.get("targeturl"));
        assertEquals(2, ((Number) mater.get("mcversionid")).intValue());
        Map<String, Object> pre = jdbcTemplate.queryForMap("select title, mcid, mcversionid from beidou.cprounitpremater"
                + (USER % 8) + " where id = ?", unitId);
        assertEquals("old title", pre.get("title"));
        assertEquals(3, ((Number) pre.get("mcversionid")).intValue());
        // Version 3 on the material server holds the old content, copied from version 1.
        assertTrue(material(mcId, 3).contains("old title"));
        // After the change the unit is in state 3, under audit.
        assertEquals(3, unitState(unitId));
        // shadow ideas are open to every user: a unit that was online keeps serving version 1 while under audit
        assertEquals(1, count("select count(*) from beidou.cprounitmater" + (USER % 8)
                + " where id = ? and shadowmcversionid = 1", unitId));
        assertEquals(1, count("select count(*) from beidou.cpro_unit_online where id = ? and mc_version_id = 1", unitId));
        // Version 1 is not queued for deletion because it still serves as the online shadow.
        assertEquals(0, count("select count(*) from beidou.delmater where userid = ? and mcid = ? and mcversionid = 1",
                USER, mcId));

        // waiting for audit with the help flag set: not editable
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set helpstatus = 1 where id = ?", unitId);
        try {
            cproUnitMgr.modUnit(visitor, change, true, false);
            fail("a unit under audit help must not be edited");
        } catch (UnitUpdateStateException expected) {
            // expected
        }
    }

    @Test
    public void draftUnitsAreCountedCommittedAndDropped() throws Exception {
        // Both drafts take PLAN from the draft group, as the next assertion checks for the first.
        UnitInfoView first = cproUnitMgr.addTmpUnit(visitor, textUnit(TMP_GROUP, "draft one"));
        UnitInfoView second = cproUnitMgr.addTmpUnit(visitor, textUnit(TMP_GROUP, "draft two"));
        assertEquals(Long.valueOf(PLAN), first.getPlanid());
        assertEquals(2, cproUnitMgr.countTmpUnitByGroupId(TMP_GROUP));
        // -1 for both paging arguments returns all drafts of the group.
        assertEquals(2, cproUnitMgr.findTmpUnitByGroupId(-1, -1, TMP_GROUP).size());

        // a draft is edited in place: same material version, new content
        UnitInfoView edit = textUnit(TMP_GROUP, "draft one, edited");
        edit.setUnitid(first.getUnitid());
        // Unlike modUnit, editing a draft keeps material version 1 and rewrites that same version
        // on the material server.
        cproUnitMgr.modTmpUnit(visitor, edit);
        assertEquals(1, count("select count(*) from beidou.tmpcprounitmater where id = ? and title = ? and mcid = ?"
                + " and mcversionid = 1", first.getUnitid(), "draft one, edited", first.getMcId()));
        assertTrue(material(first.getMcId(), 1).contains("draft one, edited"));

        // Committing moves the draft into GROUP under PLAN with a new unit id but the same mcid,
        // so the draft group is left with one draft.
        Unit unit = cproUnitMgr.commitUnit(first.getUnitid(), GROUP, PLAN);
        assertNotNull(unit.getId());
        assertEquals(1, count("select count(*) from beidou.cprounitmater" + (USER % 8)
                + " where id = ? and title = 'draft one, edited' and mcid = ?", unit.getId(), first.getMcId()));
        assertEquals(1, cproUnitMgr.countTmpUnitByGroupId(TMP_GROUP));

        // Dropping the second draft removes it from the draft group and queues its material in
        // delmater.
        assertTrue(cproUnitMgr.delTmpUnit(visitor, Arrays.asList(second.getUnitid())));
        assertEquals(0, cproUnitMgr.countTmpUnitByGroupId(TMP_GROUP));
        assertEquals(1, count("select count(*) from beidou.delmater where userid = ? and mcid = ?", USER, second.getMcId()));
    }

    @Test
    public void questionnairesFollowDraftUnitsIntoTheGroup() throws Exception {
        UnitInfoView answered = cproUnitMgr.addTmpUnit(visitor, textUnit(TMP_GROUP, "answered"));
        UnitInfoView open = cproUnitMgr.addTmpUnit(visitor, textUnit(TMP_GROUP, "open"));

        // Only the "answered" draft gets a questionnaire. The returned map goes from unit id to
        // questionnaire id, and the row stores the draft's mcid.
        Map<Long, Long> ids = unitNaireMgr.createNaireWhenCreateUnit(USER, Arrays.asList(naire(answered.getUnitid(), 2)));
        Long naireId = ids.get(answered.getUnitid());
        assertNotNull(naireId);
        assertEquals(answered.getMcId(), jdbcTemplate.queryForObject("select mc_id from beidou.unit_naire where id = ?",
                Long.class, naireId));
        // The check returns the drafts of the group that have no answered questionnaire, here only
        // "open".
        assertEquals(Arrays.asList(open.getUnitid()), unitNaireMgr.checkNaireFinishForTmpGroup(TMP_GROUP));

        // answering again replaces the answers of the same questionnaire
        ids = unitNaireMgr.createNaireWhenCreateUnit(USER, Arrays.asList(naire(answered.getUnitid(), 5)));
        assertEquals(naireId, ids.get(answered.getUnitid()));
        String result = jdbcTemplate.queryForObject("select user_result from beidou.unit_naire where id = ?", String.class, naireId);
        // The answers are stored as JSON text, so the new value 5 shows up as "answerValue":5.
        assertTrue(result, result.contains("\"answerValue\":5"));

        // the committed unit gets a copy of the answers
        UnitInfoView draft = cproUnitMgr.findTmpUnitById(answered.getUnitid());
        Unit unit = cproUnitMgr.commitUnit(answered.getUnitid(), GROUP, PLAN);
        // Takes the drafts and the committed units as two lists, here one of each, and copies the
        // answer text to the committed unit.
        unitNaireMgr.copyUnitNaire(Arrays.asList(draft), Arrays.asList(unit));
        assertEquals(result, jdbcTemplate.queryForObject("select user_result from beidou.unit_naire where unit_id = ?",
                String.class, unit.getId()));
    }

    /**
     * Builds one answer to question id 1 with the given value, attached to the given unit.
     */
    private static UnitNaireVo naire(long unitId, int answer) {
        NaireAnswer naireAnswer = new NaireAnswer();
        naireAnswer.setId(1);
        naireAnswer.setAnswerValue(answer);
        UnitNaireVo vo = new UnitNaireVo();
        vo.setUnitId(unitId);
        vo.setNaireAnswers(Arrays.asList(naireAnswer));
        return vo;
    }

    @Test
    public void iconUnitsRecordTheirIconAndTheUsersLastIcon() throws Exception {
        // usedsum starts at 4, so one icon unit raises it to 5.
        jdbcTemplate.update("insert into beidouext.systemicons (mcid, usedsum, tags) values (?, 4, 'shoe')", SYSTEM_ICON);
        UnitInfoView view = textUnit(TMP_GROUP, "icon unit");
        // wuliaoType 5 is an icon unit; it carries the system icon id and a 60 by 60 size.
        view.setWuliaoType(5);
        view.setIconId(SYSTEM_ICON);
        view.setFileSrc("http://img.example.com/icon.png");
        view.setWidth(60);
        view.setHeight(60);
        UnitInfoView added = cproUnitMgr.addTmpUnit(visitor, view);
        // The draft icon unit is linked to its icon in tmpuniticon, and the icon becomes the
        // user's last used one.
        assertEquals(1, count("select count(*) from beidou.tmpuniticon where unitid = ? and iconid = ?", added.getUnitid(), SYSTEM_ICON));
        assertEquals(5, count("select usedsum from beidouext.systemicons where mcid = ?", SYSTEM_ICON));
        assertEquals(SYSTEM_ICON, iconMgr.findUserLastUsedIcon(USER).getMcId());

        // the user's own uploads; deleting the last used one clears it
        UserUploadIcon upload = new UserUploadIcon();
        upload.setUserId(USER);
        upload.setWid(UPLOADED_ICON);
        upload.setMcId(UPLOADED_ICON);
        // The upload belongs to USER, so adding it under USER stores it, and the call under
        // OTHER_USER stores nothing.
        iconMgr.addUserUploadIcon(USER, upload);
        iconMgr.addUserUploadIcon(OTHER_USER, upload); // not the owner: ignored
        assertEquals(1, iconMgr.getUploadIconsByUserId(USER).size());
        iconMgr.updateUserLastUsedIcon(USER, UPLOADED_ICON, "http://img.example.com/mine.png", 60, 60);
        assertEquals(UPLOADED_ICON, iconMgr.findUserLastUsedIcon(USER).getMcId());
        // Deleting the upload that is also the last used icon returns a non-null result and clears
        // the last used record. A second delete of the same icon returns null.
        assertNotNull(iconMgr.delUserUploadIcon(USER, UPLOADED_ICON));
        assertTrue(iconMgr.getUploadIconsByUserId(USER).isEmpty());
        assertNull(iconMgr.findUserLastUsedIcon(USER));
        assertNull(iconMgr.delUserUploadIcon(USER, UPLOADED_ICON));
        // at 100 uploads the oldest one makes room for a new one
        for (int i = 0; i < 100; i++) {
            jdbcTemplate.update("insert into beidou.useruploadicon (userid, wid, mcid, addtime)"
                    + " values (?,?,?, now() - interval ? minute)", USER, 9300000L + i, 9300000L + i, 100 - i);
        }
        // At the limit, adding one more keeps the count at 100 by removing the oldest row, mcid
        // 9300000.
        iconMgr.addUserUploadIcon(USER, upload);
        assertEquals(100, iconMgr.getUploadIconsByUserId(USER).size());
        assertEquals(0, count("select count(*) from beidou.useruploadicon where mcid = ?", 9300000L));

        // an icon purpose is offered in each first trade it is added to
        jdbcTemplate.update("insert into beidouext.iconpurpose (purposeid, purposename) values (?,?)", PURPOSE, "p" + PURPOSE);
        purposeMgr.add("p" + PURPOSE, 91021);
        purposeMgr.add("p" + PURPOSE, 91022);
        assertEquals(Integer.valueOf(PURPOSE), purposeMgr.findByFirstTradeId(91022).get(0).getPurposeId());
    }

    @Test
    public void rainbowCreativesAreListedAndTheirGroupGranted() throws Exception {
        standIns.close(); // a fake, for a page that holds a creative
        standIns = null;
        // Requests whose body contains "grantAuthority" get a success list; any other request gets
        // a page holding one 300 by 250 creative. Single quotes are swapped for double quotes to
        // make the reply valid JSON.
        FakeHttpServer server = FakeHttpServer.start(8616, new FakeHttpServer.Handler() {
            public String answer(String method, String path, String body) {
                return ("{'result':" + (body.contains("grantAuthority") ? "[{'success':true}]" : "{'totalCount':1,"
                        + "'creatives':[{'creativeId':7,'sizes':[{'sizeId':3,'width':300,'height':250}]}]}") + "}")
                        .replace('\'', '"');
            }
        });
        // Asks for size id 3, page 1 with 10 per page; the reply holds one creative, as the
        // handler builds it.
        CreativePageResult page = rainbowService.getCreativeList(USER, new int[] {3}, 1, 10);
        assertEquals(1, page.getTotalCount());
        assertEquals(250, page.getCreatives().get(0).getSizes().get(0).getHeight());
        assertTrue(rainbowService.grantAuthority(USER, 55));
        // requests().get(1) is the second request, the grant call. Its body must carry group 55
        // followed by false.
        assertTrue(server.requests().get(1).contains("[{\"groupId\":55}],false]"));
        // The field is already null, so cleanUp has nothing more to close.
        server.close();
    }

    @Test
    public void tagsAreStoredForOnlineUnitsOnly() throws Exception {
        UnitInfoView added = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "tagged"), null, null);
        long unitId = added.getUnitid();
        long mcId = added.getMcId();
        // State 1 (paused) keeps the unit out of cpro_unit_online, which the first update below
        // relies on.
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 1 where id = ?", unitId);
        UnitTagInfo info = new UnitTagInfo();
        info.setUnitId(unitId);
        info.setUserId(USER);
        info.setMcId(mcId);
        info.setMcVersionId(1);
        // Tag id 22 with value 3 for material version 1 of this unit.
        info.setUnitTags(Collections.singletonMap(22, 3));
        // not online yet
        assertEquals(Arrays.asList(unitId), unitTagMgr.updateUnitTags(Arrays.asList(info)));

        cproUnitMgr.resumeUnit(visitor, USER, Arrays.asList(unitId));
        // Once resumed, the unit is online at version 1, so the update stores the tags and the
        // refused list is empty.
        assertEquals(Collections.emptyList(), unitTagMgr.updateUnitTags(Arrays.asList(info)));
        Map<String, Object> row = jdbcTemplate.queryForMap("select groupid, unit_tag_2 from beidou.unit_tag where id = ?", unitId);
        assertEquals(GROUP, ((Number) row.get("groupid")).intValue());
        // Only the low three bits of unit_tag_2 are checked; masking with 7 must give the value 3.
        assertEquals(3L, ((Number) row.get("unit_tag_2")).longValue() & 7L);
        List<UnitTagInfo> read = unitTagMgr.getUnitTags(USER, Arrays.asList(unitId));
        assertEquals(Integer.valueOf(3), read.get(0).getUnitTags().get(22));
        // Tags are read per user, so OTHER_USER gets nothing for USER's unit.
        assertTrue(unitTagMgr.getUnitTags(OTHER_USER, Arrays.asList(unitId)).isEmpty());

        // a stale material version is refused
        info.setMcVersionId(2);
        assertEquals(Arrays.asList(unitId), unitTagMgr.updateUnitTags(Arrays.asList(info)));
    }

    @Test
    public void refuseReasonsAreLoadedAndRendered() throws Exception {
        // REASON is valid (1) and REASON + 1 is not (0); each row has a client text and a manager
        // text.
        jdbcTemplate.update("insert into beidou.refusereason (id, type, client, manager, valid) values"
                + " (?,0,'bad picture','picture rule 1',1),(?,0,'bad link','link rule 2',0)", REASON, REASON + 1);
        try {
            loadRefuseReasonMgr.loadRefuseReason();
            // With true the client texts are returned, joined with the separator in the order of
            // the ids, including the invalid reason; with false the manager text is returned.
            assertEquals("bad picture┩bad link", refuseReasonProvider.generateRefuseReason(REASON + " " + (REASON + 1), true));
            assertEquals("link rule 2", refuseReasonProvider.generateRefuseReason(String.valueOf(REASON + 1), false));
            assertEquals("", refuseReasonProvider.generateRefuseReason("", true));
            // only valid reasons are kept in the stored form
            assertEquals(String.valueOf(REASON),
                    refuseReasonProvider.getRefuseReason(Arrays.asList(REASON + 1, REASON, REASON + 7)));
            try {
                // A token that is not a number makes the whole list refused with
                // RefuseReasonFormatException.
                refuseReasonProvider.generateRefuseReason(REASON + " x", true);
                fail("a malformed reason list must be refused");
            } catch (RefuseReasonFormatException expected) {
                // expected
            }
        } finally {
            // Reloading after the delete leaves the shared reason cache matching the table for
            // later tests.
            jdbcTemplate.update("delete from beidou.refusereason where id between ? and ?", REASON, REASON + 9);
            loadRefuseReasonMgr.loadRefuseReason();
        }
    }

    @Test
    public void textMaterialRules() throws Exception {
        try {
            UnitInfoAudit.validTitle("");
            fail("an empty title must be refused");
        } catch (InvalidUnitException e) {
            // Error codes: 3011 for an empty title, 3013 for markup, 3012 for a title that is too
            // long.
            assertEquals(3011, e.getErrorCode());
        }
        try {
            UnitInfoAudit.validTitle("title with <b>");
            fail("markup in a title must be refused");
        } catch (InvalidUnitException e) {
            assertEquals(3013, e.getErrorCode());
        }
        try {
            // Fifteen CJK characters take two bytes each in GBK, which gives 30 bytes, over the
            // limit of 28.
            UnitInfoAudit.validTitle("一二三四五六七八九十一二三四五");
            fail("a title over 28 GBK bytes must be refused");
        } catch (InvalidUnitException e) {
            assertEquals(3012, e.getErrorCode());
        }
        // Fourteen characters come to exactly 28 bytes. The title passes despite the surrounding
        // spaces, so those spaces are not counted.
        UnitInfoAudit.validTitle("  一二三四五六七八九十一二三四  ");

        MCTextInputInfo material = new MCTextInputInfo();
        material.setTitle("abc^def");
        material.setDescription1("ab^cd^ef");
        material.setTargetUrl("www.example.com/a");
        assertEquals(0, cproUnitMgr.transferFcMaterial(material));
        assertEquals("abc", material.getTitle());
        assertEquals("ab", material.getDescription1());
        assertEquals("cdef", material.getDescription2());
        assertEquals("http://www.example.com/a", material.getTargetUrl());
        // The same object is checked twice, first with a show url, which returns an empty message,
        // then with an empty show url, which returns the error key.
        assertEquals("", cproUnitMgr.checkTextMaterial(withShowUrl(material, "www.example.com")));
        assertEquals("fc.import.idea.error", cproUnitMgr.checkTextMaterial(withShowUrl(material, "")));

        MCTextInputInfo untitled = new MCTextInputInfo();
        // The title starts with the caret, so nothing is left before it, and the conversion
        // returns -1.
        untitled.setTitle("^only tail");
        untitled.setDescription1("d");
        untitled.setTargetUrl("http://x.com");
        assertEquals(-1, cproUnitMgr.transferFcMaterial(untitled));
    }

    /** A smart idea of the group as the caller builds it: material from the view, smart flag, template and size. */
    private Unit smartIdea(CproGroup group, int wuliaoType, int width, int height) {
        // Each idea's title carries its size, so the ideas differ. The submiter is USER, and the
        // material type, template and size are set on the material after createUnit.
        UnitInfoView view = textUnit(GROUP, "smart " + width + "x" + height);
        view.setWuliaoType(wuliaoType);
        view.setSubmiter(USER);
        Unit unit = UnitBeanUtils.createUnit(view);
        unit.getMaterial().setIsSmart(1);
        unit.getMaterial().setTemplateId(TEMPLATE);
        unit.getMaterial().setWidth(width);
        unit.getMaterial().setHeight(height);
        unit.setGroup(group);
        CproPlan plan = new CproPlan();
        plan.setPlanId(PLAN);
        unit.setPlan(plan);
        // The owner account is loaded from the database rather than built, so the unit carries a
        // stored user.
        unit.setUser(userMgr.findUserBySFid(USER));
        return unit;
    }

    /**
     * Value and literal are "v" and "l" plus the index, so the stored conf text
     * "logo,1,v1,l1|price,2,v2,l2|" can be predicted.
     */
    private static PropertyMappingVo element(String name, int index, String targetUrl, String wirelessTargetUrl) {
        PropertyMappingVo vo = new PropertyMappingVo();
        vo.setName(name);
        vo.setIndex(index);
        vo.setValue("v" + index);
        vo.setLiteral("l" + index);
        vo.setTargetUrl(targetUrl);
        vo.setWirelessTargetUrl(wirelessTargetUrl);
        return vo;
    }

    /** Operation records are written by the message listener, a moment after the job returns. */
    private int historyOf(int opType, int expected) throws InterruptedException {
        // Polls up to 50 times with 100 ms pauses, about 5 seconds, and stops as soon as the count
        // reaches expected. If time runs out, the smaller count is returned, so the caller's
        // assertEquals fails with the count it actually found.
        int found = 0;
        for (int i = 0; i < 50 && found < expected; i++) {
            found = count("select count(*) from history.operationhistory" + (USER % 8) + " where userid = ? and optype = ?",
                    USER, opType);
            if (found < expected) {
                Thread.sleep(100);
            }
        }
        return found;
    }

    @Test
    public void smartIdeasOfAGroupAreSavedWithTheirTemplateAndReplaced() throws Exception {
        // The group is loaded through CproGroupMgr because smartIdea attaches it to each unit.
        CproGroup group = cproGroupMgr.findCproGroupById(GROUP);
        // logo has both a target url and a wireless url; price has only a target url.
        List<PropertyMappingVo> mapping = Arrays.asList(element("logo", 1, "http://www.example.com/logo", "http://m.example.com/logo"),
                element("price", 2, "http://www.example.com/price", null));
        // false means the group's existing ideas are kept. A 300 by 250 idea of type 9 and a 123
        // by 45 text idea are saved with the two element mappings.
        cproUnitMgr.saveSmartIdeas(false, group, TEMPLATE, Arrays.asList(smartIdea(group, 9, 300, 250),
                smartIdea(group, 1, 123, 45)), mapping, visitor, null, null, null);

        List<Unit> saved = cproUnitMgr.findNoDelSmartIdeaForGroup(USER, GROUP);
        assertEquals(2, saved.size());
        assertEquals(2, cproUnitMgr.countNoDelSmartIdeasForGroup(USER, GROUP));
        // Both ideas are stored under audit (state 3) with the template, a material id and version
        // 1.
        assertEquals(2, count("select count(*) from beidou.cprounitmater" + (USER % 8) + " m, beidou.cprounitstate" + (USER % 8)
                + " s where m.id = s.id and s.gid = ? and s.state = 3 and m.template_id = ? and m.mcid > 0"
                + " and m.mcversionid = 1", GROUP, TEMPLATE));
        // only the known size has a size id
        assertEquals(Arrays.asList(10004), cproUnitMgr.findNoDelSmartIdeaInnerSizeIdsForGroup(USER, GROUP, 1));
        assertEquals("logo,1,v1,l1|price,2,v2,l2|", jdbcTemplate.queryForObject("select property_mapping from"
                + " beidou.smartidea_template_element_conf where groupid = ? and template_id = ?", String.class, GROUP, TEMPLATE));
        // an element gets its url row only with both urls
        assertEquals(1, count("select count(*) from beidou.smartidea_template_element_url where groupid = ?"
                + " and template_element_id = 1 and wireless_target_url = 'http://m.example.com/logo'", GROUP));
        assertEquals(0, count("select count(*) from beidou.smartidea_template_element_url where template_element_id = 2"
                + " and userid = ?", USER));
        // Each new idea gives one new-unit operation record, so two are expected.
        assertEquals(2, historyOf(OptHistoryConstant.OPTYPE_UNIT_NEW.getOpType(), 2));

        // saved again with clearing: the old ideas are deleted, the group keeps one conf
        cproUnitMgr.saveSmartIdeas(true, group, TEMPLATE, Arrays.asList(smartIdea(group, 9, 300, 250)),
                mapping.subList(0, 1), visitor, null, null, null);
        assertEquals(1, cproUnitMgr.countNoDelSmartIdeasForGroup(USER, GROUP));
        assertEquals(2, count("select count(*) from beidou.cprounitstate" + (USER % 8) + " where gid = ? and state = 2", GROUP));
        assertEquals(2, count("select count(*) from beidou.delmater where userid = ?", USER));
        // Saving again overwrites the group's conf for the template instead of adding a second
        // row.
        assertEquals(1, count("select count(*) from beidou.smartidea_template_element_conf where groupid = ?", GROUP));
        assertEquals(2, historyOf(OptHistoryConstant.OPTYPE_UNIT_DELETE.getOpType(), 2));

        // an icon idea without an icon is refused before anything is stored
        try {
            // This overload takes no element mapping. An icon idea (type 5) with no icon id
            // throws, and the count stays at 1.
            cproUnitMgr.saveSmartIdeas(false, group, TEMPLATE, Arrays.asList(smartIdea(group, 5, 60, 60)), visitor,
                    null, null, null);
            fail("an icon smart idea needs an icon");
        } catch (CproUnitAddException expected) {
            // expected
        }
        assertEquals(1, cproUnitMgr.countNoDelSmartIdeasForGroup(USER, GROUP));
    }

    /**
     * Loads the group's smart ideas and changes their urls in one request, as a caller does: the ideas' lazy plans
     * are read within the request's session.
     */
    private void modSmartIdeas(String showUrl, String targetUrl) throws Exception {
        // The session is bound to the factory before the calls so findNoDelSmartIdeaForGroup and
        // modSmartIdea share it and can load the ideas' lazy plans.
        Session session = SessionFactoryUtils.getSession(sessionFactory, true);
        TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
        try {
            cproUnitMgr.modSmartIdea(cproUnitMgr.findNoDelSmartIdeaForGroup(USER, GROUP), showUrl, targetUrl, null, null,
                    visitor, null, null, null);
        } finally {
            // Unbound before closing, so no closed session stays bound to the thread for later
            // calls.
            TransactionSynchronizationManager.unbindResource(sessionFactory);
            SessionFactoryUtils.closeSession(session);
        }
    }

    @Test
    public void smartIdeaUrlsAreChangedAndOnlyATargetChangeGoesToAudit() throws Exception {
        CproGroup group = cproGroupMgr.findCproGroupById(GROUP);
        // A single idea keeps the later lookups by get(0) unambiguous.
        cproUnitMgr.saveSmartIdeas(false, group, TEMPLATE, Arrays.asList(smartIdea(group, 9, 300, 250)), visitor,
                null, null, null);
        long unitId = cproUnitMgr.findNoDelSmartIdeaForGroup(USER, GROUP).get(0).getId();
        long mcId = jdbcTemplate.queryForLong("select mcid from beidou.cprounitmater" + (USER % 8) + " where id = ?",
                unitId);
        // Pause and resume put the idea online with version 1, so the url changes below start from
        // a running unit.
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 1 where id = ?", unitId);
        cproUnitMgr.resumeUnit(visitor, USER, Arrays.asList(unitId));
        String mater = "select count(*) from beidou.cprounitmater" + (USER % 8) + " where id = ? and showurl = ?"
                + " and targeturl = ? and mcversionid = ?";
        String online = "select count(*) from beidou.cpro_unit_online where id = ? and mc_version_id = ?";

        // a new show url alone: still online, with the new version
        modSmartIdeas("www.example.cn", "http://www.example.com/");
        assertEquals(0, unitState(unitId));
        assertEquals(1, count(mater, unitId, "www.example.cn", "http://www.example.com/", 2));
        assertEquals(1, count(online, unitId, 2));
        assertEquals(1, count("select count(*) from beidou.delmater where mcid = ? and mcversionid = 1", mcId));
        assertEquals(1, historyOf(OptHistoryConstant.OPTYPE_UNIT_MOD.getOpType(), 1));

        // nothing changed: no new version
        Unit unchanged = cproUnitMgr.findNoDelSmartIdeaForGroup(USER, GROUP).get(0);
        // The target url is given before the show url here. The same urls as stored mean no change
        // is reported.
        assertTrue(cproUnitMgr.hasNoChange4SmartIdea(unchanged, "http://www.example.com/", "www.example.cn", null, null,
                null, null));
        // An unchanged call writes no new version and adds no operation record.
        modSmartIdeas("www.example.cn", "http://www.example.com/");
        assertEquals(1, count(mater, unitId, "www.example.cn", "http://www.example.com/", 2));

        // a new target url: back to audit, the online version kept as shadow
        modSmartIdeas("www.example.cn", "http://www.example.com/sale");
        assertEquals(3, unitState(unitId));
        assertEquals(1, count(mater + " and shadowmcversionid = 2", unitId, "www.example.cn", "http://www.example.com/sale", 3));
        assertEquals(1, count(online, unitId, 2));
        assertEquals(2, historyOf(OptHistoryConstant.OPTYPE_UNIT_MOD.getOpType(), 2)); // none for the unchanged call

        // the group's ideas under audit help cannot be sent back to audit; refused ones can, losing their reasons
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set helpstatus = 1 where id = ?", unitId);
        try {
            cproUnitMgr.updateNoDelSmartIdeasStateToAudit(USER, GROUP, visitor);
            fail("an idea under audit help must not be sent back to audit");
        } catch (UnitUpdateStateException expected) {
            // expected
        }
        // helpstatus stays 1, but the idea is now refused (state 4) with a stored reason. Sending
        // it back to audit succeeds, and its unitauditing row is removed.
        jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 4 where id = ?", unitId);
        jdbcTemplate.update("insert into beidou.unitauditing" + (USER % 8) + " (unitid, userid, refusereason) values (?,?,?)",
                unitId, USER, String.valueOf(REASON));
        cproUnitMgr.updateNoDelSmartIdeasStateToAudit(USER, GROUP, visitor);
        assertEquals(3, unitState(unitId));
        assertEquals(0, count("select count(*) from beidou.unitauditing" + (USER % 8) + " where unitid = ?", unitId));
    }

    @Test
    public void refuseReasonsAreReadAtStart() throws Exception {
        // The row must be in the table before the context below starts, since the loader reads
        // reasons while being created.
        jdbcTemplate.update("insert into beidou.refusereason (id, type, client, manager, valid) values (?,0,'blurred','rule 3',1)", REASON);
        // the loader as the context declares it, in a context started after the row is in, before anyone asks for it
        GenericApplicationContext started = new GenericApplicationContext(context);
        started.registerBeanDefinition("loadRefuseReasonMgr", context.getBeanFactory().getBeanDefinition("loadRefuseReasonMgr"));
        started.refresh();
        started.close();
        // The check goes through the test's own refuseReasonProvider, so the load done in the
        // child context must be visible there.
        assertEquals("blurred", refuseReasonProvider.generateRefuseReason(String.valueOf(REASON), true));
    }

    @Test
    public void iconsAreRecommendedByTheWordsOfTheText() {
        // The tags field holds two words separated by '|'. initializeIndex is called after the
        // insert so the new icon is in the index.
        jdbcTemplate.update("insert into beidouext.systemicons (mcid, usedsum, tags) values (?, 4, '雪地靴|羽绒服')", SYSTEM_ICON);
        SystemIconIndexInit.initializeIndex();
        // The third text argument contains one of the tags, so the icon is the one recommended.
        assertEquals(Arrays.asList(SYSTEM_ICON), recommandIconService.getRecommendIconIds("", "", "冬季雪地靴", "特卖", "", 3));
    }

    @Test
    public void uploadedImageIsReadBackByItsId() throws Exception {
        // The file is named after the user id in the configured upload directory. getImageByUrl
        // takes the imageId query value as that file name.
        File image = new File(CproUnitConfig.UPLOAD_IMAGE_PATH, USER + ".png");
        FileUtils.writeByteArrayToFile(image, new byte[] {1, 2, 3});
        try {
            assertArrayEquals(new byte[] {1, 2, 3}, cproUnitMgr.getImageByUrl("/tmpimage?imageId=" + image.getName()));
            // A name with no file behind it gives null, not an exception.
            assertNull(cproUnitMgr.getImageByUrl("/tmpimage?imageId=missing.png"));
        } finally {
            // Removed in finally so the directory holds no test file even when an assertion fails.
            image.delete();
        }
    }

    @Test
    public void refusedUnitShowsTheTextOfItsReasons() throws Exception {
        // Both reasons are valid here, unlike in refuseReasonsAreLoadedAndRendered.
        jdbcTemplate.update("insert into beidou.refusereason (id, type, client, manager, valid) values"
                + " (?,0,'bad picture','picture rule 1',1),(?,0,'bad link','link rule 2',1)", REASON, REASON + 1);
        try {
            loadRefuseReasonMgr.loadRefuseReason();
            long unitId = cproUnitMgr.addUnit(visitor, textUnit(GROUP, "refused"), null, null).getUnitid();
            jdbcTemplate.update("update beidou.cprounitstate" + (USER % 8) + " set state = 4 where id = ?", unitId);
            // A refused unit needs both state 4 and a unitauditing row holding its reason ids
            // separated by a space.
            jdbcTemplate.update("insert into beidou.unitauditing" + (USER % 8) + " (unitid, userid, refusereason)"
                    + " values (?,?,?)", unitId, USER, REASON + " " + (REASON + 1));
            UnitInfoView refused = cproUnitMgr.findUnitById(USER, unitId);
            assertEquals(4, refused.getStateView().getViewState());
            // The view shows the client texts joined with the separator, and keeps the raw id list
            // as the native reason.
            assertEquals("bad picture┩bad link", refused.getStateView().getRefuseRease());
            assertEquals(REASON + " " + (REASON + 1), refused.getStateView().getNativeReason());

            // a stored reason list that cannot be read shows as empty
            jdbcTemplate.update("update beidou.unitauditing" + (USER % 8) + " set refusereason = ? where unitid = ?",
                    REASON + " x", unitId);
            // Unlike generateRefuseReason, which throws on this list, the view shows an empty
            // reason text.
            assertEquals("", cproUnitMgr.findUnitById(USER, unitId).getStateView().getRefuseRease());
        } finally {
            jdbcTemplate.update("delete from beidou.refusereason where id between ? and ?", REASON, REASON + 9);
            loadRefuseReasonMgr.loadRefuseReason();
        }
    }

    /**
     * Sets the show url on the same object and returns it, so checkTextMaterial sees the fields
     * transferFcMaterial already rewrote.
     */
    private static MCTextInputInfo withShowUrl(MCTextInputInfo material, String showUrl) {
        material.setShowUrl(showUrl);
        return material;
    }
}
