/*
 * Stores questionnaire answers for ad units and carries them from temporary units over to saved
 * units. Both create methods follow one path: collect the unit ids from the view objects, load the
 * existing naire rows and the matching unit rows, then overwrite or build one UnitNaire per
 * answered unit with its answers serialised to JSON by Gson and its review fields reset. They
 * write the list with a batch createOrUpdate and then query again to return a map from unit id to
 * naire id. checkNaireFinishForTmpGroup lists the temporary units in a group that still have no
 * naire. copyUnitNaire and updateTmpUnitIdForNaire both pair tmpUnitList with unitList by
 * position: the first inserts copies under the new unit ids, and the second moves the existing
 * rows to them.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitNaire;
import com.baidu.beidou.cprounit.dao.UnitNaireDao;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.cprounit.service.UnitNaireMgr;
import com.baidu.beidou.cprounit.vo.NaireAnswer;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitNaireVo;
import com.baidu.gson.Gson;
import com.baidu.unbiz.common.CollectionUtil;
import com.baidu.unbiz.common.Emptys;
import com.baidu.unbiz.common.logger.Logger;
import com.baidu.unbiz.common.logger.LoggerFactory;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 物料问卷管理类实现
 * 
 */
public class UnitNaireMgrImpl implements UnitNaireMgr {

    /**
     * Used only when checkNaireFinishForTmpGroup cannot find the temporary group.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(UnitNaireMgrImpl.class);

    /**
     * Every lookup here goes through findUnitNaireByUnitId, so naire rows are always found by
     * their unit id, never by their own id.
     */
    private UnitNaireDao unitNaireDao;
    
    /**
     * Supplies temporary units by id or by group, and saved units by id, each carrying the
     * material ids copied into naires.
     */
    private CproUnitMgr cproUnitMgr;
    /**
     * Used only to confirm that the temporary group exists before its units are checked.
     */
    private CproGroupMgr cproGroupMgr;

    /**
     * {@inheritDoc}
     * 
     * @see com.baidu.beidou.cprounit.service.UnitNaireMgr#createNaireWhenCreateUnit(java.lang.Integer,
     *      java.util.List)
     */
    @Override
    public Map<Long, Long> createNaireWhenCreateUnit(Integer userId, List<UnitNaireVo> unitNaireVos) {
        // A lazy view over the input that is read three times below, calling getUnitId on each
        // read; null or empty input gives an empty list, and the method returns an empty map
        // without touching any DAO.
        List<Long> unitIds = getUnitIds(unitNaireVos);
        if (CollectionUtil.isEmpty(unitIds)) {
            return Collections.emptyMap();
        }
        //查询已经存在的naire
        Map<Long, UnitNaire> unitNaireMap = getUnitNaires(unitIds);
        //查询tmpUnit
        Map<Long, TmpUnit> tmpUnitMap = cproUnitMgr.getTmpUnitMap(unitIds);
        
        List<UnitNaire> unitNaires = Lists.newArrayListWithCapacity(unitNaireVos.size());
        UnitNaire unitNaire = null;
        Gson gson = new Gson();
        for (UnitNaireVo unitNaireVo : unitNaireVos) {
            //不存在tmpUnit，无效数据.为存在对应unit的naire不入库，这部分服务前端需要过滤或者作为adhoc处理
            //按道理这个报错是不太可能发生的，这里只作为以防万一的处理
            if(!tmpUnitMap.containsKey(unitNaireVo.getUnitId())) {
                // Answers for a unit id with no temporary unit are dropped without error; such an
                // id still shows up in the returned map if a naire already existed for it.
                continue;
            }
            //物料规则，或者mcId和mcVersionId不一定能确保有效。可以由前端按照unitNaireVo 生成具体的NaireAnswer,然后设置进unitNaire
            TmpUnit tmpUnit = tmpUnitMap.get(unitNaireVo.getUnitId());
            // Reusing the loaded object keeps its stored id and any field not set below; only the
            // fields set in this loop are overwritten.
            if(unitNaireMap.containsKey(unitNaireVo.getUnitId())) {
                unitNaire = unitNaireMap.get(unitNaireVo.getUnitId());
            } else {
                unitNaire = new UnitNaire();
            }
            unitNaire.setUnitId(unitNaireVo.getUnitId());
            // The material ids come from the temporary unit's material, not from the request.
            unitNaire.setMcId(tmpUnit.getMaterial().getMcId());
            unitNaire.setMcVersionId(tmpUnit.getMaterial().getMcVersionId());
            // The whole answer list is stored as one JSON array string; main prints an example of
            // the format.
            unitNaire.setUserResult(gson.toJson(unitNaireVo.getNaireAnswers()));
            // New answers restart review: the whitelist flag, audit result, state and both
            // counters go back to zero or empty, and both timestamps take the current time.
            unitNaire.setIsWhite(0);
            unitNaire.setAuditResult("");
            unitNaire.setState(Emptys.INT_ZERO);
            unitNaire.setCorrectNum(Emptys.INT_ZERO);
            unitNaire.setWrongNum(Emptys.INT_ZERO);
            unitNaire.setModifyTime(new Date());
            unitNaire.setAuditTime(new Date());

            unitNaires.add(unitNaire);
        }

        // Written as one batch, which is empty when every unit was skipped.
        unitNaireDao.createOrUpdate(unitNaires);
        // Queried again after the write so that rows inserted just now appear in the result
        // together with their ids.
        return getUnitNaireIds(unitIds);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.baidu.beidou.cprounit.service.UnitNaireMgr#createNaireWhenModifyUnit(java.lang.Integer,
     *      java.util.List)
     */
    @Override
    public Map<Long, Long> createNaireWhenModifyUnit(Integer userId, List<UnitNaireVo> unitNaireVos) {
        // Same flow as createNaireWhenCreateUnit, except that units are looked up among saved
        // units through getUnitMap rather than among temporary units.
        List<Long> unitIds = getUnitIds(unitNaireVos);
        if (CollectionUtil.isEmpty(unitIds)) {
            return Collections.emptyMap();
        }
        //查询已经存在的naire
        Map<Long, UnitNaire> unitNaireMap = getUnitNaires(unitIds);
        //查询unit
        Map<Long, Unit> unitMap = cproUnitMgr.getUnitMap(unitIds);
        
        List<UnitNaire> unitNaires = Lists.newArrayListWithCapacity(unitNaireVos.size());
        UnitNaire unitNaire = null;
        Gson gson = new Gson();
        for (UnitNaireVo unitNaireVo : unitNaireVos) {
            //不存在unit，无效数据.为存在对应unit的naire不入库，这部分服务前端需要过滤或者作为adhoc处理
            //按道理这个报错是不太可能发生的，这里只作为以防万一的处理
            if(!unitMap.containsKey(unitNaireVo.getUnitId())) {
                continue;
            }
            //物料规则，或者mcId和mcVersionId不一定能确保有效。可以由前端按照unitNaireVo 生成具体的NaireAnswer,然后设置进unitNaire
            Unit unit = unitMap.get(unitNaireVo.getUnitId());
            if(unitNaireMap.containsKey(unitNaireVo.getUnitId())) {
                unitNaire = unitNaireMap.get(unitNaireVo.getUnitId());
            } else {
                unitNaire = new UnitNaire();
            }
            unitNaire.setUnitId(unitNaireVo.getUnitId());
            unitNaire.setMcId(unit.getMaterial().getMcId());
            unitNaire.setMcVersionId(unit.getMaterial().getMcVersionId());
            unitNaire.setUserResult(gson.toJson(unitNaireVo.getNaireAnswers()));
            unitNaire.setIsWhite(0);
            unitNaire.setAuditResult("");
            unitNaire.setState(Emptys.INT_ZERO);
            unitNaire.setCorrectNum(Emptys.INT_ZERO);
            unitNaire.setWrongNum(Emptys.INT_ZERO);
            unitNaire.setModifyTime(new Date());
            unitNaire.setAuditTime(new Date());

            unitNaires.add(unitNaire);
        }

        unitNaireDao.createOrUpdate(unitNaires);
        return getUnitNaireIds(unitIds);
    }

    /**
     * 获取对应的NaireMap
     * 
     * @param unitIds
     * @return
     */
    public Map<Long, UnitNaire> getUnitNaires(List<Long> unitIds) {
        // Gives a fresh HashMap when nothing is found; otherwise it gives the immutable map from
        // listToMapByUnitId, which callers here only read.
        List<UnitNaire> unitNaires = unitNaireDao.findUnitNaireByUnitId(unitIds);
        if (CollectionUtil.isEmpty(unitNaires)) {
            return new HashMap<Long, UnitNaire>();
        }
        return listToMapByUnitId(unitNaires);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.baidu.beidou.cprounit.service.UnitNaireMgr#checkNaireFinishForTmpGroup(java.lang.Long)
     */
    @Override
    public List<Long> checkNaireFinishForTmpGroup(Long tmpGroupId) {
        TmpCproGroup tmpGroup = cproGroupMgr.findTmpCproGroupById(tmpGroupId);
        if (tmpGroup == null) {
            LOGGER.warn("Can't find tmpGrpup, tmpGroupId={}", tmpGroupId);
            return Collections.emptyList();
        }
        List<UnitInfoView> tmpUnitList = cproUnitMgr.findTmpUnitByGroupId(-1, -1, tmpGroupId);

        // A lazy view over tmpUnitList; no ids are copied.
        List<Long> allTmpUnitIds = Lists.transform(tmpUnitList, new Function<UnitInfoView, Long>() {
            @Override
            public Long apply(UnitInfoView unitInfoView) {
                return unitInfoView.getUnitid();
            }
        });

        List<UnitNaire> unitNaireList = unitNaireDao.findUnitNaireByUnitId(allTmpUnitIds);
        List<Long> tmpUnitIds = Lists.transform(unitNaireList, new Function<UnitNaire, Long>() {
            @Override
            public Long apply(UnitNaire unitNaire) {
                return unitNaire.getUnitId();
            }
        });
        // removeAll works through the Guava view and deletes entries from tmpUnitList itself, so
        // that list must support removal; what remains are the temporary units with no naire row.
        // Example: units 5, 6 and 7 with naires for 5 and 7 leave [6].
        allTmpUnitIds.removeAll(tmpUnitIds);
        return allTmpUnitIds;
    }

    @Override
    public void copyUnitNaire(List<UnitInfoView> tmpUnitList, List<Unit> unitList) {
        // The two lists are paired by index, so tmpUnitList.get(i) must be the temporary unit that
        // became unitList.get(i); empty input or lists of different sizes write nothing.
        if (CollectionUtil.isEmpty(tmpUnitList) || CollectionUtil.isEmpty(unitList)
                || tmpUnitList.size() != unitList.size()) {
            return;
        }
        List<Long> tmpUnitIds = getTmpUnitIds(tmpUnitList);
        List<UnitNaire> unitNaires = unitNaireDao.findUnitNaireByUnitId(tmpUnitIds);
        // Maps.uniqueIndex throws IllegalArgumentException if two naire rows share a unit id.
        Map<Long, UnitNaire> unitNaireMap = listToMapByUnitId(unitNaires);
        List<UnitNaire> createUnitNaires = Lists.newArrayListWithCapacity(unitList.size());
        UnitNaire unitNaire;
        UnitNaire createUnitNaire;
        Unit unit;
        for (int i = 0; i < tmpUnitList.size(); i++) {
            unitNaire = unitNaireMap.get(tmpUnitList.get(i).getUnitid());
            if (unitNaire == null) {
                // A temporary unit that never had a naire gives its saved unit none.
                continue;
            }
            unit = unitList.get(i);
            // Builds a new row, so the temporary unit keeps its naire; the answers are copied
            // unchanged, the material ids come from the saved unit, and review state starts from
            // zero.
            createUnitNaire = new UnitNaire();
            createUnitNaire.setUnitId(unit.getId());
            createUnitNaire.setMcId(unit.getMaterial().getMcId());
            createUnitNaire.setMcVersionId(unit.getMaterial().getMcVersionId());
            createUnitNaire.setUserResult(unitNaire.getUserResult());
            createUnitNaire.setIsWhite(0);
            createUnitNaire.setAuditResult("");
            createUnitNaire.setState(Emptys.INT_ZERO);
            createUnitNaire.setCorrectNum(Emptys.INT_ZERO);
            createUnitNaire.setWrongNum(Emptys.INT_ZERO);
            createUnitNaire.setModifyTime(new Date());
            createUnitNaire.setAuditTime(new Date());
            createUnitNaires.add(createUnitNaire);
        }
        // Called even when no naire was found and the list is empty.
        unitNaireDao.create(createUnitNaires);
    }

    @Override
    public void updateTmpUnitIdForNaire(List<UnitInfoView> tmpUnitList, List<Unit> unitList) {
        if (CollectionUtil.isEmpty(tmpUnitList) || CollectionUtil.isEmpty(unitList)
                || tmpUnitList.size() != unitList.size()) {
            return;
        }
        List<Long> tmpUnitIds = getTmpUnitIds(tmpUnitList);
        List<UnitNaire> unitNaires = unitNaireDao.findUnitNaireByUnitId(tmpUnitIds);
        Map<Long, UnitNaire> unitNaireMap = listToMapByUnitId(unitNaires);
        List<UnitNaire> updateUnitNaires = Lists.newArrayListWithCapacity(unitList.size());
        UnitNaire unitNaire;
        for (int i = 0; i < tmpUnitList.size(); i++) {
            unitNaire = unitNaireMap.get(tmpUnitList.get(i).getUnitid());
            if (unitNaire == null) {
                continue;
            }
            // Moves the existing row to the saved unit by rewriting only its unit id, so its
            // answers, review state and id are kept, while copyUnitNaire leaves the old row in
            // place.
            unitNaire.setUnitId(unitList.get(i).getId());
            updateUnitNaires.add(unitNaire);
        }
        unitNaireDao.update(updateUnitNaires);
    }

    /**
     * 获取unitId->naireId的映射
     * 
     * @param unitIds
     * @return
     */
    private Map<Long, Long> getUnitNaireIds(List<Long> unitIds) {
        // When two rows share a unit id, the later one in DAO order overwrites the earlier one in
        // this map.
        List<UnitNaire> unitNaires = unitNaireDao.findUnitNaireByUnitId(unitIds);
        if (CollectionUtil.isEmpty(unitNaires)) {
            return new HashMap<Long, Long>();
        }
        Map<Long, Long> result = Maps.newHashMapWithExpectedSize(unitNaires.size());
        for (UnitNaire unitNaire : unitNaires) {
            result.put(unitNaire.getUnitId(), unitNaire.getId());
        }
        return result;
    }

    private List<Long> getUnitIds(List<UnitNaireVo> unitNaireVos) {
        if (CollectionUtils.isEmpty(unitNaireVos)) {
            return Collections.emptyList();
        }
        // A lazy view: getUnitId runs again on every access to the returned list.
        List<Long> result = Lists.transform(unitNaireVos, new Function<UnitNaireVo, Long>() {
            @Override
            public Long apply(UnitNaireVo unitNaireVo) {
                return unitNaireVo.getUnitId();
            }
        });
        return result;
    }

    private Map<Long, UnitNaire> listToMapByUnitId(List<UnitNaire> unitNaires) {
        if (CollectionUtils.isEmpty(unitNaires)) {
            return Collections.emptyMap();
        }
        // Maps.uniqueIndex builds an immutable map and throws IllegalArgumentException on a
        // repeated unit id.
        Map<Long, UnitNaire> result = Maps.uniqueIndex(unitNaires, new Function<UnitNaire, Long>() {
            @Override
            public Long apply(UnitNaire unitNaire) {
                return unitNaire.getUnitId();
            }
        });
        return result;
    }

    private List<Long> getTmpUnitIds(List<UnitInfoView> tmpUnitList) {
        // No null check here, because both callers reject empty or null lists first.
        return Lists.transform(tmpUnitList, new Function<UnitInfoView, Long>() {
            @Override
            public Long apply(UnitInfoView unitInfoView) {
                return unitInfoView.getUnitid();
            }
        });
    }

    public void setUnitNaireDao(UnitNaireDao unitNaireDao) {
        this.unitNaireDao = unitNaireDao;
    }

    public void setCproUnitMgr(CproUnitMgr cproUnitMgr) {
        this.cproUnitMgr = cproUnitMgr;
    }

    public void setCproGroupMgr(CproGroupMgr cproGroupMgr) {
        this.cproGroupMgr = cproGroupMgr;
    }

    /**
     * 测试gson生成json格式是否OK
     * 
     * @param args
     */
    public static void main(String[] args) {
        List<NaireAnswer> naireAnswers = new ArrayList<NaireAnswer>();
        NaireAnswer n1 = new NaireAnswer();
        n1.setId(1);
        n1.setAnswerValue(1);
        n1.setComment("测试1");
        naireAnswers.add(n1);

        NaireAnswer n2 = new NaireAnswer();
        n2.setId(2);
        n2.setAnswerValue(2);
        n2.setComment("测试2");
        naireAnswers.add(n2);

        // Uses the same Gson conversion as the create methods and prints the result to standard
        // output.
        Gson gson = new Gson();
        System.out.println(gson.toJson(naireAnswers));
    }

}
