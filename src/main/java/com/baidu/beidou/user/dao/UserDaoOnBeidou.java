package com.baidu.beidou.user.dao;

import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * 查询在beidou库上的维管账户信息接口
 *
 */
public interface UserDaoOnBeidou extends GenericDao<User, Integer>{
	
	/**
     * 取得客户列表信息,包括用户实时账户状态对应的账户余额，p1所在城市，信息：
     * 
     * @param nameKeyword
     * @param excludeUstate 不想要获取的用户原账户状态
     * @param excludeShifenState 不想要获取的用户分账月账户状态
     * @param isAsc 是否升序（否则降序）
     * @return List SalerCustInfo
     */
	List<SalerCustInfo> findCustInfoListOrderOfftime(String nameKeyword, int[] excludeUstate, int[] excludeShifenState, boolean isAsc);
	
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
	List<SalerCustInfo> findCustInfoListOrderOfftimeInIds(List<Integer> userIds, int curPage, int pageSize, int[] excludeUstate,
			int[] excludeShifenState, boolean isAsc);
	
}
