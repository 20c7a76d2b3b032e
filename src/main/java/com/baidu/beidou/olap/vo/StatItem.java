package com.baidu.beidou.olap.vo;

import com.baidu.beidou.report.vo.StatInfo;
import com.baidu.unbiz.olap.annotation.OlapColumn;
import com.baidu.unbiz.olap.annotation.OlapTable;

/**
 * Search / click / cost statistics of one user (per day or in total), read from the OLAP store.
 */
@OlapTable(name = "DailyUserStats", keyVal = "UserId", basicVal = {"Search", "Click", "Cost"})
public class StatItem extends StatInfo {

    private static final long serialVersionUID = 1L;

    @OlapColumn("UserId")
    protected Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
