/*
 * Writes business_keywords, refer_url, or both to group_atright_info for one group id, using
 * parameterized SQL run by executeSQL. Each method returns false for input it rejects. Otherwise
 * it returns true when executeSQL reports a non-negative count, so zero also counts as success.
 */
package com.baidu.beidou.atright.dao.impl;

import com.baidu.beidou.atright.bo.GroupAtRightInfo;
import com.baidu.beidou.atright.dao.GroupAtRightInfoDao;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GroupAtRightInfoDaoImpl extends
        BeidouGenericDao<Integer, GroupAtRightInfo> implements GroupAtRightInfoDao {

    @Override
    public boolean updateBusiness(int groupId, String bussinessWords) {

        // Null or empty keywords return false before any SQL runs, but blank text such as "  "
        // still passes.
        if (StringUtils.isEmpty(bussinessWords)) {
            return false;
        }

        String sql = "update beidou.group_atright_info set business_keywords = ?  where groupid = ?";
        // Values must follow placeholder order: keywords first, then groupid.
        List<Object> list = new ArrayList<Object>(2);
        list.add(bussinessWords);
        list.add(groupId);
        return super.executeSQL(sql, list) >= 0;

    }

    @Override
    public boolean updateReferUrl(int groupId, String referUrl) {

        // Only null is rejected, so an empty string is still written to refer_url.
        if (referUrl == null) {
            return false;
        }

        String sql = "update beidou.group_atright_info set refer_url = ?  where groupid = ?";
        List<Object> list = new ArrayList<Object>(2);
        list.add(referUrl);
        list.add(groupId);
        return super.executeSQL(sql, list) >= 0;

    }

    @Override
    public boolean updateBusinessAndReferUrl(int groupId, String bussinessWords, String referUrl) {

        // Skips the update only when both inputs are unusable; with keywords "" and a non-null
        // URL, the empty keyword string is written alongside the URL.
        if (StringUtils.isEmpty(bussinessWords) && referUrl == null) {
            return false;
        }

        String sql = "update beidou.group_atright_info set business_keywords = ? , refer_url = ? " +
                " where groupid = ?";
        List<Object> list = new ArrayList<Object>(3);
        list.add(bussinessWords);
        list.add(referUrl);
        list.add(groupId);
        return super.executeSQL(sql, list) >= 0;

    }

}
