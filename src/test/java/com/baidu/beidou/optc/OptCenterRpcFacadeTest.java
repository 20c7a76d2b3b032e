/*
 * Tests the optimization-center RPC facade against a UbrpcFake on port 8625. Each test starts the
 * fake and closes it in finally. The responder picks its reply by method name, and calls() keeps
 * every request envelope, so tests can check the service name and the req parameters. The tests
 * cover the renaming of reply fields, the passing through of a non-zero status, and an error reply
 * turning into an exception.
 */
package com.baidu.beidou.optc;

import static com.baidu.beidou.ubrpc.UbrpcFake.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.optc.rpc.OptCenterRpcFacade;
import com.baidu.beidou.optc.rpc.result.GroupProposalResult;
import com.baidu.beidou.optc.rpc.result.UserSumProposalResult;
import com.baidu.beidou.ubrpc.UbrpcFake;

/**
 * Optimization-center proposals from the server (faked), passed through with its field names mapped.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class OptCenterRpcFacadeTest {

    @Resource
    private OptCenterRpcFacade optCenterRpcFacade;

    @Test
    public void proposalsArePassedThroughWhateverTheStatus() throws Exception {
        // Both tests bind the same port, so the close in finally is needed before the next test
        // can start its own fake.
        UbrpcFake server = UbrpcFake.start(8625, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // getGroupProposal is answered with status 0; every other method, here
                // getUserSumProposal, gets status 2 and a message.
                if ("getGroupProposal".equals(method)) {
                    return json("{'status':0,'data':[{'groupid':1001,'adv':100,'clk':5,'gain':300}]}");
                }
                return json("{'status':2,'msg':'late','data':[{'groupid_num':4,'adv':10,'clk':1,'gain':30,'trans':2,"
                        + "'ctr':0.5,'acp':1.5,'tag':3}]}");
            }
        });
        try {
            GroupProposalResult group = optCenterRpcFacade.getGroupProposal(103200, 7, 0);
            GroupProposalResult.GroupProposal proposal = group.getData().get(0);
            assertEquals(Integer.valueOf(1001), proposal.getGroupId());
            // Reply fields are renamed: adv becomes srchs, clk becomes clks, gain becomes cost.
            assertEquals(Integer.valueOf(100), proposal.getSrchs());
            assertEquals(Integer.valueOf(5), proposal.getClks());
            assertEquals(Integer.valueOf(300), proposal.getCost());
            // The three arguments are sent in order as userId, cpId and tag.
            assertEquals(json("{'userId':103200,'cpId':7,'tag':0}"), server.calls().get(0).path("params").path("req"));
            assertEquals("opt_center_server", server.calls().get(0).path("service_name").getTextValue());

            UserSumProposalResult sum = optCenterRpcFacade.getUserSumProposal(103200, 7);
            // Status 2 is returned to the caller as it stands; no exception is thrown.
            assertEquals(2, sum.getStatus());
            UserSumProposalResult.UserSumProposal user = sum.getData().get(0);
            // groupid_num maps to groupNum; the reply's other fields (trans, ctr, acp) are not
            // checked here.
            assertEquals(Integer.valueOf(4), user.getGroupNum());
            assertEquals(Integer.valueOf(30), user.getCost());
            assertEquals(Integer.valueOf(3), user.getTag());
            // The user-sum request has no tag.
            assertEquals(json("{'userId':103200,'cpId':7}"), server.calls().get(1).path("params").path("req"));
        } finally {
            server.close();
        }
    }

    @Test
    public void anErrorReplyOfTheServerBecomesAnException() throws Exception {
        UbrpcFake server = UbrpcFake.start(8625, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // Every call is answered with an RPC error of code 500 rather than a result.
                return new UbrpcFake.Error(500, "down");
            }
        });
        try {
            optCenterRpcFacade.getGroupProposal(103200, 7, 0);
            fail();
        } catch (RuntimeException e) {
            // The message has the form "ubrpc <service>.<method> error <code>: <message>".
            assertEquals("ubrpc opt_center_server.getGroupProposal error 500: down", e.getMessage());
        } finally {
            server.close();
        }
    }
}
