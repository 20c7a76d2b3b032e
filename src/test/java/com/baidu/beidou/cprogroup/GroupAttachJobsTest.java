/*
 * Integration tests for GroupAttachInfoMgr adding and changing a phone, a message and a sublink on
 * one group. arrange sets the thread's user and the visitor, reseeds one cprogroup row and one
 * cprogroupinfo row with attach_mask 0, and opens the HTTP servers and the atom socket that the
 * manager calls; clean closes them and deletes the rows. After each manager call the tests read
 * attach_info through attach, the bitmask through mask, and the stored material text through
 * material. material follows the ubmc id and version the manager wrote into cprogroupinfo, and
 * atomId asks atom for a word's id so it can be compared with attach_id.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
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

import com.baidu.beidou.cprogroup.exception.GroupAttachInfoException;
import com.baidu.beidou.cprogroup.service.GroupAttachInfoMgr;
import com.baidu.beidou.cprogroup.vo.AttachInfoVo;
import com.baidu.beidou.cprounit.mcdriver.UbmcDriver;
import com.baidu.beidou.cprounit.mcdriver.bean.UbmcMaterial;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.atomdriver.AtomUtils;

import standin.SocketStandIns;

/**
 * Phone, message and sublink attached to groups; the contents are kept on the material server and the phone ids
 * come from atom (both stand-ins).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class GroupAttachJobsTest {

    private static final int USER = 108400;
    private static final int PLAN = 108400001;
    private static final int GROUP = 108400011;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private GroupAttachInfoMgr groupAttachInfoMgr;
    @Resource
    private UbmcDriver ubmcDriver;

    /**
     * Passed as the operator on every manager call; arrange fills in its user id and ip.
     */
    private final Visitor visitor = new Visitor();
    /**
     * Both are opened in arrange and closed in clean; a null standIns means nothing is open.
     */
    private Closeable standIns;
    private Closeable atom;

    @Before
    public void arrange() throws Exception {
        // ThreadContext and the visitor carry the same user id.
        ThreadContext.putUserId(USER);
        visitor.setUserid(USER);
        visitor.setIp("127.0.0.1");
        // Here standIns is always null (the previous @After reset it), so clean only deletes rows.
        clean();
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype,"
                + " targettype) values (?,?,?,'g',0,1,0)", GROUP, PLAN, USER);
        // attach_mask starts at 0, so each test sees exactly the bits its own adds set.
        jdbcTemplate.update("insert into beidou.cprogroupinfo (groupid, userid, price, attach_mask) values (?,?,100,0)",
                GROUP, USER);
        standIns = Fixtures.httpStandIns();
        atom = SocketStandIns.atom();
    }

    @After
    public void clean() throws Exception {
        // atom is opened together with standIns, so it is closed under the same check; resetting
        // standIns alone is enough to skip the block on the next call.
        if (standIns != null) {
            standIns.close();
            atom.close();
            standIns = null;
        }
        jdbcTemplate.update("delete from beidou.attach_info where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
    }

    /**
     * queryForMap throws unless exactly one row matches, so every read also asserts that the group
     * holds a single attachment of that type.
     */
    private Map<String, Object> attach(int type) {
        return jdbcTemplate.queryForMap("select attach_id, attach_content, state from beidou.attach_info"
                + " where groupid = ? and attach_type = ?", GROUP, type);
    }

    private static long atomId(String word) {
        // The lookup returns a map keyed by the word, and the value is unboxed to long for
        // comparison with attach_id.
        return AtomUtils.getManyWordIds(Collections.singleton(word)).get(word);
    }

    /** The group's material as the material server keeps it. */
    private String material() {
        Map<String, Object> info = jdbcTemplate.queryForMap("select attach_ubmc_id, attach_ubmc_version_id"
                + " from beidou.cprogroupinfo where groupid = ?", GROUP);
        // The request carries only the id and version that the manager stored for the group.
        UbmcMaterial asked = new UbmcMaterial(((Number) info.get("attach_ubmc_id")).longValue(),
                (Integer) info.get("attach_ubmc_version_id"), null, null);
        // The value of the first returned material is the stored text that the tests search with
        // contains.
        return ubmcDriver.get(Collections.singletonList(asked), true).get(0).getValue();
    }

    private int mask() {
        return jdbcTemplate.queryForInt("select attach_mask from beidou.cprogroupinfo where groupid = ?", GROUP);
    }

    @Test
    public void aPhoneIsAddedWithItsAtomIdThenChangedAndASecondOneRefused() {
        List<Integer> groups = Arrays.asList(GROUP);
        // Adding a phone sets bit 1 of the mask, stores the number's atom id as attach_id and
        // writes the number into the material.
        groupAttachInfoMgr.addPhone(groups, "010-5550001", visitor, USER);
        assertEquals(atomId("010-5550001"), ((Number) attach(1).get("attach_id")).longValue());
        assertEquals(1, mask());
        assertTrue(material().contains("010-5550001"));

        // The change rewrites content, attach_id and material in the same row rather than adding a
        // second one.
        groupAttachInfoMgr.modifyPhone(groups, "010-5550002", visitor, USER);
        assertEquals("010-5550002", attach(1).get("attach_content"));
        assertEquals(atomId("010-5550002"), ((Number) attach(1).get("attach_id")).longValue());
        assertTrue(material().contains("010-5550002"));

        try {
            // A second add on a group that already has a phone must throw, and the row count stays
            // at 1.
            groupAttachInfoMgr.addPhone(groups, "010-5550003", visitor, USER);
            fail("a group keeps one phone");
        } catch (GroupAttachInfoException expected) {
            assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.attach_info where groupid = ?", GROUP));
        }
    }

    @Test
    public void aMessageIsAddedAndChangedNextToThePhoneInOneMaterial() {
        List<Integer> groups = Arrays.asList(GROUP);
        groupAttachInfoMgr.addPhone(groups, "010-5550001", visitor, USER);
        groupAttachInfoMgr.addMessage(groups, "13800000001", "hello", visitor, USER);
        // Phone bit 1 and message bit 8 combine to mask 9.
        assertEquals(1 | 8, mask());
        assertEquals("13800000001", attach(8).get("attach_content"));

        groupAttachInfoMgr.modifyMessage(groups, "13800000002", "bye", visitor, USER);
        // Read back from the material server, not from attach_info, so this checks that the
        // material was rewritten.
        AttachInfoVo info = groupAttachInfoMgr.getMessageInfoFromUbmc(GROUP);
        assertEquals("13800000002", info.getAttachContent());
        assertEquals("bye", info.getAttachMessage());
        assertTrue(material().contains("010-5550001")); // the phone is kept in the material
    }

    @Test
    public void aSublinkIsAddedThenEdited() {
        List<Integer> groups = Arrays.asList(GROUP);
        groupAttachInfoMgr.addSubUrl(groups, "p1", "title one", "http://a.test/1", "http://m.a.test/1", visitor, USER);
        // A sublink alone sets mask 512.
        assertEquals(512, mask());
        AttachInfoVo info = groupAttachInfoMgr.getSubUrlInfoFromUbmc(GROUP);
        assertEquals("title one", info.getAttachSubUrlTitle());
        assertEquals("http://a.test/1", info.getAttachSubUrlLink());

        // The change replaces all four sublink fields: param, title, link and wireless link.
        groupAttachInfoMgr.modifySubUrl(groups, "p2", "title two", "http://a.test/2", "http://m.a.test/2", visitor, USER);
        info = groupAttachInfoMgr.getSubUrlInfoFromUbmc(GROUP);
        assertEquals("p2", info.getAttachSubUrlParam());
        assertEquals("title two", info.getAttachSubUrlTitle());
        assertEquals("http://m.a.test/2", info.getAttachSubUrlWirelessLink());
    }
}
