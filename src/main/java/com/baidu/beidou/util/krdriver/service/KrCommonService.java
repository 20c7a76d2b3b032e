/*
 * Contract for fetching recommended words from the KR server, together with shared constants: the
 * pause between requests of one session, the expected body length, the property key for the server
 * address, and a Gson instance used to log requests.
 */
package com.baidu.beidou.util.krdriver.service;

import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;
import com.baidu.beidou.util.krdriver.dto.KrResponseDTO;
import com.baidu.beidou.util.krdriver.exception.KrWordException;
import com.baidu.gson.Gson;
import com.baidu.gson.GsonBuilder;

public interface KrCommonService {
    /** 同一会话两次请求之间的等待毫秒数. */
    public static final int SLEEP_BETWEEN_ONE_CONVERSION = 3;

    /** cmkr 请求成功时返回body的长度. */
    public static final int CMKR_RESPONSE_BODY_LENGTH = 36;

    /** server配置名. */
    public static final String SERVER_PROPERTIES_NAME = "server";

    /**
     * Serializes null fields as well, so a logged request shows every field.
     */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * 调用 Cmkr 获取相关次
     * @param krRequestDTO 请求的dto
     * @return 返回给用户的数据结构
     * @throws KrWordException 调用cmkr的异常
     */
    public KrResponseDTO getRecommendWords(KrRequestDTO krRequestDTO) throws KrWordException;
}
