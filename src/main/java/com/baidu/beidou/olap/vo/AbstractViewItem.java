/*
 * Base for report row items that adds a front-end date-range label to StatInfo and binds every
 * subclass to the ViewStateOrderable sort contract.
 */
package com.baidu.beidou.olap.vo;

import com.baidu.beidou.report.vo.StatInfo;

public abstract class AbstractViewItem extends StatInfo implements ViewStateOrderable {

    private static final long serialVersionUID = -8978901372030317384L;
    /** 日期段，为报表前端特定所添加**/
    String dateRange;

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }
}
