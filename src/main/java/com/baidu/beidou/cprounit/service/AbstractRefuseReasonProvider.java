package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.exception.RefuseReasonFormatException;
import com.baidu.ub.beidou.refusereason.bo.Reason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 拒绝原因提供类的基类
 * 
 * 
 */
public abstract class AbstractRefuseReasonProvider implements RefuseReasonProvider {

    /**
     * 日志
     */
    private static final Log LOG = LogFactory.getLog(AbstractRefuseReasonProvider.class);

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprounit.service.RefuseReasonProvider#getRefuseReason(java.util.List)
     */
    @Override
    public String getRefuseReason(List<Integer> reason) {
        // A null or empty list yields null, not an empty string.
        if (CollectionUtils.isEmpty(reason)) {
            return null;
        }

        // 排序
        Collections.sort(reason);

        // reason id 之间使用空格隔开
        StringBuilder refuseReason = new StringBuilder();

        // The sort above reorders the caller's list in place, so an unmodifiable list makes it
        // throw UnsupportedOperationException.
        for (Integer reasonId : reason) {
            // Only ids found in the valid-reason map are written. Unknown or no-longer-valid ids
            // are dropped without logging, so a list of only such ids gives "" rather than null.
            Reason reasonVo = this.getValidReasonMap().get(reasonId);
            if (reasonVo == null) {
                continue;
            }

            if (refuseReason.length() > 0) {
                refuseReason.append(" ");
            }
            refuseReason.append(reasonVo.getId());
        }

        return refuseReason.toString();
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprounit.service.RefuseReasonProvider#generateRefuseReasonIds(java.lang.String)
     */
    @Override
    public List<Integer> generateRefuseReasonIds(String refuseReason) {
        if (refuseReason == null) {
            return null;
        }
        if (StringUtils.isEmpty(refuseReason)) {
            return null;
        }

        // Repeated or leading spaces produce empty tokens. These fail parseInt and are logged and
        // skipped, so " 3  7" gives [3, 7].
        String[] reasonIds = refuseReason.split(" ");
        List<Integer> reasons = new ArrayList<Integer>();
        for (int i = 0; i < reasonIds.length; ++i) {
            try {
                int reasonId = Integer.parseInt(reasonIds[i]);
                // Checks the full reason map, not the valid one, so ids of reasons that are no
                // longer valid are still kept.
                Reason reasonVo = this.getReasonMap().get(reasonId);
                if (reasonVo == null) {
                    LOG.error("cannot find refuse reason for reason.id=[" + reasonId + "]");
                    continue;
                }
                reasons.add(reasonId);
            } catch (NumberFormatException e) {
                LOG.error("拒绝理由转换失败", e);
            }
        }

        return reasons;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprounit.service.RefuseReasonProvider#generateRefuseReason(java.lang.String, boolean)
     */
    @Override
    public String generateRefuseReason(String refuseReason, boolean isClient)
            throws RefuseReasonFormatException {
        // A null input gives null and an empty input gives "". generateRefuseReasonIds returns
        // null for both.
        if (refuseReason == null) {
            return null;
        }

        if (StringUtils.isEmpty(refuseReason)) {
            return "";
        }

        String[] reasonIds = refuseReason.split(" ");
        StringBuilder retString = new StringBuilder();
        for (int i = 0; i < reasonIds.length; ++i) {
            try {
                int reasonId = Integer.parseInt(reasonIds[i]);
                Reason reasonVo = this.getReasonMap().get(reasonId);
                if (reasonVo == null) {
                    LOG.error("cannot find refuse reason for reason.id=[" + reasonId + "]");
                    continue;
                }
                if (retString.length() > 0) {
                    // Reason texts are joined with "┩", not the space used between ids. For
                    // example, ids "2 5" give the text for 2, then ┩, then the text for 5.
                    retString.append("┩");
                }
                if (isClient) {
                    retString.append(reasonVo.getClient());
                } else {
                    retString.append(reasonVo.getManager());
                }
            } catch (NumberFormatException e) {
                LOG.error("拒绝理由转换失败", e);
                // A non-numeric token aborts the whole conversion. An unknown id is only logged
                // and skipped.
                throw new RefuseReasonFormatException("拒绝理由格式异常", e);
            }
        }

        return retString.toString();
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.cprounit.service.RefuseReasonProvider#getRefuseReasonsAsList(java.util.List, boolean)
     */
    @Override
    public List<String> getRefuseReasonsAsList(List<Integer> reason, boolean isClient) {

        List<String> ret = new ArrayList<String>();

        // Empty input gives a new empty list, never null.
        if (CollectionUtils.isEmpty(reason)) {
            return new ArrayList<String>(0);
        }

        // 排序
        Collections.sort(reason);

        for (Integer reasonId : reason) {
            // Looks up the full reason map, so output follows ascending id order and includes
            // reasons that are no longer valid.
            Reason reasonVo = this.getReasonMap().get(reasonId);
            if (reasonVo == null) {
                continue;
            }
            if (isClient) {
                ret.add(reasonVo.getClient());
            } else {
                ret.add(reasonVo.getManager());
            }
        }
        return ret;
    }

    /**
     * 拒绝理由Map 
     * key: 理由ID 
     * value: Reason
     */
    public abstract Map<Integer, Reason> getReasonMap();

    /**
     * 有效拒绝理由Map 
     * key: 理由ID 
     * value: Reason
     */
    public abstract Map<Integer, Reason> getValidReasonMap();
}
