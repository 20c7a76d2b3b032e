package com.baidu.beidou.pack.service;

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.pack.vo.PackVo;

import java.util.List;

/**
 * Deletes packs and looks up pack names by pack type. Type codes: 1 custom interest pack, 2 site
 * visit pack, 3 plain keyword pack, 4 advanced keyword pack.
 */
public interface PackMgr {

    /**
     * 删除自定义兴趣包
     * 
     * @param delCustomIT 自定义兴趣包
     * @param userId
     * 
     * @return true 成功，false 失败，关联的订单没有下线
     */
    public boolean delCustomInterestPack(CustomInterest delCustomIT, Integer userId);

    /**
     * 删除网站访问
     * 
     */
    public boolean delVtPeoplePack(VtPeople vtPeople, Integer userId);

    /**
     * 删除普通关键词包，或者高级关键词包
     * 
     * @param packId
     * @param userId
     * @return true：成功，false：失败
     */
    public boolean delKeywordPack(Integer packId, Integer userId);

    /**
     * 关键词包 排序升序（packId排序）
     * @param list
     */
    public void sortByPackIdAsc(List<PackVo> list);

    /**
     * refPackId为空时用packId填写
     * @param packVoList
     */
    public void fillRefPackIdWithPackId(List<PackVo> packVoList);


    /**
     * 根据packId,UnionPackType获取packName
     * @param packId
     * @param packType
     * @param userId
     */
    public String getPackNameByPackIdAndPackType(Integer packId, Integer packType, Integer userId);
}
