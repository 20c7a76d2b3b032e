/*
 * Queries a user's VtPeople crowd records by user id, pid, hpid or name, and hands out new pack
 * ids. Every lookup is scoped to one user id, so a pid or hpid that belongs to another user yields
 * null or no rows. Two methods project a few columns into CproGroupVTVo beans through Hibernate's
 * alias-to-bean transformer. The others return full entities through the inherited findByCriteria,
 * sorted by pid descending where an order is given. New ids come from the injected SequenceIdDao,
 * which must be set before getNextVtPeopleId is called.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.dao.VtPeopleDao;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.SequenceIdDao;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;

/**
 * VtPeople代码管理dao 实现
 * 
 * @see    com.baidu.beidou.cprogroup.dao.VtPeopleDao
 */
public class VtPeopleDaoImpl extends GenericDaoImpl<VtPeople, Long> implements VtPeopleDao {
	
	private final static Log log = LogFactory.getLog(VtPeopleDaoImpl.class);
    /**
     * 用于获取自定义人群包的id
     */
    private SequenceIdDao sequenceIdDao;

	/**
	 * 查询用户下的所有人群，返回id、名称、cookie数和类型
	 */
	@Override
	public List<CproGroupVTVo> getALlVtPeople(Integer userId) {
		// Collections.emptyList() is immutable, so a caller that gets it back for a null user id
		// cannot add to it.
		List<CproGroupVTVo> pVtVoList = Collections.emptyList();
		if (userId == null) {
			return pVtVoList;
		}
		DetachedCriteria cri = DetachedCriteria.forClass(VtPeople.class,
				"vt");
		cri.add(Restrictions.eq("vt.userId", userId));

		// Each alias must match a writable property of CproGroupVTVo. Type is projected twice, so
		// both type and vtPeopleType are filled with the same value.
		ProjectionList p = Projections.projectionList();
		p.add(Property.forName("vt.pid"), "id");
		p.add(Property.forName("vt.name"), "name");
		p.add(Property.forName("vt.cookieNum"), "num");
		p.add(Property.forName("vt.type"), "type");
		p.add(Property.forName("vt.type"), "vtPeopleType");

		cri.setProjection(p).setResultTransformer(
				new AliasToBeanResultTransformer(CproGroupVTVo.class));
		// Newest pid first, the same order the other list lookups use.
		cri.addOrder(Order.desc("vt.pid"));
		pVtVoList = getHibernateTemplate().findByCriteria(cri);

		log.info("getALlVtPeople,userId ="+userId+"result="+pVtVoList.size());
		return pVtVoList;
	}
	
    /**
     * 通过userid 和 pid 查询vtpeople列表
     * @param userId
     * @param pidList
     * @return
     */
    @Override
    public List<VtPeople> findVtPeopleList(Integer userId, List<Long> pidList) {

        if (userId == null) {
            return null;
        }
        
        // 用户id 查询
        Criterion userCriterion = Restrictions.eq("userId", userId);
        
        // pidList 查询
        if (pidList != null && pidList.size() > 0) {
            Criterion pidCriterion = Restrictions.in("pid", pidList);
            return super.findByCriteria(Order.desc("pid"), userCriterion, pidCriterion);
        }
        
        return super.findByCriteria(Order.desc("pid"), userCriterion);
    }
    
    /**
     * 通过userid 和 query 查询vtPeople的列表
     * @param userId
     * @param query
     * @return
     */
    @Override
    public List<VtPeople> findVtPeopleListForQuery(Integer userId, String query) {
        // An empty query returns null instead of all crowds, unlike findVtPeopleList with an empty
        // pid list.
        if (userId == null || StringUtils.isEmpty(query)) {
            return null;
        }
        
        // userid 查询
        Criterion userCriterion = Restrictions.eq("userId", userId);
        
        // name like
        Criterion queryCriterion = Restrictions.like("name", "%" + FilterUtils.transferSpecialInSql(query) + "%");
        
        // The query is wrapped as %query%. Any % or _ inside it matches literally.
        return super.findByCriteria(Order.desc("pid"), userCriterion, queryCriterion);
    }


    /**
     * 通过userid 和名字查询vtPeople的数据
     * @param name
     * @param userId
     * @return
     */
    @Override
    public VtPeople findVtPeopleByNameAndUserId(String name, Integer userId) {

        if (name == null || userId == null) {
            return null;
        }
        
        // userid 查询
        Criterion userIdCriterion = Restrictions.eq("userId", userId);
        
        // name 查询
        Criterion nameCriterion = Restrictions.eq("name", name);
        
        // No order is passed, so when several rows share the name, which one comes first is up to
        // the database.
        List<VtPeople> resultList = super.findByCriteria(null, userIdCriterion, nameCriterion);
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        return null;
    }
    

    /**
     * 通过userid 和 pid 查询vtPeople的数据
     * @param pid
     * @param userId
     * @return
     */
    @Override
    public VtPeople findVtPeople(Long pid, Integer userId) {
        if (pid == null || userId == null) {
            return null;
        }
        
        // userid 查询
        Criterion userIdCriterion = Restrictions.eq("userId", userId);
        
        // pid 查询
        Criterion pidCriterion = Restrictions.eq("pid", pid);
        
        // Only the first match is returned, and a pid owned by another user gives null.
        List<VtPeople> resultList = super.findByCriteria(null, userIdCriterion, pidCriterion);
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        
        return null;
    }

    /**
     * 通过userid 和 hpid 查询vtPeople的数据
     * @param hpid
     * @param userId
     * @return
     */
    @Override
    public VtPeople findVtPeopleByHpid(Long hpid, Integer userId) {
        if (hpid == null || userId == null) {
            return null;
        }
        
        // userid 查询
        Criterion userIdCriterion = Restrictions.eq("userId", userId);
        
        // hpid 查询
        Criterion pidCriterion = Restrictions.eq("hpid", hpid);
        
        // Same pattern as findVtPeople, but it matches the hpid column.
        List<VtPeople> resultList = super.findByCriteria(null, userIdCriterion, pidCriterion);
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        
        return null;
    }
    
    /**
     * 查询COOKIE人群数量大于零的人群个数
     * 
     * @param userId
     * @return
     */
    @Override
    public Long countVtPeopleWithCookieNumGreaterThanZero(Integer userId) {
        if (userId == null) {
            return null;
        }
        // cookieNum > 0 leaves out crowds with a zero or null cookie count. The user id is bound
        // to the single positional placeholder.
        String hql = "select count(v.pid) from VtPeople v where v.userId = ? and v.cookieNum > 0 ";
        return super.countByCondition(hql, userId);
    }

    /**
     * 根据pid_list 得到代码信息
     * @param pIdList
     * @param userId
     * @return
     */
	@Override
	public List<CproGroupVTVo> findVtPeopleByIds(List<Long> pIdList,
			Integer userId) {
		List<CproGroupVTVo> resultList = Collections.emptyList();
		// A null or empty id list returns the immutable empty list without running a query.
		if (CollectionUtils.isEmpty(pIdList) || userId==null) {
			return resultList;
		}
		DetachedCriteria cri = DetachedCriteria.forClass(VtPeople.class,
				"vt");
		cri.add(Restrictions.eq("vt.userId", userId));
		cri.add(Restrictions.in("vt.pid", pIdList));
		// Unlike getALlVtPeople, type is not projected here, so type and vtPeopleType stay at
		// their bean defaults.
		ProjectionList p = Projections.projectionList();
		p.add(Property.forName("vt.pid"), "id");
		p.add(Property.forName("vt.name"), "name");
		p.add(Property.forName("vt.cookieNum"), "num");

		cri.setProjection(p).setResultTransformer(
				new AliasToBeanResultTransformer(CproGroupVTVo.class));
		cri.addOrder(Order.desc("vt.pid"));
		resultList = getHibernateTemplate().findByCriteria(cri);

		log.info("getALlVtPeople,userId ="+userId+"result="+resultList.size());
		return resultList;
		
	}

	@Override
	public Long getNextVtPeopleId() {
		// Delegates to the injected SequenceIdDao. If the setter was never called, sequenceIdDao
		// is null and this throws NullPointerException.
		return sequenceIdDao.getUserPackId();
	}

    /**
     * @param sequenceIdDao The sequenceIdDao to set.
     */
    public void setSequenceIdDao(SequenceIdDao sequenceIdDao) {
        // Setter injection, which getNextVtPeopleId depends on.
        this.sequenceIdDao = sequenceIdDao;
    }

	
}
