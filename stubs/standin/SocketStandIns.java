// Stands in for the outside socket servers that the drivers in util/ call: atom, KR (word, page and
// suggest), RE, live promotion, smart idea, AKA audit and the BMQ URL check queue. Each listens on
// 127.0.0.1 at the port its client's settings name and answers in the client's wire form, with values
// taken from the request.
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.commontools.PropertiesReader;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.sidriver.bo.SiProductBiz;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;

public final class SocketStandIns {

    private static final ObjectMapper JSON = new ObjectMapper();

    private SocketStandIns() {
    }

    /** Starts every socket stand-in; closing what it returns stops them. */
    public static List<Closeable> startAll() throws IOException {
        return new ArrayList<Closeable>(Arrays.asList(atom(), kr(), re(), lp(), si(), aka(), bmq()));
    }

    /** Atom ({@link AtomStandIn}), on the master and slave servers of BeidouConfig. */
    public static Closeable atom() throws IOException {
        return serve(new AtomStandIn(), BeidouConfig.ATOM_SERVER_MASTER, BeidouConfig.ATOM_SERVER_SLAVE);
    }

    /**
     * KR, on the word and page servers of kr.properties and the suggest server of krService.krServer. A suggest
     * request (the envelope) gets each seed word back as its one suggestion, with the request's sid and errcode 0; a
     * word or page request gets its word back as the one record, with status 0.
     */
    public static Closeable kr() throws IOException {
        Properties kr = PropertiesReader.fillProperties("kr");
        return serve(SocketServer.nsHead((request, body, reply) -> {
            JsonNode json = JSON.readTree(body);
            JsonNode req = request(json);
            List<Map<String, Object>> words = new ArrayList<Map<String, Object>>();
            if (req.isMissingNode()) {
                String word = json.path("word").getTextValue();
                if (word != null && word.length() > 0) {
                    words.add(Collections.<String, Object> singletonMap("word", word));
                }
                return McPacker.pack(Collections.singletonMap("res_array", words));
            }
            for (JsonNode seed : req.path("seed_word_array")) {
                words.add(Collections.<String, Object> singletonMap("word", seed.path("seed_word").getTextValue()));
            }
            Map<String, Object> res = new HashMap<String, Object>();
            res.put("sid", req.path("sid").getLongValue());
            res.put("errcode", 0);
            res.put("keyword_res_array", words);
            return envelope(res);
        }), kr.getProperty("krwordserver"), kr.getProperty("krpageserver"), HttpStandIns.settings().getProperty("krService.krServer"));
    }

    /** RE: errcode 0 and a basic UV of 0 for each keyword asked about, in order, with the request's search id. */
    public static Closeable re() throws IOException {
        return serve(SocketServer.nsHead((request, body, reply) -> {
            JsonNode req = request(JSON.readTree(body));
            List<Integer> uv = new ArrayList<Integer>();
            for (JsonNode word : req.path("keywordTargetQuery").path("keywordList")) {
                uv.add(0);
            }
            Map<String, Object> res = new HashMap<String, Object>();
            res.put("errcode", 0);
            res.put("basic_uv", uv);
            res.put("search_id", req.path("search_id").getTextValue());
            return envelope(res);
        }), BeidouConfig.RE_SERVER);
    }

    /** Live promotion: OK for each entry of the request, under the entry's log id. */
    public static Closeable lp() throws IOException {
        return serve(SocketServer.nsHead((request, body, reply) -> {
            LivePromotion.DataOpResponse.Builder res = LivePromotion.DataOpResponse.newBuilder();
            for (LivePromotion.RequestEntry entry : LivePromotion.DataOpRequest.parseFrom(body).getRequestListList()) {
                res.addResponseList(LivePromotion.ResponseEntry.newBuilder().setLogid(entry.getLogid())
                        .setRetCode(LivePromotion.ResponseEntry.ReturnCodeType.OK));
            }
            return res.build().toByteArray();
        }), BeidouConfig.LP_SERVER);
    }

    /**
     * Smart idea, a server that holds no products: every method (the nshead's reserved field) gets status 0 and no
     * items, save the name lookup, which gets one (empty) item per product id asked about. Every response message
     * has its head as field 1, so a message with the head alone answers the other methods.
     */
    public static Closeable si() throws IOException {
        return serve(SocketServer.nsHead((request, body, reply) -> {
            SiProductBiz.ResponseHead ok = SiProductBiz.ResponseHead.newBuilder()
                    .setResult(SiProductBiz.Result.newBuilder().setStatus(0)).build();
            if (request.getReserved() != SmartIdeaConstant.METHOD_SEARCH_PRODUCT_NAME) {
                return SiProductBiz.ProductAuditRejectResponse.newBuilder().setHead(ok).build().toByteArray();
            }
            SiProductBiz.ProductNameResponse.Builder res = SiProductBiz.ProductNameResponse.newBuilder().setHead(ok);
            for (int i = SiProductBiz.ProductNameRequest.parseFrom(body).getProductIdsCount(); i > 0; i--) {
                res.addProductNameItems(SiProductBiz.ProductNameResponse.ProductNameItem.getDefaultInstance());
            }
            return res.build().toByteArray();
        }), BeidouConfig.SI_SERVER);
    }

    /** AKA audit: token 0 (passed) and an empty message for each item checked, in order. */
    public static Closeable aka() throws IOException {
        return serve(SocketServer.nsHead((request, body, reply) -> {
            List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
            for (int i = JSON.readTree(body).size(); i > 0; i--) {
                Map<String, Object> result = new HashMap<String, Object>();
                result.put("token", 0);
                result.put("msg", "");
                results.add(result);
            }
            return McPacker.pack(results);
        }), PropertiesReader.fillProperties("aka").getProperty("server"));
    }

    /** BMQ URL check queue: takes each message and acks it with code 0 and no body. */
    public static Closeable bmq() throws IOException {
        return serve(SocketServer.nsHead((request, body, reply) -> new byte[0]),
                PropertiesReader.fillProperties("bmq").getProperty("server"));
    }

    /** The request DTO of an envelope {content:[{params:{req}}]}; a missing node when the body is no envelope. */
    private static JsonNode request(JsonNode json) {
        return json.path("content").path(0).path("params").path("req");
    }

    private static byte[] envelope(Object res) throws Exception {
        return McPacker.pack(Collections.singletonMap("content", Collections.singletonList(
                Collections.singletonMap("result_params", Collections.singletonMap("res", res)))));
    }

    /** Starts the handler on the port of each server list given ("host:port,..."; null ones skipped), once a port. */
    private static Closeable serve(SocketServer.Handler handler, String... servers) throws IOException {
        Set<Integer> ports = new LinkedHashSet<Integer>();
        for (String list : servers) {
            for (String server : list == null ? new String[0] : list.split(",")) {
                ports.add(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1).trim()));
            }
        }
        final List<SocketServer> started = new ArrayList<SocketServer>();
        for (int port : ports) {
            started.add(SocketServer.start(port, handler));
        }
        return () -> {
            for (SocketServer server : started) {
                server.close();
            }
        };
    }
}
