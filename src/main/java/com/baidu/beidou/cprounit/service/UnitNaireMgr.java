package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitNaire;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitNaireVo;

import java.util.List;
import java.util.Map;

/**
 * 物料问卷管理
 */
public interface UnitNaireMgr {

    /**
     * Saves the answers given for new (temporary) units.
     * 
     * @return unit id to naire id
     */
    Map<Long, Long> createNaireWhenCreateUnit(Integer userId, List<UnitNaireVo> unitNaireVos);

    /**
     * Saves the answers given for modified (formal) units.
     * 
     * @return unit id to naire id
     */
    Map<Long, Long> createNaireWhenModifyUnit(Integer userId, List<UnitNaireVo> unitNaireVos);

    /**
     * @return unit id to its naire
     */
    Map<Long, UnitNaire> getUnitNaires(List<Long> unitIds);

    /**
     * @return ids of the temporary units of the group that have no naire yet
     */
    List<Long> checkNaireFinishForTmpGroup(Long tmpGroupId);

    /**
     * Copies the naire of each temporary unit to the formal unit at the same index.
     */
    void copyUnitNaire(List<UnitInfoView> tmpUnitList, List<Unit> unitList);

    /**
     * Moves the naire of each temporary unit to the formal unit at the same index.
     */
    void updateTmpUnitIdForNaire(List<UnitInfoView> tmpUnitList, List<Unit> unitList);
}
