/*
 * Calls the KR recommendation backend through the inherited getRecommendWords and turns its
 * response DTOs into business objects: suggested keywords, tags, trade words and root words. Each
 * query first checks seed-word length in prepare and then sends the request. A null response, or
 * an errcode that is null or non-zero, counts as failure. On success the response sid is stored in
 * the thread-local sidThreadLocal, so getSid on the same thread can report it later. JSON strings
 * inside each item are decoded with the shared GSON instance, and their fields are copied onto the
 * result objects.
 */
package com.baidu.beidou.util.krdriver.service.impl;

import com.baidu.beidou.cprogroup.vo.KrSuggestVo;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.krdriver.bo.KrResRootBO;
import com.baidu.beidou.util.krdriver.bo.KrResultItemBO;
import com.baidu.beidou.util.krdriver.bo.KrTagItemBO;
import com.baidu.beidou.util.krdriver.bo.KrTradeWordItemBO;
import com.baidu.beidou.util.krdriver.constant.KrConstant;
import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;
import com.baidu.beidou.util.krdriver.dto.KrResRootDTO;
import com.baidu.beidou.util.krdriver.dto.KrResTagDTO;
import com.baidu.beidou.util.krdriver.dto.KrResponseDTO;
import com.baidu.beidou.util.krdriver.dto.KrResponseKeywordDTO;
import com.baidu.beidou.util.krdriver.dto.KrSeedWordInfoDTO;
import com.baidu.beidou.util.krdriver.dto.TagInfoDTO;
import com.baidu.beidou.util.krdriver.dto.TradeWordInfoDTO;
import com.baidu.beidou.util.krdriver.dto.WordInfoDTO;
import com.baidu.beidou.util.krdriver.exception.KrOutOfRangeException;
import com.baidu.beidou.util.krdriver.exception.KrWordException;
import com.baidu.beidou.util.krdriver.service.KrService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * KR推词、推标签服务
 */
public class KrServiceImpl extends AbstractKrCommonService implements KrService<KrResultItemBO> {

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.util.krdriver.service.KrService#prepare(com.baidu .beidou.util.krdriver.dto.KrRequestDTO)
     */
    @Override
    public void prepare(KrRequestDTO krRequestDTO) {
        // A null request or null seed array is not checked here; it passes through silently and
        // callers decide what to do with it.
        if (isRequestInfoNull(krRequestDTO)) {
            return;
        }
        // Rejects the whole request on the first seed word that is too long, before anything is
        // sent to the server.
        KrSeedWordInfoDTO[] seedWordArray = krRequestDTO.getSeed_word_array();
        // 检查推词种子是否超过40
        for (KrSeedWordInfoDTO seedWordDto : seedWordArray) {
            String seedWord = seedWordDto.getSeed_word();
            if (isKeywordOutOfRange(seedWord)) {
                throw new KrOutOfRangeException("cmkr word: " + seedWord + " out of range.");
            }
        }
    }

    /**
     * 检查种子是否超过40
     * 
     * @param seedWord 种子词
     * @return 是否超过
     */
    private boolean isKeywordOutOfRange(String seedWord) {
        // Null seed words are never treated as out of range. The length rule is delegated to
        // StringUtils.isFieldLengthOK with the MAX_KEYWORD__REQ_LENGTH limit.
        return seedWord != null && !StringUtils.isFieldLengthOK(seedWord, KrConstant.MAX_KEYWORD__REQ_LENGTH);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.util.krdriver.service.KrService#getKrResultBo (com.baidu.beidou.util .krdriver.dto.KrRequestDTO)
     */
    @Override
    public List<KrResultItemBO> getKrResultBo(KrRequestDTO krRequestDTO) throws KrWordException {
        // Returns null, not an empty list, when the request or seed array is null or the response
        // fails. A successful response without a keyword array gives an empty list, so callers
        // must handle both.
        List<KrResultItemBO> krResultItemBOList = null;
        if (isRequestInfoNull(krRequestDTO)) {
            return krResultItemBOList;
        }
        // 检查种子是否超过40
        prepare(krRequestDTO);
        KrResponseDTO krResponseDTO = getRecommendWords(krRequestDTO);

        if (isKrResponseNotSuccess(krResponseDTO)) {
            return krResultItemBOList;
        }
        // The sid is stored only after a successful response, so a failed call leaves whatever
        // earlier value this thread already held.
        sidThreadLocal.set(krResponseDTO.getSid());

        KrResponseKeywordDTO[] keywordResArr = krResponseDTO.getKeyword_res_array();
        if (keywordResArr == null) {
            return new ArrayList<KrResultItemBO>(0);
        }
        krResultItemBOList = new ArrayList<KrResultItemBO>(keywordResArr.length);
        for (KrResponseKeywordDTO krResWordDto : keywordResArr) {
            KrResultItemBO itemBO = new KrResultItemBO();
            itemBO.setWordid(krResWordDto.getWordid());
            itemBO.setWord(krResWordDto.getWord());
            // word_info is parsed once for basic_uv and again for advanced_uv. A blank string
            // gives 0 for both.
            itemBO.setBasic_uv(extractBasicUv(krResWordDto.getWord_info()));
            itemBO.setAdvance_uv(extractAdvanceUv(krResWordDto.getWord_info()));
            // kwRoot is set only when wtag_id is present, is not -1, and falls inside wtag_array.
            // For example, id 2 with a three-element array takes the tag_word at index 2, while id
            // 3 leaves kwRoot unset.
            if (krResWordDto.getWtag_id() != null && krResWordDto.getWtag_id() != -1 && krResponseDTO.getWtag_array() != null
                    && krResWordDto.getWtag_id() < krResponseDTO.getWtag_array().length) {
                itemBO.setKwRoot(krResponseDTO.getWtag_array()[krResWordDto.getWtag_id().intValue()].getTag_word());
            }
            itemBO.setReasonId(krResWordDto.getReason_id());

            krResultItemBOList.add(itemBO);
        }
        return krResultItemBOList;
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.util.krdriver.service.KrService#getSuggestWord ( java.lang.Integer, java.lang.Integer, java.lang.String)
     */
    @Override
    public KrSuggestVo getSuggestWord(Integer userId, Integer groupId, String krquery) throws KrWordException {
        // Builds a one-seed request in suggestion mode. A null groupId becomes 0. userId must be
        // non-null because it is unboxed.
        KrSeedWordInfoDTO[] seed_word_array = {new KrSeedWordInfoDTO(krquery, null)};
        Long groupIdL = 0L;
        if (null != groupId) {
            groupIdL = groupId.longValue();
        }
        KrRequestDTO krRequestDTO = new KrRequestDTO(0L, KrConstant.KR_MODE_SUGGESTION, seed_word_array, userId.longValue(), groupIdL);
        // Clears this thread's sid first, so a failed lookup reports 0 instead of the sid left by
        // an earlier call on a pooled thread.
        sidThreadLocal.remove();
        List<KrResultItemBO> KrResultList = getKrResultBo(krRequestDTO);
        List<String> suggestWords = new ArrayList<String>();
        // A null result from a failed lookup and an empty result are handled alike, giving an
        // empty word list.
        if (CollectionUtils.isNotEmpty(KrResultList)) {
            for (KrResultItemBO KrResult : KrResultList) {
                suggestWords.add(KrResult.getWord());
            }
        }
        KrSuggestVo suggestVO = new KrSuggestVo();
        suggestVO.setWords(suggestWords);
        suggestVO.setSuggestSid(getSid());
        return suggestVO;
    }

    /**
     * 检查KR请求数据是否为空
     * 
     * @param krRequestDTO 请求数据
     * @return 是否为空
     */
    private boolean isRequestInfoNull(KrRequestDTO krRequestDTO) {
        // A request counts as empty when it is null itself or has no seed array. An empty but
        // non-null array is not treated as empty.
        if (krRequestDTO == null || krRequestDTO.getSeed_word_array() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查KR响应是否成功
     * 
     * @param krResponseDTO 响应
     * @return 是否不成功
     */
    private boolean isKrResponseNotSuccess(KrResponseDTO krResponseDTO) {
        // Only an explicit errcode of 0 counts as success.
        if (krResponseDTO == null || krResponseDTO.getErrcode() == null || krResponseDTO.getErrcode() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从word_info中提取基础uv
     * 
     * @return basicUv
     */
    private Long extractBasicUv(String wordInfo) {
        Long basicUv = 0L;
        // Blank or null word_info yields 0. Parsed JSON that lacks basic_uv yields whatever Gson
        // leaves in the Long field, which is null.
        if (org.apache.commons.lang.StringUtils.isBlank(wordInfo)) {
            return basicUv;
        }
        // Malformed JSON here makes Gson throw, which aborts the whole getKrResultBo call.
        WordInfoDTO info = GSON.fromJson(wordInfo, WordInfoDTO.class);
        basicUv = info.getBasic_uv();
        return basicUv;
    }

    /**
     * 从word_info中提取高级uv
     * 
     * @return advancedUv
     */
    private Long extractAdvanceUv(String wordInfo) {
        Long advancedUv = 0L;
        if (org.apache.commons.lang.StringUtils.isBlank(wordInfo)) {
            return advancedUv;
        }

        WordInfoDTO info = GSON.fromJson(wordInfo, WordInfoDTO.class);
        // Works the same way as extractBasicUv, but reads the advanced_uv field.
        advancedUv = info.getAdvanced_uv();

        return advancedUv;
    }

    @Override
    public void setKrServer(String krServer) {
        // Stores the value on the inherited krServer field; nothing else in this class reads it
        // directly.
        this.krServer = krServer;

    }

    @Override
    public Long getSid() {
        // Reads the sid recorded by the last successful call on this thread and falls back to 0
        // when none is stored.
        Long sid = sidThreadLocal.get();
        if (null == sid) {
            sid = Long.valueOf(0L);
        }
        return sid;
    }

    /**
     * Shared by the tag, trade-word and root methods; it returns null on a null request or on
     * failure. Unlike getKrResultBo, it does not stop a request whose seed array is null: prepare
     * returns early and the request is still sent.
     */
    private KrResponseDTO getKrResDTO(KrRequestDTO krRequestDTO) throws KrWordException {
        KrResponseDTO krResponseDTO = null;
        if (krRequestDTO == null) {
            return krResponseDTO;
        }
        prepare(krRequestDTO);
        krResponseDTO = getRecommendWords(krRequestDTO);

        if (isKrResponseNotSuccess(krResponseDTO)) {
            return null;
        }
        // Records the sid only on success, the same way getKrResultBo does.
        sidThreadLocal.set(krResponseDTO.getSid());
        return krResponseDTO;
    }

    @Override
    public List<KrTagItemBO> getTagItemBo(KrRequestDTO krRequestDTO) throws KrWordException {
        List<KrTagItemBO> result = null;
        // Failure and a missing tag array both give an empty mutable list, never null.
        KrResponseDTO krResponseDTO = getKrResDTO(krRequestDTO);
        if (krResponseDTO == null) {
            return new ArrayList<KrTagItemBO>(0);
        } else {
            KrResTagDTO[] tag_res_array = krResponseDTO.getTag_res_array();
            if (tag_res_array == null) {
                return new ArrayList<KrTagItemBO>(0);
            } else {
                result = new ArrayList<KrTagItemBO>(tag_res_array.length);
                for (KrResTagDTO resTag : tag_res_array) {
                    KrTagItemBO item = new KrTagItemBO();
                    item.setTagId(resTag.getTag_id());
                    item.setTagName(resTag.getTag_name());
                    item.setWordNum(resTag.getWord_num());
                    // When tag_info is blank, competition, hot, pv and relation keep the defaults
                    // of a new KrTagItemBO.
                    if (!org.apache.commons.lang.StringUtils.isBlank(resTag.getTag_info())) {
                        TagInfoDTO tagInfo = GSON.fromJson(resTag.getTag_info(), TagInfoDTO.class);
                        item.setCompetition(tagInfo.getCompetition());
                        item.setHot(tagInfo.getHot());
                        item.setPv(tagInfo.getPv());
                        item.setRelation(tagInfo.getRelation());
                    }
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public List<KrTradeWordItemBO> getSpecialTradeWords(KrRequestDTO krRequestDTO) throws KrWordException {
        List<KrTradeWordItemBO> result = null;
        KrResponseDTO krResponseDTO = getKrResDTO(krRequestDTO);
        // Failure gives an empty ArrayList, which callers may add to.
        if (krResponseDTO == null) {
            return new ArrayList<KrTradeWordItemBO>(0);
        } else {
            KrResponseKeywordDTO[] keyword_res_array = krResponseDTO.getKeyword_res_array();
            if (keyword_res_array == null) {
                return new ArrayList<KrTradeWordItemBO>(0);
            } else {
                result = new ArrayList<KrTradeWordItemBO>(keyword_res_array.length);
                for (KrResponseKeywordDTO keywordDTO : keyword_res_array) {
                    KrTradeWordItemBO itemBO = new KrTradeWordItemBO();
                    itemBO.setWordid(keywordDTO.getWordid());
                    itemBO.setWord(keywordDTO.getWord());
                    // reasonId is copied here, which getTradeWordItemBO does not do.
                    itemBO.setReasonId(keywordDTO.getReason_id());
                    // Blank trade_word_info leaves competition, hot and pv unset on the item.
                    if (!org.apache.commons.lang.StringUtils.isBlank(keywordDTO.getTrade_word_info())) {
                        TradeWordInfoDTO info = GSON.fromJson(keywordDTO.getTrade_word_info(), TradeWordInfoDTO.class);
                        itemBO.setCompetition(info.getCompetition());
                        itemBO.setHot(info.getHot());
                        itemBO.setPv(info.getPv());
                    }
                    result.add(itemBO);
                }

            }
        }
        return result;
    }

    @Override
    public List<KrTradeWordItemBO> getTradeWordItemBO(KrRequestDTO krRequestDTO) throws KrWordException {
        // Every early exit returns Collections.emptyList(), which is immutable, unlike the
        // ArrayList(0) returned by getSpecialTradeWords.
        if (krRequestDTO == null)
            return Collections.<KrTradeWordItemBO> emptyList();
        KrResponseDTO krResponseDTO = getKrResDTO(krRequestDTO);
        if (krResponseDTO == null)
            return Collections.<KrTradeWordItemBO> emptyList();
        KrResponseKeywordDTO[] krResponseKeywordDTOs = krResponseDTO.getKeyword_res_array();
        if (krResponseKeywordDTOs == null)
            return Collections.<KrTradeWordItemBO> emptyList();
        // Items carry word, wordid and the trade_word_info metrics, but no reasonId.
        List<KrTradeWordItemBO> result = new ArrayList<KrTradeWordItemBO>(krResponseKeywordDTOs.length);
        for (KrResponseKeywordDTO krResponseKeywordDTO : krResponseKeywordDTOs) {
            KrTradeWordItemBO krTradeWordItemBO = new KrTradeWordItemBO();
            krTradeWordItemBO.setWord(krResponseKeywordDTO.getWord());
            krTradeWordItemBO.setWordid(krResponseKeywordDTO.getWordid());
            if (!org.apache.commons.lang.StringUtils.isBlank(krResponseKeywordDTO.getTrade_word_info())) {
                TradeWordInfoDTO tradeWordInfo =
                        GSON.fromJson(krResponseKeywordDTO.getTrade_word_info(), TradeWordInfoDTO.class);
                krTradeWordItemBO.setPv(tradeWordInfo.getPv());
                krTradeWordItemBO.setHot(tradeWordInfo.getHot());
                krTradeWordItemBO.setCompetition(tradeWordInfo.getCompetition());
            }
            result.add(krTradeWordItemBO);
        }
        return result;
    }

    @Override
    public List<KrResRootBO> getResRootBO(KrRequestDTO krRequestDTO) throws KrWordException {
        // Returns the immutable empty list on a null request, a failed response or a missing root
        // array.
        if (krRequestDTO == null)
            return Collections.<KrResRootBO> emptyList();
        KrResponseDTO krResponseDTO = getKrResDTO(krRequestDTO);
        if (krResponseDTO == null)
            return Collections.<KrResRootBO> emptyList();
        KrResRootDTO[] krResRootDTOs = krResponseDTO.getRoot_res_array();
        if (krResRootDTOs == null)
            return Collections.<KrResRootBO> emptyList();
        List<KrResRootBO> result = new ArrayList<KrResRootBO>(krResRootDTOs.length);
        for (KrResRootDTO krResRootDTO : krResRootDTOs) {
            KrResRootBO krResRootBO = new KrResRootBO();
            // Only the root name is carried over from each root entry.
            krResRootBO.setRootName(krResRootDTO.getRoot_name());
            result.add(krResRootBO);
        }
        return result;
    }
}
