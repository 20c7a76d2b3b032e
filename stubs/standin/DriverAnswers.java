// Stand-in answers of the JSON-RPC drivers' servers, by method name: defensor (no V marks), consume days (none),
// MCC (refuses), billing MFC (unpaid, zero balance), Holmes (succeeds, with new ids for groups, sites and
// conversions, and keeps contracts and track types), the material center UBMC (stores materials, with URLs made
// from their ids) and Rainbow (no creatives).
package standin;

import static standin.HttpStandIns.each;
import static standin.HttpStandIns.map;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.codehaus.jackson.JsonNode;

class DriverAnswers implements HttpStandIns.Answers {

    /** Holmes group, site and conversion ids, UBMC material ids: from the clock (seconds, ms), so that ids kept in
     * the database are not handed out again */
    private final AtomicInteger ids = new AtomicInteger((int) (System.currentTimeMillis() / 1000));
    private final AtomicLong mcIds = new AtomicLong(System.currentTimeMillis());
    private final Map<String, Map<String, Object>> materials = new ConcurrentHashMap<String, Map<String, Object>>();
    /** Holmes: signed contracts and track types by user */
    private final Map<String, String> state = new ConcurrentHashMap<String, String>();

    @Override
    public Object answer(String name, JsonNode[] args) {
        JsonNode none = HttpStandIns.JSON.createArrayNode();
        switch (name) {
        case "getVStatusBatch":
            return map("status", 0, "data", each(args[0], u -> map("userid", u, "vstatus", 0)));
        case "getBalanceInfo":
            return map("preConsumeDay", 0);
        case "canOptUser":
            return map();
        case "mccCanoptUser":
            return map("code", 0, "errmsg", "", "canOpt", false);
        case "isUserAccountOpened":
            return map("status", 0, "msg", "", "data", map());
        case "getUserAccountBalance":
            Map<String, Object> balances = map();
            args[0].forEach(u -> balances.put(u.asText(), 0.0));
            return map("status", 0, "msg", "", "data", map("balances", balances));
        case "saveGroup":
            return group(ids.incrementAndGet());
        case "getDmpGroupId":
            return map("status", 0, "ids", Collections.singletonList(ids.incrementAndGet()));
        case "updateGroupName":
            return group(args[3]);
        case "updateGroupExpiration":
        case "updateGroupUrlList":
        case "updateGroup":
        case "delGroup":
            return group(args[2]);
        case "signContrat":
            state.put("contract" + args[0], "TRUE");
            return map("status", 0);
        case "queryContractStatus":
            return map("status", 0, "data", state.getOrDefault("contract" + args[0], "FALSE"));
        case "setTrackType":
            state.put("track" + args[1], args[0].asText());
            return map("status", 0);
        case "queryTrackType":
            return map("status", 0, "data", state.getOrDefault("track" + args[0], "0"));
        case "addSite":
        case "addPageTrans":
            return map("status", 0, "data", String.valueOf(ids.incrementAndGet()));
        case "querySites":
        case "queryTrans":
            return map("status", 0, "data", none);
        case "getJsCode":
            return map("status", 0, "data", map("foot", "<script src=\"/holmes/" + args[1] + ".js\"></script>"));
        case "checkUrl":
            return map("status", 0, "data", map("result", "0", "message", args[2].asText() + "\uff1a0"));
        case "queryFCUrlCheckProgress":
            return map("status", 0, "data", "100");
        case "queryFCUrlCheckResult":
            return map("status", 0, "data", map("last_check_time", "", "hasdata", 0, "data", none));
        case "getCreativeList":
            return map("totalCount", 0, "creatives", none);
        case "getCreativeDetail":
            return map("creativeId", args[2], "ucid", args[0], "sizeCount", args[1].size(), "sizes",
                    each(args[1], s -> map("sizeId", s)));
        case "grantAuthority":
            return each(args[1], t -> map("success", true));
        case "insert":
        case "update":
        case "addVersion":
        case "get":
        case "generateUrl":
            return each(args[0], m -> material(name, m));
        default:
            // the other Holmes calls change something and succeed
            return map("status", 0);
        }
    }

    private static Object group(Object groupId) {
        return map("status", 0, "data", Collections.singletonList(map("groupId", groupId)));
    }

    /** One material of a UBMC call: insert gives a new id, addVersion the next version (an empty value copies). */
    private Object material(String call, JsonNode m) {
        long mcId = m.path("mcId").asLong();
        int versionId = m.path("versionId").asInt();
        Map<String, Object> stored = materials.get(mcId + ":" + versionId);
        if ("insert".equals(call)) {
            return put(mcIds.incrementAndGet(), 1, m.get("type"), m.get("value"));
        } else if ("update".equals(call)) {
            return stored == null ? null : put(mcId, versionId, m.get("type"), m.get("value"));
        } else if ("addVersion".equals(call)) {
            int next = 1;
            while (materials.containsKey(mcId + ":" + next)) {
                next++;
            }
            if (!m.path("value").asText().isEmpty()) {
                return put(mcId, next, m.get("type"), m.get("value"));
            }
            return stored == null ? null : put(mcId, next, stored.get("type"), stored.get("value"));
        } else if ("get".equals(call)) {
            return stored;
        }
        return stored == null ? null : "http://127.0.0.1/ubmc/" + mcId + "/" + versionId;
    }

    private Map<String, Object> put(long mcId, int versionId, Object type, Object value) {
        Map<String, Object> stored = map("mcId", mcId, "versionId", versionId, "type", type, "value", value);
        materials.put(mcId + ":" + versionId, stored);
        return stored;
    }
}
