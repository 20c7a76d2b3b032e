/*
 * Tests the smart-idea keyword facade and the product filter facade of one group. setUp registers
 * two suggestions in SmartIdeaConstant's static lists and runs init() again, so "brand" is a
 * template name and "price" a filter name; it then opens the atom socket server. clean() runs at
 * the start of setUp and after each test: it closes that server, takes the suggestions back out of
 * the static lists and deletes USER's rows, so the changed static lists do not leak into other
 * tests. The group is built in memory; only the delete-shown-words test inserts a cprogroup row.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import com.baidu.beidou.cprogroup.facade.SmartIdeaKeywordFacade;
import com.baidu.beidou.cprogroup.facade.SmartIdeaProductFilterFacade;
import com.baidu.beidou.cprogroup.vo.ProductFilterCondition;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;
import com.baidu.beidou.util.vo.AbsJsonObject;

import standin.SocketStandIns;

/**
 * Smart-idea words and the product filter of a group. No smart-idea server runs, so only the built-in
 * suggestions (given here, as the deployment's configuration would) are known.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SmartIdeaJobsTest {

    private static final int USER = 100600; // shard (userid >> 6) = 1571
    private static final int PLAN = 100600001;
    private static final int GROUP = 100600011;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private SmartIdeaKeywordFacade smartIdeaKeywordFacade;
    @Resource
    private SmartIdeaProductFilterFacade smartIdeaProductFilterFacade;

    private Visitor visitor;
    private CproGroup group;
    /**
     * price (type 2) goes into the filter suggestion list and brand (type 1) into the template
     * suggestion list.
     */
    private SmartIdeaSuggestion price;
    private SmartIdeaSuggestion brand;
    /**
     * This is null until setUp opens it, and clean() also runs before that point, so clean()
     * checks it first.
     */
    private Closeable atom;
    private final List<OptContent> contents = new ArrayList<OptContent>();

    @Before
    public void setUp() throws IOException {
        clean();
        visitor = Fixtures.signIn(USER);
        price = suggestion("price", 2);
        brand = suggestion("brand", 1);
        // These lists are static, so whatever is added here must be removed in clean().
        SmartIdeaConstant.defaultFilterSuggestionList.add(price);
        SmartIdeaConstant.defaultTemplateSuggestionList.add(brand);
        // init() is run only after both suggestions are in the lists.
        new SmartIdeaConstant().init();
        group = new CproGroup();
        group.setGroupId(GROUP);
        group.setPlanId(PLAN);
        group.setUserId(USER);
        // The atom server is opened last, after every other step of setUp has run.
        atom = SocketStandIns.atom();
    }

    /**
     * Builds a suggestion whose literal is the name plus "-literal".
     */
    private static SmartIdeaSuggestion suggestion(String name, int type) {
        SmartIdeaSuggestion s = new SmartIdeaSuggestion();
        s.setName(name);
        s.setLiteral(name + "-literal");
        s.setType(type);
        return s;
    }

    @After
    public void clean() throws IOException {
        if (atom != null) {
            atom.close();
        }
        SmartIdeaConstant.defaultFilterSuggestionList.remove(price);
        SmartIdeaConstant.defaultTemplateSuggestionList.remove(brand);
        jdbcTemplate.update("delete from beidou.smartidea_keyword where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.smartidea_product_filter where userid = ?", USER);
        // Unit tables are split by USER % 8. Here 100600 % 8 = 0, so these lines use
        // cprounitstate0 and cprounitmater0.
        jdbcTemplate.update("delete from beidou.cprounitstate" + (USER % 8) + " where uid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprounitmater" + (USER % 8) + " where userid = ?", USER);
        jdbcTemplate.update("delete from beidoucap.useraccount where userid = ?", USER);
    }

    /**
     * Builds one filter condition. The tests show it stored as "name,operation,value|".
     */
    private static ProductFilterCondition condition(String name, String op, String value, int type) {
        ProductFilterCondition c = new ProductFilterCondition();
        c.setName(name);
        c.setOperation(op);
        c.setValue(value);
        c.setType(type);
        return c;
    }

    @Test
    public void saveKeywordsKeepsWordsOfKnownTemplatesAndDeleteRemovesThem() {
        // "{brand}" names a registered template, so both words are stored with status 0.
        AbsJsonObject json = smartIdeaKeywordFacade.saveKeywords(Arrays.asList("shoes {brand}", "boots"), group, visitor);
        assertEquals(0, json.getStatus());
        List<Map<String, Object>> rows = jdbcTemplate.queryForList(
                "select keyword, wordid, word_type from beidou.smartidea_keyword where groupid = ? order by keyword", GROUP);
        assertEquals(2, rows.size());
        // Sorted by keyword, "boots" comes before "shoes {brand}". It has word_type 0, and its
        // wordid equals the id the atom server gives for "boots".
        assertEquals(0, ((Number) rows.get(0).get("word_type")).intValue());
        assertEquals("boots", rows.get(0).get("keyword"));
        Long bootsId = AtomUtils.getManyWordIds(Collections.singleton("boots")).get("boots");
        assertEquals(bootsId.longValue(), ((Number) rows.get(0).get("wordid")).longValue());

        // "{maker}" is not a registered template, so the save returns status 2 and the row count
        // stays at 2.
        json = smartIdeaKeywordFacade.saveKeywords(Arrays.asList("hats {maker}"), group, visitor);
        assertEquals(2, json.getStatus());
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.smartidea_keyword where groupid = ?", GROUP));

        // The map is keyed by group and lists word ids to delete. Removing bootsId leaves only
        // "shoes {brand}" and records one OptContent.
        smartIdeaKeywordFacade.deleteKeywordsByGroupWordIds(Collections.singletonMap(GROUP, Arrays.asList(bootsId)), USER,
                visitor, contents);
        assertEquals(Arrays.asList("shoes {brand}"), jdbcTemplate.queryForList(
                "select keyword from beidou.smartidea_keyword where groupid = ?", String.class, GROUP));
        assertEquals(1, contents.size());
    }

    @Test
    public void delShownWordsAreAddedPerGroupAndAnUnknownGroupStops() {
        // This test needs a real group row with is_smart 1. clean() does not delete cprogroup, so
        // the finally block does.
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype, targettype,"
                + " is_smart) values (?,?,?,'si',0,0,2,1)", GROUP, PLAN, USER);
        try {
            // "bad!" is dropped while "red" and "blue" are stored as word_type 1, and the call
            // still returns status 0.
            AbsJsonObject json = smartIdeaKeywordFacade.saveDelShownKeywords(
                    Collections.singletonMap(GROUP, Arrays.asList("red", "blue", "bad!")), USER, visitor, contents);
            assertEquals(0, json.getStatus());
            assertEquals(Arrays.asList("blue", "red"), jdbcTemplate.queryForList("select keyword from beidou.smartidea_keyword"
                    + " where groupid = ? and word_type = 1 order by keyword", String.class, GROUP));

            // Group GROUP + 1 has no row, so the call returns status 1.
            json = smartIdeaKeywordFacade.saveDelShownKeywords(Collections.singletonMap(GROUP + 1, Arrays.asList("x")), USER,
                    visitor, contents);
            assertEquals(1, json.getStatus());
        } finally {
            jdbcTemplate.update("delete from beidou.cprogroup where groupid = ?", GROUP);
        }
    }

    @Test
    public void productFilterIsStoredAsConditionStringsAndUpdated() {
        AbsJsonObject json = smartIdeaProductFilterFacade.saveProductFilter(
                Arrays.asList(condition("price", "ge", "100", 2)), group, visitor, contents);
        assertEquals(0, json.getStatus());
        // The condition is stored as "price,ge,100|", and is_empty is 0 because a condition
        // exists.
        assertEquals("price,ge,100|", jdbcTemplate.queryForObject(
                "select filter_condition from beidou.smartidea_product_filter where groupid = ?", String.class, GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select is_empty from beidou.smartidea_product_filter where groupid = ?",
                GROUP));

        // Updating replaces the stored string in the same single row. The value's comma is kept
        // as-is, giving "price,between,10,20|".
        json = smartIdeaProductFilterFacade.updateProductFilter(
                Arrays.asList(condition("price", "between", "10,20", 2)), group, visitor, contents);
        assertEquals(0, json.getStatus());
        assertEquals("price,between,10,20|", jdbcTemplate.queryForObject(
                "select filter_condition from beidou.smartidea_product_filter where groupid = ?", String.class, GROUP));
        // The save and the update together leave one OptContent entry.
        assertEquals(1, contents.size());
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.smartidea_product_filter where groupid = ?",
                GROUP));
    }

    @Test
    public void productFilterRefusesUnknownNamesWrongOperationsAndValues() {
        // The four refusals: an unknown name, an unknown operation, a non-numeric value for ge,
        // and between with only one value.
        for (ProductFilterCondition bad : new ProductFilterCondition[] {
                condition("colour", "eq", "1", 2), condition("price", "like", "1", 2),
                condition("price", "ge", "abc", 2), condition("price", "between", "5", 2)}) {
            AbsJsonObject json = smartIdeaProductFilterFacade.saveProductFilter(Arrays.asList(bad), group, visitor, contents);
            // The assertion message is the condition's stored form, so a failure names the
            // condition that slipped through.
            assertEquals(bad.toDbString(), 2, json.getStatus());
        }
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.smartidea_product_filter where groupid = ?",
                GROUP));
        assertTrue(contents.isEmpty());

        // a refused update leaves the group's smart units as they are
        jdbcTemplate.update("insert into beidoucap.useraccount (userid, username, ustate) values (?,'si',0)", USER);
        // A unit row in state 0 with is_smart 1, keyed by GROUP, lets the test show that its state
        // is left unchanged.
        jdbcTemplate.update("insert into beidou.cprounitstate" + (USER % 8) + " (id, uid, pid, gid, state) values (?,?,?,?,0)",
                GROUP, USER, PLAN, GROUP);
        jdbcTemplate.update("insert into beidou.cprounitmater" + (USER % 8) + " (id, userid, is_smart) values (?,?,1)",
                GROUP, USER);
        AbsJsonObject json = smartIdeaProductFilterFacade.updateProductFilter(
                Arrays.asList(condition("colour", "eq", "1", 2)), group, visitor, contents);
        assertEquals(2, json.getStatus());
        assertEquals(0, jdbcTemplate.queryForInt("select state from beidou.cprounitstate" + (USER % 8) + " where id = ?",
                GROUP));
    }
}
