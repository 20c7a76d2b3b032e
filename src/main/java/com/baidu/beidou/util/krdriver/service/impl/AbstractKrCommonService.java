/*
 * Sends a KrRequestDTO to the KR server over a socket and returns the KrResponseDTO from the
 * reply, trying up to three times. Each attempt builds a new SimpleSocketDriver from the kr
 * properties, using krServer as the server address. An anonymous codec encodes a CMKrNsHead
 * followed by an McPacker-packed RequestParam, then decodes the reply into ResponseParam and takes
 * the result of the first content entry. krServer must be set before getRecommendWords runs. A
 * request whose sid is above zero has its header logid read again after a short pause.
 */
package com.baidu.beidou.util.krdriver.service.impl;

import com.baidu.beidou.util.commontools.PropertiesReader;
import com.baidu.beidou.util.krdriver.dto.KrRequestDTO;
import com.baidu.beidou.util.krdriver.dto.KrResponseDTO;
import com.baidu.beidou.util.krdriver.dto.header.HeaderParam;
import com.baidu.beidou.util.krdriver.dto.header.RequestContent;
import com.baidu.beidou.util.krdriver.dto.header.RequestContentUnit;
import com.baidu.beidou.util.krdriver.dto.header.RequestParam;
import com.baidu.beidou.util.krdriver.dto.header.ResponseParam;
import com.baidu.beidou.util.krdriver.exception.KrWordException;
import com.baidu.beidou.util.krdriver.protocol.CMKrNsHead;
import com.baidu.beidou.util.krdriver.service.KrCommonService;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.NsHead;
import com.baidu.beidou.util.socket.SimpleClientCodec;
import com.baidu.beidou.util.socket.SimpleSocketDriver;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 调用KR的服务基类.
 */
public abstract class AbstractKrCommonService implements KrCommonService {
    private static Log log = LogFactory.getLog(AbstractKrCommonService.class);

    public ThreadLocal<Long> sidThreadLocal = new ThreadLocal<Long>();

    /** 执行的server--socket使用. */
    protected String krServer;
    // 3次请求
    private final int retryTime = 3;

    @Override
    public KrResponseDTO getRecommendWords(final KrRequestDTO krRequestDTO) throws KrWordException {
        KrResponseDTO krResponseDTO = null;
        boolean isSuccess = false;
        // The loop ends at the first attempt that returns without an exception. With retryTime 3,
        // failures on attempts 1 and 2 are only logged, and a failure on attempt 3 is thrown, so
        // there are at most three round trips.
        for (int retry = 1; retry <= retryTime && !isSuccess; retry++) {
            try {
                // Each attempt reads the kr properties again and builds its own driver.
                SimpleSocketDriver driver = new SimpleSocketDriver(initProperties());

                krResponseDTO = driver.remoteInvoke(krRequestDTO,
                        new SimpleClientCodec<KrRequestDTO, KrResponseDTO>() {

                            @Override
                            public byte[] encode(KrRequestDTO kRequestDTO) throws Exception {
                                CMKrNsHead nsHead = new CMKrNsHead();
                                // The provider is fixed here for every common-service request,
                                // whatever the caller set.
                                nsHead.setProvider("beidou_web");

                                /*
                                 * 对于同一会话，需要logid相同但body不同，当本次请求非第一次请求时需要重新生成logid（每次重试都重新生成），
                                 */
                                if (isSameConversation(kRequestDTO)) {
                                    // A positive sid marks a follow-up in the same session. The
                                    // header's logid is then re-read after a 3 ms pause, and
                                    // because encode runs on every attempt, each retry does this
                                    // again.
                                    nsHead.setLogId(reGenerateLogId(nsHead));
                                }
                                // Overwrites the caller's sid with the logid actually sent. When
                                // that logid is positive, a retry of the same DTO then counts as
                                // the same session.
                                kRequestDTO.setSid(nsHead.getLogId());

                                printRequestLog(kRequestDTO);

                                RequestParam requestParam = packRequest(kRequestDTO);
                                // The wire format is the header bytes followed by the McPacker
                                // body, joined by the codec's packNsHeadBody.
                                return packNsHeadBody(nsHead, McPacker.pack(requestParam));
                            }

                            @Override
                            public KrResponseDTO decode(InputStream in) throws Exception {
                                CMKrNsHead nsHead = new CMKrNsHead();
                                ResponseParam responseParam = resolveNsHeadMcPackBody(nsHead,
                                        ResponseParam.class, in);
                                // A reply missing content, result params or res decodes to null
                                // without throwing. The attempt then counts as a success, and
                                // getRecommendWords returns null.
                                if (isResponseNull(responseParam)) {
                                    return null;
                                }
                                log.info("[kr] receive response over.");
                                // Only the first content entry is read, and any further entries
                                // are ignored.
                                return responseParam.getContent()[0].getResult_params().getRes();
                            }

                        });
                printResponseLog(krResponseDTO);
                isSuccess = true;
            } catch (Exception e) {
                isSuccess = false;
                log.error("exception occur when query from cmkr. current retry time: " + retry);
                e.printStackTrace();
                // Only on the last attempt is the cause wrapped and thrown, and its message is
                // added to the new one.
                if (retry >= retryTime) {
                    throw new KrWordException("exception when request from cmkr," + e.getMessage(),
                            e);
                }
            }
        }

        return krResponseDTO;
    }

    /**
     * 初始化配置文件.
     * 
     * @return 配置配置文件
     */
    private Properties initProperties() {
        Properties properties = PropertiesReader.fillProperties("kr");
        // Replaces the file's server entry with krServer. Properties rejects a null value, so a
        // null krServer makes this throw.
        properties.setProperty(SERVER_PROPERTIES_NAME, this.krServer);

        log.info("[kr] init properties over, krServer : " + this.krServer);

        return properties;
    }

    /**
     * 装载要传送的参数内容.
     * 
     * @param kRequestDTO 未装载前的用户数据
     * @return 装载后的数据
     */
    private RequestParam packRequest(final KrRequestDTO kRequestDTO) {
        // One RequestContent wraps the request in its params and keeps its defaults: service name
        // kr_server, id 0 and method query.
        RequestParam requestParam = new RequestParam(new HeaderParam());
        RequestContent[] content = new RequestContent[1];
        RequestContent requestContent = new RequestContent();
        requestContent.setParams(new RequestContentUnit(kRequestDTO));
        content[0] = requestContent;
        requestParam.setContent(content);
        return requestParam;
    }

    /**
     * 查看request是否为同一会话.
     * 
     * @param kRequestDTO 请求DTO信息
     * @return 判断结果
     */
    private boolean isSameConversation(final KrRequestDTO kRequestDTO) {
        // A sid above zero means a follow-up request, and zero or less starts a new session.
        return kRequestDTO.getSid() > 0;
    }

    /**
     * 判断返回数据是否为空.
     * 
     * @param responseParam 返回DTO数据
     * @return 判断结果
     */
    private boolean isResponseNull(ResponseParam responseParam) {
        // The checks run in order, so each one only dereferences what an earlier check found
        // non-null. The responseParam itself is not checked.
        if (responseParam.getContent() == null || responseParam.getContent().length == 0
                || responseParam.getContent()[0].getResult_params() == null
                || responseParam.getContent()[0].getResult_params().getRes() == null) {
            return true;
        }
        return false;
    }

    /**
     * 重新生成新的logid.<br>
     * 等待片刻后从NSHead中重新取得logid
     * 
     * @param nsHead NSHead对象
     * @return 新的logid
     */
    private long reGenerateLogId(NsHead nsHead) {
        // If the sleep is interrupted, the interrupt status is kept and the request is abandoned.
        long newLogId = 0;
        try {
            TimeUnit.MILLISECONDS.sleep(SLEEP_BETWEEN_ONE_CONVERSION);
            // Returns whatever the header reports after the pause of SLEEP_BETWEEN_ONE_CONVERSION
            // (3) milliseconds.
            newLogId = nsHead.getLogId();
        } catch (InterruptedException e) {
            log.error("sleep error : " + e.getMessage());
            Thread.currentThread().interrupt();
            // If this exception reaches getRecommendWords, it is caught there like any other
            // failed attempt.
            throw new IllegalStateException("interrupted while regenerating logid", e);
        }

        return newLogId;
    }

    /**
     * 输出KRDTO的请求LOG信息.
     * 
     * @param requestDTO KR的请求DTO
     */
    private void printRequestLog(KrRequestDTO requestDTO) {
        if (requestDTO != null) {
            log.info("[kr] requestInfo: " + GSON.toJson(requestDTO));
        }
    }

    /**
     * 输出KRDTO的返回LOG信息.
     * 
     * @param responseDTO KR的返回DTO
     */
    private void printResponseLog(KrResponseDTO responseDTO) {
        if (responseDTO != null) {
            // Absent arrays are logged as length 0, so a reply without keywords or tags still logs
            // cleanly.
            int wordArrayLength = responseDTO.getKeyword_res_array() != null ? responseDTO
                    .getKeyword_res_array().length : 0;
            int wtagArrayLength = responseDTO.getWtag_array() != null ? responseDTO.getWtag_array().length
                    : 0;

            log.info("[kr] responseInfo: sid : " + responseDTO.getSid() + " word_array_length: "
                    + wordArrayLength + " wtag_array_length: " + wtagArrayLength);
        }
    }
}
