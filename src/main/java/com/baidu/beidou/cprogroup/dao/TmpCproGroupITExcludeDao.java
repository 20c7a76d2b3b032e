/*
 * Binds BaseGroupITDao to TmpCproGroupITExclude and declares no methods of its own.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupITExclude;

public interface TmpCproGroupITExcludeDao extends BaseGroupITDao<TmpCproGroupITExclude> {

}
