/*
 * Sends one keyword volume query over a socket and returns the decoded reply. Each call builds a
 * new SimpleSocketDriver from configuration and gives it a codec. Encode logs the request and
 * stamps a REHead with the provider. When the request has a search_id, encode also sets a re-read
 * log id, then writes the head followed by the McPack bytes of a single-entry RequestParam. Decode
 * fills a head from the stream, parses the body into ResponseParam and returns the first entry's
 * result, or null when parts are missing; any exception becomes REWordException.
 */
package com.baidu.beidou.util.redriver.service.impl;

import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.redriver.constant.REConstant;
import com.baidu.beidou.util.redriver.dto.RERequestDTO;
import com.baidu.beidou.util.redriver.dto.REResponseDTO;
import com.baidu.beidou.util.redriver.dto.header.HeaderParam;
import com.baidu.beidou.util.redriver.dto.header.RequestContent;
import com.baidu.beidou.util.redriver.dto.header.RequestContentUnit;
import com.baidu.beidou.util.redriver.dto.header.RequestParam;
import com.baidu.beidou.util.redriver.dto.header.ResponseParam;
import com.baidu.beidou.util.redriver.exception.REWordException;
import com.baidu.beidou.util.redriver.protocol.REHead;
import com.baidu.beidou.util.redriver.service.RECommonService;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.NsHead;
import com.baidu.beidou.util.socket.SimpleClientCodec;
import com.baidu.beidou.util.socket.SimpleSocketDriver;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractRECommonService implements RECommonService {

    private static Log log = LogFactory.getLog(AbstractRECommonService.class);

    /**
     * Returns null without throwing when the reply lacks content or result; only exceptions from
     * the driver or codec are wrapped.
     */
    @Override
    public REResponseDTO getUVInfoForWords(RERequestDTO reRequestDTO) throws REWordException {
        REResponseDTO reResponseDTO = null;
        try {
            // Properties are rebuilt on every call, so changes to the BeidouConfig values take
            // effect on the next query.
            SimpleSocketDriver driver = new SimpleSocketDriver(this.initProperties());
            reResponseDTO = driver.remoteInvoke(reRequestDTO,
                    new SimpleClientCodec<RERequestDTO, REResponseDTO>() {
                        @Override
                        public byte[] encode(RERequestDTO reRequestDTO) throws Exception {
                            printRequestLog(reRequestDTO);
                            REHead nsHead = new REHead();
                            nsHead.setProvider(REConstant.RE_PROVIDER_BEIDOU);
                            // Only a request that carries a search_id gets a replaced log id; a
                            // first request keeps the head's own.
                            if (isSameConversation(reRequestDTO)) {
                                nsHead.setLogId(reGenerateLogId(nsHead));
                            }
                            final RequestParam requestParam = packRequest(reRequestDTO);
                            System.out.println(GSON.toJson(requestParam));
                            // Head bytes come first, then the packed envelope, so the reader must
                            // consume the head before the body.
                            return packNsHeadBody(nsHead, McPacker.pack(requestParam));
                        }
        
                        @Override
                        public REResponseDTO decode(InputStream in) throws Exception {
                            final REHead nsHead = new REHead();
                            // The head is filled from the stream first; the remaining bytes are
                            // parsed as the ResponseParam body.
                            final ResponseParam responseParam = resolveNsHeadMcPackBody(nsHead,
                                    ResponseParam.class, in);
                            if (isResponseNull(responseParam)) {
                                return null;
                            }
        
                            // Safe to index here only because isResponseNull has already confirmed
                            // that content[0], its result params and res are present.
                            return responseParam.getContent()[0].getResult_params().getRes();

                        }
        
                    });
            // Runs after decode, so a null reply logs nothing.
            printResponseLog(reResponseDTO);

        } catch (Exception e) {
            log.error("exception occur when query from RE.");
            e.printStackTrace();
            // The cause's message is appended after a comma, so a cause with message timeout gives
            // "exception when request from RE,timeout".
            throw new REWordException("exception when request from RE," + e.getMessage(), e);
        }
        return reResponseDTO;

    }

    /**
     * The server, retry and timeout keys are handed to SimpleSocketDriver; their values are copied
     * from BeidouConfig each time.
     */
    private Properties initProperties() {
        Properties properties = new Properties();
        properties.setProperty("server", BeidouConfig.RE_SERVER);
        properties.setProperty("retry", BeidouConfig.RE_RETRY);
        properties.setProperty("timeout", BeidouConfig.RE_TIMEOUT);
        log.info("[re] init properties over, reServer : " + BeidouConfig.RE_SERVER);
        return properties;
    }

    /**
     * 是否是需要保持原log_id的同一个连接
     * 
     * @param reRequestDTO
     */
    private boolean isSameConversation(RERequestDTO reRequestDTO) {
        // An empty search_id, which RERequestDTO holds by default, marks a first request.
        if (StringUtils.isEmpty(reRequestDTO.getSearch_id())) {
            return false;
        }
        return true;
    }

    /**
     * RE需要保持不同的连接的NsHead的LogId不同，重新生成的方式就是暂停X毫秒后再取logid
     * 
     * @param nsHead
     */
    private long reGenerateLogId(NsHead nsHead) {
        // If the sleep is interrupted, the interrupt status is kept and the request is abandoned.
        long newLogId = 0;
        try {
            // TODO !!! 这种方式修改logid只适用于一个请求->一个返回这种简单的情况
            // 如果需要多种接口循环反复调用，并且对RE的接口有时限要求的话需要考虑替换方案
            TimeUnit.MILLISECONDS.sleep(SLEEP_BETWEEN_ONE_CONVERSION);

            // The new id is whatever the head reports after the pause; encode writes it back with
            // setLogId.
            newLogId = nsHead.getLogId();
        } catch (InterruptedException e) {
            log.error("sleep error : " + e.getMessage());
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while regenerating logid", e);
        }
        return newLogId;
    }

    private RequestParam packRequest(RERequestDTO reRequestDTO) {

        // Exactly one RequestContent is sent, built with the no-arg constructor, so the service
        // name, method and id keep their defaults.
        RequestParam requestParam = new RequestParam(new HeaderParam());
        RequestContent[] content = new RequestContent[1];
        RequestContent requestContent = new RequestContent();
        requestContent.setParams(new RequestContentUnit(reRequestDTO));
        content[0] = requestContent;
        requestParam.setContent(content);

        return requestParam;
    }

    private void printRequestLog(RERequestDTO reRequestDTO) {
        if (reRequestDTO != null) {
            // A null request is not logged; the shared GSON instance also prints null fields.
            log.info("[re] requestInfo: " + GSON.toJson(reRequestDTO));
        }
    }

    /**
     * True when content is null or empty, or when the first entry lacks result params or res;
     * decode turns that into a null response, not an exception.
     */
    private boolean isResponseNull(ResponseParam responseParam) {
        // check responseParam
        if (responseParam.getContent() == null || responseParam.getContent().length == 0
                || responseParam.getContent()[0].getResult_params() == null
                || responseParam.getContent()[0].getResult_params().getRes() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Logs only the search_id and the sizes of both UV lists, using 0 for a null list; 5 basic and
     * no advanced values log word_array_length: 5 wtag_array_length: 0.
     */
    private void printResponseLog(REResponseDTO responseDTO) {
        if (responseDTO != null) {
            int basicUvCount = 0;
            int advancedUvCount = 0;
            String search_id = "";
            if (responseDTO.getBasic_uv() != null) {
                basicUvCount = responseDTO.getBasic_uv().size();
            }
            if (responseDTO.getAdvanced_uv() != null) {
                advancedUvCount = responseDTO.getAdvanced_uv().size();
            }
            search_id = responseDTO.getSearch_id();
            log.info("[re] responseInfo: search_id : " + search_id + " word_array_length: "
                    + basicUvCount + " wtag_array_length: " + advancedUvCount);
        }
    }

}
