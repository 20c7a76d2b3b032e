/*
 * Checks three shared services. Named Hessian tasks are dispatched behind an account check. The
 * AopLogFactory logs turn fully on when the thread's action_debug flag is 1. An XWork action run
 * through TraceableActionInvocation logs non-success results and exceptions. The third test
 * attaches one CapturingAppender to the invocationErr and traceActionInvoke loggers and reads what
 * it caught through messages(). runAction builds a fresh XWork configuration for each call.
 * reset() undoes the logger and ThreadContext changes after every test so that they cannot leak
 * into the next one.
 */
package com.baidu.beidou.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.common.hessian.impl.HessianProxyImpl;
import com.baidu.beidou.common.log.AopLogFactory;
import com.baidu.beidou.common.struts.TraceableActionInvocation;
import com.baidu.beidou.testutil.CapturingAppender;
import com.baidu.beidou.util.ThreadContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionProxyFactory;
import com.opensymphony.xwork2.config.Configuration;
import com.opensymphony.xwork2.config.ConfigurationException;
import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.config.ConfigurationProvider;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.opensymphony.xwork2.config.entities.InterceptorMapping;
import com.opensymphony.xwork2.config.entities.PackageConfig;
import com.opensymphony.xwork2.config.providers.XWorkConfigurationProvider;
import com.opensymphony.xwork2.inject.Container;
import com.opensymphony.xwork2.inject.ContainerBuilder;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.util.location.LocatableProperties;

/**
 * Hessian task calls, debug logging per thread and the traced Struts action chain.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CommonJobsTest {

    @Resource
    private HessianProxyImpl hessianProxy;

    /**
     * JUnit 4 creates a new instance for each test, so every test starts with an empty appender;
     * events holds the list object that appender.events referred to at construction, so
     * events.clear() empties what the appender has captured.
     */
    private final CapturingAppender appender = new CapturingAppender();
    private final List<LoggingEvent> events = appender.events;

    @After
    public void reset() {
        // Setting action_debug back to null keeps one test's debug switch from reaching a later
        // test, and setLevel(null) makes these loggers inherit their parent's level again.
        ThreadContext.putContext("action_debug", null);
        for (String name : new String[] {"invocationErr", "traceActionInvoke"}) {
            Logger.getLogger(name).removeAppender(appender);
            Logger.getLogger(name).setLevel(null);
        }
    }

    @Test
    public void hessianRunsEachNamedTaskOnlyForTheAccountOfTheSettings() {
        // Each of the seven task names, called with the correct password, must return
        // Boolean.TRUE; the task name is the assertion message, so a failure names the task.
        for (String task : new String[] {"reloadAppInfoTask", "reloadInterestCacheTask", "reloadInterestRecommendTask",
                "reloadInterestStatTask", "reloadTcSiteInfoTask", "reloadUvStatCacheTask", "loatAtLeftWhiteListTask"}) {
            assertEquals(task, Boolean.TRUE, hessianProxy.call("scheduler", "scheduler-pass", task));
        }
        // The failures come back as strings rather than exceptions: a wrong password gives "auth
        // failed", an unknown task gives "no such task", and a known task called through
        // callWithParam also gives "no such task".
        assertEquals("auth failed", hessianProxy.call("scheduler", "wrong", "reloadAppInfoTask"));
        assertEquals("no such task", hessianProxy.call("scheduler", "scheduler-pass", "reloadNothing"));
        assertEquals("no such task", hessianProxy.callWithParam("scheduler", "scheduler-pass", "reloadAppInfoTask", "x"));
    }

    @Test
    public void actionDebugOfTheThreadTurnsEveryLevelOn() {
        org.apache.commons.logging.Log log = AopLogFactory.getLog(CommonJobsTest.class);
        assertFalse(log.isDebugEnabled()); // the root level is WARN
        // The switch is read on each check, not when getLog runs: 1 enables both debug and trace
        // despite the WARN root, and 0 turns debug off again on the same log object.
        ThreadContext.putContext("action_debug", 1);
        assertTrue(log.isDebugEnabled() && log.isTraceEnabled());
        ThreadContext.putContext("action_debug", 0);
        assertFalse(log.isDebugEnabled());
    }

    /** An interceptor that only passes the call on. */
    public static class PassInterceptor extends AbstractInterceptor {
        private static final long serialVersionUID = 1L;

        @Override
        public String intercept(ActionInvocation invocation) throws Exception {
            return invocation.invoke();
        }
    }

    /** The action: returns what its result field says. */
    public static class SaveAction {
        /**
         * The action class is named to the configuration by class name, so runAction can only hand
         * over the result through a static field; null makes execute throw, which drives the
         * exception case.
         */
        static String result;

        public String execute() throws Exception {
            if (result == null) {
                throw new IllegalStateException("boom");
            }
            return result;
        }
    }

    /**
     * Stores the wanted result, builds a configuration with the XWork defaults plus a provider
     * that registers action "save" in namespace "/", then executes the action and returns its
     * result code.
     */
    private String runAction(String result) throws Exception {
        SaveAction.result = result;
        ConfigurationManager manager = new ConfigurationManager();
        manager.addContainerProvider(new XWorkConfigurationProvider());
        manager.addContainerProvider(new ConfigurationProvider() {
            private Configuration configuration;

            @Override
            public void init(Configuration configuration) {
                this.configuration = configuration;
            }

            @Override
            public void loadPackages() {
                // outer is listed first, so it wraps inner; the error log is expected to show "at
                // inner" before "at outer", innermost frame first.
                ActionConfig action = new ActionConfig.Builder("test", "save", SaveAction.class.getName())
                        .addInterceptors(Arrays.asList(new InterceptorMapping("outer", new PassInterceptor()),
                                new InterceptorMapping("inner", new PassInterceptor())))
                        .build();
                configuration.addPackageConfig("test",
                        new PackageConfig.Builder("test").namespace("/").addActionConfig("save", action).build());
            }

            @Override
            public void register(ContainerBuilder builder, LocatableProperties props) throws ConfigurationException {
            }

            @Override
            public boolean needsReload() {
                return false;
            }

            @Override
            public void destroy() {
            }
        });
        Container container = manager.getConfiguration().getContainer();
        // The traced invocation is built here and handed to createActionProxy, so it is used in
        // place of the factory's default; container.inject fills its injected fields before the
        // proxy runs it.
        TraceableActionInvocation invocation = new TraceableActionInvocation(new HashMap<String, Object>(), true);
        container.inject(invocation);
        // Namespace "/", action "save", no method name, executeResult false and cleanupContext
        // true, so execute returns the action's result code without rendering a result.
        ActionProxy proxy = container.getInstance(ActionProxyFactory.class)
                .createActionProxy(invocation, "/", "save", null, false, true);
        return proxy.execute();
    }

    /**
     * Renders each captured event of exactly the given level as "loggerName:message", so the
     * assertions can match on logger and message prefix together.
     */
    private List<String> messages(Level level) {
        List<String> messages = new ArrayList<String>();
        for (LoggingEvent event : events) {
            if (event.getLevel().equals(level)) {
                messages.add(event.getLoggerName() + ":" + event.getRenderedMessage());
            }
        }
        return messages;
    }

    @Test
    public void strutsErrorResultsAreLoggedOnceWithTheInterceptorChain() throws Exception {
        Logger.getLogger("invocationErr").addAppender(appender);
        Logger.getLogger("traceActionInvoke").addAppender(appender);

        // A success result is kept in ThreadContext under ACTIONINVOCATION_RESULT_INFO, and
        // nothing is logged at the default levels.
        assertEquals("success", runAction("success"));
        assertEquals("success", ThreadContext.getContext("ACTIONINVOCATION_RESULT_INFO"));
        assertTrue(events.isEmpty());

        // A non-success result such as no_auth_json logs exactly one ERROR line on invocationErr,
        // in the form "save|actionClass|...|-|no_auth_json", with the interceptor chain listed
        // innermost first.
        assertEquals("no_auth_json", runAction("no_auth_json"));
        List<String> errors = messages(Level.ERROR);
        assertEquals(1, errors.size());
        String error = errors.get(0);
        assertTrue(error, error.startsWith("invocationErr:save|" + SaveAction.class.getName() + "|"));
        assertTrue(error, error.contains("|-|no_auth_json"));
        assertTrue(error, error.indexOf("at inner") > 0 && error.indexOf("at inner") < error.indexOf("at outer"));

        events.clear();
        // Once traceActionInvoke is raised to TRACE, a successful run writes exactly one trace
        // line starting with "save|".
        Logger.getLogger("traceActionInvoke").setLevel(Level.TRACE);
        runAction("success");
        List<String> traces = messages(Level.TRACE);
        assertEquals(1, traces.size());
        assertTrue(traces.get(0), traces.get(0).startsWith("traceActionInvoke:save|"));

        events.clear();
        try {
            // A null result makes SaveAction.execute throw; the IllegalStateException must reach
            // the caller unchanged rather than be turned into a result code.
            runAction(null);
            fail("the action's exception must pass through");
        } catch (IllegalStateException e) {
            assertEquals(3, messages(Level.ERROR).size()); // one per frame of the chain
        }
    }
}
