/*
 * Deletes the three kinds of user packs (custom interest, site-visit people, keyword) by removing
 * their group-pack links and the pack rows through injected managers. It also has helpers that
 * sort pack view lists, fill a missing refPackId, and look up a pack name by pack type. The
 * injected managers are the only state. Each delete method returns a boolean built from row counts
 * or flags returned by the managers.
 */
package com.baidu.beidou.pack.service.impl;

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupPackMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.service.VtUrlMgr;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.constant.PackTypeConstant;
import com.baidu.beidou.pack.service.PackMgr;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.pack.vo.PackVoIdAscComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * 用户包管理类
 */
public class PackMgrImpl implements PackMgr{
    
    private static final Logger LOGGER = Logger.getLogger(PackMgrImpl.class);
    /**
     * All managers arrive through the setters below and must be set before any call, because the
     * methods use them without null checks.
     */
    private WordPackMgr wordPackMgr;
    private GroupPackMgr groupPackMgr;
    private CustomITMgr customITMgr;
    private VtPeopleMgr vtPeopleMgr;
    private VtUrlMgr vtUrlMgr;
    private CproGroupVTMgr cproGroupVTMgr;

    /**
     * 删除自定义兴趣包
     * 
     * @param delCustomIT 自定义兴趣包
     * @param userId
     * 
     * @return true 成功，false 失败，关联的订单没有下线
     */
    @Override
    public boolean delCustomInterestPack(CustomInterest delCustomIT, Integer userId) {

        Integer packId = delCustomIT.getCid();
        List<Integer> packIds = new ArrayList<Integer>();
        packIds.add(packId);

        // Group-pack links are removed first. delNum holds the number of link rows deleted for
        // this one pack id.
        int delNum = groupPackMgr.deleteGroupPackByPackIds(packIds);

        boolean hasRelation = customITMgr.delCustomIT(delCustomIT);

        // True if any link row was deleted or delCustomIT returned true. For example, delNum 0
        // with hasRelation false gives false.
        if (delNum > 0 || hasRelation) {
            return true;
        }

        return false;
    }

    /**
     * 删除网站访问
     * 
     */
    @Override
    public boolean delVtPeoplePack(VtPeople vtPeople, Integer userId) {

        Long packId = vtPeople.getPid();

        List<Long> pIds = new ArrayList<Long>();
        pIds.add(packId);
        // delNum adds up rows removed from the group VT table and from the group-pack table. Only
        // this sum decides the result; the return values of deleteVtPeople and deleteVtUrlByPid
        // are not used.
        int delNum = cproGroupVTMgr.delByPids(userId, pIds);

        List<Integer> packIds = new ArrayList<Integer>();
        // The group-pack API takes Integer ids, so the Long pid is converted with intValue().
        packIds.add(packId.intValue());
        delNum += groupPackMgr.deleteGroupPackByPackIds(packIds);

        //删除网站定向包
        vtPeopleMgr.deleteVtPeople(packId.longValue(), userId);
        vtUrlMgr.deleteVtUrlByPid(packId);

        if (delNum > 0) {
            return true;
        }

        return false;
    }

    /**
     * 删除普通关键词包，或者高级关键词包
     * 
     * @param packId
     * @param userId
     * @return true：成功，false：失败
     */
    @Override
    public boolean delKeywordPack(Integer packId, Integer userId) {

        // isRelated is read before deleteById, so it reflects the links as they were before the
        // deletion.
        boolean isRelated = wordPackMgr.isRelative2Group(packId);

        int count = wordPackMgr.deleteById(packId);

        // True only if at least one row was deleted and the pack was linked to a group. Deleting a
        // pack that has no group gives false.
        if (count > 0 && isRelated) {
            return isRelated;
        }

        return false;
    }

    /**
     * 关键词包 排序升序（packId排序）
     * @param list
     */
    @Override
    public void sortByPackIdAsc(List<PackVo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Sorts the caller's list in place; a null or empty list returns early.
        Collections.sort(list, new PackVoIdAscComparator());
    }

    /**
     * refPackId为空时用packId填写
     * @param packVoList
     */
    @Override
    public void fillRefPackIdWithPackId(List<PackVo> packVoList) {
        // packVoList must not be null. An entry that already has a refPackId keeps it.
        for (PackVo packVo : packVoList) {
            if (packVo.getRefPackId() == null) {
                packVo.setRefPackId(packVo.getPackId());
            }
        }
    }

    /**
     * 根据packId,UnionPackType获取packName
     * @param packId
     * @param packType
     * @param userId
     */
    @Override
    public String getPackNameByPackIdAndPackType(Integer packId, Integer packType, Integer userId) {

        //自定义兴趣包
        if (packType.intValue() == PackTypeConstant.TYPE_INTEREST_PACK) {
            // Each type branch returns the found pack's name, or null when the lookup finds
            // nothing. Unknown types also return null.
            CustomInterest pack = customITMgr.getCustomITById(userId, packId);
            if (pack != null) {
                return pack.getName();
            }
            return null;
        }

        //网站访问行为包
        if (packType.intValue() == PackTypeConstant.TYPE_VISIT_PEOPLE_PACK) {
            // The VtPeople lookup takes a long id, so the Integer packId is widened.
            VtPeople pack = vtPeopleMgr.findVtPeople(packId.longValue(), userId);
            if (pack != null) {
                return pack.getName();
            }
            return null;
        }

        //普通关键词包
        if (packType.intValue() == PackTypeConstant.TYPE_KEYWORD_PACK) {
            // The second argument is the withKeywords flag. It is false because only the name is
            // read.
            WordPack pack = wordPackMgr.getById(packId, false);
            if (pack != null) {
                return pack.getName();
            }
            return null;
        }

        //高级关键词包（已废弃）
        if (packType.intValue() == PackTypeConstant.TYPE_ADVANCED_PACK) {
            // The advanced pack type only logs and gives null.
            LOGGER.info("advancepack is offline!!!");
            return null;
        }
        return null;
    }

    public void setWordPackMgr(WordPackMgr wordPackMgr) {
        this.wordPackMgr = wordPackMgr;
    }

    public void setGroupPackMgr(GroupPackMgr groupPackMgr) {
        this.groupPackMgr = groupPackMgr;
    }

    public void setCustomITMgr(CustomITMgr customITMgr) {
        this.customITMgr = customITMgr;
    }

    public void setVtPeopleMgr(VtPeopleMgr vtPeopleMgr) {
        this.vtPeopleMgr = vtPeopleMgr;
    }

    public void setCproGroupVTMgr(CproGroupVTMgr cproGroupVTMgr) {
        this.cproGroupVTMgr = cproGroupVTMgr;
    }

    public void setVtUrlMgr(VtUrlMgr vtUrlMgr) {
        this.vtUrlMgr = vtUrlMgr;
    }
}
