/*
 * Reads DayFinalBudget records through an injected DayFinalBudgetDao, checking for empty input
 * before touching the DAO.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.user.bo.DayFinalBudget;
import com.baidu.beidou.user.dao.DayFinalBudgetDao;
import com.baidu.beidou.user.service.DayFinalBudgetMgr;

import java.util.List;

public class DayFinalBudgetMgrImpl implements DayFinalBudgetMgr {

    private DayFinalBudgetDao dayFinalBudgetDao = null;

    public void setDayFinalBudgetDao(DayFinalBudgetDao dao) {
        this.dayFinalBudgetDao = dao;
    }

    @Override
    public DayFinalBudget get(Integer id) {
        if (null != id) {
            return dayFinalBudgetDao.get(id);
        }
        return null;
    }

    @Override
    public List<DayFinalBudget> list(List<Integer> ids) {
        // A null or empty id list returns null rather than an empty list, so callers must
        // null-check the result; get likewise returns null for a null id.
        if (null != ids && !ids.isEmpty()) {
            return dayFinalBudgetDao.list(ids);
        }
        return null;
    }
}
