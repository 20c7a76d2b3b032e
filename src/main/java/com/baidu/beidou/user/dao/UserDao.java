package com.baidu.beidou.user.dao;

import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;
import java.util.Map;

/**
 * 对User的持久化接口
 */
public interface UserDao extends GenericDao<User, Integer> {

    /**
     * 根据用户名取得用户列表
     * 
     * @param name userName
     * @return 用户列表
     */
    List<User> findByName(String name);

    /**
     * 取得用户资料
     * 
     * @param userid 用户ID
     * @return User
     */
    User findByUserid(Integer userid);

    /**
     * 取得用户列表，排除给定的用户状态
     * 
     * @param excludeState 不想要获取的用户原账户状态
     * @param excludeShifenState 不想要获取的用户分账月账户状态
     * @return List User
     */
    List<User> findUserByState(int[] excludeState, int[] excludeShifenState);

    /**
     * 取得客户列表信息,包括用户实时账户状态对应的账户余额，p1所在城市，信息：
     * 
     * @param curPage
     * @param pageSize
     * @param excludeUstate 不想要获取的用户原账户状态
     * @param excludeShifenState 不想要获取的用户分账月账户状态
     * @param isAsc 是否升序（否则降序）
     * @return List SalerCustInfo
     */
    List<SalerCustInfo> findCustInfoList(int curPage, int pageSize, int[] excludeUstate, int[] excludeShifenState,
            boolean isAsc);

	/**
	 * 分页排序，根据预算
	 * 取得用户列表信息，包括用户实时账户状态对应的账户余额，p1所在城市，信息：
	 * @param username
	 * @param curPage
	 * @param pageSize
	 * @param excludeUstate
	 * @param excludeShifenState
	 * @param isAsc
	 * @return
	 */
	List<SalerCustInfo> findCustInfoListOrderBudget(String username, int curPage, int pageSize, int[] excludeUstate,
			int[] excludeShifenState, boolean isAsc);

	/**
	 * 分页排序，userId在某个集合范围内
	 * 取得用户列表信息，包括用户实时账户状态对应的账户余额，p1所在城市，信息：
	 *  
	 * @param userIds
	 * @param curPage
	 * @param pageSize
	 * @param excludeUstate
	 * @param excludeShifenState
	 * @param isAsc
	 * @return List<SalerCustInfo>
	 */
	List<SalerCustInfo> findCustInfoListOrderBudgetInIds(List<Integer> userIds, int curPage, int pageSize, int[] excludeUstate,
			int[] excludeShifenState, boolean isAsc);

	/**
	 * 分页排序，排除一些在某个集合范围内的id
	 * 取得用户列表信息，包括用户实时账户状态对应的账户余额，p1所在城市，信息：
	 *  
	 * @param username
	 * @param excludeUserIds
	 * @param curPage
	 * @param pageSize
	 * @param excludeUstate
	 * @param excludeShifenState
	 * @param isAsc
	 * @return List<SalerCustInfo>
	 */
	List<SalerCustInfo> findCustInfoListExcludeIds(String username, List<Integer> excludeUserIds, int curPage, int pageSize, int[] excludeUstate,
			int[] excludeShifenState, boolean isAsc);

	/**
	 * 取得用户列表信息，包括用户实时账户状态对应的账户余额，p1所在城市，信息：
	 * 优先返回状态不是非连接模式（用户状态只有404等状态且分账月状态为32768等状态）的帐户
	 * 如果不有非连接模式的帐户信息，且标志allowUnionOfftime为true时，循环拉取线上库补充
	 * @param username
	 * @param curPage
	 * @param pageSize
	 * @param excludeUstate
	 * @param excludeShifenState
	 * @param isAsc
	 * @param isOfftimeAhead
	 * @return List<SalerCustInfo>
	 */
	List<SalerCustInfo> findCustInfoListUnionOfftimeIds(String username, List<Integer> excludeUserIds, int curPage, int pageSize, int[] excludeUstate,
			int[] excludeShifenState, boolean isAsc, boolean isOfftimeAhead);	
    /**
     * 取得客户列表信息,包括用户实时账户状态对应的账户余额，p1所在城市，信息：
     * 
     * @param userId
     * @param curPage
     * @param pageSize
     * @param excludeUstate 不想要获取的用户原账户状态
     * @param excludeShifenState 不想要获取的用户分账月账户状态
     * @param isAsc 是否升序（否则降序）
     * @return List SalerCustInfo
     */
    List<SalerCustInfo> findCustInfoById(Integer userId, int curPage, int pageSize, int[] excludeUstate,
            int[] excludeShifenState, boolean isAsc);

    /**
     * 新增方法：获取同一用户名下的账户信息，如果按照分页进行获取，请传递curPage和pageSize两个参数，
     * 否则，如果不按照分页进行获取，直接将curPage和pageSize传递为0
     * 
     * @param username 根据用户名进行查询
     * @param curPage 当前页
     * @param pageSize 页大小
     * @param excludeUstate 不想要获取的用户原账户状态
     * @param excludeShifenState 不想要获取的用户分账月账户状态
     * @param isAsc 根据账户ID或名称排序
     * @return 根据用户名搜索到的相关账户信息集合
     */
    List<SalerCustInfo> findCustInfoListByUsername(String username, int curPage, int pageSize, int[] excludeUstate,
            int[] excludeShifenState, boolean isAsc);

    /**
     * 统计客户列表信息条数
     * 
     * @param excludeUstate 不想要获取的用户原账户状态
     * @param excludeShifenState 不想要获取的用户分账月账户状态
     * @return 账户信息条数
     */
    int countCustInfoList(int[] excludeUstate, int[] excludeShifenState);

    /**
     * 统计根据用户名进行搜索到的账户信息条数
     * 
     * @param username
     * @param excludeUstate
     * @param excludeShifenState
     * @return 根据用户名搜索到的相关账户信息条数
     */
    int countCustInfoListByUsername(String username, int[] excludeUstate, int[] excludeShifenState);

    /**
     * 取得有效用户个数
     * 
     * @return int
     */
    int countEffectiveUser();

    /**
     * 取得有效用户
     * 
     * @param from
     * @param perPage
     * @return List User
     */
    List<User> findEffectiveUser(int from, int perPage);

    /**
     * 取得所有有效用户userid
     * 
     * @return
     */
    List<Integer> findAllEffectiveUserid();

    /**
     * 更新用户的新帮助提示
     * 
     * @param userid
     * @param helpStatus
     */
    void updateUserHelpStatus(Integer userid, int helpStatus);

    /**
     * 更新用户余额状态
     * 
     * @param userid
     * @param balanceStat
     */
    void updateUserBalanceStat(final Integer userid, final Integer balanceStat);

    /**
     * 更新分账户名下主账户余额状态
     * 
     * @param userid
     * @param sfStatus
     * @param sfTransferStatus
     */
    public void updateUserSFStatus(Integer userid, Integer sfStatus, Integer sfTransferStatus);

    /**
     * 通过username查userid
     * 
     * @return
     */
    public List<Integer> findUserIdByUsername(final String username, final int[] excludeUstate,
            final int[] excludeShifenState);

    /**
     * 通过账户范围查用户
     * 
     * @param excludeUstate
     * @param excludeShifenState
     * @return 整个条件匹配后的userids
     */
    public List<Integer> findAllUserId(final int[] excludeUstate, final int[] excludeShifenState);

    /**
     * 通过uids过滤符合条件的用户id
     * 
     * @param userIds
     * @param excludeUstate
     * @param excludeShifenState
     * @return 整个条件匹配后的userids
     */
    public List<Integer> findUsersInList(final List<Integer> userIds, final int[] excludeUstate,
            final int[] excludeShifenState);

    /**
     * 根据客户id 和 销售账户范围 获取该客户id在统计范围内的信息
     * 
     * @param userid
     * @param excludeUstate
     * @param excludeShifenState
     * @return 该客户id在统计范围内的信息
     */
    List<SalerCustInfo> findCustInfoById(Integer userid, int[] excludeUstate, int[] excludeShifenState);

    /**
     * 分页查询客户列表
     * 
     * @param userids 客户id集合
     * @param page
     * @param pageSize
     * @param isAsc 排序方式
     * @return 与客户id集合相匹配的客户信息
     */
    public List<SalerCustInfo> findCustInfoInIds(List<Integer> userids, int page, int pageSize, boolean isAsc);

    /**
     * 根据userid集合获取user信息
     * 
     * @param userIds
     * @return List user
     */
    public List<User> findUsersByIds(List<Integer> userIds);

    /**
     * 找到所有账户ID和分帐月账户状态
     */
    List<Map<String, Object>> findAllUserIdContainSFState(int[] excludeUstate, int[] excludeShifenState);

    /**
     * 更新用户所属行业组，code见UserClassify中
     * 
     * @param userId
     * @param bdClassify
     */
    void updateUserBdClassify(int userId, int bdClassify);

    /**
     * 获取用户注册过的域名
     * 
     * @param userid
     * @return List String
     */
    List<String> findUserDomain(int userid);

}
