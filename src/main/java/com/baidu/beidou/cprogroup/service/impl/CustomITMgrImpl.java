/*
 * Manages a user's custom interests, each stored as an expression made of packs of interest ids.
 * Saving checks the expression against the interest cache from InterestMgr and fills a missing cid
 * from the sequence DAO. Reading turns each stored expression back into one selected interest tree
 * per pack. Deleting first removes the interest's group links and their per-group prices through
 * CproGroupITMgr and GroupITPriceMgr. It then deletes the row and writes a trash entry of type 1,
 * which getTrashMap reads back by the same type.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.dao.CustomITDao;
import com.baidu.beidou.cprogroup.service.CproGroupITMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.GroupITPriceMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.service.TrashObjectMgr;
import com.baidu.beidou.cprogroup.vo.CustomITVo;
import com.baidu.beidou.cprogroup.vo.GroupVo4It;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cprogroup.vo.InterestVo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.dao.SequenceIdDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class CustomITMgrImpl implements CustomITMgr {
    
    private CustomITDao customITDao;
    
    private InterestMgr interestMgr;
    
    private CproGroupITMgr cproGroupITMgr;
    
    private TrashObjectMgr trashObjectMgr;
    
    private SequenceIdDao sequenceIdDao;
    
    private GroupITPriceMgr groupITPriceMgr;
    
    public CproGroupITMgr getCproGroupITMgr() {
        return cproGroupITMgr;
    }

    public void setCproGroupITMgr(CproGroupITMgr cproGroupITMgr) {
        this.cproGroupITMgr = cproGroupITMgr;
    }

    public CustomITDao getCustomITDao() {
        return customITDao;
    }

    public void setCustomITDao(CustomITDao customITDao) {
        this.customITDao = customITDao;
    }

    @Override
    public List<CustomInterest> getCustomItListByUserId(Integer userId) {
        return customITDao.getCustomITByUserId(userId);
    }

    
    @Override
    public List<CustomInterest> getCustomItListByUserIdForQuery(
            Integer userId, String query) {
        return customITDao.getCustomITByUserIdForQuery(userId, query);
    }

    @Override
    public CustomInterest findCustomITByNameAndUserId(Integer userId, String name) {
        return customITDao.findCustomITByNameAndUserId(userId,name);
    }

    @Override
    public int getUserCustomITCnt(Integer userId) {
        // Counts by loading the user's whole list; a null or empty list gives 0.
        List<CustomInterest> customITs = customITDao.getCustomITByUserId(userId);
        if(CollectionUtils.isNotEmpty(customITs)){
            return customITs.size();
        }
        return 0;
    }
    

    @Override
    public CustomInterest saveCustomIT(CustomInterest customInterest) {
        // An invalid expression stops the save and returns null instead of a persisted entity, so
        // callers must check the result.
        if(!this.checkExpression(customInterest.getExpression())){
            return null;
        }
        
        // A cid supplied by the caller is kept; only a missing one is drawn from
        // sequenceIdDao.getUserPackIdAsInt().
        if(customInterest.getCid() == null){
            //cid 动态生成
            Integer cid = sequenceIdDao.getUserPackIdAsInt();
            customInterest.setCid(cid);
        }
        
        return customITDao.makePersistent(customInterest);
    }
    
    /*
     * 检测自定义兴趣表达式是否合法
     * 1.同一个包内不能重复包含自己，也不能同时包含自己和自己的儿子
     * 2.自定义兴趣最多包含MAXPACKS个包
     */
    private boolean checkExpression(String exp){
        // The separator is wrapped in brackets so split treats it as a regex character class,
        // where each of its characters is a split point. More than MAXPACKS packs fails before any
        // id is checked.
        String[] packs = exp.split("[" + InterestConstant.PACK_SEPARATOR + "]");
        if(packs.length > InterestConstant.MAXPACKS) {
            return false;
        }
        
        // The cache map, keyed by interest id, is the only source here for whether an id exists
        // and for parent-child links.
        Map<Integer, InterestCacheObject> voMap = interestMgr.getInterestCacheMap();

        InterestCacheObject curInterest;
        
        for(String pack : packs){
            String[] ids = pack.split(InterestConstant.INTEREST_SEPARATOR);
            // interestSet is rebuilt for each pack, so the duplicate and parent-child rules apply
            // within one pack only; the same id may appear in different packs.
            Set<Integer> interestSet = new HashSet<Integer>();
            try {

                for (String id : ids) {
                    // A non-numeric id makes Integer.valueOf throw NumberFormatException, which
                    // the catch below turns into false.
                    Integer intKey = Integer.valueOf(id);
                    curInterest = voMap.get(intKey);
                    // An id missing from the cache, or repeated within this pack, rejects the
                    // whole expression.
                    if (curInterest == null || interestSet.contains(intKey)) {
                        return false;
                    }
                    // Checks both directions against every id already accepted in this pack, so
                    // order doesn't matter: if 10 has child 11, then 10 followed by 11 and 11
                    // followed by 10 both fail. voMap.get(key) is non-null here because only
                    // cached ids are added to interestSet.
                    for (Integer key : interestSet) {
                        InterestCacheObject inter = voMap.get(key);
                        if (inter.hasChild(intKey)) {
                            return false;
                        } else if (curInterest.hasChild(key)) {
                            return false;
                        }
                    }
                    interestSet.add(intKey);
                }
            } catch (Exception e) {
                // 转型出错
                return false;
            }
        }
        return true;
    }

    @Override
    public CustomITVo findCustomITVoById(Integer userId, Integer cid) {
        // A null id returns null without a DAO call; a missing row also gives null.
        if(userId == null || cid == null){
            return null;
        }
        CustomInterest customInterest = customITDao.findCustomITByCid(userId, cid);
        if(customInterest != null){
            CustomITVo customITVo = new CustomITVo(customInterest.getCid(), customInterest
                    .getName());
            String expression = customInterest.getExpression();
            // Each pack becomes one list of InterestVo, so the VO mirrors the pack structure of
            // the stored expression.
            List<List<InterestVo>> itPacks = this.parse2ITPack(expression);
            customITVo.setItPacks(itPacks);
            return customITVo;
        }
        return null;
    }

    /*
     *把自定义兴趣表达式表示成树状的兴趣表达式
     */
    private List<List<InterestVo>> parse2ITPack(String expression){
        
        // 按组别分割
        String[] packs = expression.split("[" + InterestConstant.PACK_SEPARATOR + "]");
        // LinkedList keeps the packs in expression order; each inner list is what
        // interestMgr.getSelectedTree builds from that pack's ids.
        List<List<InterestVo>> itPacks = new LinkedList<List<InterestVo>>();
        
        for (int i = 0; i < packs.length; i++) {
            String[] ids = packs[i].split(InterestConstant.INTEREST_SEPARATOR);
            List<Integer> selectedIds = new ArrayList<Integer>();
            for (int j = 0; j < ids.length; j++) {
                // parseInt has no catch here, so a non-numeric id throws NumberFormatException to
                // the caller; stored expressions are expected to have passed checkExpression on
                // save.
                selectedIds.add(Integer.parseInt(ids[j]));
            }
            itPacks.add(interestMgr.getSelectedTree(selectedIds));
        }
        
        return itPacks;
    }
    
    @Override
    public CustomInterest getCustomITById(Integer userId, Integer cid) {
        if(userId == null || cid == null) {
            return null;
        }
        return customITDao.findCustomITByCid(userId, cid);
    }

    @Override
    public boolean delCustomIT(CustomInterest delCustomInterest) {
        // A null argument deletes nothing and returns false.
        if(delCustomInterest == null){
            return false;
        }
        boolean isRelated = false;
        //先检查这个自定义兴趣是否关联了推广组
        List<GroupVo4It> vo4Its = cproGroupITMgr.queryRelatedGroupsByCustomInterestId(delCustomInterest.getCid());
        
        // The related groups are read before deleteByCustomInterestId runs, because the price
        // cleanup below takes its group ids from this list.
        if(CollectionUtils.isNotEmpty(vo4Its)){
            //如果关联了推广组，把关联关系删除
            cproGroupITMgr.deleteByCustomInterestId(delCustomInterest.getCid());
            
            //删除自定义兴趣关联的价格
            Map<Integer,List<Integer>> groupIdItids=extractGroupIdItIds(vo4Its,delCustomInterest.getCid());
            // Passes the cid as the interest id, so the price rows removed are those of each
            // related group for this custom interest.
            groupITPriceMgr.delPriceByGroupIdAndIId(groupIdItids);
            isRelated = true;
        }
        
        //删除自定义兴趣
        customITDao.makeTransient(delCustomInterest);
        // The trash copy keeps the cid, name, owner and expression, and getTrashMap returns it
        // later.
        backup2TrashObject(delCustomInterest);
        
        // Returns whether any group referenced the interest, not whether the deletion succeeded.
        return isRelated;	
    }

    /*
     * 抽取推广组与该自定义兴趣的对应关系
     * M对多
     */
    private Map<Integer, List<Integer>> extractGroupIdItIds(List<GroupVo4It> vo4Its, Integer cid) {
        
        // Maps each related group id to a list holding cid. A group listed twice gets cid twice:
        // groups 5, 5, 7 with cid 900 give {5:[900,900], 7:[900]}.
        Map<Integer, List<Integer>> res = new HashMap<Integer, List<Integer>>();
        if (CollectionUtils.isEmpty(vo4Its)) {
            return res;
        }
        for (GroupVo4It vo : vo4Its) {
            if (res.containsKey(vo.getId())) {
                res.get(vo.getId()).add(cid);
            } else {
                List<Integer> itIds = new ArrayList<Integer>();
                itIds.add(cid);
                res.put(vo.getId(), itIds);
            }
        }
        
        return res;
    }
    
    private void backup2TrashObject(CustomInterest cInterest) {

        TrashObject to = new TrashObject();
        to.setObjId(cInterest.getCid());
        // Type 1 is the same value getTrashMap passes to findByUserId, so the two must change
        // together.
        to.setObjType(1);
        to.setName(cInterest.getName());
        to.setAddTime(new Date());
        to.setUserId(cInterest.getUserId());
        to.setInfo(cInterest.getExpression());
        //操作者id
        Visitor v = ThreadContext.getSessionVisitor();
        // With no session visitor, addUser stays unset.
        if(v!=null){
            to.setAddUser(v.getUserid());
        }
        trashObjectMgr.create(to);

    }

    @Override
    public List<CustomITVo> getCustomITVosByIds(Integer userid, Integer... cids) {
        List<CustomITVo> customITVos = new ArrayList<CustomITVo>();
        // A null userid yields an empty list, never null; otherwise each found row's expression is
        // parsed into packs, as in findCustomITVoById.
        if(userid != null){
            List<CustomInterest> customInterests = customITDao.getCustomITVosByIds(userid, cids);
            for (CustomInterest customInterest : customInterests) {
                CustomITVo customITVo = new CustomITVo(customInterest.getCid(), customInterest
                        .getName());
                String expression = customInterest.getExpression();
                List<List<InterestVo>> itPacks = this.parse2ITPack(expression);
                customITVo.setItPacks(itPacks);

                customITVos.add(customITVo);
            }
            return customITVos;
        }
        return customITVos;
    }

    @Override
    public List<CustomInterest> getCustomITByIds(Integer userId,
            Integer... cids) {
        return customITDao.getCustomITVosByIds(userId, cids);
    }

    public InterestMgr getInterestMgr() {
        return interestMgr;
    }

    public void setInterestMgr(InterestMgr interestMgr) {
        this.interestMgr = interestMgr;
    }

    @Override
    public Map<Integer, TrashObject> getTrashMap(int userId){
        
        // Reads only trash entries of type 1, the type backup2TrashObject writes.
        List<TrashObject> list = trashObjectMgr.findByUserId(userId, 1);
        return TrashObject.trans2Map(list);
    }

    public TrashObjectMgr getTrashObjectMgr() {
        return trashObjectMgr;
    }

    public void setTrashObjectMgr(TrashObjectMgr trashObjectMgr) {
        this.trashObjectMgr = trashObjectMgr;
    }

    public SequenceIdDao getSequenceIdDao() {
        return sequenceIdDao;
    }

    public void setSequenceIdDao(SequenceIdDao sequenceIdDao) {
        this.sequenceIdDao = sequenceIdDao;
    }

    public void setGroupITPriceMgr(GroupITPriceMgr groupITPriceMgr) {
        this.groupITPriceMgr = groupITPriceMgr;
    }
}
