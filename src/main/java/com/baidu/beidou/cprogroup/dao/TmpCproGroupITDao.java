/*
 * Adds nothing to BaseGroupITDao beyond binding its type to TmpCproGroupIT.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupIT;

public interface TmpCproGroupITDao extends BaseGroupITDao<TmpCproGroupIT> {

}
