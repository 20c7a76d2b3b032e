/*
 * Records operation history through JMS. addOptHistory stamps every changed OptContent of a batch
 * with one op id from OptHistoryMgr, wraps it in an OptHistoryView and sends it with the
 * JmsTemplate. handleMessage passes a received view to OptHistoryMgr for storage. On both the send
 * and the store side, failures are logged and swallowed rather than rethrown. Both collaborators
 * are injected through setters and must be set before either path is used.
 */
package com.baidu.beidou.tool.facade.impl;

import com.baidu.beidou.tool.facade.OptHistoryFacade;
import com.baidu.beidou.tool.service.OptHistoryMgr;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.tool.vo.OptHistoryView;

import java.util.Date;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jms.core.JmsTemplate;

public class OptHistoryFacadeImpl implements OptHistoryFacade {
    protected static Log logger = LogFactory.getLog(OptHistoryFacadeImpl.class);

    /**
     * 记录操作记录的核心业务工具类
     */
    private OptHistoryMgr optHistoryMgr;

    /**
     * 用户向producer发送消息的工具JmsTemplate
     */
    private JmsTemplate jmsTemplate;

    // 接收消息并写入操作记录
    public void handleMessage(OptHistoryView optView) throws JMSException {
        // Any failure while storing is caught here, so handleMessage does not pass it on to its
        // caller.
        try {
            optHistoryMgr.addOptHistory(optView);
        } catch (Exception e) {
            StringBuffer logSb = new StringBuffer();
            // Building the log context can itself fail, for example when getContent() returns
            // null; the inner catch then logs only the original exception's message.
            try {
                logSb.append(" opid:");
                logSb.append(optView.getOpid());
                logSb.append("\tuserid:");
                logSb.append(optView.getContent().getUserid());
                logSb.append("\toptype:");
                logSb.append(optView.getContent().getOpType());

                logger.error(
                        "Failed to handleMessage for Operation History"
                                + e.getMessage() + logSb.toString(), e);
            } catch (Exception e1) {
                logger.error("Failed to log handle Operation message!"
                        + e.getMessage());
            }
        }

    }

    // 使用JMS发送操作记录
    public void addOptHistory(int opUserId, String ip, int opClient,
            List<OptContent> contents) {
        // A null or empty list returns before an op id is generated, so no id is used up for an
        // empty call.
        if (CollectionUtils.isEmpty(contents)) {
            return;
        }
        OptHistoryView optView = null;

        // 该批消息的唯一标识id
        Long opId = optHistoryMgr.generateOpId();

        for (OptContent content : contents) {
            // 检查所有优化字段是否未发生改变，如果改变则发送操作记录，否则不予发送
            if (isSame(content.getPreContent(), content.getPostContent())) {
                logger.warn("Opt History wrong:[userId:" + content.getUserid()
                        + "],[opType:" + content.getOpType() + "],[content:"
                        + content.getPreContent() + "]");
                continue;
            }
            optView = new OptHistoryView();
            optView.setOpclient(opClient);
            optView.setOpid(opId);
            optView.setOpip(ip);
            // Each record takes its own timestamp when it is built, so times within one batch can
            // differ slightly.
            optView.setOptime(new Date());
            optView.setOpuser(opUserId);
            optView.setContent(content);
            // A send failure is logged inside sendOptInformation, so the loop goes on with the
            // remaining items.
            sendOptInformation(optView);
        }
    }

    /**
     * Null and empty strings are treated alike. Both empty gives true, exactly one empty gives
     * false, and otherwise a case-sensitive equals decides; e.g. ("", null) is true, (null, "x")
     * is false and ("X", "x") is false.
     */
    private boolean isSame(String preCt, String postCt) {
        if (StringUtils.isEmpty(preCt) && StringUtils.isEmpty(postCt)) {
            return true;
        } else if (StringUtils.isEmpty(preCt) || StringUtils.isEmpty(postCt)) {
            return false;
        }
        return postCt.equals(preCt);
    }

    private void sendOptInformation(OptHistoryView optView) {
        try {
            // convertAndSend(Object) sends to the template's default destination, using its
            // message converter.
            getJmsTemplate().convertAndSend(optView);
        } catch (Exception e) {
            StringBuffer logSb = new StringBuffer();
            try {
                logSb.append(" opid:");
                logSb.append(optView.getOpid());
                logSb.append("\tuserid:");
                logSb.append(optView.getContent().getUserid());
                logSb.append("\toptype:");
                logSb.append(optView.getContent().getOpType());
                logger.error(
                        "Failed to sendOptInformation for Operation History!"
                                + e.getMessage() + logSb.toString(), e);
            } catch (Exception e1) {
                logger.error("Failed to log send Operation message!"
                        + e.getMessage());
            }
        }

    }

    public final JmsTemplate getJmsTemplate() {
        return jmsTemplate;
    }

    public final void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    public OptHistoryMgr getOptHistoryMgr() {
        return optHistoryMgr;
    }

    public void setOptHistoryMgr(OptHistoryMgr optHistoryMgr) {
        this.optHistoryMgr = optHistoryMgr;
    }

}
