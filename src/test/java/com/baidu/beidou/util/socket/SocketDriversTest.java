/*
 * Tests the KR, RE, SI and atom socket drivers. Ordinary answers come from servers opened by
 * SocketStandIns. Error codes and malformed replies come from SocketServer.startNsHead on the port
 * the driver uses, with a handler that builds each reply from the request. KR and RE replies are
 * JSON wrapped by envelope; SI replies are SiProductBiz protobuf messages. Each server is closed
 * in finally so its port is free for the next test.
 */
package com.baidu.beidou.util.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.vo.KrSuggestVo;
import com.baidu.beidou.util.atomdriver.AtomUtils;
import com.baidu.beidou.util.atomdriver.bo.WordListItem;
import com.baidu.beidou.util.atomdriver.service.impl.AtomDriverFactoryImpl;
import com.baidu.beidou.util.atomdriver.service.impl.AtomDriverImpl;
import com.baidu.beidou.util.commontools.PropertiesReader;
import com.baidu.beidou.util.krdriver.bo.KrReqInfo;
import com.baidu.beidou.util.krdriver.bo.KrResInfo;
import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;
import com.baidu.beidou.util.krdriver.dto.KrSeedWordInfoDTO;
import com.baidu.beidou.util.krdriver.exception.KrOutOfRangeException;
import com.baidu.beidou.util.krdriver.service.impl.KrDriverServiceImpl;
import com.baidu.beidou.util.krdriver.service.impl.KrServiceImpl;
import com.baidu.beidou.util.redriver.bo.REResultItemBO;
import com.baidu.beidou.util.redriver.dto.KeywordQueryDTO;
import com.baidu.beidou.util.redriver.dto.KeywordTargetQueryDTO;
import com.baidu.beidou.util.redriver.dto.RERequestDTO;
import com.baidu.beidou.util.redriver.service.REService;
import com.baidu.beidou.util.sidriver.bo.FilterCondition;
import com.baidu.beidou.util.sidriver.bo.SiProductBiz;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaSuggestion;
import com.baidu.beidou.util.sidriver.service.SmartIdeaService;
import com.google.protobuf.ByteString;

import standin.SocketServer;
import standin.SocketStandIns;

/**
 * The socket drivers (KR, RE, SI, atom) against their stand-ins, and against a fake where the answer is one no
 * stand-in gives (an error code, a garbled reply).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SocketDriversTest {

    @Resource
    private KrServiceImpl krService;
    @Resource
    private REService rEService;
    @Resource
    private SmartIdeaService smartIdeaService;

    /**
     * Nests the result JSON as content[0].result_params.res and encodes it as UTF-8; for example
     * {"errcode":3} becomes {"content":[{"result_params":{"res":{"errcode":3}}}]}.
     */
    private static byte[] envelope(String resJson) {
        return ("{\"content\":[{\"result_params\":{\"res\":" + resJson + "}}]}").getBytes(Charset.forName("UTF-8"));
    }

    @Test
    public void krSuggestsForASeedAndTheWordServerAnswersTheWord() throws Exception {
        // The krService bean is shared and another test points it at port 8652, so its server is
        // first reset from the krwordserver property of the kr settings.
        krService.setKrServer(PropertiesReader.fillProperties("kr").getProperty("krwordserver"));
        Closeable kr = SocketStandIns.kr();
        try {
            KrSuggestVo vo = krService.getSuggestWord(105001, null, "flowers");
            assertEquals(Arrays.asList("flowers"), vo.getWords());
            assertTrue(vo.getSuggestSid() > 0); // the sid of the request, kept for the next one

            KrReqInfo req = new KrReqInfo();
            req.setWord("tea");
            // The word driver, obtained by name from KrDriverServiceImpl, answers tea with the
            // word itself, status 0 and an empty tag.
            KrResInfo res = KrDriverServiceImpl.getInstance("word").getRecomWordsByKrgw(req);
            assertEquals("tea", res.getRes_array()[0].getWord());
            assertEquals(0L, res.getKr_status());
            assertEquals("", res.getWtag_array()[0]);
        } finally {
            kr.close();
        }
    }

    @Test
    public void krRulesOnSeedLengthAndErrorCodes() throws Exception {
        // Points krService at port 8652, where the server below answers every request with errcode
        // 3 and an empty keyword array.
        krService.setKrServer("127.0.0.1:8652");
        SocketServer kr = SocketServer.startNsHead(8652,
                (request, body, reply) -> envelope("{\"sid\":5,\"errcode\":3,\"keyword_res_array\":[]}"));
        try {
            // 41 ASCII letters encode to 41 bytes, a seed length getSuggestWord must refuse with
            // KrOutOfRangeException.
            char[] longSeed = new char[41];
            Arrays.fill(longSeed, 'a');
            try {
                krService.getSuggestWord(105001, 1, new String(longSeed));
                fail("a seed of 41 bytes must be refused");
            } catch (KrOutOfRangeException e) {
                // expected
            }
            KrRequestDTO request = new KrRequestDTO(0L, 8L, new KrSeedWordInfoDTO[] {new KrSeedWordInfoDTO("x", null)},
                    105001L, 1L);
            // A nonzero errcode makes getKrResultBo return null and getTagItemBo return an empty
            // result rather than throwing.
            assertNull(krService.getKrResultBo(request));
            assertTrue(krService.getTagItemBo(request).isEmpty());
        } finally {
            kr.close();
        }
    }

    @Test
    public void reGivesTheUvOfEachKeywordInRequestOrderAndRefusesACountThatDiffers() throws Exception {
        Closeable re = SocketStandIns.re();
        try {
            // Results keep request order: the second item has id 2 and word abcd, as reRequest
            // built them, and a basic UV of 0.
            List<REResultItemBO> items = rEService.getREResultBo(reRequest("ab", "abcd"));
            assertEquals(2, items.size());
            assertEquals(Long.valueOf(2), items.get(1).getWordId());
            assertEquals("abcd", items.get(1).getWordName());
            assertEquals(Integer.valueOf(0), items.get(1).getBasicUV());
        } finally {
            re.close();
        }
        SocketServer garbled = SocketServer.startNsHead(8601, // BeidouConfig.RE_SERVER
                (request, body, reply) -> envelope("{\"errcode\":0,\"basic_uv\":[1,2]}"));
        try {
            // The garbled reply carries two UVs for a single keyword, so the count mismatch gives
            // null.
            assertNull(rEService.getREResultBo(reRequest("ab")));
        } finally {
            garbled.close();
        }
    }

    /**
     * Builds an RE request with one keyword per argument, with ids numbered from 1 in argument
     * order; reRequest("ab", "abcd") gives ab id 1 and abcd id 2.
     */
    private static RERequestDTO reRequest(String... words) {
        List<KeywordQueryDTO> list = new ArrayList<KeywordQueryDTO>();
        for (int i = 0; i < words.length; i++) {
            KeywordQueryDTO word = new KeywordQueryDTO();
            word.setWordid((long) i + 1);
            word.setWord(words[i]);
            list.add(word);
        }
        KeywordTargetQueryDTO target = new KeywordTargetQueryDTO();
        target.setKeywordList(list);
        RERequestDTO request = new RERequestDTO();
        request.setKeywordTargetQuery(target);
        return request;
    }

    @Test
    public void siAnswersTheUsersPropertiesCountsAndRejects() throws Exception {
        FilterCondition condition = new FilterCondition();
        condition.setName("price");
        condition.setValue("10");
        condition.setOperation(">");
        condition.setType(1);
        Closeable si = SocketStandIns.si();
        try {
            Map<Integer, List<SmartIdeaSuggestion>> custom = smartIdeaService.getCustomProdcutInfos(105006);
            // The custom map has three entries keyed by suggestion type, and the filter list is
            // empty for this user.
            assertEquals(3, custom.size());
            assertTrue(custom.get(SmartIdeaConstant.TYPE_FILTER).isEmpty());
            // Counting products for price > 10 gives 0, and rejecting product 7 returns true.
            assertEquals(0, smartIdeaService.getPredictionNumForProduct(Arrays.asList(condition), 105003));
            assertTrue(smartIdeaService.refuseProduct(Arrays.asList(7L), 105003));
        } finally {
            si.close();
        }
    }

    @Test
    public void siCustomPropertiesComeBackByTypeAndANegativeStatusRefuses() throws Exception {
        SocketServer si = SocketServer.startNsHead(8603, (request, body, reply) -> { // BeidouConfig.SI_SERVER
            // The handler treats a nonzero reserved field as a reject request and answers it with
            // status -1; anything else is parsed as a property request.
            if (request.getReserved() != 0) {
                return SiProductBiz.ProductAuditRejectResponse.newBuilder().setHead(SiProductBiz.ResponseHead.newBuilder()
                        .setResult(SiProductBiz.Result.newBuilder().setStatus(-1))).build().toByteArray();
            }
            // Echoes the requested user id into the filter name, so the answer shows which user
            // was sent.
            int userId = SiProductBiz.ProductPropertyRequest.parseFrom(body).getUserid();
            SiProductBiz.ProductPropertyResponse.Builder res = SiProductBiz.ProductPropertyResponse.newBuilder()
                    .setHead(SiProductBiz.ResponseHead.newBuilder().setResult(SiProductBiz.Result.newBuilder().setStatus(0)));
            res.addFilterElements(SiProductBiz.ProductPropertyResponse.PropertyElement.newBuilder()
                    .setName(ByteString.copyFromUtf8("brand" + userId)).setType(1));
            res.addWordElements(SiProductBiz.ProductPropertyResponse.PropertyElement.newBuilder()
                    .setName(ByteString.copyFromUtf8("price")).setLiteral(ByteString.copyFromUtf8("Price")).setType(2));
            return res.build().toByteArray();
        });
        try {
            Map<Integer, List<SmartIdeaSuggestion>> custom = smartIdeaService.getCustomProdcutInfos(105006);
            // The filter element lands under TYPE_FILTER with its name brand105006 as literal; the
            // word element lands under TYPE_TEMPLATE_PARAM with literal Price and type 2;
            // TYPE_TEMPLATE is present with an empty list.
            assertEquals("brand105006", custom.get(SmartIdeaConstant.TYPE_FILTER).get(0).getLiteral());
            assertEquals("Price", custom.get(SmartIdeaConstant.TYPE_TEMPLATE_PARAM).get(0).getLiteral());
            assertEquals(2, custom.get(SmartIdeaConstant.TYPE_TEMPLATE_PARAM).get(0).getType());
            assertTrue(custom.get(SmartIdeaConstant.TYPE_TEMPLATE).isEmpty());

            // Status -1 makes refuseProduct return false, while an empty id list still returns
            // true.
            assertTrue(!smartIdeaService.refuseProduct(Arrays.asList(7L), 105003));
            assertTrue(smartIdeaService.refuseProduct(Collections.<Long> emptyList(), 105003));
        } finally {
            si.close();
        }
    }

    @Test
    public void atomHandsOutIdRangesAndKeepsAWordsIdWhateverItsCase() throws Exception {
        Closeable atom = SocketStandIns.atom();
        try {
            AtomDriverImpl driver = AtomDriverFactoryImpl.getInstance().getAtomDriverImpl();
            // The atom server opened here hands out plan ids 1, 2 and 3, in that order, for a
            // count of 3.
            assertEquals(new LinkedHashSet<Long>(Arrays.asList(1L, 2L, 3L)), driver.getPlanId(3));
            Map<?, ?> ids = driver.getWordIdList(new LinkedHashSet<String>(Arrays.asList("Red", "blue")));
            // Word ids are keyed in lower case, so Red is found under red.
            Long red = ((WordListItem) ids.get("red")).getId();

            Map<String, Long> viaClient = AtomUtils.getManyWordIds(new LinkedHashSet<String>(Arrays.asList("RED", "tea")));
            // Asking through AtomUtils with RED gives the same id that Red got from the driver.
            assertEquals(red, viaClient.get("red"));
            Long tea = viaClient.get("tea");
            // The id handed out for tea maps back to the word tea.
            assertEquals("tea", AtomUtils.getWordById(Collections.singleton(tea)).get(tea));
            assertTrue(AtomUtils.getWordById(Collections.singleton(tea + 1)).isEmpty()); // an id never handed out
        } finally {
            atom.close();
        }
    }
}
