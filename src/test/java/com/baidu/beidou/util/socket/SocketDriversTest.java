package com.baidu.beidou.util.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.vo.KrSuggestVo;
import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.testutil.FakeSocketServer;
import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.akadriver.bo.AkaKwCheckInfo;
import com.baidu.beidou.util.akadriver.service.impl.AkaDriverFactoryImpl;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.beidou.util.atomdriver.exception.DataInconsistentException;
import com.baidu.beidou.util.atomdriver.service.impl.AtomDriverFactoryImpl;
import com.baidu.beidou.util.atomdriver.service.impl.AtomDriverImpl;
import com.baidu.beidou.util.bmqdriver.bo.BmqUrlCheck;
import com.baidu.beidou.util.bmqdriver.constant.Constant;
import com.baidu.beidou.util.bmqdriver.service.BmqDriver;
import com.baidu.beidou.util.bmqdriver.service.impl.BmqDriverFactoryImpl;
import com.baidu.beidou.util.krdriver.bo.KrReqInfo;
import com.baidu.beidou.util.krdriver.bo.KrResInfo;
import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;
import com.baidu.beidou.util.krdriver.dto.KrSeedWordInfoDTO;
import com.baidu.beidou.util.krdriver.exception.KrOutOfRangeException;
import com.baidu.beidou.util.krdriver.service.impl.KrDriverServiceImpl;
import com.baidu.beidou.util.krdriver.service.impl.KrServiceImpl;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion;
import com.baidu.beidou.util.lpdriver.exception.LPException;
import com.baidu.beidou.util.lpdriver.service.LPCommonService;
import com.baidu.beidou.util.redriver.bo.REResultItemBO;
import com.baidu.beidou.util.redriver.dto.KeywordQueryDTO;
import com.baidu.beidou.util.redriver.dto.KeywordTargetQueryDTO;
import com.baidu.beidou.util.redriver.dto.RERequestDTO;
import com.baidu.beidou.util.redriver.dto.RegionQueryDTO;
import com.baidu.beidou.util.redriver.service.REService;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.sidriver.bo.FilterCondition;
import com.baidu.beidou.util.sidriver.bo.SiProductBiz;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;
import com.google.protobuf.ByteString;

/**
 * The socket drivers (KR, RE, LP, SI, atom, AKA, BMQ) against a fake server on the port of their settings.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SocketDriversTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Charset GBK = Charset.forName("GBK");

    @Resource
    private KrServiceImpl krService;
    @Resource
    private REService rEService;
    @Resource
    private LPCommonService lPCommonService;
    @Resource
    private SmartIdeaService smartIdeaService;

    /** The cmkr envelope's request DTO, as the fake reads it. */
    private static JsonNode krReq(byte[] body) throws Exception {
        return JSON.readTree(new String(body, "UTF-8")).get("content").get(0).get("params").get("req");
    }

    private static byte[] envelope(String resJson) {
        return ("{\"content\":[{\"result_params\":{\"res\":" + resJson + "}}]}").getBytes(Charset.forName("UTF-8"));
    }

    @Test
    public void krSuggestsWordsForASeedAndKeepsTheSid() throws Exception {
        krService.setKrServer("127.0.0.1:8651");
        FakeSocketServer kr = FakeSocketServer.startNsHead(8651, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                String seed = krReq(body).get("seed_word_array").get(0).get("seed_word").getTextValue();
                return envelope("{\"sid\":77,\"errcode\":0,\"wtag_array\":[{\"tag_word\":\"root\"}],"
                        + "\"keyword_res_array\":[{\"word\":\"" + seed + " shop\",\"wordid\":5,"
                        + "\"word_info\":\"{\\\"basic_uv\\\":10,\\\"advanced_uv\\\":20}\",\"wtag_id\":0}]}");
            }
        });
        try {
            KrSuggestVo vo = krService.getSuggestWord(105001, null, "flowers");
            assertEquals(Arrays.asList("flowers shop"), vo.getWords());
            assertEquals(Long.valueOf(77), vo.getSuggestSid());
            byte[] sent = kr.requests().get(0);
            assertEquals(105001, krReq(Arrays.copyOfRange(sent, NsHead.HEAD_LENGTH, sent.length)).get("userid").getLongValue());

            KrRequestDTO request = new KrRequestDTO(0L, 8L, new KrSeedWordInfoDTO[] {new KrSeedWordInfoDTO("x", null)},
                    105001L, 1L);
            assertEquals(Long.valueOf(10), krService.getKrResultBo(request).get(0).getBasic_uv());
            assertEquals("root", krService.getKrResultBo(request).get(0).getKwRoot());
        } finally {
            kr.close();
        }
    }

    @Test
    public void krRulesOnSeedLengthAndErrorCodes() throws Exception {
        krService.setKrServer("127.0.0.1:8652");
        FakeSocketServer kr = FakeSocketServer.startNsHead(8652, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) {
                return envelope("{\"sid\":5,\"errcode\":3,\"keyword_res_array\":[]}");
            }
        });
        try {
            char[] longSeed = new char[41];
            Arrays.fill(longSeed, 'a');
            try {
                krService.getSuggestWord(105001, 1, new String(longSeed));
                fail("a seed of 41 bytes must be refused");
            } catch (KrOutOfRangeException e) {
                assertEquals(0, kr.requests().size());
            }
            KrRequestDTO request = new KrRequestDTO(0L, 8L, new KrSeedWordInfoDTO[] {new KrSeedWordInfoDTO("x", null)},
                    105001L, 1L);
            assertNull(krService.getKrResultBo(request));
            assertTrue(krService.getTagItemBo(request).isEmpty());
        } finally {
            kr.close();
        }
    }

    @Test
    public void krGatewayAsksTheWordServerAndReadsItsStatus() throws Exception {
        FakeSocketServer krgw = FakeSocketServer.startNsHead(8609, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                String word = JSON.readTree(new String(body, "UTF-8")).get("word").getTextValue();
                reply.setReserved(3);
                return McPacker.pack(Collections.singletonMap("wtag_array", new String[] {word + "-tag"}));
            }
        });
        try {
            KrReqInfo req = new KrReqInfo();
            req.setWord("tea");
            KrResInfo res = KrDriverServiceImpl.getInstance("word").getRecomWordsByKrgw(req);
            assertEquals("tea-tag", res.getWtag_array()[0]);
            assertEquals(3L, res.getKr_status());
            assertEquals("", res.getRsn1_array()[0]);
            ByteBuffer head = ByteBuffer.wrap(krgw.requests().get(0)).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(5, head.getShort());
            assertEquals(560, head.getShort());
        } finally {
            krgw.close();
        }
    }

    @Test
    public void reGivesTheUvOfEachKeywordInRequestOrder() throws Exception {
        FakeSocketServer re = FakeSocketServer.startNsHead(8601, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                JsonNode req = krReq(body);
                JsonNode words = req.get("keywordTargetQuery").get("keywordList");
                StringBuilder uv = new StringBuilder();
                for (int i = 0; i < words.size(); i++) {
                    uv.append(i == 0 ? "" : ",").append(words.get(i).get("word").getTextValue().length());
                }
                if (req.get("regionQuery").get("select").getBooleanValue()) {
                    uv.append(",1"); // one value too many: the driver must refuse the answer
                }
                return envelope("{\"errcode\":0,\"search_id\":\"s1\",\"basic_uv\":[" + uv + "]}");
            }
        });
        try {
            RERequestDTO request = reRequest(null, "ab", "abcd");
            List<REResultItemBO> items = rEService.getREResultBo(request);
            assertEquals(2, items.size());
            assertEquals(Long.valueOf(2), items.get(1).getWordId());
            assertEquals("abcd", items.get(1).getWordName());
            assertEquals(Integer.valueOf(4), items.get(1).getBasicUV());
            assertEquals(Integer.valueOf(2), items.get(0).getBasicUV());

            // a region list switches the region select on; a count that does not match gives null
            assertNull(rEService.getREResultBo(reRequest(Arrays.asList(1), "ab")));
        } finally {
            re.close();
        }
    }

    private static RERequestDTO reRequest(List<Integer> regions, String... words) {
        List<KeywordQueryDTO> list = new ArrayList<KeywordQueryDTO>();
        for (int i = 0; i < words.length; i++) {
            KeywordQueryDTO word = new KeywordQueryDTO();
            word.setWordid((long) i + 1);
            word.setWord(words[i]);
            list.add(word);
        }
        KeywordTargetQueryDTO target = new KeywordTargetQueryDTO();
        target.setKeywordList(list);
        RegionQueryDTO region = new RegionQueryDTO();
        region.setRegionList(regions);
        RERequestDTO request = new RERequestDTO();
        request.setKeywordTargetQuery(target);
        request.setRegionQuery(region);
        return request;
    }

    @Test
    public void lpAddsACookieAndFailsOnAFailEntryOrAnEmptyAnswer() throws Exception {
        final LivePromotion.ResponseEntry.ReturnCodeType[] code = {LivePromotion.ResponseEntry.ReturnCodeType.OK};
        FakeSocketServer lp = FakeSocketServer.startNsHead(8602, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                if (code[0] == null) {
                    return new byte[0];
                }
                LivePromotion.DataOpResponse.Builder res = LivePromotion.DataOpResponse.newBuilder();
                for (LivePromotion.RequestEntry entry : LivePromotion.DataOpRequest.parseFrom(body).getRequestListList()) {
                    res.addResponseList(LivePromotion.ResponseEntry.newBuilder().setLogid(entry.getLogid())
                            .setRetCode(code[0]));
                }
                return res.build().toByteArray();
            }
        });
        try {
            LivePromotionCookie cookie = new LivePromotionCookie();
            cookie.setId(1L);
            cookie.setUserId(105002);
            cookie.setCookieId("c-105002");
            lPCommonService.addCookie(cookie);
            LivePromotion.RequestEntry sent = LivePromotion.DataOpRequest.parseFrom(Arrays.copyOfRange(
                    lp.requests().get(0), NsHead.HEAD_LENGTH, lp.requests().get(0).length)).getRequestList(0);
            assertEquals(LivePromotion.RequestEntry.OpType.ADD, sent.getOp());
            assertEquals(105002, sent.getUserInfo().getUserId());
            assertEquals(ByteString.copyFromUtf8("c-105002"), sent.getUserInfo().getCookie());

            code[0] = LivePromotion.ResponseEntry.ReturnCodeType.FAIL;
            try {
                lPCommonService.delCookie(cookie);
                fail("a FAIL entry must throw");
            } catch (LPException e) {
                // expected
            }
            code[0] = null;
            try {
                lPCommonService.batDelCookie(Arrays.asList(cookie));
                fail("an empty answer must throw");
            } catch (LPException e) {
                // expected
            }
        } finally {
            lp.close();
        }
    }

    @Test
    public void siCountsProductsByMethodAndRejectsOnlyWhenAsked() throws Exception {
        final int[] status = {0};
        FakeSocketServer si = FakeSocketServer.startNsHead(8603, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                SiProductBiz.ResponseHead head = SiProductBiz.ResponseHead.newBuilder()
                        .setResult(SiProductBiz.Result.newBuilder().setStatus(status[0])).build();
                if (request.getReserved() == 1) {
                    SiProductBiz.ProductQuantityRequest req = SiProductBiz.ProductQuantityRequest.parseFrom(body);
                    return SiProductBiz.ProductQuantityResponse.newBuilder().setHead(head)
                            .setQuantity(req.getUserid() % 1000 + req.getFilterConditionCount()).build().toByteArray();
                }
                if (request.getReserved() == 6) {
                    return SiProductBiz.ProductAuditRejectResponse.newBuilder().setHead(head).build().toByteArray();
                }
                return null;
            }
        });
        try {
            FilterCondition condition = new FilterCondition();
            condition.setName("price");
            condition.setValue("10");
            condition.setOperation(">");
            condition.setType(1);
            assertEquals(4, smartIdeaService.getPredictionNumForProduct(Arrays.asList(condition), 105003));
            assertTrue(smartIdeaService.refuseProduct(Arrays.asList(7L), 105003));

            assertTrue(smartIdeaService.refuseProduct(Collections.<Long> emptyList(), 105003));
            assertEquals(2, si.requests().size());

            status[0] = -1;
            assertEquals(0, smartIdeaService.getPredictionNumForProduct(null, 105003));
            assertTrue(!smartIdeaService.refuseProduct(Arrays.asList(7L), 105003));
        } finally {
            si.close();
        }
    }

    @Test
    public void siCustomPropertiesComeBackByTypeWithTheNameAsDefaultLiteral() throws Exception {
        FakeSocketServer si = FakeSocketServer.startNsHead(8603, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                int userId = SiProductBiz.ProductPropertyRequest.parseFrom(body).getUserid();
                SiProductBiz.ProductPropertyResponse.Builder res = SiProductBiz.ProductPropertyResponse.newBuilder()
                        .setHead(SiProductBiz.ResponseHead.newBuilder().setResult(SiProductBiz.Result.newBuilder().setStatus(0)));
                res.addFilterElements(SiProductBiz.ProductPropertyResponse.PropertyElement.newBuilder()
                        .setName(ByteString.copyFromUtf8("brand" + userId)).setType(1));
                res.addWordElements(SiProductBiz.ProductPropertyResponse.PropertyElement.newBuilder()
                        .setName(ByteString.copyFromUtf8("price")).setLiteral(ByteString.copyFromUtf8("Price")).setType(2));
                return request.getReserved() == 0 ? res.build().toByteArray() : null;
            }
        });
        try {
            Map<Integer, List<SmartIdeaSuggestion>> custom = smartIdeaService.getCustomProdcutInfos(105006);
            assertEquals(3, custom.size());
            assertEquals("brand105006", custom.get(SmartIdeaConstant.TYPE_FILTER).get(0).getLiteral());
            assertEquals("Price", custom.get(SmartIdeaConstant.TYPE_TEMPLATE_PARAM).get(0).getLiteral());
            assertEquals(2, custom.get(SmartIdeaConstant.TYPE_TEMPLATE_PARAM).get(0).getType());
            assertTrue(custom.get(SmartIdeaConstant.TYPE_TEMPLATE).isEmpty());
        } finally {
            si.close();
        }
    }

    /** Atom LIST (ids) and MAP (name -> id) requests, as the atom server reads them. */
    private static FakeSocketServer atomServer() throws Exception {
        return FakeSocketServer.start(8604, new FakeSocketServer.Handler() {
            @Override
            public byte[] answer(InputStream in) throws Exception {
                int[] head = FakeSocketServer.readInts(in, 6);
                int n = head[1];
                if (head[3] != 4 && head[3] != 5) { // LIST: ids 100, 102, ...
                    ByteBuffer reply = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
                    reply.putInt(0).putInt(n).putInt(100).putInt(100 + 2 * (n - 1)).putInt(2).putInt(0).putInt(0);
                    return reply.array();
                }
                FakeSocketServer.readInts(in, 1);
                ByteBuffer body = ByteBuffer.allocate(4096).order(ByteOrder.BIG_ENDIAN);
                int found = 0;
                for (int i = 0; i < n; i++) {
                    byte[] word;
                    long id;
                    if (head[3] == 4) {
                        word = FakeSocketServer.readFully(in, FakeSocketServer.readInts(in, 1)[0]);
                        id = 1000 + word.length;
                    } else {
                        id = FakeSocketServer.readInts(in, 1)[0];
                        word = ("w" + id).getBytes(GBK);
                    }
                    if (new String(word, GBK).startsWith("zz")) {
                        continue; // a word the server does not know
                    }
                    body.putInt((int) id).putInt(word.length).put(word);
                    found++;
                }
                ByteBuffer reply = ByteBuffer.allocate(20 + body.position()).order(ByteOrder.LITTLE_ENDIAN);
                reply.putInt(found == n ? 0 : 1).putInt(found).putInt(body.position()).putInt(0).putInt(0);
                reply.put(body.array(), 0, body.position());
                return reply.array();
            }
        });
    }

    @Test
    public void atomHandsOutIdRangesAndWordIds() throws Exception {
        FakeSocketServer atom = atomServer();
        try {
            AtomDriverImpl driver = AtomDriverFactoryImpl.getInstance().getAtomDriverImpl();
            assertEquals(new LinkedHashSet<Long>(Arrays.asList(100L, 102L, 104L)), driver.getPlanId(3));
            Map<?, ?> ids = driver.getWordIdList(new LinkedHashSet<String>(Arrays.asList("Red", "blue")));
            assertEquals(2, ids.size());
            ByteBuffer list = ByteBuffer.wrap(atom.requests().get(0)).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(24, atom.requests().get(0).length);
            assertEquals(1, list.getInt(0));
            assertEquals(2, list.getInt(12)); // plan

            Set<String> words = new LinkedHashSet<String>(Arrays.asList("tea", "green tea"));
            Map<String, Long> viaClient = AtomUtils.getManyWordIds(words);
            assertEquals(Long.valueOf(1003), viaClient.get("tea"));
            assertEquals(Long.valueOf(1009), viaClient.get("green tea"));
            assertEquals("w7", AtomUtils.getWordById(Collections.singleton(7L)).get(7L));

            // a word the server does not know: the atom client leaves it out, the socket driver refuses the answer
            Set<String> withUnknown = new LinkedHashSet<String>(Arrays.asList("tea", "zzz"));
            assertEquals(Collections.singleton("tea"), AtomUtils.getManyWordIds(withUnknown).keySet());
            try {
                driver.getWordIdList(withUnknown);
                fail("a partial answer to a name -> id request must throw");
            } catch (DataInconsistentException e) {
                // expected
            }
        } finally {
            atom.close();
        }
    }

    @Test
    public void akaAnswersOneTokenPerKeywordInOrder() throws Exception {
        FakeSocketServer aka = FakeSocketServer.startNsHead(8607, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                JsonNode items = JSON.readTree(new String(body, "UTF-8"));
                List<AkaBeidouResult> results = new ArrayList<AkaBeidouResult>();
                for (JsonNode item : items) {
                    AkaBeidouResult result = new AkaBeidouResult();
                    String word = item.get("keyWord").getTextValue();
                    result.setToken(word.contains("bad") ? 1 : 0);
                    result.setMsg(word);
                    results.add(result);
                }
                return McPacker.pack(results);
            }
        });
        try {
            List<AkaKwCheckInfo> checks = new ArrayList<AkaKwCheckInfo>();
            for (String word : new String[] {"good", "bad word"}) {
                AkaKwCheckInfo check = new AkaKwCheckInfo();
                check.setUserid(105004);
                check.setKeyWord(word);
                checks.add(check);
            }
            List<AkaBeidouResult> results = AkaDriverFactoryImpl.getInstance().getAkaDriver().getAkaResultInfoListForKw(checks);
            assertEquals(0L, results.get(0).getToken());
            assertEquals(1L, results.get(1).getToken());
            assertEquals("bad word", results.get(1).getMsg());
        } finally {
            aka.close();
        }
    }

    @Test
    public void bmqSendsEachUrlCheckAndFailsOnARefusal() throws Exception {
        final List<String> urls = new ArrayList<String>();
        FakeSocketServer bmq = FakeSocketServer.startNsHead(8608, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                String url = JSON.readTree(new String(body, "UTF-8")).get("url").getTextValue();
                urls.add(url);
                reply.setReserved(url.contains("refuse") ? 9 : 0);
                return new byte[0];
            }
        });
        BmqDriver driver = BmqDriverFactoryImpl.getInstance().getBmqDriver(Constant.URL_CHECK_TYPE_INSTANT);
        try {
            driver.sendConnect();
            driver.sendUrlRequest(Arrays.asList(urlCheck("http://a.example/1"), urlCheck("http://a.example/2")));
            assertEquals(Arrays.asList("http://a.example/1", "http://a.example/2"), urls);
            try {
                driver.sendUrlRequest(Arrays.asList(urlCheck("http://a.example/refuse")));
                fail("a refused message must throw");
            } catch (com.baidu.bmq.BmqException e) {
                // expected
            }
        } finally {
            driver.disconnect();
            bmq.close();
        }
    }

    private static BmqUrlCheck urlCheck(String url) {
        BmqUrlCheck check = new BmqUrlCheck();
        check.setUrl(url);
        check.setUserid(105005);
        return check;
    }
}
