/*
 * Queries KR in two ways, krgw for words and krpage for URLs, both through one remoteInvoke path.
 * getInstance loads the kr properties and points the server entry at krwordserver or krpageserver
 * depending on the type. Each query checks the word and URL lengths, then sends a KrNsHead
 * carrying a service id, an adjusted logid and the provider, followed by the McPacker-packed
 * request. The reply header's body length, logid and reserved field shape the returned KrResInfo.
 * Failures are wrapped in KrWordException or KrPageException, except length violations, which
 * escape as KrOutOfRangeException.
 */
package com.baidu.beidou.util.krdriver.service.impl;

import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.commontools.PropertiesReader;
import com.baidu.beidou.util.krdriver.bo.KrReqInfo;
import com.baidu.beidou.util.krdriver.bo.KrResInfo;
import com.baidu.beidou.util.krdriver.constant.KrConstant;
import com.baidu.beidou.util.krdriver.exception.KrOutOfRangeException;
import com.baidu.beidou.util.krdriver.exception.KrPageException;
import com.baidu.beidou.util.krdriver.exception.KrWordException;
import com.baidu.beidou.util.krdriver.protocol.KrNsHead;
import com.baidu.beidou.util.krdriver.service.KrDriverService;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.SimpleClientCodec;
import com.baidu.beidou.util.socket.SimpleSocketDriver;
import com.baidu.beidou.util.socket.exception.SocketConnectException;
import com.baidu.mcpack.McpackException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KrDriverServiceImpl implements KrDriverService {

    private static Log log = LogFactory.getLog(KrDriverServiceImpl.class);
    
    /**
     * 驱动配置文件.
     */
    private Properties properties;

    /**
     * 获取 kr 的对应实例.
     * 
     * @param type 类型
     * @return 对应的实例
     */
    public static KrDriverService getInstance(final String type) {
        // Each call builds a new instance and reads the properties file again, and nothing is
        // cached.
        return new KrDriverServiceImpl(type);
    }

    /**
     * 私有化构造函数，构造函数直接加载加载驱动文件.
     * 
     * @param type 类型 -- word / page
     */
    private KrDriverServiceImpl(final String type) {
        try {
            properties = PropertiesReader.fillProperties("kr");
            // Any type other than word or page keeps whatever server value the file holds. Load
            // failures are logged, and construction throws if reading the file failed.
            if ("word".equals(type)) {
                // If krwordserver is absent, getProperty gives null and setProperty throws. The
                // catch below logs that, and the instance keeps the file's own server value
                // because properties is already set.
                properties.setProperty("server", properties.getProperty("krwordserver"));
            } else if ("page".equals(type)) {
                properties.setProperty("server", properties.getProperty("krpageserver"));
            }
        } catch (Exception e) {
            LogUtils.fatal(log, "fail when loading kr properties..." + "cause:" + e.getMessage(), e);
            if (properties == null) {
                throw new IllegalStateException("fail when loading kr properties", e);
            }
        }
    }

    /**
     * 通过 krgw 获取KR接口的推荐词和tag.
     * 
     * @param krgwReq 请求
     * @return 返回结果
     * @throws KrWordException 统一异常
     */
    public KrResInfo getRecomWordsByKrgw(KrReqInfo krgwReq) throws KrWordException {
        // Delegates using the default beidou provider constant.
        return getRecomWordsByKrgw(krgwReq, KrConstant.KR_PROVIDER_BEIDOU);
    }

    /**
     * 通过 krgw 获取KR接口的推荐词和tag.
     * 
     * @param krgwReq 请求
     * @param provider 允许的provider
     * @return 返回结果
     * @throws KrWordException 统一异常
     */
    public KrResInfo getRecomWordsByKrgw(KrReqInfo krgwReq, String provider)
            throws KrWordException {
        long old = System.currentTimeMillis();
        KrResInfo res = null;
        // Validation runs outside the try, so KrOutOfRangeException reaches the caller unwrapped
        // rather than as a KrWordException.
        validParam(krgwReq);
        try {
            // NS_HEAD_KR_WORD_ID selects the word service in the header. The krpage path differs
            // only in NS_HEAD_KR_URL_ID and in its exception type.
            res = remoteInvoke(krgwReq, KrConstant.NS_HEAD_KR_WORD_ID, provider);
        } catch (Exception e) {
            throw new KrWordException("exception when getRecomWordsByKrgw by krgw cause:"
                    + e.getMessage(), e);
        }
        // Time is logged only on success, because a failure throws before this line.
        log.info("[Time cost][KrDriver][getRecomWordsByKrgw][" + (System.currentTimeMillis() - old)
                + "]");
        return res;
    }

    /**
     * 就是用从krpage获取KR接口的推荐词和tag.
     * 
     * @param krpageReq 请求
     * @return 返回结果
     * @throws KrPageException 统一异常
     */
    public KrResInfo getRecomWordsBykrpage(KrReqInfo krpageReq) throws KrPageException {
        return getRecomWordsBykrpage(krpageReq, KrConstant.KR_PROVIDER_BEIDOU);
    }

    /**
     * 就是用从krpage获取KR接口的推荐词和tag.
     * 
     * @param krpageReq 请求
     * @param provider 允许的provider
     * @return 返回结果
     * @throws KrPageException 统一异常
     */
    public KrResInfo getRecomWordsBykrpage(KrReqInfo krpageReq, String provider)
            throws KrPageException {
        long old = System.currentTimeMillis();
        KrResInfo res = null;
        validParam(krpageReq);
        try {
            // Same flow as the krgw path, but it sends NS_HEAD_KR_URL_ID and wraps failures as
            // KrPageException.
            res = remoteInvoke(krpageReq, KrConstant.NS_HEAD_KR_URL_ID, provider);
        } catch (Exception e) {
            throw new KrPageException("exception when getRecomWordsBykrpage by krpage cause:"
                    + e.getMessage(), e);
        }
        log.info("[Time cost][KrDriver][getRecomWordsByKrpage]["
                + (System.currentTimeMillis() - old) + "]");
        return res;
    }

    /**
     * 产生一个logid.
     * @param newlogid 原始的logid
     * @param oldlogid 旧logid
     * @return 根据logid生成后的 logid
     */
    private long reGenerateLogId(long newlogid, long oldlogid) {
        // Keeps the thousands and above of the new logid and the last three digits of the old one:
        // new 1234567 and old 89 give 1234000 + 89 = 1234089. If the result equals the old logid,
        // as with new 5042 and old 5042, 1000 is added to give 6042, so the logid sent differs
        // from the old one.
        long ret = ((newlogid / 1000) * 1000) + (oldlogid % 1000);

        if (ret == oldlogid) {
            ret = ret + 1000;
        }

        return ret;
    }

    /**
     * 远程调用.
     * @param reqInfo 请求信息 
     * @param header 请求的头
     * @param provider 使用的provider
     * @return 从远程获取的信息
     * @throws IOException IO异常
     * @throws McpackException Mcpack异常
     * @throws SocketConnectException 网络连接异常
     * @throws RuntimeException 运行时异常
     */
    private KrResInfo remoteInvoke(final KrReqInfo reqInfo, final int header,
            final String provider) throws IOException, McpackException, SocketConnectException,
            RuntimeException {
        // Builds a new driver on each call from the instance's shared properties.
        SimpleSocketDriver driver = new SimpleSocketDriver(this.properties);
        
        return driver.remoteInvoke(reqInfo, new SimpleClientCodec<KrReqInfo, KrResInfo>() {

            @Override
            public byte[] encode(KrReqInfo request) throws Exception {
                KrNsHead nshead = new KrNsHead(provider);
                nshead.setId(header);
                // A request logid of zero or more is merged into the header's logid, while a
                // negative one leaves the header's own logid in place.
                if (request.getLogId() >= 0) {
                    nshead.setLogId(reGenerateLogId(nshead.getLogId(), request.getLogId()));
                }
                // Reserved is zeroed on the way out. On the way back the same field carries the
                // status copied into kr_status below.
                nshead.setReserved(0L);
                printRequestLog(request);
                return packNsHeadBody(nshead, McPacker.pack(request));
            }

            @Override
            public KrResInfo decode(InputStream in) throws Exception {
                KrNsHead nsheadRes = new KrNsHead();
                resolveNsHead(nsheadRes, in);
                // An empty body gives null rather than an error, so the public query returns null.
                if (nsheadRes.getBodyLen() <= 0) {
                    return null;
                }
                byte[] body = resolveBodyByNsHead(nsheadRes, in);
                KrResInfo res = McPacker.unpack(body, KrResInfo.class);
                // The result carries the logid from the reply header, not the one that was sent.
                res.setLogId(nsheadRes.getLogId());
                // Missing or empty rsn1, rsn2 and wtag arrays become a one-element array holding
                // an empty string, so callers never see them empty. All three share this single
                // array instance.
                String [] empArray = {""}; 
                if (res.getRsn1_array() == null || res.getRsn1_array().length == 0) {
                    res.setRsn1_array(empArray);
                }
                if (res.getRsn2_array() == null || res.getRsn2_array().length == 0) {
                    res.setRsn2_array(empArray);
                }
                if (res.getWtag_array() == null || res.getWtag_array().length == 0) {
                    res.setWtag_array(empArray);
                }
                // WARNING 以下代码与krgw约定，不应修改
                res.setKr_status(nsheadRes.getReserved());
                return res;
            }

        });

    }

    /**
     * dubug 验证参数.
     * @param req 请求体
     */
    private void validParam(KrReqInfo req) {
        // A word may have up to 64 characters and a URL up to 1023, and null values pass. A
        // 65-character word throws here before any network call, and req itself must be non-null.
        if (req.getWord() != null && req.getWord().length() > 64) {
            throw new KrOutOfRangeException("word length is too large!");
        }

        if (req.getUrl() != null && req.getUrl().length() > 1023) {
            throw new KrOutOfRangeException("url length is too large!");
        }
    }

    /**
     * dubug 请求日志.
     * @param req req
     */
    private void printRequestLog(final KrReqInfo req) {
        // The logged content comes from KrReqInfo's toString.
        log.info("[kr][request][" + req + "]");
    }
}
