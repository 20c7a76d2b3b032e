/*
 * Sends ad units and standalone text to the AKA driver for content audit, and turns its per-item
 * results into tokens, failure messages or raw results. The unit-based entry points all go through
 * _akaAuditBatch. It splits units into a text request list and a picture request list, makes one
 * driver call per non-empty list, and writes each answer back to the unit's original position.
 * Sublink and message audits build a single text request inline and use the same text driver call.
 * Driver, config-file and config-load exceptions are logged as fatal and reach the caller as null,
 * so null means error while an empty string means the item passed (token 0).
 */
package com.baidu.beidou.cprounit.validate;

import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.akadriver.bo.AkaCheckInfo;
import com.baidu.beidou.util.akadriver.bo.AkaUnitCheckInfo;
import com.baidu.beidou.util.akadriver.exception.AkaException;
import com.baidu.beidou.util.akadriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.akadriver.exception.InitLoadConfigFileException;
import com.baidu.beidou.util.akadriver.service.impl.AkaDriverFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class UnitAkaAudit {



    /**
     * Private so the class is used only through its static methods.
     */
    private UnitAkaAudit() {
    }

    private static final Log LOG = LogFactory.getLog(UnitAkaAudit.class);

    /**
     * 批量审核，文字类单元与图片类单元分别提交，结果按原顺序放回。
     * 出现异常时返回null。
     */
    private static AkaBeidouResult[] _akaAuditBatch(int userid, List<UnitInfoView> unitList) {
        // Empty or null input yields an empty array rather than null, so callers can tell "nothing
        // to audit" apart from a failed audit.
        if (CollectionUtils.isEmpty(unitList)) {
            return new AkaBeidouResult[0];
        }
        // Results are placed by position: indexText and indexPic hold, for each request, the
        // position of its unit in unitList. For example, with wuliao types [1, 3, 5], positions 0
        // and 2 become text requests (indexText = [0, 2]) and position 1 becomes a picture request
        // (indexPic = [1]).
        AkaBeidouResult[] result = new AkaBeidouResult[unitList.size()];
        List<Integer> indexText = new ArrayList<Integer>(unitList.size());
        List<Integer> indexPic = new ArrayList<Integer>(unitList.size());
        List<AkaUnitCheckInfo> checkListText = new ArrayList<AkaUnitCheckInfo>(unitList.size());
        List<AkaCheckInfo> checkListPic = new ArrayList<AkaCheckInfo>(unitList.size());
        int index = 0;
        for (UnitInfoView unit : unitList) {
            //判断是否为图片单元（物料类型1和5按文字审核）
            if (unit.getWuliaoType() != 1 && unit.getWuliaoType() != 5) {
                // Picture requests carry only the user and the four URLs, with no title or
                // descriptions.
                AkaCheckInfo checkInfo = new AkaCheckInfo();
                checkInfo.setUserid(userid);
                checkInfo.setIdeaShowUrl(unit.getShowUrl());
                checkInfo.setIdeaUrl(unit.getTargetUrl());
                checkInfo.setWirelessShowUrl(unit.getWirelessShowUrl());
                checkInfo.setWirelessTargetUrl(unit.getWirelessTargetUrl());
                indexPic.add(index);
                checkListPic.add(checkInfo);
            } else {
                // Text requests also carry the title and both description lines, so the wording is
                // audited along with the URLs.
                AkaUnitCheckInfo checkInfo = new AkaUnitCheckInfo();
                checkInfo.setUserid(userid);
                checkInfo.setIdeaTitle(unit.getTitle());
                checkInfo.setIdeaDesc1(unit.getDescription1());
                checkInfo.setIdeaDesc2(unit.getDescription2());
                checkInfo.setIdeaShowUrl(unit.getShowUrl());
                checkInfo.setIdeaUrl(unit.getTargetUrl());
                checkInfo.setWirelessShowUrl(unit.getWirelessShowUrl());
                checkInfo.setWirelessTargetUrl(unit.getWirelessTargetUrl());
                indexText.add(index);
                checkListText.add(checkInfo);
            }
            index++;
        }
        try {
            List<AkaBeidouResult> resultText = null;
            List<AkaBeidouResult> resultPic = null;
            // The driver is not called for an empty list, and the matching result list then stays
            // null.
            if (!checkListText.isEmpty()) {
                resultText = AkaDriverFactoryImpl.getInstance().getAkaDriver()
                        .getAkaUnitResultInfoListForUnit(checkListText);
            }

            if (!checkListPic.isEmpty()) {
                resultPic = AkaDriverFactoryImpl.getInstance().getAkaDriver()
                        .getAkaPicResultInfoListForUnit(checkListPic);
            }

            // The i-th answer of a call goes to position indexText[i], which assumes the driver
            // returns one result per request in request order. With indexText = [0, 2], the second
            // text result lands in result[2]; slots of a call that returned null stay null.
            if (resultText != null) {
                for (index = 0; index < resultText.size(); index++) {
                    result[indexText.get(index).intValue()] = resultText.get(index);
                }
            }

            if (resultPic != null) {
                for (index = 0; index < resultPic.size(); index++) {
                    result[indexPic.get(index).intValue()] = resultPic.get(index);
                }
            }
        } catch (AkaException e) {
            // Any of the three exceptions discards the whole array, including results already
            // copied in, so a failing picture call also drops the text results.
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        } catch (ConfigFileNotFoundException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        } catch (InitLoadConfigFileException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        }
        return result;
    }


    /**
     * Returns each unit's token in input order. Empty input gives an empty list, and a failed
     * batch gives null.
     */
    public static List<Long> akaAuditBatch(int userid, List<UnitInfoView> unitList) {
        if (CollectionUtils.isEmpty(unitList)) {
            return new ArrayList<Long>();
        }
        List<Long> result = new ArrayList<Long>(unitList.size());
        AkaBeidouResult[] batch = _akaAuditBatch(userid, unitList);
        // Tokens are copied without interpretation; callers decide what a nonzero token means.
        if (batch != null && batch.length == unitList.size()) {
            for (int i = 0; i < batch.length; i++) {
                result.add(batch[i].getToken());
            }
            return result;
        } else {
            return null;
        }

    }

    /**
     * 审核单个单元。
     *
     * @param unit
     * @param userid
     * @return 审核失败的信息；空串表示审核通过；出错时为null。
     */
    public static String akaAudit(UnitInfoView unit, int userid) {
        if (unit == null) {
            return null;
        }
        List<UnitInfoView> unitList = new ArrayList<UnitInfoView>(1);
        unitList.add(unit);
        // Wrapping the unit in a one-element list gives it the same text/picture routing by wuliao
        // type as a batch.
        AkaBeidouResult[] batch = _akaAuditBatch(userid, unitList);
        if (batch != null && batch.length == 1) {
            String result = "";
            // A nonzero token marks a failed audit and returns the driver's message; token 0
            // returns the empty string.
            if (batch[0].getToken() != 0) {
                result = batch[0].getMsg();
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Returns the driver's raw result for one unit, or null for a null unit or a failed call.
     */
    public static AkaBeidouResult akaAuditOneUnit(UnitInfoView unit, int userid) {
        if (unit == null) {
            return null;
        }
        List<UnitInfoView> unitList = new ArrayList<UnitInfoView>(1);
        unitList.add(unit);
        AkaBeidouResult[] batch = _akaAuditBatch(userid, unitList);
        if (batch != null && batch.length == 1) {
            return batch[0];
        } else {
            return null;
        }
    }

    public static List<String> akaAudit(List<UnitInfoView> unitList, int userid) {
        // Unlike akaAuditBatch, an empty list returns null here, the same value used for a failed
        // audit.
        if (unitList == null || unitList.isEmpty()) {
            return null;
        }
        AkaBeidouResult[] batch = _akaAuditBatch(userid, unitList);

        if (batch != null && batch.length == unitList.size()) {
            List<String> result = new ArrayList<String>(unitList.size());
            // Messages keep the positions of unitList: entry i is "" when unit i passed and the
            // driver's message otherwise.
            for (AkaBeidouResult rst : batch) {
                if (rst.getToken() != 0) {
                    result.add(rst.getMsg());
                } else {
                    result.add("");
                }
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * 审核子链名称与子链地址。
     *
     * @param sublinkName
     * @param sublinkUrl
     * @param sublinkWirelessUrl
     * @param userid
     * @return 审核失败的信息；空串表示审核通过；出错时为null。
     */
    public static String akaAuditSubUrl(String sublinkName, String sublinkUrl, String sublinkWirelessUrl, int userid) {
        // The name and URL must be non-null, while a null wireless URL is accepted and sent as an
        // empty string.
        if (sublinkName == null || sublinkUrl == null) {
            return null;
        }
        // There is a single request, so its result always goes to slot 0 and the index list only
        // mirrors the batch path.
        AkaBeidouResult[] result = new AkaBeidouResult[1];
        List<Integer> indexText = new ArrayList<Integer>(1);
        List<AkaUnitCheckInfo> checkListText = new ArrayList<AkaUnitCheckInfo>(1);
        int index = 0;
        // The sublink name is audited as the title, the sublink URL as the target and the wireless
        // URL as the wireless target. All other text fields are sent as empty strings.
        AkaUnitCheckInfo checkInfo = new AkaUnitCheckInfo();
        checkInfo.setUserid(userid);
        checkInfo.setIdeaTitle(sublinkName);
        checkInfo.setIdeaDesc1("");
        checkInfo.setIdeaDesc2("");
        checkInfo.setIdeaShowUrl("");
        checkInfo.setIdeaUrl(sublinkUrl);
        checkInfo.setWirelessShowUrl("");
        checkInfo.setWirelessTargetUrl(StringUtils.defaultString(sublinkWirelessUrl));
        indexText.add(index);
        checkListText.add(checkInfo);
        try {
            List<AkaBeidouResult> resultText = null;
            if (!checkListText.isEmpty()) {
                resultText = AkaDriverFactoryImpl.getInstance().getAkaDriver()
                        .getAkaUnitResultInfoListForUnit(checkListText);
            }

            if (resultText != null) {
                for (index = 0; index < resultText.size(); index++) {
                    result[indexText.get(index).intValue()] = resultText.get(index);
                }
            }


        } catch (AkaException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        } catch (ConfigFileNotFoundException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        } catch (InitLoadConfigFileException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        }

        // The array is set to null only by the exception handlers, so this branch covers a
        // completed driver call.
        if (result != null && result.length == 1) {
            String auditResult = "";
            if (result[0].getToken() != 0L) {
                auditResult = result[0].getMsg();
            }
            return auditResult;
        } else {
            return null;
        }
    }

    /**
     * sublink message audit
     *
     * @param message
     * @param userId
     * @return 审核失败的信息；空串表示审核通过；出错时为null。
     */
    public static String akaAuditMessage(String message, int userId) {
        // A null or empty message returns null, the same value as a driver error, so callers
        // cannot tell the two apart.
        if (StringUtils.isEmpty(message)) {
            return null;
        }
        AkaBeidouResult[] result = new AkaBeidouResult[1];
        List<Integer> indexText = new ArrayList<Integer>(1);
        List<AkaUnitCheckInfo> checkListText = new ArrayList<AkaUnitCheckInfo>(1);
        int index = 0;
        AkaUnitCheckInfo checkInfo = new AkaUnitCheckInfo();
        checkInfo.setUserid(userId);
        // The message goes in as the title and every other field is empty, so only the message
        // text is audited through the unit text path.
        checkInfo.setIdeaTitle(message);
        checkInfo.setIdeaDesc1("");
        checkInfo.setIdeaDesc2("");
        checkInfo.setIdeaShowUrl("");
        checkInfo.setIdeaUrl("");
        checkInfo.setWirelessShowUrl("");
        checkInfo.setWirelessTargetUrl("");
        indexText.add(index);
        checkListText.add(checkInfo);
        try {
            List<AkaBeidouResult> resultText = null;
            if (!checkListText.isEmpty()) {
                resultText = AkaDriverFactoryImpl.getInstance().getAkaDriver()
                        .getAkaUnitResultInfoListForUnit(checkListText);
            }

            if (resultText != null) {
                for (index = 0; index < resultText.size(); index++) {
                    result[indexText.get(index).intValue()] = resultText.get(index);
                }
            }


        } catch (AkaException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        } catch (ConfigFileNotFoundException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        } catch (InitLoadConfigFileException e) {
            result = null;
            LogUtils.fatal(LOG, e.getMessage(), e);
        }

        // Same result mapping as the sublink audit: token 0 gives "", otherwise the driver's
        // message.
        if (result != null && result.length == 1) {
            String auditResult = "";
            if (result[0].getToken() != 0L) {
                auditResult = result[0].getMsg();
            }
            return auditResult;
        } else {
            return null;
        }
    }
}
