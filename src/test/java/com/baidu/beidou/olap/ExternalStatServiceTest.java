/*
 * Tests the finance-center statistics service on rows inserted into DailyUserStats and
 * DailyTaxStats for two users. One clean method runs both before and after each test, so no rows
 * outlive a test. The first test reads per-day user statistics in a date range, with cost scaled
 * down. The second reads tax either per day or summed per user over the whole range. showDate is
 * read by reflection from BaseItem's field.
 */
package com.baidu.beidou.olap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.olap.service.ExternalStatService;
import com.baidu.beidou.olap.vo.StatItem;
import com.baidu.beidou.olap.vo.TaxItem;
import com.baidu.unbiz.olap.obj.BaseItem;

/**
 * Finance-center statistics read from the OLAP tables.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ExternalStatServiceTest {

    private static final int USER = 106400;
    private static final int OTHER_USER = 106465; // another shard

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private ExternalStatService externalStatService;

    /**
     * SimpleDateFormat is not thread-safe. As an instance field it is rebuilt for each test
     * instance and used only on that test's thread.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    @Before
    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.DailyUserStats where UserId in (?, ?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidou.DailyTaxStats where UserId in (?, ?)", USER, OTHER_USER);
    }

    @Test
    public void dailyStatsOfAUserInTheRangeWithCostInYuan() throws Exception {
        String insert = "insert into beidou.DailyUserStats (UserId, date, Search, Click, Cost) values (?,?,?,?,?)";
        // Cost is stored in hundredths: 12345 comes back as 123.45 and 500 as 5.0.
        jdbcTemplate.update(insert, USER, "2026-05-01", 100, 10, 12345);
        jdbcTemplate.update(insert, USER, "2026-05-02", 50, 5, 500);
        // The 05-03 row lies past the range end and is left out. With both 05-01 and 05-02
        // returned, the range includes both ends.
        jdbcTemplate.update(insert, USER, "2026-05-03", 7, 7, 700);
        // Same day as USER's first row, but excluded because OTHER_USER is not among the queried
        // ids.
        jdbcTemplate.update(insert, OTHER_USER, "2026-05-01", 1, 1, 100);

        List<StatItem> items = externalStatService.queryStatDataByFc(ids(USER), day.parse("2026-05-01"), day.parse("2026-05-02"));

        // Rows come back in ascending date order.
        assertEquals(2, items.size());
        StatItem first = items.get(0);
        assertEquals(Integer.valueOf(USER), first.getUserId());
        assertEquals(100, first.getSrchs());
        assertEquals(10, first.getClks());
        assertEquals(123.45, first.getCost(), 1e-9);
        assertEquals("2026-05-01", showDate(first));
        assertEquals(5.0, items.get(1).getCost(), 1e-9);
        assertEquals("2026-05-02", showDate(items.get(1)));

        // An empty id set gives an empty list.
        assertTrue(externalStatService.queryStatDataByFc(Collections.<Long>emptySet(), day.parse("2026-05-01"),
                day.parse("2026-05-02")).isEmpty());
    }

    @Test
    public void taxIsGivenPerDayOrForTheWholeRange() throws Exception {
        String insert = "insert into beidou.DailyTaxStats (UserId, date, Cost, Tax) values (?,?,?,?)";
        // Tax-table costs are not scaled: stored 100 comes back as 100.0, unlike the user
        // statistics above.
        jdbcTemplate.update(insert, USER, "2026-05-01", 100, 6);
        jdbcTemplate.update(insert, USER, "2026-05-02", 200, 12);
        jdbcTemplate.update(insert, OTHER_USER, "2026-05-02", 50, 3);

        // true asks for one item per day.
        List<TaxItem> daily = externalStatService.queryTaxStatDataByFc(ids(USER), day.parse("2026-05-01"), day.parse("2026-05-02"), true);
        assertEquals(2, daily.size());
        assertEquals(6.0, daily.get(0).getTax(), 1e-9);
        assertEquals(100.0, daily.get(0).getCost(), 1e-9);
        assertEquals("2026-05-01", showDate(daily.get(0)));

        // false asks for one item per user over the whole range. USER's cost is 100+200 = 300 and
        // tax 6+12 = 18. showDate becomes "start~end".
        List<TaxItem> total = externalStatService.queryTaxStatDataByFc(ids(USER, OTHER_USER), day.parse("2026-05-01"),
                day.parse("2026-05-02"), false);
        assertEquals(2, total.size());
        // The order of the totals is not asserted, so items are keyed by user id.
        Map<Integer, TaxItem> byUser = new HashMap<Integer, TaxItem>();
        for (TaxItem item : total) {
            byUser.put(item.getUserId(), item);
        }
        assertEquals(300.0, byUser.get(USER).getCost(), 1e-9);
        assertEquals(18.0, byUser.get(USER).getTax(), 1e-9);
        assertEquals(3.0, byUser.get(OTHER_USER).getTax(), 1e-9);
        assertEquals("2026-05-01~2026-05-02", showDate(byUser.get(OTHER_USER)));
    }

    private static Set<Long> ids(long... ids) {
        Set<Long> set = new HashSet<Long>();
        for (long id : ids) {
            set.add(id);
        }
        return set;
    }

    private static String showDate(BaseItem item) throws Exception {
        // getDeclaredField searches BaseItem itself, so the field must be declared on that class
        // and not on a subclass.
        Field field = BaseItem.class.getDeclaredField("showDate");
        field.setAccessible(true);
        return (String) field.get(item);
    }
}
