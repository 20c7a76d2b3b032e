package com.baidu.beidou.util.krdriver.service;

import com.baidu.beidou.cprogroup.vo.KrSuggestVo;
import com.baidu.beidou.util.krdriver.bo.KrResRootBO;
import com.baidu.beidou.util.krdriver.bo.KrTagItemBO;
import com.baidu.beidou.util.krdriver.bo.KrTradeWordItemBO;
import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;
import com.baidu.beidou.util.krdriver.exception.KrWordException;

import java.util.List;

/**
 * 推荐词服务.<br>
 * 
 * @param <T> 处理完成后的结构体
 */
public interface KrService<T> {

    /**
     * 填入提交KR的信息.
     * 
     * @param krRequestDTO 提交信息
     */
    void prepare(KrRequestDTO krRequestDTO);

    /**
     * 注入krserver.
     * 
     * @param krServer KR服务器的设置信息
     */
    void setKrServer(String krServer);

    /**
     * 获取长会话信息.
     * @return 长会话id
     */
    Long getSid();

    /**
     * 查询推荐词，通过krcomprehensive接口.
     * 
     * @param userId
     * @param groupId
     * @param krquery
     * @return 推荐词结果信息
     * @throws KrWordException 查询异常
     */
    KrSuggestVo getSuggestWord(Integer userId, Integer groupId, String krquery)
            throws KrWordException;

    /**
     * 查询推荐词.
     * 
     * @param krRequestDTO 提交信息
     * @return 推荐词结果信息
     * @throws KrWordException 查询异常
     */
    List<T> getKrResultBo(KrRequestDTO krRequestDTO) throws KrWordException;

    /**
     * 获取特型词，连接type5后显示于open_kr_word_match表.
     * 
     * @param krRequestDTO 提交信息
     * @return 推荐词结果信息
     * @throws KrWordException 查询异常
     */
    List<KrTagItemBO> getTagItemBo(KrRequestDTO krRequestDTO) throws KrWordException;

    /**
     * 获取特型词，连接type5后显示于open_kr_word_match表.
     * 
     * @param krRequestDTO 提交信息
     * @return 推荐词结果信息
     * @throws KrWordException 查询异常
     */
    List<KrTradeWordItemBO> getTradeWordItemBO(KrRequestDTO krRequestDTO) throws KrWordException;

    /**
     * 获取特早期垂类数据.
     */
    List<KrTradeWordItemBO> getSpecialTradeWords(KrRequestDTO krRequestDTO) throws KrWordException;

    /**
     * 获取快速推词的信息.
     * 
     * @param krRequestDTO 提交信息
     * @return 推荐词结果信息
     * @throws KrWordException 查询异常
     */
    List<KrResRootBO> getResRootBO(KrRequestDTO krRequestDTO) throws KrWordException;
}
