/*
 * Checks ExperimentServiceImpl, which gives each user an experiment version from per-version user
 * lists and writes the experiment cookie, and ExperimentConstantMgrImpl, which reads user groups
 * and URI prefix lists from an index file into the static ExperimentConfCache. keepSettings()
 * saves the manager's three settings before each test; stop() closes the fake HTTP server if one
 * was started, then reloads the service from the injected list map and the manager from the saved
 * settings, so the static cache is back to its start state for the next test. Lists and index
 * files are written by file() into a temporary folder.
 */
package com.baidu.beidou.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.system.constant.ExperimentConfCache;
import com.baidu.beidou.system.service.impl.ExperimentConstantMgrImpl;
import com.baidu.beidou.system.service.impl.ExperimentServiceImpl;
import com.baidu.beidou.system.vo.ExpUserGroup;
import com.baidu.beidou.testutil.FakeHttpServer;

/**
 * A/B buckets: user lists per version, the version of a user, the experiment cookie, and the index-file settings.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ExperimentJobsTest {

    private static final String COOKIE = "BEIDOU_EXP_STATIC";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Resource
    private ExperimentServiceImpl experimentService;
    @Resource
    private ExperimentConstantMgrImpl experimentConstantMgr;
    /**
     * The context's own version-to-list map, kept to restore the service after tests that swap it.
     */
    @Resource
    private Map<String, String> expVerToUserFileMap;

    private FakeHttpServer server;
    /**
     * Index file, forbidden prefixes and ignore prefixes, in the order stop() restores them.
     */
    private String[] settings;

    @Before
    public void keepSettings() {
        settings = new String[] {experimentConstantMgr.getUsergroupListIndexFile(),
            experimentConstantMgr.getForbiddenUriPrefixs(), experimentConstantMgr.getIgnoreIfExpUriPrefixs()};
    }

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
        // back to the loads of the settings, as at start
        experimentService.setExpVerToUserFileMap(expVerToUserFileMap);
        // The map is set before loadExpConf() because the load reads it; the same order holds for
        // the three settings and the manager's load.
        experimentService.loadExpConf();
        experimentConstantMgr.setUsergroupListIndexFile(settings[0]);
        experimentConstantMgr.setForbiddenUriPrefixs(settings[1]);
        experimentConstantMgr.setIgnoreIfExpUriPrefixs(settings[2]);
        experimentConstantMgr.loadExpConf();
    }

    @Test
    public void theListsOfTheSettingsAreLoadedAtStart() {
        // These values come from the lists configured in the application context: user 1 is in v1,
        // user 2 in none.
        assertEquals("v1", experimentService.getUserExpVersion(1));
        assertNull(experimentService.getUserExpVersion(2));
        assertEquals("v1", ExperimentConfCache.USERGROUP_LIST.get(0).getExpVersion());
        assertEquals(Collections.singleton(1), ExperimentConfCache.USERGROUP_LIST.get(0).getUserIdSet());
    }

    private File file(String name, String text) throws IOException {
        File f = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return f;
    }

    private void loadGroups() throws Exception {
        // Only /exp/v2 is answered, with two user ids and a line that is not a number; every other
        // path fails, which makes the v4 list unreadable.
        server = FakeHttpServer.start(8650, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String path, String body) {
                if (path.equals("/exp/v2")) {
                    return "104001\n104002\nnot-a-user\n";
                }
                throw new IllegalArgumentException("no list " + path);
            }
        });
        // A LinkedHashMap keeps the order v2, v4, v3, which decides the version of a user listed
        // twice.
        Map<String, String> lists = new LinkedHashMap<String, String>();
        lists.put("v2", "http://127.0.0.1:8650/exp/v2");
        lists.put("v4", "http://127.0.0.1:8650/exp/v4");
        lists.put("v3", file("v3.txt", "104001\n104003\n").toURI().toURL().toString());
        experimentService.setExpVerToUserFileMap(lists);
        experimentService.loadExpConf();
    }

    @Test
    public void usersGetTheVersionOfTheFirstListHoldingThem() throws Exception {
        loadGroups();
        // 104001 is in both v2 and v3 and gets v2, the earlier list; the bad line in v2 does not
        // drop its other ids.
        assertEquals("v2", experimentService.getUserExpVersion(104001));
        assertEquals("v2", experimentService.getUserExpVersion(104002));
        // The unreadable v4 does not stop v3 from loading.
        assertEquals("v3", experimentService.getUserExpVersion(104003));
        assertNull(experimentService.getUserExpVersion(104999));

        // a reload where no list can be read keeps the groups loaded before
        Map<String, String> broken = new LinkedHashMap<String, String>();
        broken.put("v5", "http://127.0.0.1:8650/exp/v5");
        experimentService.setExpVerToUserFileMap(broken);
        experimentService.loadExpConf();
        assertEquals("v3", experimentService.getUserExpVersion(104003));
    }

    /**
     * Returns the experiment cookie the service sets on the response, or null when it sets none; a
     * null argument leaves out the request cookie or the forced version parameter.
     */
    private Cookie dispatch(int userId, String cookieVersion, String forced) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (cookieVersion != null) {
            request.setCookies(new Cookie(COOKIE, cookieVersion));
        }
        if (forced != null) {
            request.setParameter("beidou.exp.version", forced);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        experimentService.dispatchExp(userId, request, response);
        return response.getCookie(COOKIE);
    }

    @Test
    public void theCookieFollowsTheVersionOnlyAcrossTheDefault() throws Exception {
        loadGroups();
        Cookie added = dispatch(104001, null, null);
        assertEquals("v2", added.getValue());
        assertEquals(".portal.example", added.getDomain());
        assertEquals("/", added.getPath());
        // Thirty days in seconds, 30 * 86400 = 2592000.
        assertEquals(30 * 86400, added.getMaxAge());

        // A user without a version whose cookie still names one gets the cookie removed with max
        // age 0, while a default cookie is left alone.
        Cookie removed = dispatch(104999, "v2", null);
        assertEquals(0, removed.getMaxAge());
        assertNull(dispatch(104999, "default", null));
        // Cookie v3 differs from the user's v2, yet nothing is written: the cookie changes only
        // when moving to or from the default.
        assertNull(dispatch(104001, "v3", null));

        // A forced version sets the cookie for a user without one, but the unknown version v9 is
        // ignored and the user's own v2 is set; forcing default removes the cookie.
        assertEquals("v3", dispatch(104999, null, "v3").getValue());
        assertEquals("v2", dispatch(104001, null, "v9").getValue());
        assertEquals(0, dispatch(104001, "v2", "default").getMaxAge());
    }

    @Test
    public void indexFileListsTheUserGroupFilesBesideIt() throws Exception {
        file("g1", "104001\n\n104005\n");
        file("g2", "");
        // The index maps keys to file names; g2 is empty, one line has no '=', and g3 does not
        // exist.
        File index = file("index", "a=g1\nb=g2\nbroken\nc=g3\n");
        experimentConstantMgr.setUsergroupListIndexFile(index.getPath());
        experimentConstantMgr.setForbiddenUriPrefixs("/a,/b,");
        experimentConstantMgr.setIgnoreIfExpUriPrefixs("/c");
        experimentConstantMgr.loadExpConf();

        assertEquals(1, ExperimentConfCache.USERGROUP_LIST.size());
        ExpUserGroup group = ExperimentConfCache.USERGROUP_LIST.get(0);
        // Only g1 yields a group, and its version is the file name g1 rather than the key a; the
        // blank line adds no id.
        assertEquals("g1", group.getExpVersion());
        assertEquals(new HashSet<Integer>(Arrays.asList(104001, 104005)), group.getUserIdSet());
        // The trailing comma adds no empty prefix.
        assertEquals(Arrays.asList("/a", "/b"), ExperimentConfCache.FORBIDDEN_EXP_URI_PREFIX_LIST);
        assertEquals(Arrays.asList("/c"), ExperimentConfCache.IGONORE_IF_EXP_URI_PREFIX_LIST);
        assertTrue(ExperimentConfCache.IF_EXP_REDIRECT_WHEN_URI_NOT_USERID);

        // An index path that is a directory gives an empty group list.
        experimentConstantMgr.setUsergroupListIndexFile(folder.getRoot().getPath());
        assertTrue(experimentConstantMgr.loadExpUserGroupListFromFile().isEmpty());
    }
}
