/*
 * Declares the single UV lookup and the constants its implementation shares: the pause in
 * milliseconds used when replacing a log id, and a Gson instance that also writes null fields,
 * used for request logging.
 */
package com.baidu.beidou.util.redriver.service;

import com.baidu.beidou.util.redriver.dto.RERequestDTO;
import com.baidu.beidou.util.redriver.dto.REResponseDTO;
import com.baidu.beidou.util.redriver.exception.REWordException;
import com.baidu.gson.Gson;
import com.baidu.gson.GsonBuilder;

public interface RECommonService {

    // 两次连续RE请求的时间间隔毫秒数（用于logid生成）
    public final static int SLEEP_BETWEEN_ONE_CONVERSION = 3;

    public final static int RE_RESPONSE_BODY_LENGTH = 36;

    // Gson
    public final static Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * 查询搜索量数据
     * 
     * @param reRequestDTO
     * @return RE的查询结果
     * @throws REWordException
     *             异常
     */
    public REResponseDTO getUVInfoForWords(RERequestDTO reRequestDTO)
            throws REWordException;

}
