/*
 * Reads and writes site-level price rows of GroupSitePrice through the generic DAO base. Each
 * query picks one kind of row by filtering on "price is not null" or "targeturl is not null".
 * Lookups are scoped by group, plan or user id, by explicit id lists, or by an id window for
 * stepwise scans. Inserts, updates and clears use native SQL against beidou.groupsiteprice. The
 * name-ordered listing fills a map of plan and group names while mapping rows and then sorts with
 * PlanAndGroupNameOrderEntity, so the map is complete before the sort reads it.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.cprogroup.dao.GroupSitePriceDao;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.criterion.Restrictions;

/**
 * ClassName: GroupSitePriceDaoImpl
 * Desc: 网盟推广单元出价dao
 */
public class GroupSitePriceDaoImpl extends GenericDaoImpl<GroupSitePrice, Integer> implements GroupSitePriceDao {

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#countSiteTargetUrlByGroupId(java.lang.Integer)
	 */
	@Override
	public int countSiteTargetUrlByGroupId(Integer groupid) {
		// A null group gives a zero count without touching the database.
		if (groupid == null) {
			return 0;
		}
		// Counts only rows that carry a target URL, whether or not they also carry a price.
		Long result = super.countByCondition(
				"SELECT COUNT(a) FROM GroupSitePrice a where targeturl is not null and a.groupid=?", groupid);
		// A null count from the base is reported as zero.
		if (result == null) {
			result = 0L;
		}
		return result.intValue();
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#findSitePriceByGroupIdAndSiteIds(java.lang.Integer, java.util.List)
	 */
	@Override
	public List<GroupSitePrice> findSitePriceByGroupIdAndSiteIds(Integer groupId, List<Integer> siteIds) {
		// A null or empty site list returns an empty list at once, so no "in()" clause is built
		// with nothing inside it.
		if (CollectionUtils.isEmpty(siteIds)) {
			return new ArrayList<GroupSitePrice>(0);
		}
		// Only groupId is bound as a parameter; the site ids go into the in(...) list as the text
		// makeStrCollection builds from them, and rows without a price are left out.
		String hql = "select t from GroupSitePrice t where t.groupid = ? and t.siteid in("
				+ StringUtils.makeStrCollection(siteIds) + ") and t.price is not null";

		return super.findByHql(GroupSitePrice.class, hql, groupId);
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#findSiteTargetUrlByGroupId(java.lang.Integer, int, int)
	 */
	@Override
	public List<GroupSitePrice> findSiteTargetUrlByGroupId(Integer groupid, int curPage, int pageSize) {
		if (groupid == null) {
			return new ArrayList<GroupSitePrice>(0);
		}
		// Newest first by id; curPage and pageSize are passed through to the base for paging.
		String hql = "select t from GroupSitePrice t where t.targeturl is not null and t.groupid = ? order by t.id desc";
		return super.findByHql(GroupSitePrice.class, curPage, pageSize, hql, new Object[] { groupid });
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#countGroupSitePriceByGroupId(java.lang.Integer)
	 */
	@Override
	public int countGroupSitePriceByGroupId(Integer groupid) {
		if (groupid == null) {
			return 0;
		}
		// Same count shape as countSiteTargetUrlByGroupId, but over rows with a price set.
		Long result = super.countByCondition(
				"SELECT COUNT(a) FROM GroupSitePrice a where price is not null and a.groupid=?", groupid);
		if (result == null) {
			result = 0L;
		}
		return result.intValue();
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#findSitePriceByGroupId(java.lang.Integer)
	 */
	@Override
	public List<GroupSitePrice> findSitePriceByGroupId(Integer groupId) {
		if (groupId == null) {
			return new ArrayList<GroupSitePrice>(0);
		}
		String hql = "select t from GroupSitePrice t where t.price is not null and t.groupid = ?";
		return super.findByHql(GroupSitePrice.class, hql, groupId);
	}
	
	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#findSitePriceByGroupIds(java.util.List)
	 */
	@Override
	public List<GroupSitePrice> findSitePriceByGroupIds(List<Integer> ids) {
		// An empty id list skips the query and returns an empty list.
		if (CollectionUtils.isEmpty(ids)) {
			return new ArrayList<GroupSitePrice>(0);
		}
		// Criteria form of a group query: price not null and groupid in the given ids.
		return super.findByCriteria(null, Restrictions.isNotNull("price"), Restrictions.in("groupid", ids));
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#findSitePriceByPlanId(java.lang.Integer)
	 */
	@Override
	public List<GroupSitePrice> findSitePriceByPlanId(Integer planId) {
		if (planId == null) {
			return new ArrayList<GroupSitePrice>(0);
		}
		String hql = "select t from GroupSitePrice t where t.price is not null and t.planid = ?";
		return super.findByHql(GroupSitePrice.class, hql, planId);
	}

	@Override
	public List<GroupSitePrice> findSitePriceByUserId(Integer userId) {
		if (userId == null) {
			return new ArrayList<GroupSitePrice>(0);
		}
		String hql = "select t from GroupSitePrice t where t.price is not null and t.userid = ?";
		return super.findByHql(GroupSitePrice.class, hql, userId);
	}

	@Override
	public List<GroupSitePrice> findAllSitePriceByOrder(Integer userId, Integer planId, Integer groupId, boolean isOrderById) {
		// Picks one scope, with group before plan before user, and only a positive id counts; e.g.
		// userId=5, planId=0, groupId=null gives idName "userid" and id 5.
		int id = 0;
		String idName = null;
		if (groupId != null && groupId > 0) {
			id = groupId;
			idName = "groupid";
		} else if (planId != null && planId > 0) {
			id = planId;
			idName = "planid";
		} else if (userId != null && userId > 0) {
			id = userId;
			idName = "userid";
		} else {
			// With no positive id there is nothing to scope by, so an empty list is returned.
			return new ArrayList<GroupSitePrice>(0);
		}
		
		String sql = null;
		// When ordering by id, SQL does the sort; otherwise the query joins cprogroup and cproplan
		// for names in columns 8 and 9, and the sort is done in Java below.
		if (isOrderById) {
			sql = new StringBuilder().append(
					"select t.id, t.groupid, t.planid, t.userid, t.siteid, t.siteurl, t.price")
					.append(" from beidou.groupsiteprice t")
					.append(" where t.price is not null and t.").append(idName)
					.append(" = ? ").append(" order by t.id desc").toString();
		} else {
			sql = new StringBuilder().append(
					"select t.id, t.groupid, t.planid, t.userid, t.siteid, t.siteurl, t.price")
					.append(",p.planname,g.groupname")
					.append(" from beidou.groupsiteprice t")
					.append("  join beidou.cprogroup g on t.groupid=g.groupid")
					.append(" join beidou.cproplan p on t.planid=p.planid")
					.append(" where t.price is not null ")
					.append(" and t.").append(idName).append(" = ? ").toString();
		}
		
		// Keyed by row id; mapRow writes it and the comparator reads it.
		final Map<Integer, PlanAndGroupNameOrderEntity> orderMap = new HashMap<Integer, PlanAndGroupNameOrderEntity>();

		// Held in a final local so the anonymous row mapper and comparator can capture it.
		final boolean needCompare = !isOrderById;
		
		List<GroupSitePrice> list = super.findBySql(new GenericRowMapping<GroupSitePrice>() {
			@Override
			public GroupSitePrice mapRow(ResultSet rs, int rowNum) throws SQLException {
				GroupSitePrice sitePrice = new GroupSitePrice();
				// Column positions follow the select list, id through price as 1 to 7.
				sitePrice.setId(rs.getInt(1));
				sitePrice.setGroupid(rs.getInt(2));
				sitePrice.setPlanid(rs.getInt(3));
				sitePrice.setUserid(rs.getInt(4));
				sitePrice.setSiteid(rs.getInt(5));
				sitePrice.setSiteurl(rs.getString(6));
				sitePrice.setPrice(rs.getInt(7));

				// Columns 8 and 9 exist only in the join query, which is why the name lookup is
				// guarded by the flag.
				if (needCompare) {
					PlanAndGroupNameOrderEntity entity = new PlanAndGroupNameOrderEntity(rs.getString(8), rs.getString(9));
					orderMap.put(sitePrice.getId(), entity);
				}

				return sitePrice;
			}

		}, sql, new Object[] { id }, new int[] { Types.INTEGER });

		if (needCompare) {
			// Sorts by plan name, then group name; Collections.sort is stable, so rows with equal
			// names keep the order the SQL returned.
			Collections.sort(list, new Comparator<GroupSitePrice>() {
				@Override
				public int compare(GroupSitePrice o1, GroupSitePrice o2) {
					PlanAndGroupNameOrderEntity entity1 = orderMap.get(o1.getId());
					PlanAndGroupNameOrderEntity entity2 = orderMap.get(o2.getId());

					// Every mapped row got a map entry when needCompare is set, so both lookups
					// find one.
					return entity1.compareTo(entity2);
				}
			});

		}

		return list;
		
	}

	@Override
	public int findMaxSitePriceId() {
		String hql = "select max(t.id) from GroupSitePrice t";
		Object ret = super.findUnique(hql);
		// An empty table gives a null max, reported as 0.
		return null == ret ? 0 : ((Number) ret).intValue();
	}
	
	@Override
	public List<GroupSitePrice> findSitePriceByRange(
			int start, int end) {
		// A negative start or start greater than end gives an empty list.
		if (start < 0 || start > end) {
			return new ArrayList<GroupSitePrice>(0);
		}
		// The window is half-open, (start, end]: start=100, end=200 returns ids 101 to 200 with a
		// price, so windows (0,100], (100,200] cover each id once.
		String hql = "select t from GroupSitePrice t where t.id>? and t.id<=? and t.price is not null";
		return super.findByHql(GroupSitePrice.class, hql,
				start, end);
	}

	@Override
	public void clearSitePriceByGroupId(int groupId) {
		// Rows that also hold a target URL are kept with the price set to null; the delete below
		// removes rows with no target URL. groupId is an int, so only a number is inserted into
		// the text.
		String sql = "update beidou.groupsiteprice set price = null where groupId = "
				+ groupId + " and targeturl is not null";
		super.executeBySql(sql, new Object[] {});
		
		sql = "delete from beidou.groupsiteprice where groupId =  "
			+ groupId + " and targeturl is null";
		super.executeBySql(sql, new Object[] {});
	}

	
	@Override
	public void batchAddGroupSitePrice(List<GroupSitePrice> sitePriceList) {
		if (sitePriceList == null || sitePriceList.size() == 0) {
			return;
		}		
		
		// Seven parameters per row, in the same order as the column list.
		Object[] params = new Object[7 * sitePriceList.size()];
		int index = 0;
		StringBuffer sql = new StringBuffer(
			"insert into beidou.groupsiteprice(" +
			"groupid,siteid,siteurl,price,targeturl,planid,userid) values ");
		
		for (GroupSitePrice gsp : sitePriceList) {
			sql.append("(?,?,?,?,?,?,?),");
			params[index++] = gsp.getGroupid();
			params[index++] = gsp.getSiteid();
			params[index++] = gsp.getSiteurl();
			params[index++] = gsp.getPrice();
			params[index++] = gsp.getTargeturl();
			params[index++] = gsp.getPlanid();
			params[index++] = gsp.getUserid();
		}
		
		// Drops the trailing comma after the last tuple; two rows give "values
		// (?,?,?,?,?,?,?),(?,?,?,?,?,?,?)" with 14 parameters. The early return ensures at least
		// one tuple.
		sql.deleteCharAt(sql.length() - 1);
		super.executeBySql(sql.toString(), params);
		
	}

	@Override
	public void batchUpdateGroupSitePrice(List<Integer> ids, int price) {
		// A null or empty id list does nothing, which avoids an empty "in ()".
		if (ids == null || ids.size() == 0) {
			return;
		}
			// Slot 0 binds the new price; the ids follow from slot 1 in placeholder order, e.g.
			// ids [3,8] give "in (?,?)" with params [price,3,8].
			Object[] params = new Object[1 + ids.size()];
			params[0] = price;
			int index =1;
			StringBuffer sql = new StringBuffer(
				"update beidou.groupsiteprice set price=? where id in (");
			
			for (Integer id : ids) {
				sql.append("?,");
			
				params[index++] = id;
			}
			
			// Removes the last comma before closing the list.
			sql.deleteCharAt(sql.length() - 1);
			sql.append(")");
			super.executeBySql(sql.toString(), params);
			return;
	}

	
	@Override
    public List<GroupSitePrice> findAllSiteTargerUrl(Integer userId, Integer planId, Integer groupId) {
		// Same group, plan, user scope choice as findAllSitePriceByOrder; returns target-URL rows
		// newest first, with no paging.
		int id = 0;
		String idName = null;
		if (groupId != null && groupId > 0) {
			id = groupId;
			idName = "groupid";
		} else if (planId != null && planId > 0) {
			id = planId;
			idName = "planid";
		} else if (userId != null && userId > 0) {
			id = userId;
			idName = "userid";
		} else {
			return new ArrayList<GroupSitePrice>();
		}
		
		String hql = new StringBuilder().append("select t from GroupSitePrice t where t.targeturl is not null and t.")
		.append(idName).append(" = ? ").append(" order by t.id desc").toString();
		
        return super.findByHql(GroupSitePrice.class, hql, id);
    }

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupSitePriceDao#findSiteTargetUrlByIds(java.util.List)
	 */
	@Override
	public List<GroupSitePrice> findSiteTargetUrlByIds(List<Integer> ids) {
		if (CollectionUtils.isEmpty(ids)) {
			return new ArrayList<GroupSitePrice>(0);
		}
		// The ids are placed in the HQL as text and no parameters are bound.
		String hql = "select t from GroupSitePrice t where t.targeturl is not null and t.id in (";
		hql = hql + StringUtils.makeStrCollection(ids);
		hql = hql + ")";
		return super.findByHql(GroupSitePrice.class, hql);

	}

}
