/*
 * Declares queries over saved report templates by user and id list, a per-user count, and the
 * numbers already used in names of the form base or base(n).
 */
package com.baidu.beidou.report.dao;

import com.baidu.beidou.report.bo.UserReportTemplate;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface BeidouReportTemplateDao extends GenericDao<UserReportTemplate, Integer> {

    List<Integer> findIdlistByUserId(Integer userid);

    List<UserReportTemplate> findByUserId(Integer userid);

    List<UserReportTemplate> findByIdlist(List<Integer> idlist);

    Long countByUserId(Integer userid);

    List<Integer> findUserReportTemplateByUserIdWithName(Integer userid,
            String templateNamePrefix);

}
