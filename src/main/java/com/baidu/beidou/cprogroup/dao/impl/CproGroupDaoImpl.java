/*
 * Reads and updates ad group rows for the CproGroup entity on top of GenericDaoImpl, mixing
 * Hibernate criteria and HQL, native SQL through findBySql, and raw JdbcTemplate calls. Finders
 * select groups by group, plan or user ids and return entities, id lists or maps, and count
 * methods apply the same filters. Bulk update methods change groupState, similarFlag or ktaFlag
 * only on rows in an allowed source state, stamp modUserId and modTime, and return how many rows
 * actually changed. Three row mappings read native result sets by column position, so each query
 * that uses one must select its columns in that order. Lists that are sorted by name are ordered
 * in memory with a GBK collator, not by the database.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.callback.spi.CallbackNoReturn;
import com.baidu.beidou.common.utils.GbkMysqlStringCollatorComparator;
import com.baidu.beidou.common.utils.MysqlStringCollatorComparator;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupPlan;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.GroupPlanInfo;
import com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.util.CollectionsUtil;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.SqlBitwiseUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.vo.NameValueInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Hibernate实现类：推广组dao
 */
@SuppressWarnings("unchecked")
public class CproGroupDaoImpl extends GenericDaoImpl<CproGroup, Integer> implements
		CproGroupDao {
	/** sql中group为推广组表，group的id字段条件 **/
	private final static String GROUPID_UNIT = " t.groupId = ? ";

	/** 中文排序比较器 */
	private static final MysqlStringCollatorComparator GBK_COMPARATOR = new GbkMysqlStringCollatorComparator();

	/** 推广组值映射 **/
	private GenericRowMapping<CproGroup> mapping = new GenericRowMapping<CproGroup>(){
		// Reads columns 1 to 4 by position as id, name, state and type. Both
		// findCproGroupListByPlanIdWithOrder and findNonAllsiteGroupListByPlanId select groupid,
		// groupname, groupstate and grouptype in exactly this order.
		public CproGroup mapRow(ResultSet rs, int rowNum) throws SQLException {
				CproGroup item = new CproGroup();
				item.setGroupId(rs.getInt(1));// group.GroupId
				item.setGroupName(rs.getString(2));// group.GroupName
				item.setGroupState(rs.getInt(3));// group.GroupState
				item.setGroupType(rs.getInt(4));// group.GroupType
				return item;
			}

	};

	/** 推广组树节点过滤条件值映射 **/
	private GenericRowMapping<AjaxTreeFilterView> mappingTree = new GenericRowMapping<AjaxTreeFilterView>() {

		// Reads six columns by position, plan columns first and then group columns, matching the
		// select list built in findGroupByStates. For a plan without groups, getInt turns the null
		// group id and state into 0, and getString leaves the name null.
		public AjaxTreeFilterView mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			AjaxTreeFilterView item = new AjaxTreeFilterView();
			item.setPlanId(rs.getInt(1));// plan.planId
			item.setPlanName(rs.getString(2));// plan.planName
			item.setPlanState(rs.getInt(3));// plan.planState
			item.setGroupId(rs.getInt(4));// group.groupId
			item.setGroupName(rs.getString(5));// group.groupName
			item.setGroupState(rs.getInt(6));// group.groupState
			return item;
		}
	};
	
	/**
	 * Like mapping, except that column 4 is read as planId instead of groupType.
	 * findKtGroupByPlanId selects groupid, groupname, groupstate and planid to fit it.
	 */
	private GenericRowMapping<CproGroup> groupMapping = new GenericRowMapping<CproGroup>(){
		public CproGroup mapRow(ResultSet rs, int rowNum) throws SQLException {
				CproGroup item = new CproGroup();
				item.setGroupId(rs.getInt(1));// group.GroupId
				item.setGroupName(rs.getString(2));// group.GroupName
				item.setGroupState(rs.getInt(3));// group.GroupState
				item.setPlanId(rs.getInt(4));// group.planId
				return item;
			}

	};
	
	/**
	 * 按照推广计划Id 查找 推广组，结果按照 推广组 Id 降序排序
	 */
	public List<CproGroup> findByPlanId(Integer planId) {
		// A null plan id returns an empty, mutable list without running a query.
		if (planId == null) {
			return new ArrayList<CproGroup>(0);
		}
		// Returns the highest groupId first, so a newer group with a larger id comes before an
		// older one.
		return super.findByCriteria(Order.desc("groupId"), Restrictions.eq("planId", planId));
	}

	/**
	 * 根据groupId list查找group列表的 daoimpl
	 */
	public List<CproGroup> findByGroupIds(List<Integer> groupIdList, int groupState) {
		// Returns early on an empty list, because an empty in() clause would not form valid HQL.
		if (CollectionUtils.isEmpty(groupIdList)) {
			return new ArrayList<CproGroup>();
		}
		
		String hql = "from CproGroup t where t.groupId in(" 
			+ StringUtils.makeStrCollection(groupIdList) + ")";

		// A negative state turns off the state filter. For example, -1 returns every listed group,
		// while 0 keeps only groups whose state is 0. The ids and the state are written into the
		// HQL text, not bound.
		if (groupState >= 0) {
			hql += " and t.groupState = " + groupState;
		}

		return super.findByHql(CproGroup.class, hql);
	}

	/**
	 * 根据groupId查找包含这个groupInfo 的推广组
	 */
	public CproGroup findWithInfoById(Integer groupId) {
		// The left join fetch loads groupInfo in the same query. A group that has no info row is
		// still returned, with its info left empty.
		String hql = " from CproGroup t left join fetch t.groupInfo i where t.groupId = ?";
		List<CproGroup> result = super.findByHql(CproGroup.class,hql, groupId);
		// groupId selects at most one group, so the first row is the result, or null when none
		// matches.
		if (result.size() == 0) return null;
		else return result.get(0);
	}
	
	
	/**
	 * Runs inside a HibernateCallback to get a live Session. The ids are bound through
	 * Restrictions.in, and the LEFT_JOIN sub-criteria keeps groups that have no groupInfo.
	 */
	public List<CproGroup> findWithInfoByIds(final List<Integer> groupIdList) {
		
		if (CollectionUtils.isEmpty(groupIdList)) {
			return new ArrayList<CproGroup>(0);
		}
		
		List<CproGroup> list = (List<CproGroup>)getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(CproGroup.class);				
				criteria.createCriteria("groupInfo",Criteria.LEFT_JOIN);
				criteria.add(Restrictions.in("groupId", groupIdList));
				
				return criteria.list();
			}
		});
		return list;
	}

	public List<CproGroup> findWithInfoByPlanId(Integer planId, int curPage, int pageSize) {
		// curPage and pageSize are passed to the inherited paging findByHql. Rows are ordered
		// newest id first, so the pages stay stable between calls.
		String hql = "select t from CproGroup t left join fetch t.groupInfo i where t.planId = ? order by t.groupId desc";
		return super.findByHql(CproGroup.class, curPage, pageSize, hql, new Object[] {planId});

	}
	
	

	public List<CproGroup> findWithInfoByPlanId(Integer planId, int groupState, int curPage, int pageSize) {
		// Only -1 means no state filter. Any other value, even another negative one such as -2, is
		// compared literally with groupState.
		if (groupState == -1) {
			return findWithInfoByPlanId(planId, curPage, pageSize);
		} else {
			String hql = "select t from CproGroup t left join fetch t.groupInfo i where t.planId = ? and t.groupState = ? order by t.groupId desc";
			return super.findByHql(CproGroup.class, curPage, pageSize, hql,
					new Object[] { planId, groupState });
		}
	}


	
	/**
	 * 根据凤巢计划Id 和 组名 查找 推广组
	 * 
	 * @param planId --凤巢推广计划Id
	 * @param groupName -组名
	 * @return 内部含有一个名字为groupName ，且为planId计划下边的推广组。如果不存在则返回null
	 * 
	 */
	public CproGroup findByPlanIdAndName(Integer planId, String groupName) {
		// Returns null instead of querying when either argument is null.
		if(planId == null || groupName == null) return null;
		
		// A null Order means no sorting is requested. If several groups in the plan share the
		// name, the first row the database returns is used.
		List<CproGroup> list = super.findByCriteria(null, 
								Restrictions.eq("planId", planId), 
								Restrictions.eq("groupName", groupName));
		if(CollectionUtils.isNotEmpty(list)){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 分页根据凤巢计划Id 查找 推广组
	 */
	public List<CproGroup> findByPlanId(Integer planId, int curPage, int pageSize) {
		if (planId == null) {
			return new ArrayList<CproGroup>(0);
		}
		// This is the paged form of findByPlanId(Integer) and uses the same null guard and
		// descending groupId order.
		return super.findByCriteria(curPage, pageSize, Order.desc("groupId"), Restrictions.eq("planId", planId));
	}
	
	/**
	 * 根据凤巢计划Id 查找 推广组 对应记录数
	 */
	public Long countByPlanId(Integer planId) {
		if (planId == null) {
			return 0L;
		}
		String hql = "select count(t.groupId) from CproGroup t where t.planId = ?";
		return super.countByCondition(hql, planId);
	}
	
	/**
	 * 根据计划ID获取智能创意组个数
	 * @param planId
	 * @return
	 */
	public Long countSmartGroupByPlanId(Integer planId){
		if (planId == null) {
			return 0L;
		}
		// The smart flag constant is written into the HQL text, and only planId is bound.
		String hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.isSmart="+CproGroupConstant.IS_SMART_TRUE;
		return super.countByCondition(hql, planId);
	}

	
	/**
	 * 根据凤巢计划Id获取推广组 对应记录数
	 */
	public Long countByPlanId(Integer planId, Integer groupState, Integer groupType) {
		// A null in any of the three arguments gives 0 instead of an error.
		if (planId == null || groupType==null || groupState==null) {
			return 0L;
		}
		String hql = "";
		// Each negative argument turns off its own filter, which gives four query shapes. For
		// example, state 0 and type 4 count the plan's groups in state 0 whose groupType gives a
		// bitwise_and with 4 greater than 0, while state -1 and type -1 count every group of the
		// plan.
		if(groupState < 0){
			if(groupType<0){
				hql = "select count(t.groupId) from CproGroup t where t.planId = ? ";
				return super.countByCondition(hql, planId);
			}else{
				hql = "select count(t.groupId) from CproGroup t where t.planId = ?  and bitwise_and(t.groupType , ?) > 0";
				return super.countByCondition(hql, planId, groupType);
			}
			
		}else{
			if(groupType<0){
				hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.groupState = ? ";
				return super.countByCondition(hql, planId, groupState);
			}else{
				hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.groupState = ? and bitwise_and(t.groupType , ?) >0";
				return super.countByCondition(hql, planId, groupState, groupType);
			}
		}
	}

	/**
	 * 根据推广计划Id列表 来 求 推广组 对应记录数
	 */
	public Long countByPlanIds(List<Integer> planIds) {
		// A null or empty plan list gives 0, so an empty in() clause is never built.
		if (planIds == null || planIds.size() == 0) {
			return 0L;
		}
		String hql = "select count(t.groupId) from CproGroup t where t.planId in ("
				+ StringUtils.makeStrCollection(planIds) + ")";
		return super.countByCondition(hql);
	}

	/**
	 * 根据凤巢计划Id获取推广组列表
	 */
	public List<CproGroup> findByPlanId(Integer planId, Integer state, int curPage, int pageSize) {
		if(planId == null || state == null) return new ArrayList<CproGroup>(0);;
		
		// A state of 0 or above filters, as countByPlanId(planId, state) counts. A negative state
		// returns every group of the plan.
		if(state>=0) {
			// Both branches page the same way and order by descending groupId. Only the groupState
			// restriction differs between them.
			return super.findByCriteria(curPage, pageSize, Order.desc("groupId"),
					Restrictions.eq("planId", planId), Restrictions.eq("groupState", state));
		} else {
			return super.findByCriteria(curPage, pageSize, Order.desc("groupId"),
					Restrictions.eq("planId", planId));
		}
	}

	/**
	 * 根据凤巢计划Id获取推广组列表
	 */
	public List<CproGroup> findByPlanId(Integer planId, Integer groupState, Integer groupType, int curPage, int pageSize) {
		if(planId == null || groupState == null || groupType==null) return new ArrayList<CproGroup>(0);;	
		// Unlike the other plan finders, this one orders by addTime descending, not by groupId.
		DetachedCriteria dc = DetachedCriteria.forClass(CproGroup.class);
		dc.add(Restrictions.eq("planId", planId));
		dc.add(Restrictions.eq("planId", planId));
		// A negative state or type turns off that filter. The same four combinations are used as
		// in countByPlanId(planId, groupState, groupType).
		if(groupState<0){
			if(groupType>=0){
				// Hibernate replaces {alias} with the root table alias, and the type mask is
				// written into the SQL text. MySQL treats any nonzero integer as true, so a group
				// is kept when its groupType shares a bit with the mask.
				dc.add(Restrictions.sqlRestriction("{alias}.groupType&"+groupType));
			}		
		}else{
			if(groupType<0){
				dc.add(Restrictions.eq("groupState", groupState));
			}else{
				dc.add(Restrictions.eq("groupState", groupState));
				dc.add(Restrictions.sqlRestriction("{alias}.groupType&"+groupType));
			}			
		}
		dc.addOrder(Order.desc("addTime"));
		return super.findByDetachedCriteria(curPage, pageSize, dc);
	}

	
	
	/**
	 * 根据凤巢计划Id列表获取推广组idList列表
	 * 
	 * @param planIds 凤巢计划Id列表
	 * @return 推广组Id列表
	 */
	public List<Integer> findGroupIdsByPlanIds(List<Integer> planIds) {
		// An empty or null input returns an immutable empty list, so callers must not add to the
		// result.
		if (CollectionUtils.isEmpty(planIds)) {
			return Collections.emptyList();
		}

		// A single plan uses an equality test instead of an in() list. The id is written into the
		// HQL text in both branches.
		if (planIds.size() == 1) {
			return findByHql(Integer.class, "select groupId from CproGroup g where g.planId = " + planIds.get(0));
		}

		return super.findByHql(Integer.class,
				"select groupId from CproGroup g where g.planId in ("+StringUtils.makeStrCollection(planIds)+")");
	}

	/**
	 * 根据凤巢用户Id获取推广组idList列表
	 */
	@Override
	public List<Integer> findGroupIdsByUserId(Integer userId) {
		// The user id is bound as a parameter. There is no null guard, so a null id is bound as
		// is.
		return super.findByHql(Integer.class,
				"select groupId from CproGroup g where g.userId=?", userId);
	}
	
	@Override
	public Map<Integer, Integer> findGroupIdPlanIdsByUserId(Integer userId) {
		// This is native SQL, so the row maps are keyed by the lower-case column names groupid and
		// planid, which the loop reads below.
		String sql = "select groupid, planid from beidou.cprogroup where userid = " + userId;
		List<Map<String, Object>> result = super.findBySql(sql, new Object[] {}, new int[] {});
		// The map is sized from the row count. Because a later put with the same groupid replaces
		// the earlier one, each group id keeps one plan id.
		Map<Integer, Integer> map = new HashMap<Integer, Integer>(result == null ? 0 : result.size());
		for (Map<String, Object> item : result) {
			map.put((Integer) item.get("groupid"), (Integer) item.get("planid"));
		}
		return map;
	}

	@Override
	public Map<Integer, String> findGroupNameByGroupIds(Collection<Integer> groupIds) {
		if (CollectionUtils.isEmpty(groupIds)) {
			return new HashMap<Integer, String>(0);
		}
		// The ids are joined with commas into the SQL text, and the empty-collection guard above
		// keeps the in() list from being empty.
		String sql = "select groupid, groupname from beidou.cprogroup where groupid in (" + StringUtils.makeStrFromCollection(groupIds, ",") + ")";
		List<Map<String, Object>> result = super.findBySql(sql, new Object[] {}, new int[] {});
		Map<Integer, String> map = new HashMap<Integer, String>(result == null ? 0 : result.size());
		for (Map<String, Object> item : result) {
			// String.valueOf turns a null group name into the text "null" instead of a null value.
			map.put((Integer) item.get("groupid"), String.valueOf(item.get("groupname")));
		}
		return map;
	}
	@Override
	public Map<Integer, Integer> findUserIdsByGroupIds(Collection<Integer> groupIds) {
		if (CollectionUtils.isEmpty(groupIds)) {
			return new HashMap<Integer, Integer>(0);
		}
		// Same shape as findGroupNameByGroupIds, but it reads userid, and each value is cast to
		// Integer.
		String sql = "select groupid, userid from beidou.cprogroup where groupid in (" + StringUtils.makeStrFromCollection(groupIds, ",") + ")";
		List<Map<String, Object>> result = super.findBySql(sql, new Object[] {}, new int[] {});
		Map<Integer, Integer> map = new HashMap<Integer, Integer>(result == null ? 0 : result.size());
		for (Map<String, Object> item : result) {
			map.put((Integer) item.get("groupid"), (Integer) item.get("userid"));
		}
		return map;
	}

	/**
	 * 根据凤巢计划Id 和 凤巢组状态 返回 推广组 对应记录数
	 */
	public Long countByPlanId(Integer planId, Integer state) {
		// Counts exact matches of state, with no negative-means-all rule, so -1 counts only rows
		// whose state is actually -1.
		if (planId == null || state == null) {
			return 0L;
		}
		String hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.groupState = ?";
		return super.countByCondition(hql, planId, state);
	}
	
	@Override
	public Long countEffectivesByPlanId(Integer planId) {
		if (planId == null ) {
			return 0L;
		}
		// Leaves out state 2, the state that deleteGroups writes.
		String hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.groupState != 2";
		return super.countByCondition(hql, planId);
	}

	/**
	 * 根据组名 和 计划Id 获取 对应的组数目
	 */
	public Long countByPlanIdandName(Integer planId, String groupName) {
		if (planId == null || groupName == null) {
			return 0L;
		}
		// Matches the name exactly, with no wildcard, so it can be used to check whether a name is
		// free within a plan.
		String hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.groupName = ?";
		return super.countByCondition(hql, planId, groupName);
	}
	
	/**
	 * 根据凤巢计划Id，推广组名 和 凤巢推广组Id 获取对应的组数目
	 */
	public Long countByPlanIdandNameExcludeSelf(Integer planId, Integer groupId, String groupName) {
		
		if (planId == null || groupName == null || groupId == null) {
			return 0L;
		}
		
		// The groupId exclusion lets a rename keep the group's current name without counting the
		// group against itself.
		String hql = "select count(t.groupId) from CproGroup t where t.planId = ? and t.groupId != ? and t.groupName = ?";
		return super.countByCondition(hql, planId, groupId, groupName);
	}

	
	@Override
	public List<Integer> getDeletedInGroups(List<Integer> groupIdList, Integer visitorId) {
		if(CollectionUtils.isEmpty(groupIdList)){
			return new ArrayList<Integer>(0);
		}
		// Writes one placeholder per id and then overwrites the trailing comma with ')'. For
		// example, three ids give "groupid in(?,?,?)".
		final StringBuilder sqlBld = new StringBuilder(512);
		sqlBld.append("select groupid from beidou.cprogroup where groupstate=? and moduserid=? and groupid in(");
		for(int i=0;i<groupIdList.size();i++){
			sqlBld.append("?,");
		}
		sqlBld.setCharAt(sqlBld.length()-1, ')');
		// The parameter order must match the SQL text. State 2 comes first, then visitorId for
		// moduserid, then the group ids. Only groups that this visitor deleted are returned.
		final Integer[] params = new Integer[groupIdList.size()+2];
		params[0] = 2;
		params[1] = visitorId;
		System.arraycopy(groupIdList.toArray(), 0, params, 2, groupIdList.size());
		
		return getJdbcTemplate().queryForList(sqlBld.toString(), params, Integer.class);
	}
	
	@Override
	public List<Integer> getDeletedInGroups(List<Integer> groupIdList) {
		if(CollectionUtils.isEmpty(groupIdList)){
			return new ArrayList<Integer>(0);
		}
		// Same construction as the overload above, but without the moduserid condition, so groups
		// in state 2 are returned whoever deleted them.
		final StringBuilder sqlBld = new StringBuilder(512);
		sqlBld.append("select groupid from beidou.cprogroup where groupstate=? and groupid in(");
		for(int i=0;i<groupIdList.size();i++){
			sqlBld.append("?,");
		}
		sqlBld.setCharAt(sqlBld.length()-1, ')');
		// Only one leading slot is needed here, for state 2, so the ids start at index 1.
		final Integer[] params = new Integer[groupIdList.size()+1];
		params[0] = 2;
		System.arraycopy(groupIdList.toArray(), 0, params, 1, groupIdList.size());
		
		return getJdbcTemplate().queryForList(sqlBld.toString(), params, Integer.class);
	}
	
	@Override
	public int addGroupDelInfo(Integer groupId) {
		// The insert copies groupid and modtime only for a group that is already in state 2. It
		// must therefore run after deleteGroups, and it inserts 0 rows for a group that is not
		// deleted.
		String sql = "insert into beidou.groupdelinfo select groupid,modtime from beidou.cprogroup where groupstate=? and groupid=?";
		return super.getJdbcTemplate().update(sql, new Object[]{Integer.valueOf(2), groupId});
	}
	
	
	@Override
	public int delGroupDelInfo(Integer groupId) {
		// Returns the number of rows removed, which is 0 when the group had no deletion record.
		String sql = "delete from beidou.groupdelinfo where groupid=?";
		return super.getJdbcTemplate().update(sql, new Object[]{groupId});
	}
	
	
	@Override
	public List<Integer> getOutOfProectionGroupList(int protectDays, List<Integer> groupIdList) {
		if(CollectionUtils.isEmpty(groupIdList)){
			return new ArrayList<Integer>(0);
		}
		// Builds the same one-placeholder-per-id in() list as getDeletedInGroups.
		final StringBuilder sqlBld = new StringBuilder(512);
		sqlBld.append("select groupid from beidou.groupdelinfo where deltime<=? and groupid in(");
		for(int i=0;i<groupIdList.size();i++){
			sqlBld.append("?,");
		}
		sqlBld.setCharAt(sqlBld.length()-1, ')');
		final Object[] params = new Object[groupIdList.size()+1];
		// The cutoff is the current time minus protectDays days. With protectDays 7, only groups
		// whose deltime is at least 7 days old are returned, and with 0, every recorded deletion
		// up to now is returned.
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, -1*protectDays);
		params[0] = rightNow.getTime();
		System.arraycopy(groupIdList.toArray(), 0, params, 1, groupIdList.size());		
		return getJdbcTemplate().queryForList(sqlBld.toString(), params, Integer.class);
	}
	
	
	/**
	 * 按照 组Id 来 删除推广组
	 * 
	 * @param List<Integer> 要删除的组id的列表[groupIdList]
	 * @param visitorId 当前操作者的id
	 * @return 返回实际被标记删除的组数目
	 */
	public Integer deleteGroups(final List groupIdList, final Integer visitorId) 
	{
		// An empty id list or a null visitor gives 0 before any update is issued.
		if(groupIdList == null || groupIdList.size()==0) return 0;
		
		if(visitorId == null) return 0;
		
		// The update sets state 2 and records who changed the row and when. The condition
		// groupState != 2 skips groups that are already deleted, so the return value counts only
		// real transitions.
		String hql = "update CproGroup t set t.groupState = 2,  modUserId = ?, modTime = now() where ";

		hql+=" ("+StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)+")";                                  	

		hql+=" and  t.groupState != 2";
		
		// args[0] binds the modUserId placeholder, which comes before the id placeholders in the
		// HQL text, so the group ids are copied in starting at index 1.
		Object[] args = new Object[groupIdList.size()+1];
				
		args[0] = visitorId;
		
		Object[] planIds = new Object[groupIdList.size()];
		groupIdList.toArray(planIds);
		
		System.arraycopy(planIds, 0, args, 1, groupIdList.size()); 
		return super.execute(hql, args);
	}

	/**
	 * 按照 组Id 来 暂停推广组
	 * 
	 * @param List<Integer> 要暂停的组id的列表[groupIdList],只暂停有效组
	 * @param visitorId 当前操作者的id
	 * @return 返回实际被操作的组数目
	 */
	public Integer pauseGroups(final List groupIdList, final Integer visitorId) 
	{
		// visitorId is not checked, so a null value is bound as modUserId.
		if(groupIdList == null || groupIdList.size()==0) return 0;
		
        StringBuilder hqlBuilder = new StringBuilder();
        // The update moves only groups in state 0 to state 1. Groups that are already paused or
        // deleted are left unchanged and are not counted.
        hqlBuilder.append("update CproGroup t set t.groupState = ").append(1);
        hqlBuilder.append(",  modUserId = ?, modTime = now()");
        hqlBuilder.append(" where (");
        hqlBuilder.append(StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)).append(")  ");
        		                          	
		hqlBuilder.append(" and t.groupState = ").append(0);  		
		Object[] args = new Object[groupIdList.size()+1];				
		args[0] = visitorId;		
		Object[] planIds = new Object[groupIdList.size()];
		groupIdList.toArray(planIds);		
		System.arraycopy(planIds, 0, args, 1, groupIdList.size());  
        return super.execute(hqlBuilder.toString(), args);
	}


	/**
	 * 按照 组Id 来 恢复推广组
	 * 
	 * @param List<Integer> 要恢复的组id的列表[groupIdList],只恢复暂停或删除的组
	 * @param visitorId 当前操作者的id
	 * @return 返回实际被操作的组数目
	 */
	public Integer resumeGroups(final List groupIdList, final Integer visitorId) 
	{
		if(groupIdList == null || groupIdList.size()==0) return 0;		
        StringBuilder hqlBuilder = new StringBuilder();
        // Moves groups in state 1 or 2 back to 0, so this restores both paused and deleted groups.
        // Groups already in state 0 are not counted.
        hqlBuilder.append("update CproGroup t set t.groupState = ").append(0);
        hqlBuilder.append(",  modUserId = ?, modTime = now()");
        hqlBuilder.append(" where (");
        hqlBuilder.append(StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)).append(")  ");
        		                          	
		hqlBuilder.append(" and t.groupState in (").append(1);
		hqlBuilder.append(", ").append(2).append(")");
		// The binding layout is the same as in deleteGroups, with the visitor first and then one
		// id for each placeholder.
		Object[] args = new Object[groupIdList.size()+1];				
		args[0] = visitorId;		
		Object[] planIds = new Object[groupIdList.size()];
		groupIdList.toArray(planIds);		
		System.arraycopy(planIds, 0, args, 1, groupIdList.size());  
        return super.execute(hqlBuilder.toString(), args);	
	}
	

	
	/**
	 * 按照groupid更改推广组价格
	 * 
	 * @param groupIds
	 *            要更新的组id的列表
	 * @param newPrice
	 *            新的价格
	 * @param userId 当前操作者ID，不能为空
	 * @return 返回实际被更新的推广组数目，参数不合法则返回0
	 */
	public Integer updateGroupsPrice(final List<Integer> groupIds, Integer newPrice, Integer userId) {
		// A negative price, a null operator or a null id list returns 0 without any update.
		if(newPrice <0 || userId ==null || groupIds==null ) return 0;
		
		// This MySQL multi-table update joins each group to its info row. The price is written to
		// cprogroupinfo and the modifier fields to cprogroup, and a group without an info row is
		// not updated.
		String sql = "update beidou.cprogroup g,beidou.cprogroupinfo i set i.price=? , g.moduserid=? , g.modtime=? where g.groupid=i.groupid and g.groupid in (" 
					+ StringUtils.makeStrCollection(groupIds) + ")";
		return super.executeBySql(sql, new Object[] { newPrice, userId, new Date() });
	}


	public void updateGroupsRegion(final List<Integer> groupIds, Integer isAllRegion, String regList, String sysRegList, Integer regSum, Integer userId) {
		// Returns silently when a required argument is null. regList and sysRegList are not
		// checked, so they may be written as null.
		if (userId == null 
				|| isAllRegion == null
				|| regSum == null) return;
		
		String sql = "update beidou.cprogroup g,beidou.cprogroupinfo i set i.isallregion=? , i.reglist=? , i.sys_reglist = ?, i.regSum=?, g.moduserid=?, g.modtime=? where g.groupid=i.groupid and g.groupid in ("
				+ StringUtils.makeStrCollection(groupIds) + ")";
		// The explicit type array lets the driver bind possibly null region strings as
		// LONGVARCHAR. The order of the types must match the order of the values.
		super.executeBySql(sql, 
				new Object[] { isAllRegion, regList, sysRegList, regSum, userId, new Date()},
				new int[] {Types.INTEGER, Types.LONGVARCHAR, Types.LONGVARCHAR, Types.INTEGER, Types.INTEGER, Types.DATE });
	}

	/**
	 * 更新推广组
	 * cmplevel:热度值
	 */
	public Integer updateGroupsSite(final List<Integer> groupIds,
									Integer isAllSite,
									String siteList,
									String siteTradeList,
									Integer siteSum,
									Integer cmpLevel,
									Integer userId) {
		// Returns 0 without any update when a required argument is null.
		if (userId == null 
				|| isAllSite == null
				|| siteSum == null 
				|| cmpLevel == null)
			return 0;
		
		String sql = "update beidou.cprogroup g,beidou.cprogroupinfo i set i.isallsite=? , i.sitelist=? ,i.siteTradelist=? , i.siteSum=?,i.cmplevel=?, g.moduserid=?, g.modtime=? where g.groupid=i.groupid and g.groupid in ("
	+ StringUtils.makeStrCollection(groupIds) + ")";
		// Seven values are paired with seven SQL types in the same order. cmpLevel is the heat
		// value that findOrderedWithInfoByPlanId sorts by when asked for "heat".
		return super.executeBySql(sql, 
				new Object[] { isAllSite, siteList, siteTradeList, siteSum,cmpLevel, userId, new Date()},
				new int[] {Types.INTEGER, Types.LONGVARCHAR, Types.LONGVARCHAR, Types.INTEGER, Types.INTEGER,Types.INTEGER, Types.DATE });
	}
	
	/**
	 * 根据推广组id集合获取对应用户
	 * @param groupIds
	 * @return
	 */
	public List<Integer> findUserIdByGroupIds(List<Integer> groupIds) {
		if(CollectionUtils.isEmpty(groupIds)) {
			return new ArrayList<Integer>(0);
		}
		
		String groupIdStr = StringUtils.makeStrCollection(groupIds);
		// distinct collapses several groups of the same user into one id, so the list can be
		// shorter than the input.
		String hql = "select distinct t.userId from CproGroup t where t.groupId in ("+groupIdStr+")";
		
		return super.findByHql(Integer.class, hql);
		
	}

	
	public Long countDeletedByGroupIds(List groupIdList) {
		if(CollectionUtils.isEmpty(groupIdList)){
			return 0L;
		}
		// Counts how many of the listed groups are in state 2. The id values are bound through the
		// expanded placeholders, not written into the HQL text.
		String hql = "select count(t.groupId) from CproGroup t where ";
		hql+=" ("+StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)+")";                                  	
		hql+=" and t.groupState = 2";
		
		Object[] args = new Object[groupIdList.size()];				
		groupIdList.toArray(args);			
		return super.countByCondition(hql, args);		
	}
	
	/**
	 * Counts only listed groups in state 0, using the same placeholder layout as
	 * countDeletedByGroupIds.
	 */
	public Long countEffectiveByGroupIds(List groupIdList) {
		if(CollectionUtils.isEmpty(groupIdList)) return 0L;

        StringBuilder hqlBuilder = new StringBuilder();
        hqlBuilder.append("select count(t.groupId) from CproGroup t where ");
        hqlBuilder.append(" (").append(StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)).append(")");                                  	
		hqlBuilder.append(" and t.groupState = ").append(0);
		Object[] args = new Object[groupIdList.size()];
		
		groupIdList.toArray(args);			
		return super.countByCondition(hqlBuilder.toString(), args);		
	}
	
	public Long countByGroupIdsAndUserId(List<Integer> groupIdList, Integer userId){
		if(groupIdList == null || groupIdList.size() ==0){
			return 0L;
		}
		// The ids are written into the HQL text and only userId is bound. If the result equals
		// groupIdList.size() for distinct ids, all the groups belong to that user.
		String hql = "select count(t.groupId) from CproGroup t where t.groupId in ("+StringUtils.makeStrCollection(groupIdList)+
								") and t.userId=?";		 
		return super.countByCondition(hql, userId);		
	}

	/**
	 * 根据id list 获取推广组对象
	 * 
	 * @param ids 推广组id列表
	 * @return 数据库中对应的推广组对象列表
	 */
	public List<CproGroup> findCproGroupByGroupIds(Collection<Integer> ids) {
		if(CollectionUtils.isEmpty(ids)){
			return new ArrayList<CproGroup>(0);
		}
		// The ids are bound through Restrictions.in, and results are ordered newest id first.
		return super.findByCriteria(Order.desc("groupId"), Restrictions.in("groupId", ids));
	}

	
	public List<Map<String, Object>>  findCproGroupInfoByGroupIds(List<Integer> ids) {
        if(ids==null || ids.size()==0) return new ArrayList<Map<String, Object>>();
        
        // Inner joins to cprogroupinfo and cproplan drop any group that lacks either row. The row
        // maps are keyed by the aliases given in the select list.
        String sql = "select g.groupId as groupId,g.groupName as groupName,p.planName as planName,p.planState as planState," +
        	"g.groupType as groupType,g.groupState as groupState,i.price as price,g.userid as userId," +
        	"i.isallsite as isAllSite,i.sitetradelist as siteTradeList,i.sitelist as siteList," +
        	"i.isallregion as isAllRegion,i.reglist as regList, i.sys_reglist as sysRegList from beidou.cprogroup as g, beidou.cprogroupinfo as i,cproplan as p " +
        	"where g.groupid=i.groupid and g.planid=p.planid and g.groupid in ("
            + StringUtils.makeStrCollection(ids) + ")";
        
        return super.findBySql(sql, new Object[]{}, new int[]{});
        
	}

	
	/**
	* 根据凤巢计划id和计划状态 以及排序顺序, 返回有序推广组列表
	*/
	public List<CproGroup> findOrderedWithInfoByPlanId(Integer planId, Integer state,
			String sortColumn, String sortOrder) {		
		// state must not be null, because it is unboxed for the comparison. A negative state
		// leaves the state filter and its parameter out.
		StringBuilder hql = new StringBuilder();
		hql
				.append("select t from CproGroup t left join fetch t.groupInfo i where t.planId = ? ");
		Object[] params;
		if (state >= 0) {
			hql.append(" and t.groupState = ? ");
			params = new Object[] { planId, state };
		} else {
			params = new Object[] { planId };
		}

		hql.append(" order by ");
		// Picks the sort key. Null, blank or "groupId" sort by id, "price" by info price,
		// "groupName" by name, "heat" by cmpLevel, and any other value falls back to groupState,
		// so "foo" sorts by state.
		if (null == sortColumn || sortColumn.trim().equals("")
				|| sortColumn.trim().equals("groupId")) {
			hql.append(" t.groupId ");
		} else {
			if (sortColumn.equals("price")) {
				hql.append(" t.groupInfo.price ");
			} else if (sortColumn.equals("groupName")) {
				hql.append(" t.groupName ");
			// 自定义热度
			} else if("heat".equals(sortColumn)){
				hql.append(" t.groupInfo.cmpLevel ");
			} else {
				hql.append(" t.groupState ");
			}
		}
		
		hql.append(" ");
		// sortOrder must not be null. A value other than desc or asc appends no direction, which
		// leaves the order ascending.
		if (sortOrder.equalsIgnoreCase("desc")) {
			hql.append("desc");
		} else if (sortOrder.equalsIgnoreCase("asc")) {
			hql.append("asc");
		} else {
			// the default order is asc
			hql.append("");
		}

		return super.findByHql(CproGroup.class, hql.toString(),params);

	}
	

	public List<CproGroup> findWithInfoByPlanId(Integer planId, Integer state) {
		StringBuilder hql = new StringBuilder();
		hql
				.append("select t from CproGroup t left join fetch t.groupInfo i where t.planId = ? ");
		Object[] params;
		// The negative-means-all rule is the same as in findOrderedWithInfoByPlanId, but no order
		// by is added, so the row order is not fixed.
		if (state >= 0) {
			hql.append(" and t.groupState = ? ");
			params = new Object[] { planId, state };
		} else {
			params = new Object[] { planId };
		}

		return super.findByHql(CproGroup.class, hql.toString(),params);
	}
	
	public List<CproGroup> findGroupByPlanIdAndGroupState(Integer planId, Integer[] stateArr) {
		
		StringBuilder hql = new StringBuilder();
		hql.append("select t from CproGroup t where t.planId = ? ");
		// A null or empty array returns every group of the plan. Otherwise the states are copied
		// into a list and written into the in() clause.
		if(stateArr!=null && stateArr.length>0){
			List<Integer> stateList = new ArrayList<Integer>(stateArr.length);
			for(int i=0; i<stateArr.length; i++){
				stateList.add(stateArr[i]);
			}
			hql.append(" and t.groupState in (");
			hql.append(StringUtils.makeStrCollection(stateList));
			hql.append(") ");
		}
		
		return super.findByHql(CproGroup.class, hql.toString(), planId);
	}

	public List<String> getSimilarGroupNames(Integer planId, String prefix) {
		// A null prefix becomes "%", which matches every name in the plan. Any % or _ inside the
		// prefix still works as a LIKE wildcard.
		String hql = " select groupName from CproGroup where planId = ? and groupName like ? ";
		return super.findByHql(String.class, hql,
				new Object[] { planId, (prefix == null ? "" : prefix) + "%" });
	}
	
	/**
	 * 获取组下定向包和站点定向的最高出价
	 * @param groupId
	 * @return
	 */
	public Integer getMaxClickPriceByGroup(Integer groupId) {
		// 站点定向和受众定向当前出价最大值
		StringBuilder sql = new StringBuilder();
		// The inner union takes the highest site price, the highest trade price and the group's
		// own price. The outer max ignores null parts, so a group with no site prices still gets
		// the larger of the other values.
		sql.append(" select max(price) maxprice from ")
				.append(" (select max(price) price from beidou.groupsiteprice where groupid = ? ")
				.append(" union all select max(price) price from beidou.grouptradeprice where groupid = ? ")
				.append("  union all select price from beidou.cprogroupinfo where groupid = ? ) t ");
		List<Map<String, Object>> result = super.findBySql(sql.toString(),
				new Object[] { groupId, groupId, groupId }, new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER });
		// 获得站点定向和受众定向所属的最高出价
		Integer siteTradeMaxPrice = 0;
		// maxprice is null only when every part of the union is null. In that case the value stays
		// 0.
		if (!CollectionUtils.isEmpty(result) && result.get(0).get("maxprice") != null) {
			siteTradeMaxPrice = (Integer) result.get(0).get("maxprice");
		}

		// 人群包当前出价最大值
		StringBuilder sqlBuilder = new StringBuilder();
		// This second query repeats the union with interest prices and pack prices. The group's
		// own price appears in both queries, so both results are at least that price when it is
		// set.
		sqlBuilder.append(" select max(price) maxprice from ")
				.append(" (select max(price) price from beidou.group_interest_price where groupid = ? ")
				.append(" union all select max(price) price from beidou.group_pack where groupid = ? ")
				.append(" union all select price from beidou.cprogroupinfo where groupid = ? ) t ");
		List<Map<String, Object>> resultList = super.findBySql(sqlBuilder.toString(), new Object[] { groupId, groupId, groupId }, new int[] { Types.INTEGER,
				Types.INTEGER, Types.INTEGER });
		// 人群包最高出价
		Integer interestPackMaxPrice = 0;
		if (!CollectionUtils.isEmpty(resultList) && resultList.get(0).get("maxprice") != null) {
			interestPackMaxPrice = (Integer) resultList.get(0).get("maxprice");
		}
		// 比较获取站点 受众定向 和人群包的最大出价
		return (siteTradeMaxPrice > interestPackMaxPrice) ? siteTradeMaxPrice : interestPackMaxPrice;
	}
	
	/**
	 * 从beidou.tmpcprogroup中获取计划下组定向和人群定向最大出价
	 *
	 * @param planId
	 * @return
	 */
	public Integer getMaxClickPriceByTmpPlan(Long planId) {
		// 获得临时推广组的最高出价
		StringBuilder sql = new StringBuilder();
		// Only rows with plantype 0 are considered, and that 0 is bound as the second parameter.
		sql.append(" select max(price) maxprice ")
				.append("  from beidou.tmpcprogroup where planid = ? and plantype = ? ");
		List<Map<String, Object>> result =
				super.findBySql(sql.toString(), new Object[] { planId, Integer.valueOf(0) }, new int[] { Types.INTEGER, Types.INTEGER });
		// An aggregate without group by yields one row, so the value returned is the max itself.
		// That value is null when no temporary group matches.
		if (!CollectionUtils.isEmpty(result)) {
			return (Integer) result.get(0).get("maxprice");
		} else {
			return 0;
		}
	}

	/**
	 * 根据制定planId,返回其有效推广组列表
	 *
	 * @param planId
	 * @return
	 */
	public List<CproGroup> findEffectiveByPlanId(Integer planId) {
		if (planId == null) {
			return new ArrayList<CproGroup>(0);
		}
		// State 0 is the state that resumeGroups writes and pauseGroups starts from, so paused and
		// deleted groups are left out.
		return super.findByCriteria(Order.desc("groupId"),
									Restrictions.eq("planId", planId),
									Restrictions.eq("groupState", Integer.valueOf(0)));
	}

	public List<CproGroup> findByUserid(Integer userid){
		if(userid == null){
			return new ArrayList<CproGroup>(0);
		}
		// Unlike the plan finders, this sorts by ascending groupId, so the oldest ids come first.
		return super.findByCriteria(Order.asc("groupId"), Restrictions.eq("userId", userid));
	}
	
	
	public List<CproGroup> findNonAllSite(int curPage, int pageSize) {
		// The filter on the fetched groupInfo keeps only groups whose info has isAllSite 0. Paging
		// goes through the inherited findByHql.
		String hql = " from CproGroup t left join fetch t.groupInfo i where i.isAllSite = 0 ";
		return super.findByHql(CproGroup.class, curPage, pageSize, hql,  new Object[]{});
	}

	@Override
	public List<Map<String, Object>> getSimilarGroupInfo(Integer userId,
			String title, Integer groupState, Integer groupType, int curPage,
			int pageSize) {
		// An empty or null title becomes "%", which matches every name. Otherwise the title is
		// escaped by FilterUtils and wrapped in "%" on both sides, so it matches any part of a
		// name.
		String groupTitle = 
			StringUtils.isEmpty(title)? "%" : "%" + FilterUtils.transferSpecialInSql(title) + "%";
		// curPage counts from zero. For example, page 2 with size 20 gives an offset of 40 for
		// "limit ?,?".
		int start = curPage * pageSize;
		String sql = null;
    	if(userId == null || groupState == null || groupType==null) {
    		return new ArrayList<Map<String, Object>>();
    	}
		if(curPage < 0 || pageSize < 0) {
			return new ArrayList<Map<String, Object>>();
		}
		// There are four SQL variants, depending on whether state and type are negative. The
		// fragment from doAndParamWithConditionMoreZero carries one placeholder, bound to
		// groupType in the parameter arrays, and every variant lists newest addTime first.
		if (groupState < 0) {
			if (groupType < 0) {
				sql = "select g.groupId as groupId,g.groupName as groupName,g.groupstate as groupState, g.grouptype as groupType, " +
						"p.planName as planName, p.planState as planState from beidou.cprogroup g ," +
						"beidou.cproplan p where g.planId=p.planId and g.userId=? and g.groupName like ?  " +
						"order by g.addtime desc limit ?,?";
				return super.findBySql(sql, 
						new Object[] {userId, groupTitle, start, pageSize},
						new int[] {Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.INTEGER});
			} else {
				sql = "select g.groupId as groupId,g.groupName as groupName,g.groupstate as groupState, g.grouptype as groupType, " +
						"p.planName as planName, p.planState as planState from beidou.cprogroup g ," +
						"beidou.cproplan p where g.planId=p.planId and g.userId=? and g.groupName like ? and " +
						SqlBitwiseUtils.doAndParamWithConditionMoreZero("groupType") +
						" order by g.addtime desc limit ?,?";
				return super.findBySql(sql, 
						new Object[] {userId, groupTitle, groupType, start, pageSize},
						new int[] {Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.INTEGER, Types.INTEGER});
			}
		} else {
			if (groupType < 0) {
				sql = "select g.groupId as groupId,g.groupName as groupName,g.groupstate as groupState, g.grouptype as groupType, " +
						"p.planName as planName, p.planState as planState from beidou.cprogroup g ," +
						"beidou.cproplan p where g.planId=p.planId and g.userId=? and g.groupName like ? and g.groupState=? " +
						"order by g.addtime desc limit ?,?";
				return super.findBySql(sql, 
						new Object[] {userId, groupTitle, groupState, start, pageSize},
						new int[] {Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.INTEGER, Types.INTEGER});
			} else {
				sql = "select g.groupId as groupId,g.groupName as groupName,g.groupstate as groupState, g.grouptype as groupType, " +
						"p.planName as planName, p.planState as planState from beidou.cprogroup g ," +
						"beidou.cproplan p where g.planId=p.planId and g.userId=? and g.groupName like ? and " +
						"g.groupState=? and " +
						SqlBitwiseUtils.doAndParamWithConditionMoreZero("groupType") +
						" order by g.addtime desc limit ?,?";
				return super.findBySql(sql, 
						new Object[] {userId, groupTitle, groupState, groupType, start, pageSize},
						new int[] {Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER});
			}
		}	
	}

	@Override
	public Long countSimilarGroupInfo(Integer userId, String title,
			Integer groupState, Integer groupType) {
		// Only a null title becomes "%". An empty title gives "%%", which also matches every name,
		// so the count stays in line with getSimilarGroupInfo.
		String groupTitle = title == null? "%" : "%" + FilterUtils.transferSpecialInSql(title) + "%";
		String hql = null;
		if(userId == null || groupState == null || groupType==null) {
			return 0L;
		}
		// Follows the same four-way negative-means-all rule as getSimilarGroupInfo, so a count
		// taken with the same arguments describes the same set of rows.
		if (groupState < 0) {
			if (groupType < 0) {
				hql = "select count(t.groupId) from CproGroup t where t.userId = ? and t.groupName like ?";
				return super.countByCondition(hql, userId, groupTitle);
			} else {
				hql = "select count(t.groupId) from CproGroup t where t.userId = ? and " +
						"t.groupName like ? and bitwise_and(t.groupType , ?) > 0";
				return super.countByCondition(hql, userId, groupTitle, groupType);
			}
		} else {
			if (groupType < 0) {
				hql = "select count(t.groupId) from CproGroup t where t.userId = ? and " +
						"t.groupName like ? and t.groupState=?";
				return super.countByCondition(hql, userId, groupTitle, groupState);
			} else {
				hql = "select count(t.groupId) from CproGroup t where t.userId = ? and " +
						"t.groupName like ? and t.groupState=? and bitwise_and(t.groupType , ?) > 0";
				return super.countByCondition(hql, userId, groupTitle, groupState, groupType);
			}
		}
	}

	@Override
	public List<Integer> getSimilarGroupId(Integer userId, String title,
			Integer groupState, Integer groupType, List<Integer> planId) {
		// Only a null user id returns early. A null state or type just leaves that filter out,
		// unlike the list and count methods above.
		if(userId == null) {
			return new ArrayList<Integer>(0);
		}
		StringBuilder sb = new StringBuilder();
		// params and args grow together in SQL order. Each added condition appends its value and
		// its JDBC type at the same position.
		List<Object> params = new ArrayList<Object>();
		List<Integer> args = new ArrayList<Integer>();
		sb.append("select groupid from beidou.cprogroup where userid=? ");
		params.add(userId);
		args.add(Types.INTEGER);
		
		String groupTitle = 
			StringUtils.isEmpty(title)? "%" : "%" + FilterUtils.transferSpecialInSql(title) + "%";
		sb.append(" and groupname like ?");
		params.add(groupTitle);
		args.add(Types.VARCHAR);
		if (groupType != null && groupType >= 0) {
			sb.append(" and ").append(SqlBitwiseUtils.doAndParamWithConditionMoreZero("grouptype"));
			params.add(groupType);
			args.add(Types.INTEGER);
		}
		if (groupState != null && groupState >= 0) {
			sb.append(" and groupstate=?");
			params.add(groupState);
			args.add(Types.INTEGER);
		}
		if (CollectionUtils.isNotEmpty(planId)) {
			// Starting the list with 0 lets every real id be added as ",?". For example, [5,7]
			// gives "planid in (0,?,?)", which also matches groups whose planid is 0.
			sb.append(" and planid in (0");
			for (Integer pid : planId) {
			  sb.append(",?");
				params.add(pid);
				args.add(Types.INTEGER);				
			}
			sb.append(")");
		}
		// Turns the collected types into the int array that findBySql expects. Its length equals
		// params.size().
		int[] argTypes =new int[args.size()];
		for(int i=0;i<argTypes.length;i++){
			argTypes[i] = args.get(i);
		}
		return super.findBySql(new GenericRowMapping<Integer>() {			
			@Override
			public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
				// Only the groupid column is selected, so column 1 is the whole result.
				return rs.getInt(1);
			}
		}, sb.toString(),params.toArray(), argTypes);
	}

	@Override
	public List<CproGroup> findCproGroupListByPlanIdWithOrder(Integer planId) {
		StringBuilder sb = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		List<Integer> paramsType = new ArrayList<Integer>();
		// The columns are selected in the order that mapping reads them by position.
		sb.append("select g.groupid, g.groupname, g.groupstate,g.grouptype" +
				" from beidou.cprogroup g WHERE g.planid=?");
		params.add(planId);
		paramsType.add(Types.INTEGER);
		
		List<CproGroup> list=findBySql(mapping,sb.toString(),
				params.toArray(),CollectionsUtil.tranformIntegerListToIntArray(paramsType));
		// The database returns rows in no fixed order, so the list is sorted by name in place
		// before it is returned.
		sortGroupListByGroupName(list);
		
		return list;
	}
	
	private void sortGroupListByGroupName(List<CproGroup> list){
		// Sorts in place by GBK collation of the group names, which orders Chinese names the way
		// the database collation would rather than by Unicode code point.
		Collections.sort(list, new Comparator<CproGroup>() {
			@Override
			public int compare(CproGroup o1, CproGroup o2) {
				return GBK_COMPARATOR.compare(o1.getGroupName(), o2.getGroupName());
			}
		});
	}
	
	@Override
	public List<CproGroup> findNonAllsiteGroupListByPlanId(Integer planId) {
		StringBuilder sb = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		List<Integer> paramsType = new ArrayList<Integer>();
		// The inner join to cprogroupinfo keeps only groups whose info has isallsite 0. The column
		// order still fits mapping.
		sb.append("select g.groupid, g.groupname, g.groupstate,g.grouptype")
			.append(" from beidou.cprogroup g, beidou.cprogroupinfo g1")
			.append(" where g.groupid=g1.groupid and g1.isallsite=0 and g.planid=?");
		params.add(planId);
		paramsType.add(Types.INTEGER);
		
		List<CproGroup> list=findBySql(mapping,sb.toString(),
				params.toArray(),CollectionsUtil.tranformIntegerListToIntArray(paramsType));
		sortGroupListByGroupName(list);
		return list;	
	}

	/**
	 * 按照状态以及关键字查找推广组列表
	 * isStateInclude: 为true的话则表示查找所有state在State列表中的组；否则查找所有state不在State列表中的组
	 */
	@Override
	public List<AjaxTreeFilterView> findGroupByStates(Integer userId,
			Integer[] State, boolean isStateInclude, String keyword) {
		StringBuilder sb = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		List<Integer> paramsType = new ArrayList<Integer>();
		// The left join also keeps plans that have no groups. Such a plan yields one row whose
		// group columns are null.
		sb.append("select p.planid,p.planname,p.planstate, g.groupid,g.groupname,g.groupstate ");
		sb.append("From beidou.cproplan p ");
		sb.append("LEFT JOIN beidou.cprogroup g on p.planid=g.planid ");
		sb.append("where p.userid=? ");
		params.add(userId);
		paramsType.add(Types.INTEGER);
		// 按照组状态来过滤
		if (State != null && State.length > 0) {
			// The states are written into the SQL text. Because the condition is on g.groupstate
			// in the where clause, rows with a null group state match neither in nor not in, so
			// plans without groups drop out whenever states are given.
			List StateList = new ArrayList<Integer>(State.length);
			for (int i = 0; i < State.length; i++) {
				StateList.add(State[i]);
			}
			if(isStateInclude){
				sb.append("and g.groupstate in (");
			} else {
			  sb.append("and g.groupstate not in (");
			}
			sb.append(StringUtils.makeStrCollection(StateList));
			sb.append(") ");
		}
		
		// 按照搜索框过滤
		// 将keyword中\'切换成\\\'，因为sql注入的漏洞，传入任何sql语句都要进行字符转义
		keyword = FilterUtils.transferSpecialInSql(keyword);
		// 处理keyword字段
		if (!StringUtils.isEmpty(keyword)) {
			// The same pattern is bound twice, so a row is kept when either the plan name or the
			// group name contains the keyword.
			String likeKeyword = "%" + keyword + "%";
			sb.append(" and( p.planname like ?");
			params.add(likeKeyword);
			paramsType.add(Types.VARCHAR);
			sb.append(" or g.groupname like ?)");
			params.add(likeKeyword);
			paramsType.add(Types.VARCHAR);
		}
		
		List<AjaxTreeFilterView> list=findBySql(mappingTree,sb.toString(),
				params.toArray(), CollectionsUtil.tranformIntegerListToIntArray(paramsType));
		// Collections.sort is stable, so rows that share a plan name keep the order in which they
		// came from the database.
		Collections.sort(list,new Comparator<AjaxTreeFilterView>() {

			@Override
			public int compare(AjaxTreeFilterView o1, AjaxTreeFilterView o2) {
				return GBK_COMPARATOR.compare(o1.getPlanName(), o2.getPlanName());
			}

		});
		return list;	
	}
	
	/**
	 * 检测是否存在指定投放类型的推广组
	 * @param queryParam 查询参数
	 * @param target 投放类型掩码
	 * @param sqlExtender 扩展sql，可为空
	 */
	private boolean hasXtGroup(GroupXtExistenceQueryParameters queryParam, int target,final CallbackNoReturn <StringBuilder> sqlExtender) {
		// 参数不合法，不执行当前操作
		if(queryParam == null || queryParam.getUserId() == null) return false;

		// Returns false without a query when the parameters or the user id are null. The where
		// clause is built first, sqlExtender may then append more conditions, and limit 1 is added
		// last so the database can stop at the first match.
		List<Object> params = new ArrayList<Object>();
		final List<Integer> paramsType = new ArrayList<Integer>();
		StringBuilder sb = createXtGroupCommonSql(queryParam,target,params,paramsType);
		
		// 扩展别的sql,在最后的limit 之前处理
		if(sqlExtender!=null){
			sqlExtender.doWork(sb);
		}
		
		sb.append(" limit 1");
		List<Integer> result = super.findBySql(new GenericRowMapping<Integer>(){
			public Integer mapRow(ResultSet rs, int rowNum)	throws SQLException {
				return rs.getInt(1);
			}
		},sb.toString(),params.toArray(),CollectionsUtil.tranformIntegerListToIntArray(paramsType));
		
		// Any returned row means at least one matching group exists. The selected value itself is
		// not used.
		if(CollectionUtils.isEmpty(result)) return false;
		return true;
	}
	
	/**
	 * the common sql for query weither has target group
	 * @param queryParam
	 * @param target
	 * @param params
	 * @param paramsType
	 * @return
	 */
	private StringBuilder createXtGroupCommonSql(
			GroupXtExistenceQueryParameters queryParam, int target,
			List<Object> params, List<Integer> paramsType) {
		// Scope goes to the narrowest id given: groupId, else planId, else userId. For example,
		// with both groupId and planId set, only the groupid condition is used.
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT 1 FROM beidou.cprogroup where ");
		
		if (queryParam.getGroupId() != null) {
			sb.append("groupid=?");
			params.add(queryParam.getGroupId());
			paramsType.add(Types.INTEGER);
		}else if (queryParam.getPlanId() != null) {
			sb.append("planid=?");
			params.add(queryParam.getPlanId());
			paramsType.add(Types.INTEGER);
		}else{
			sb.append("userid=?");
			params.add(queryParam.getUserId());
			paramsType.add(Types.INTEGER);
		}				
		
		// The target mask is written into the SQL text by doAndWithConditionMoreZero. No parameter
		// is added for it, so params and paramsType still hold a single entry here.
		sb.append(" AND "+SqlBitwiseUtils.doAndWithConditionMoreZero("targettype", target));

		return sb;
	}


	public boolean hasItGroup(GroupXtExistenceQueryParameters queryParam) {		
		return hasXtGroup(queryParam, TargettypeUtil.IT,null);
	}
	
	public boolean hasKtGroup(GroupXtExistenceQueryParameters queryParam) {
		// Uses the same mask as hasSmartKtGroup, but with no extender, so both smart and non-smart
		// groups count.
		return hasXtGroup(queryParam, TargettypeUtil.getKtMask(),null);
	}
	
	public boolean hasSmartKtGroup(GroupXtExistenceQueryParameters queryParam) {
		// The extender adds the is_smart condition after the scope and target conditions and
		// before limit 1.
		return hasXtGroup(queryParam, TargettypeUtil.getKtMask(), new CallbackNoReturn<StringBuilder>(){
			public void doWork(StringBuilder param) {
				param.append(" AND is_smart ="+CproGroupConstant.IS_SMART_TRUE);
			}
		});
	}
	
	public boolean hasPackGroup(GroupXtExistenceQueryParameters queryParam) {
		 return hasXtGroup(queryParam, TargettypeUtil.PACK,null);
	}

	/**
	 * 根据计划ID,targettype 查找名字
	 */
	public List<NameValueInfo> getGroupIdNameByPlanIdAndTargettype(Integer planId,Integer targetType) {
		List<NameValueInfo> resultList = new ArrayList<NameValueInfo>();
		// A null or non-positive plan id, or a target type that TargettypeUtil rejects, returns an
		// empty list without a query.
		if(planId == null || targetType == null || 
				planId <=0 || !TargettypeUtil.isValid(targetType)){
			return resultList;
		}
		String sql= "SELECT groupid, groupname, groupstate FROM beidou.cprogroup where planid=? and targettype & ? >0 ";
		List<Object> params = new ArrayList<Object>();
		List<Integer> paramsType = new ArrayList<Integer>();
		params.add(planId);
		paramsType.add(Types.INTEGER);
		params.add(targetType);
		paramsType.add(Types.INTEGER);
		
		List<Map<String,Object>> result = super.findBySql(sql,params.toArray(),CollectionsUtil.tranformIntegerListToIntArray(paramsType));
		if(CollectionUtils.isNotEmpty(result)){
			// Each value is turned into text with String.valueOf, so a null group name becomes
			// "null".
			for(Map<String,Object> map : result){
				NameValueInfo nv = new NameValueInfo();
				nv.setName(String.valueOf(map.get("groupname")));
				nv.setValue(String.valueOf(map.get("groupid")));
				nv.setState(String.valueOf(map.get("groupstate")));
				resultList.add(nv);
			}
		}
		return resultList;
	}

	/**
	 * 查找用户某类型投放方式的有效推广组groupid<br>
	 * 
	 */
	public List<Integer> findEffectiveGroupIdsByUserIdAndTargettype(Integer userId, Integer targetType) {
		// Unlike the bitwise checks elsewhere, targetType is compared here with exact equality.
		// Groups are also left out when their plan or the group itself is in state 2.
		return super.findByHql(Integer.class, "select g.groupId from CproGroup g, CproPlan p where "
				+ "p.userId=? and p.planState!=2 and p.planId=g.planId and g.targetType=? and g.groupState!=2", userId, targetType);
	}
	
	@Override
	public List<CproGroup> findByPlanIds(List<Integer> planIds) {
		// Delegates to the inherited find, which matches the planId property against the given
		// list.
		return super.find(planIds, "planId");
	}
	
	@Override
	public List<Integer> findNonDeletedGroupIdsByUserId(Integer userId){
		// The user id and the state literal 2 are written into the HQL text. A null userId becomes
		// the text "null".
		String hql = new StringBuilder()
			.append("select g.groupId from CproGroup g, CproPlan p where ")
			.append("g.userId=").append(userId).append(" and p.planId=g.planId ")
			.append("and p.planState!=").append(2)
			.append(" and g.groupState != ").append(2).toString();
		return super.findByHql(Integer.class, hql);
	}
	
	public List<Integer> findPlanIdByGroupId(Integer groupId){
		// Returns a list instead of a single value. It is empty when the id matches no group.
		String hql = "select g.planId from CproGroup g where g.groupId="+groupId;
		return super.findByHql(Integer.class, hql);
	}
	
	/**
	 * 根据推广组id获取其站点定向,受众定向和推广组本身的最大出价
	 */
	public Integer getMaxClickPriceFromSiteAndTradeAndSelfByGroup(Integer groupId) {
		// 站点定向和受众定向当前出价最大值
		StringBuilder sql = new StringBuilder();
		// This is the same union as the first query of getMaxClickPriceByGroup. If the combined
		// max is null, that null is returned, not 0.
		sql.append(" select max(price) maxprice from ")
				.append(" (select max(price) price from beidou.groupsiteprice where groupid = ? ")
				.append(" union all select max(price) price from beidou.grouptradeprice where groupid = ? ")
				.append("  union all select price from beidou.cprogroupinfo where groupid = ? ) t ");
		List<Map<String, Object>> result = super.findBySql(sql.toString(),
				new Object[] { groupId, groupId, groupId }, new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER });
		// 获得站点定向和受众定向所属的最高出价
		Integer siteTradeMaxPrice = 0;
		if (!CollectionUtils.isEmpty(result)) {
			siteTradeMaxPrice = (Integer) result.get(0).get("maxprice");
		}

		return siteTradeMaxPrice;
	}
	
	public List<Integer> findNonDeletedGroupIdsByPlanIds(Integer userId, List<Integer> planids){
		// The planids list is written into an in() clause, so it must be non-empty for the HQL to
		// be valid.
		String hql = new StringBuilder()
			.append("select g.groupId from CproGroup g where ")
			.append("g.userId=").append(userId).append(" ")
			.append(" and g.groupState != ").append(2)
			.append(" and g.planId in(")
			.append(StringUtils.makeStrCollection(planids))
			.append(")").toString();
		return super.findByHql(Integer.class, hql);
	}
	
	
	/**
	 * 根据推广组id获取其受众定向和推广组本身的最大出价
	 */
	public Integer getMaxClickPriceFromTradeAndSelfByGroup(Integer groupId) {

		// 受众定向和推广组本身当前出价最大值
		StringBuilder sql = new StringBuilder();
		// The tabs and spaces are only layout. The query takes the max of the highest trade price
		// and the group's own price, and site prices are not included.
		sql.append("select max(price) maxprice ");
		sql.append("  from ");
		sql.append("  \t\t(select max(price) price ");
		sql.append("\t\t from ");
		sql.append("\t\t \tbeidou.grouptradeprice ");
		sql.append("\t\t where ");
		sql.append("\t\t\tgroupid = ? ");
		sql.append("         union all ");
		sql.append("\t\t select price ");
		sql.append("\t\t from ");
		sql.append("\t\t\tbeidou.cprogroupinfo ");
		sql.append("\t\t where ");
		sql.append("\t\t\tgroupid = ? ");
		sql.append("\t\t ) t ");

		List<Map<String, Object>> result = super.findBySql(sql.toString(), new Object[] { groupId, groupId }, new int[] { Types.INTEGER, Types.INTEGER });
		// 获得受众定向和推广组本身的最高出价
		Integer tradeMaxPrice = 0;
		// A null maxprice is passed through to the caller as null.
		if (!CollectionUtils.isEmpty(result)) {
			tradeMaxPrice = (Integer) result.get(0).get("maxprice");
		}
		return tradeMaxPrice;
	}
	
	
	public Map<Integer, Integer> getGroupPromotionTypeMapping(Integer userId, List<Integer> groupIds){
		StringBuffer sql  = new StringBuffer();
		sql.append("select g.groupid as groupid,p.promotion_type as promotion_type");
		sql.append(" from beidou.cprogroup as g, beidou.cproplan as p");
		sql.append(" where p.planid = g.planid");
		sql.append(" and p.userid=" + userId);
		// groupIds must be non-empty, because the single-id branch calls get(0). One id uses
		// equality and more ids use an in() list.
		if(groupIds.size() > 1){
			sql.append(" and g.groupid in ("+StringUtils.makeStrFromCollection(groupIds, ",")+") ");
		}else{
			sql.append(" and g.groupid= "+groupIds.get(0));
		}
		
		List<Map<String, Object>> rawResult = super.findBySql(sql.toString(), new Object[]{}, new int[]{});
		Map<Integer, Integer> resultMap = new HashMap<Integer, Integer>();
		for(Map<String, Object> entry:rawResult){
			// promotion_type is read as a Number, so any numeric column type converts to int.
			resultMap.put((Integer)entry.get("groupid"), ((Number) entry.get("promotion_type")).intValue());
		}
		return resultMap;
	}

	/**
	 * 根据凤巢计划Id 和 组名 查找 推广组
	 * 
	 * @param planId --凤巢推广计划Id
	 * @param groupName -组名
	 * @return planId计划下边名字为groupName的推广组列表
	 * 
	 */
	@Override
	public List<CproGroup> findByPlanIdandName(Integer planId, String groupName) {
		// Unlike findByPlanIdAndName, this has no null guard and returns every matching group, not
		// just the first one.
		return super.findByCriteria(null, 
										Restrictions.eq("planId", planId), 
										Restrictions.eq("groupName", groupName));
	}
	
	/**
	 * 根据计划ID查找计划下的扩展组
	 * @param planId
	 * @return
	 */
	@Override
	public List<Integer> findXtGroupByPlanId(Integer userId, Integer planId,
			Integer targetType) {
		// The three values are bound. A group qualifies when its targettype shares at least one
		// bit with targetType.
		String sql = "select groupid from beidou.cprogroup where userid = ? and planid = ? and " +
				"targettype & ? > 0";
		List<Map<String, Object>> rawResult = super.findBySql(sql, 
				new Object[] {userId, planId, targetType}, new int[] {Types.INTEGER, Types.INTEGER, Types.INTEGER});
		
		// Both a null result and an empty result give a new empty list.
		if (rawResult != null && rawResult.size() > 0) {
			List<Integer> groupIds = new ArrayList<Integer>(rawResult.size());
			for(Map<String, Object> entry: rawResult) {
				groupIds.add((Integer) entry.get("groupid"));
			}
			return groupIds;
		}
		
		return new ArrayList<Integer>(0);
	}
	
	public List<GroupPlanInfo> findPlanNameByGroupids(Integer userid, List<Integer> groupids){
		StringBuffer sql = new StringBuffer();
		sql.append("select ")
				.append("p.planid as planid,p.planname as planname,g.groupid as groupid,g.groupname as groupname ")
				.append("from ").append("beidou.cproplan p,beidou.cprogroup g ")
				.append("where p.planid=g.planid ").append("and g.userid=").append(userid);
		// groupids must be non-empty, because the single-id branch reads element 0. The user id
		// and group ids are written into the SQL text.
		if (groupids.size() > 1) {
			sql.append("  and g.groupid in (" + StringUtils.makeStrFromCollection(groupids, ",") + ") ");
		} else {
			sql.append(" and g.groupid =").append(groupids.get(0));
		}

		List<Map<String,Object>> rawMap = super.findBySql(sql.toString(), new Object[]{}, new int[]{});
		List<GroupPlanInfo> retList = new ArrayList<GroupPlanInfo>(rawMap.size());
		for(Map<String,Object> entry:rawMap){
			GroupPlanInfo info = new GroupPlanInfo();
			info.setPlanId((Integer) entry.get("planid"));
			info.setPlanName((String)entry.get("planname"));
			info.setGroupId((Integer)entry.get("groupid"));
			info.setGroupName((String)entry.get("groupname"));
			retList.add(info);			
		}
		
		return retList;
	}
	
	/**
	 * 根据推广组id查询推广组及其所属推广计划的信息
	 * @param userId
	 * @param groupIds
	 * @return 包含planid, planname, planstate, groupid, groupname, groupstate, targettype, similar_flag
	 */
	public List<CproGroupPlan> findGroupInfoJoinPlan(Integer userId,
			List<Integer> groupIds){
		// Null or empty arguments return an immutable empty list.
		if(userId == null || groupIds == null || groupIds.size() == 0){
			return Collections.emptyList();
		}
		
		StringBuilder sql = new StringBuilder();
		sql.append("select ")
				.append("p.planid as planid,p.planname as planname,p.planstate,g.groupid as groupid,g.groupname as groupname, ")
				.append("g.groupstate as groupstate, g.targettype as targettype, g.similar_flag as similar_flag ")
				.append("from ").append("beidou.cproplan p,beidou.cprogroup g ")
				.append("where p.planid=g.planid ").append("and g.userid=").append(userId);
		// The in() or equality choice is the same as in findPlanNameByGroupids. The values are
		// read back by the lower-case column labels listed in the select.
		if (groupIds.size() > 1) {
			sql.append("  and g.groupid in (" + StringUtils.makeStrFromCollection(groupIds, ",") + ") ");
		} else {
			sql.append(" and g.groupid =").append(groupIds.get(0));
		}
		List<Map<String, Object>> rawMap = super.findBySql(sql.toString(), new Object[]{}, new int[]{});
		List<CproGroupPlan> result = new ArrayList<CproGroupPlan>(rawMap.size());
		for(Map<String, Object> entry:rawMap){
			CproGroupPlan groupPlan = new CproGroupPlan();
			groupPlan.setPlanId((Integer)entry.get("planid"));
			groupPlan.setPlanName((String) entry.get("planname"));
			groupPlan.setPlanState((Integer) entry.get("planstate"));
			groupPlan.setGroupId((Integer) entry.get("groupid"));
			groupPlan.setGroupName((String) entry.get("groupname"));
			groupPlan.setGroupState((Integer) entry.get("groupstate"));
			groupPlan.setTargetType((Integer) entry.get("targettype"));
			groupPlan.setSimilarFlag((Integer) entry.get("similar_flag"));
			result.add(groupPlan);
		}
		return result;
	}
	/**
	 * 查询计划（或用户）下未删除的kt组
	 * @param userId
	 * @param planId
	 * @return
	 */
	public List<CproGroup> findKtGroupByPlanId(Integer userId,Integer planId) {
		// 关键词和人群包投放类型的掩码
		int wordAndPackTargettype = 71;
		String sql = "";
		Object[] params = null;
		int[] types = null;
		// The plan branch also requires is_smart to be false, but the user branch does not filter
		// on is_smart. Both branches bind the word and pack mask, bind state 2 as the excluded
		// state, and select the columns in the order groupMapping expects.
		if(planId != null){		
			sql = "select groupid,groupname,groupstate,planid from beidou.cprogroup where planId = ? and "+SqlBitwiseUtils.doAndParamWithConditionMoreZero("targettype")+" and groupstate != ? and is_smart = ?";
			params = new Object[]{ planId, wordAndPackTargettype,2, CproGroupConstant.IS_SMART_FALSE};
			types = new int[]{Types.INTEGER,Types.INTEGER,Types.INTEGER,Types.INTEGER};
		}else{
			sql = "select groupid,groupname,groupstate,planid from beidou.cprogroup where userid =? and "+SqlBitwiseUtils.doAndParamWithConditionMoreZero("targettype")+" and groupstate != ?";
			params = new Object[]{ userId, wordAndPackTargettype,2};
			types = new int[]{Types.INTEGER,Types.INTEGER,Types.INTEGER};
		}
		List<CproGroup> retList = super.findBySql(groupMapping, sql, params, types);
		return retList;
	}
	
	@Override
	public Integer modSimilarFlag(List<Integer> groupIdList, int srcSimilarFlag,
			int destSimilarFlag, Integer visitorId) {
		// Works like compare-and-set: only groups whose similarFlag equals srcSimilarFlag are
		// changed to destSimilarFlag, and the return value counts them. Both flags are written
		// into the HQL text, while the visitor and ids are bound.
		if(groupIdList == null || groupIdList.size()==0) return 0;
		
        StringBuilder hqlBuilder = new StringBuilder();
        hqlBuilder.append("update CproGroup t set t.similarFlag = ").append(destSimilarFlag);
        hqlBuilder.append(",  modUserId = ?, modTime = now()");
        hqlBuilder.append(" where (");
        hqlBuilder.append(StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)).append(")  ");
		hqlBuilder.append(" and t.similarFlag = ").append(srcSimilarFlag);		
		Object[] args = new Object[groupIdList.size()+1];				
		args[0] = visitorId;		
		Object[] groupIds = new Object[groupIdList.size()];
		groupIdList.toArray(groupIds);		
		System.arraycopy(groupIds, 0, args, 1, groupIdList.size());  
        return super.execute(hqlBuilder.toString(), args);
	}

	@Override
	public Integer modKtaFlag(List<Integer> groupIdList, int srcKtaFlag,
			int destKtaFlag, int ktaBidRatio, Integer visitorId) {
		// Changes ktaFlag from srcKtaFlag to destKtaFlag and sets ktaBidRatio in the same update.
		// Groups whose ktaFlag differs from srcKtaFlag keep their old ratio.
		if(groupIdList == null || groupIdList.size()==0) return 0;
		
        StringBuilder hqlBuilder = new StringBuilder();
        hqlBuilder.append("update CproGroup t set t.ktaFlag = ").append(destKtaFlag);
        hqlBuilder.append(", t.ktaBidRatio = ").append(ktaBidRatio);
        hqlBuilder.append(",  modUserId = ?, modTime = now()");
        hqlBuilder.append(" where (");
        hqlBuilder.append(StringUtils.formateOrCondition(groupIdList.size(), GROUPID_UNIT)).append(")  ");
		hqlBuilder.append(" and t.ktaFlag = ").append(srcKtaFlag);		
		Object[] args = new Object[groupIdList.size()+1];				
		args[0] = visitorId;		
		Object[] groupIds = new Object[groupIdList.size()];
		groupIdList.toArray(groupIds);		
		System.arraycopy(groupIds, 0, args, 1, groupIdList.size());  
        return super.execute(hqlBuilder.toString(), args);
	}
}
