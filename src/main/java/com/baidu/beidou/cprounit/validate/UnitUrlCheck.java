/*
 * Collects units' landing-page URLs and sends them to a BMQ driver as one instant URL-check
 * request. The view-based and entity-based paths both turn each unit into zero, one or two
 * BmqUrlCheck entries through fillUrlCheckList. Each path then sends the whole list once through
 * sendUrlCheckRequest. Failures are only logged, so every public method returns normally even when
 * nothing was sent.
 */
package com.baidu.beidou.cprounit.validate;

import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.util.bmqdriver.bo.BmqUrlCheck;
import com.baidu.beidou.util.bmqdriver.constant.Constant;
import com.baidu.beidou.util.bmqdriver.exception.ConfigFileNotFoundException;
import com.baidu.beidou.util.bmqdriver.exception.InitLoadConfigFileException;
import com.baidu.beidou.util.bmqdriver.service.BmqDriver;
import com.baidu.beidou.util.bmqdriver.service.impl.BmqDriverFactoryImpl;
import com.baidu.bmq.BmqException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnitUrlCheck {

    private static final Log log = LogFactory.getLog(UnitUrlCheck.class);

    /**
     * Single-view wrapper over the batch path; a null unit is ignored.
     */
    public static void urlJumpCheck(int userId, UnitInfoView unit) {
        if (unit == null) {
            return;
        }
        List<UnitInfoView> unitList = new ArrayList<UnitInfoView>(1);
        unitList.add(unit);
        urlJumpCheckBatchForView(userId, unitList);
    }

    public static void urlJumpCheckBatchForView(int userId, List<UnitInfoView> unitList) {
        if (CollectionUtils.isEmpty(unitList)) {
            return;
        }

        // One list is filled across all units, so a batch costs a single connect, send and
        // disconnect.
        List<BmqUrlCheck> urlCheckList = new ArrayList<BmqUrlCheck>();
        for (UnitInfoView view : unitList) {
            fillUrlCheckList(userId, view.getUnitid(), view.getTargetUrl(), view.getWirelessTargetUrl(), urlCheckList);
        }

        // No request is sent when no unit had a non-empty URL.
        if (CollectionUtils.isNotEmpty(urlCheckList)) {
            sendUrlCheckRequest(urlCheckList);
        }

    }

    /**
     * Connect, send and disconnect run in this order on one driver handle. If a step throws, the
     * later steps are skipped and the error is only logged; once connected, disconnect still runs.
     */
    protected static void sendUrlCheckRequest(List<BmqUrlCheck> urlCheckList) {
        try {
            // 获取bmq句柄
            BmqDriver bmqDriver = BmqDriverFactoryImpl.getInstance().getBmqDriver(Constant.URL_CHECK_TYPE_INSTANT);
            // 向bmq发送连接
            bmqDriver.sendConnect();
            try {
                // 发送业务数据
                bmqDriver.sendUrlRequest(urlCheckList);
            } finally {
                // 断开连接
                bmqDriver.disconnect();
            }
        } catch (BmqException e) {
            log.error("exception when communicate with urlchecker", e);
        } catch (ConfigFileNotFoundException e) {
            log.error("config file not found", e);
        } catch (InitLoadConfigFileException e) {
            log.error("init config file failed", e);
        }
    }

    /**
     * @param userId
     * @param unitId
     * @param targetUrl
     * @param wirelessTargetUrl
     * @param urlCheckList
     */
    private static void fillUrlCheckList(int userId, Long unitId, String targetUrl, String wirelessTargetUrl,
            List<BmqUrlCheck> urlCheckList) {
        // Adds an entry for the target URL, plus one for the wireless URL when it is non-empty and
        // different. With target "a" and wireless "a" one entry is added; with wireless "b", two;
        // with an empty target and wireless "b", one. Every entry uses the unit id as task id and
        // type 0.
        BmqUrlCheck urlCheck = null;
        if (StringUtils.isNotEmpty(targetUrl)) {
            urlCheck = new BmqUrlCheck();
            urlCheck.setTaskid(unitId);
            urlCheck.setType(0);// 单元类型
            urlCheck.setUrl(targetUrl);
            urlCheck.setUserid(userId);
            urlCheckList.add(urlCheck);
        }

        // The comparison is an exact, case-sensitive string match, so URLs differing only in case
        // are both sent.
        if (StringUtils.isNotEmpty(wirelessTargetUrl) && !wirelessTargetUrl.equals(targetUrl)) {
            urlCheck = new BmqUrlCheck();
            urlCheck.setTaskid(unitId);
            urlCheck.setType(0);
            urlCheck.setUrl(wirelessTargetUrl);
            urlCheck.setUserid(userId);
            urlCheckList.add(urlCheck);
        }
    }

    /**
     * Single-entity wrapper over the batch path; a null unit is ignored.
     */
    public static void urlJumpCheck(int userId, Unit unit) {
        if (unit == null) {
            return;
        }
        List<Unit> unitList = new ArrayList<Unit>(1);
        unitList.add(unit);
        urlJumpCheckBatchForUnit(userId, unitList);
    }

    public static void urlJumpCheckBatchForUnit(int userId, List<Unit> unitList) {
        if (CollectionUtils.isEmpty(unitList)) {
            return;
        }

        List<BmqUrlCheck> urlCheckList = new ArrayList<BmqUrlCheck>();
        for (Unit unit : unitList) {
            // URLs come from each unit's material, which is dereferenced without a null check, so
            // every unit in the list needs one.
            fillUrlCheckList(userId, unit.getId(), unit.getMaterial().getTargetUrl(), unit.getMaterial()
                    .getWirelessTargetUrl(), urlCheckList);
        }

        if (CollectionUtils.isNotEmpty(urlCheckList)) {
            sendUrlCheckRequest(urlCheckList);
        }

    }
}
