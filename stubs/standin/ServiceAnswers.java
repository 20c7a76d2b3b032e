// Stand-in answers of the ubrpc services (IR, at-left RE, at-right business and RE, RE, opt center, sublink), the DR
// API services (one-station account, FC people, messages) and the API v4 services (account, plan, unit, creative,
// keyword), by ubrpc method name or "Service/method": success, echoing the ids and words asked about with zero
// counts and empty texts. Pre-consume days are zero (unpaid); the API v4 server knows no account of its own.
package standin;

import static standin.HttpStandIns.each;
import static standin.HttpStandIns.map;

import java.util.Collections;

import org.codehaus.jackson.JsonNode;

class ServiceAnswers implements HttpStandIns.Answers {

    @Override
    public Object answer(String name, JsonNode[] args) {
        JsonNode req = args[0];
        JsonNode none = HttpStandIns.JSON.createArrayNode();
        switch (name) {
        case "getAtLeftKeywords":
            return map("status", 0, "keywords", none);
        case "getAtLeftSummary":
            int[] id = {0};
            return map("status", 0, "data", each(req.path("businessKeywords"),
                    w -> map("id", ++id[0], "word", w, "weight", 0)));
        case "getAtLeftPattern":
            return map("status", 0, "data", none);
        case "getAtLeftPrice":
            return map("status", 0, "price", 0);
        case "getAtLeftIdName":
            return map("status", 0, "data", each(req.path("idList"), i -> map("id", i, "name", "", "type", 0)));
        case "re_at_left_query":
            JsonNode query = req.path("atLeftQuery");
            return map("errcode", 0, "summaryResultList", uv(query.path("summaryIdList")), "patternResultList",
                    uv(query.path("patternIdList")), "totalUV", 0, "crowdUV", 0, "search_id", req.path("search_id"));
        case "getAtRightClusterId":
            return map("data", map("clusterId", req.path("groupId").asText()));
        case "getAtRightPrice":
            return map("data", 0);
        case "getAtRightKeywords":
        case "getAtRightWarmwords":
        case "getGroupProposal":
            return map("data", none);
        case "acknowledgeAtRightCluster":
            return map();
        case "re_at_right_query":
            return map("errcode", 0, "atRightResultList", none, "search_id", req.path("search_id"));
        case "re_query":
            return map("errcode", 0, "totalUV", 0, "search_id", req.path("search_id"));
        case "getUserProposal":
            return map("status", 0, "data", Collections.singletonList(map("groupid_num", 0, "adv", 0, "clk", 0,
                    "gain", 0, "trans", 0, "ctr", 0, "acp", 0, "tag", 0)));
        case "getSublinkInfo":
            int[] at = {0};
            return map("status", 0, "sublinkInfoList", each(req.path("sublinkIds"), i -> map("groupId",
                    req.path("groupIds").path(at[0]++), "sublinkId", i, "sublinkName", "", "sublinkUrl", "")));
        case "UserBalanceService/getUserAccountPreConsumeDaysBatch":
            return map("accountPreConsumeInfos", each(req.path("accountIds"), i -> map("accountId", i, "days", 0)));
        case "BeidouPeopleService/delBeidouPeople":
            return map("status", 1); // done
        case "MessageService/getMessages":
            return map("messageTypes", none);
        case "MessageCustomService/getMsgCustom":
            return map("msgCustomType", each(req.path("typeid"), i -> map("typeid", i, "options", 0, "value", "0")));
        case "MessageCustomService/modMsgCustom":
            return map("code", 200);
        case "MessageService/setMessagesRead":
            return map();
        case "AccountService/getAccountInfo":
            // the account's id is not in the request: no account entry
            return map("data", none);
        case "CampaignService/getCampaign":
            return data(req.path("campaignIds"), 3, "campaignId", "campaignName");
        case "AdgroupService/getAdgroup":
            return data(req.path("ids"), req.path("idType").asInt(), "adgroupId", "adgroupName");
        case "CreativeService/getCreative":
            return data(req.path("ids"), req.path("idType").asInt(), "adgroupId", "title");
        case "KeywordService/getWord":
            return data(req.path("ids"), req.path("idType").asInt(), "keywordId", "keyword");
        default:
            throw new IllegalArgumentException("no such call: " + name);
        }
    }

    /** Zero PV and UV for each id. */
    private static Object uv(JsonNode ids) {
        return each(ids, id -> map("id", id, "PV", 0, "UV", 0));
    }

    /** One entry per id asked about (id type 3: plan ids, else unit ids), with that id as its own, not paused. */
    private static Object data(JsonNode ids, int idType, String own, String text) {
        return map("data", each(ids, id -> map(own, id, idType == 3 ? "campaignId" : "adgroupId", id, text, "",
                "pause", false, "status", 0, "matchType", 0)));
    }
}
