/*
 * Implements the people-package manager: it reads VtPeople records into VtPeopleVo views, creates
 * and edits packages together with their VtCode records (a jsid plus a sign derived from it) and
 * VtUrl rows, and moves deleted packages into the trash store. addVtPeople and modifyVtPeople
 * share one order: pick or create the code record, copy its jsid and sign onto the package, assign
 * missing ids, persist, then write URL rows. A user's all-site code is reused when one exists, and
 * when addVtPeople or saveAllSiteCodeWithUserId uses one it is cached under a per-user key. All
 * collaborators are injected through setters and must be set before any call.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.bo.VtCode;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.bo.VtUrl;
import com.baidu.beidou.cprogroup.dao.VtCodeDao;
import com.baidu.beidou.cprogroup.dao.VtPeopleDao;
import com.baidu.beidou.cprogroup.dao.VtUrlDao;
import com.baidu.beidou.cprogroup.service.TrashObjectMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.util.VtPeopleUtil;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.VtPeopleVo;
import com.baidu.beidou.tool.service.HolmesPeopleMgr;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.dao.UserDao;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.StringBase64;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.dao.SequenceIdDao;
import com.baidu.beidou.util.memcache.BeidouCacheInstance;
import com.baidu.beidou.util.sequence.service.SequenceDriver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 二跳人群包 Manager层的实现类
 *
 */
public class VtPeopleMgrImpl implements VtPeopleMgr {

    private static final Log LOG = LogFactory.getLog(VtPeopleMgrImpl.class);

    private VtPeopleDao vtPeopleDao;

    /**
     * Supplies the row id for a new package when the caller has not set one.
     */
    private SequenceIdDao sequenceIdDao;

    private VtCodeDao vtCodeDao;

    private TrashObjectMgr trashObjectMgr;

    private VtUrlDao vtUrlDao;

    private UserDao userDao;

    /**
     * Supplies pid values for new packages and receives expiration updates for packages of type 2
     * or 3.
     */
    private HolmesPeopleMgr holmesPeopleMgr;

    /**
     * Source of every jsid, through the "vtcode" sequence in getNextJsId.
     */
    private SequenceDriver sequenceDriver;

    /**
     * @see VtPeopleMgr#findVtPeopleList(Integer, List)
     */
    @Override
    public List<VtPeopleVo> findVtPeopleList(Integer userId, List<Long> pidList) {
        // A null userId yields null, not an empty list, so callers must check for null.
        if (userId == null) {
            return null;
        }
        List<VtPeopleVo> resList = new ArrayList<VtPeopleVo>();
        // getVtPeopleNum and getPeoples call this same DAO method with a null pidList.
        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleList(userId, pidList);
        for (VtPeople entity : vtPeopleList) {
            VtPeopleVo tmp = getPropertyFromVtPeople(entity);
            resList.add(tmp);
        }
        return resList;
    }

    /**
     * Same mapping as findVtPeopleList, but the DAO selects the rows by the query string.
     */
    @Override
    public List<VtPeopleVo> findVtPeopleListForQuery(Integer userId, String query) {
        if (userId == null) {
            return null;
        }
        List<VtPeopleVo> resList = new ArrayList<VtPeopleVo>();
        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleListForQuery(userId, query);
        for (VtPeople entity : vtPeopleList) {
            VtPeopleVo tmp = getPropertyFromVtPeople(entity);
            resList.add(tmp);
        }
        return resList;
    }

    /**
     * Copies the entity into a view; returns null for a null entity, which findVtPeopleVo relies
     * on when no package is found.
     */
    private VtPeopleVo getPropertyFromVtPeople(VtPeople vtPeople) {
        if (vtPeople == null) {
            return null;
        }

        VtPeopleVo res = new VtPeopleVo();
        res.setPid(vtPeople.getPid());
        res.setName(vtPeople.getName());
        res.setState(vtPeople.getStat());
        res.setAlivedays(vtPeople.getAliveDays());

        // Code fields (jsid, name, sign, bridge jump info) are filled only when jsid is positive
        // and the VtCode row still exists; otherwise they keep the view's defaults.
        if (vtPeople.getJsid() > 0) {
            VtCode vtCode = vtCodeDao.findById(vtPeople.getJsid());
            if (vtCode != null) {
                res.setJsid(vtCode.getJsid());
                res.setJsname(vtCode.getName());
                res.setSign(vtCode.getSign());
                res.setBridgeJumpInfo(

                VtPeopleUtil.generateBridgeJumpInfo(vtPeople.getUserId(), vtPeople.getPid(), vtCode.getSign()));
            }
        }
        res.setCookienum(vtPeople.getCookieNum());
        res.setType(vtPeople.getType());
        res.setHpid(vtPeople.getHpid());
        res.setHsiteid(vtPeople.getHsiteid());
        // The URL list is whatever the entity carries: findVtPeopleVo and findVtPeopleVoByHpid
        // fill it from VtUrl rows, while list queries pass on what the DAO loaded.
        res.setUrlList(vtPeople.getUrls());
        return res;
    }

    /**
     * @see com.baidu.beidou.cprogroup.service.VtPeopleMgr#addVtPeople(VtPeople vtPeople,boolean,boolean)
     */
    @Override
    public VtPeople addVtPeople(VtPeople newVtPeople, boolean isNeedToUseNewJsCode, boolean isNeedToUseAllSiteJsCode) {
        if (newVtPeople == null) {
            return null;
        }

        // A mismatch between the package owner and the thread's user is only logged, here and
        // again after code selection; the add still goes ahead.
        if (!newVtPeople.getUserId().equals(ThreadContext.getUserId())) {
            LOG.info("step1:userId=" + newVtPeople.getUserId().intValue() + ", ThreadContext.getUserId()="
                    + ThreadContext.getUserId());
        }

        Integer type = newVtPeople.getType();

        // A fresh per-package code: new jsid, is_all_site 0, persisted first so its stored jsid
        // and sign are what the package gets.
        if (isNeedToUseNewJsCode) {
            Long jsId = getNextJsId();
            VtCode vtCode = buildVtCode(newVtPeople, jsId, false);
            vtCode = vtCodeDao.makePersistent(vtCode);
            newVtPeople.setJsid(vtCode.getJsid());
            newVtPeople.setSign(vtCode.getSign());
        }

        VtCode vtCode = null;

        // When both flags are true this branch runs second, so the all-site code's jsid and sign
        // overwrite the per-package ones.
        if (isNeedToUseAllSiteJsCode) {

            // 根据用户id取得一站式的代码
            List<VtCode> allSiteCodes = vtCodeDao.findAllSiteCodeByUserId(newVtPeople.getUserId());
            // With no all-site code the DAO creates one named after this package; otherwise the
            // first returned code is reused, so a user ends up sharing one code across packages.
            if (CollectionUtils.isEmpty(allSiteCodes)) {
                // 重新生成
                Long jsId = getNextJsId();
                vtCode = vtCodeDao.saveAllSiteCodeWithUserId(newVtPeople.getUserId(), getSignForJsId(jsId), jsId,
                        newVtPeople.getName());
            } else {
                vtCode = allSiteCodes.get(0);
            }

            newVtPeople.setJsid(vtCode.getJsid());
            newVtPeople.setSign(vtCode.getSign());
        }

        if (!newVtPeople.getUserId().equals(ThreadContext.getUserId())) {
            LOG.info("step2:userId=" + newVtPeople.getUserId().intValue() + ", ThreadContext.getUserId()="
                    + ThreadContext.getUserId());
        }

        // id
        if (newVtPeople.getId() == null) {
            Long id = sequenceIdDao.getUserPackId();
            newVtPeople.setId(id);
        }

        // people id
        if (newVtPeople.getPid() == null) {
            Long pid = holmesPeopleMgr.getNextDmpGroupId();
            newVtPeople.setPid(pid);
        }
        // The package is saved before its URL rows, with pid already assigned, so the rows point
        // at the stored package.
        VtPeople vtPeople = vtPeopleDao.makePersistent(newVtPeople);
        // Whether URL rows are stored depends on the package type, as decided by VtPeopleUtil;
        // only a non-empty filtered list reaches the DAO.
        if (VtPeopleUtil.isNeedToSaveUrlList(type)) {
            List<VtUrl> filteredUrlList = VtPeopleUtil.extractToAddVtUrlList(newVtPeople.getPid(),
                    newVtPeople.getUserId(), newVtPeople.getUrls());
            if (CollectionUtils.isNotEmpty(filteredUrlList)) {
                vtUrlDao.create(filteredUrlList);
            }
        }

        // vtCode is non-null here only on the all-site path, so only a shared code gets cached.
        if (isNeedToUseAllSiteJsCode) {
            // 设置缓存
            postSetHashCache(vtCode);
        }

        return vtPeople;
    }

    @Override
    public VtPeople findVtPeopleByNameAndUserId(String name, Integer userId) {
        return (name == null || userId == null) ? null : vtPeopleDao.findVtPeopleByNameAndUserId(name, userId);
    }

    /**
     * Base64-encodes the decimal text of the jsid, then URL-decodes it as UTF-8, so '+' becomes a
     * space and %XX sequences become characters. Returns null for a null jsId or when the decode
     * throws, which is only logged.
     */
    private String getSignForJsId(Long jsId) {
        if (jsId == null) {
            return null;
        }
        String base64 = StringBase64.bc_base64_enc(jsId.toString());
        String sign = null;
        try {
            sign = URLDecoder.decode(base64, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LOG.error("urldecode for jsId :" + jsId + " failed");
        }
        return sign;
    }

    @Override
    public VtPeopleVo findVtPeopleVo(Long pid, Integer userId) {
        if (pid == null || userId == null) {
            return null;
        }
        VtPeople vtPeople = vtPeopleDao.findVtPeople(pid, userId);
        // URL rows are queried even when no package was found; they are used only if both exist.
        List<VtUrl> urls = vtUrlDao.findByPid(pid);
        if (vtPeople != null && CollectionUtils.isNotEmpty(urls)) {
            List<String> urlList = new ArrayList<String>();
            for (VtUrl vtUrl : urls) {
                // "*" rows are left out of the view's list.
                if (vtUrl.getUrl().equals("*")) {
                    continue;
                }
                urlList.add(vtUrl.getUrl());
            }
            vtPeople.setUrls(urlList);
        }
        VtPeopleVo vtPeopleVo = getPropertyFromVtPeople(vtPeople);
        return vtPeopleVo;
    }

    @Override
    public VtPeopleVo findVtPeopleVoByHpid(Long hpid, Integer userId) {
        if (hpid == null || userId == null) {
            return null;
        }
        VtPeople vtPeople = vtPeopleDao.findVtPeopleByHpid(hpid, userId);
        if (vtPeople != null) {
            // Unlike findVtPeopleVo, URL rows are looked up by the found package's own pid, and
            // only when a package was found.
            List<VtUrl> urls = vtUrlDao.findByPid(vtPeople.getPid());
            if (CollectionUtils.isNotEmpty(urls)) {
                List<String> urlList = new ArrayList<String>();
                for (VtUrl vtUrl : urls) {
                    if (vtUrl.getUrl().equals("*")) {
                        continue;
                    }
                    urlList.add(vtUrl.getUrl());
                }
                vtPeople.setUrls(urlList);
            }
        }
        VtPeopleVo vtPeopleVo = getPropertyFromVtPeople(vtPeople);
        return vtPeopleVo;
    }

    @Override
    public VtPeople findVtPeople(Long pid, Integer userId) {
        return (pid == null || userId == null) ? null : vtPeopleDao.findVtPeople(pid, userId);
    }

    @Override
    public VtPeople findVtPeopleByHpid(Long hpid, Integer userId) {
        return (hpid == null || userId == null) ? null : vtPeopleDao.findVtPeopleByHpid(hpid, userId);
    }

    @Override
    public Integer countVtPeopleWithCookieNumGreaterThanZero(Integer userId) {
        // Null for a null user; otherwise the DAO's count narrowed to an int.
        return userId == null ? null : vtPeopleDao.countVtPeopleWithCookieNumGreaterThanZero(userId).intValue();
    }

    /**
     * Returns 0, not null, for a null user or a null list; counts by loading the user's whole
     * package list.
     */
    @Override
    public Integer getVtPeopleNum(Integer userId) {
        if (userId == null) {
            return 0;
        }

        List<VtPeople> vtPeopleList = vtPeopleDao.findVtPeopleList(userId, null);

        if (vtPeopleList != null) {
            return vtPeopleList.size();
        } else {
            return 0;
        }
    }

    /**
     * @see com.baidu.beidou.cprogroup.service.VtPeopleMgr#modifyVtPeople(VtPeople,boolean,boolean,List,List)
     */
    @Override
    public VtPeople modifyVtPeople(VtPeople oldVtPeople, boolean isNeedToUseNewJsCode,
            boolean isNeedToUseAllSiteJsCode, List<VtUrl> toAddVtUrlList, List<Long> toDelVtUrlList) {
        if (oldVtPeople == null) {
            return null;
        }

        if (isNeedToUseNewJsCode) {
            Long jsId = getNextJsId();
            VtCode vtCode = buildVtCode(oldVtPeople, jsId, false);
            vtCode = vtCodeDao.makePersistent(vtCode);
            oldVtPeople.setJsid(vtCode.getJsid());
            oldVtPeople.setSign(vtCode.getSign());
        }
        VtCode vtCode = null;

        if (isNeedToUseAllSiteJsCode) {

            // 根据用户id取得一站式的代码
            List<VtCode> allSiteCodes = vtCodeDao.findAllSiteCodeByUserId(oldVtPeople.getUserId());
            if (CollectionUtils.isEmpty(allSiteCodes)) {
                // 重新生成
                Long jsId = getNextJsId();
                vtCode = buildVtCode(oldVtPeople, jsId, true);
                vtCode = vtCodeDao.makePersistent(vtCode);
            } else {
                vtCode = allSiteCodes.get(0);
            }

            oldVtPeople.setJsid(vtCode.getJsid());
            oldVtPeople.setSign(vtCode.getSign());
        }

        if (CollectionUtils.isNotEmpty(toAddVtUrlList)) {
            vtUrlDao.create(toAddVtUrlList);
        }

        if (CollectionUtils.isNotEmpty(toDelVtUrlList)) {
            vtUrlDao.delete(toDelVtUrlList);
        }

        return vtPeopleDao.makePersistent(oldVtPeople);
    }

    /**
     * Returns null for a null or non-positive user. Creates a new all-site code with a fixed name
     * without checking for an existing one, then caches it.
     */
    @Override
    public VtCode saveAllSiteCodeWithUserId(Integer userId) {
        if (userId == null || userId <= 0) {
            return null;
        }

        Long jsId = getNextJsId();

        String sign = getSignForJsId(jsId);

        VtCode vtCode = vtCodeDao.saveAllSiteCodeWithUserId(userId, sign, jsId, "一站式代码");

        postSetHashCache(vtCode);

        return vtCode;
    }

    /**
     * Builds a non-all-site code named "dsp"; add and mod time share one Date, and the user is
     * also recorded as add and mod user. userId is not checked.
     */
    @Override
    public VtCode saveNewSiteCodeWithUserId(Integer userId) {
        Date time = new Date();
        Long jsId = getNextJsId();

        String sign = getSignForJsId(jsId);

        VtCode vtCode = new VtCode();
        vtCode.setJsid(jsId);
        vtCode.setSign(sign);
        vtCode.setName("dsp");
        vtCode.setUserId(userId);
        vtCode.setAddTime(time);
        vtCode.setModTime(time);
        vtCode.setAddUser(userId);
        vtCode.setModUser(userId);
        vtCode.setIs_all_site(0);// 默认为0，非一站式代码

        return vtCodeDao.makePersistent(vtCode);
    }

    /**
     * Every code-creation path in this class draws its jsid here, so jsids do not collide between
     * per-package and all-site codes.
     */
    private Long getNextJsId() {
        return sequenceDriver.getNextId("vtcode");
    }

    public void setVtPeopleDao(VtPeopleDao vtPeopleDao) {
        this.vtPeopleDao = vtPeopleDao;
    }

    public void setSequenceIdDao(SequenceIdDao sequenceIdDao) {
        this.sequenceIdDao = sequenceIdDao;
    }

    public void setVtCodeDao(VtCodeDao vtCodeDao) {
        this.vtCodeDao = vtCodeDao;
    }

    /**
     * Returns null for a null user. The list is sorted first and only then has every type set to
     * -1, so the sort still sees the stored types.
     */
    @Override
    public List<CproGroupVTVo> getAllVtPeople(Integer userId) {
        List<CproGroupVTVo> vtVoList = Collections.emptyList();
        if (userId == null) {
            LOG.warn("userId can't be null.");
            return null;
        }

        vtVoList = vtPeopleDao.getALlVtPeople(userId);
        sortGroupVtList(vtVoList);
        for (CproGroupVTVo vtVo : vtVoList) {
            vtVo.setType(-1);
        }

        return vtVoList;
    }

    @Override
    public List<CproGroupVTVo> getVtPeopleListByIds(Integer userId, List<Long> pIdList) {
        List<CproGroupVTVo> vtVoList = Collections.emptyList();
        // A null user or an empty or null pid list gives an empty immutable list without querying.
        if (CollectionUtils.isEmpty(pIdList) || userId == null) {
            LOG.warn("userId can't be null.");
            return vtVoList;
        }

        vtVoList = vtPeopleDao.findVtPeopleByIds(pIdList, userId);
        return vtVoList;
    }

    /**
     * Records the package in the trash store with object type 2 (the type getTrashMap reads back),
     * the pid as an int and the owner from the stored row. The add user is set only when a session
     * visitor exists. The entity is removed before the trash record is written; the method always
     * returns true.
     */
    @Override
    public boolean deleteVtPeople(Long pid, Integer userId) {
        VtPeople people = vtPeopleDao.findVtPeople(pid, userId);
        TrashObject o = new TrashObject();
        o.setName(people.getName());
        o.setObjId(pid.intValue());
        o.setObjType(2);
        o.setUserId(people.getUserId());
        o.setAddTime(new Date());
        Visitor visitor = ThreadContext.getSessionVisitor();
        if (visitor != null) {
            o.setAddUser(visitor.getUserid());
        }
        vtPeopleDao.makeTransient(people);

        trashObjectMgr.create(o);
        return true;
    }

    /**
     * Copies name, owner and audit fields from the package onto a new, unsaved code; isAllSite
     * picks is_all_site 1 or 0.
     */
    private VtCode buildVtCode(VtPeople vtPeople, Long jsId, boolean isAllSite) {
        String sign = getSignForJsId(jsId);

        VtCode vtCode = new VtCode();
        vtCode.setJsid(jsId);
        vtCode.setSign(sign);
        vtCode.setName(vtPeople.getName());
        vtCode.setUserId(vtPeople.getUserId());
        vtCode.setAddTime(vtPeople.getAddTime());
        vtCode.setModTime(vtPeople.getModTime());
        vtCode.setAddUser(vtPeople.getAddUser());
        vtCode.setModUser(vtPeople.getModUser());

        if (isAllSite) {
            vtCode.setIs_all_site(1);
        } else {
            vtCode.setIs_all_site(0);
        }

        return vtCode;
    }

    /**
     * Caches the code under "VT_JS_CODE_" plus the user id with 3600 as the expiry argument; any
     * exception is logged and swallowed, so a cache failure never fails the save.
     */
    private void postSetHashCache(VtCode vtCode) {
        try {
            if (vtCode != null) {
                BeidouCacheInstance.getInstance().memcacheRandomSet("VT_JS_CODE_" + vtCode.getUserId(), vtCode, 3600);
            }
        } catch (Exception e) {
            LOG.error("Fail set userId=[" + vtCode.getUserId() + "] all site js code to cache" + e.getMessage(), e);
        }
    }

    /**
     * Orders type 5 first, then type 4, then the rest; within one type and among other types,
     * higher id first. For example (type 3, id 10), (4, 2), (5, 1), (3, 20) sorts to (5, 1), (4,
     * 2), (3, 20), (3, 10), and (2, 5) with (3, 8) gives (3, 8) first.
     */
    private void sortGroupVtList(List<CproGroupVTVo> groupVt) {
        Collections.sort(groupVt, new Comparator<CproGroupVTVo>() {
            @Override
            public int compare(CproGroupVTVo s1, CproGroupVTVo s2) {
                if (s1.getType() == 5 && s2.getType() != 5) {
                    return -1;
                } else if (s2.getType() == 5 && s1.getType() != 5) {
                    return 1;
                }
                if (s1.getType() == s2.getType()) {
                    return Long.valueOf(s2.getId()).compareTo(Long.valueOf(s1.getId()));
                } else if (s2.getType() == 4) {
                    return 1;
                } else if (s1.getType() == 4) {
                    return -1;
                }
                return Long.valueOf(s2.getId()).compareTo(Long.valueOf(s1.getId()));
            }
        });
    }

    @Override
    public VtPeople updatePeopleAliveDay(Long pid, Integer aliveDays, Visitor visitor, Integer userId) {
        VtPeople vtPeople = new VtPeople();
        if (pid != null && aliveDays != null && visitor != null) {
            vtPeople = vtPeopleDao.findVtPeople(pid, userId);
            vtPeople.setAliveDays(aliveDays);
            vtPeople.setModUser(visitor.getUserid());
            vtPeople.setModTime(new Date());

            // 更新群体信息同时同步更新holmes人群的有效期
            int type = vtPeople.getType();
            // For types 2 and 3 the linked hsiteid and hpid get the same expiration through
            // holmesPeopleMgr before the package row is saved.
            if (type == 2 || type == 3) {
                holmesPeopleMgr.updateHolmesPeopleExpiration(vtPeople.getHsiteid(), vtPeople.getHpid().intValue(),
                        aliveDays, vtPeople.getUserId());
            }

            vtPeople = vtPeopleDao.makePersistent(vtPeople);
            // The saved row is written to the business log under the visitor.
            LogUtils.businessInfo(visitor, "update people aliveDays", vtPeople.toString());
        } else {
            vtPeople = null;
        }
        return vtPeople;
    }

    @Override
    public List<VtPeople> getPeoples(int userId) {
        // A non-positive user gives an empty list without querying.
        if (userId <= 0) {
            return new ArrayList<VtPeople>(0);
        }

        return vtPeopleDao.findVtPeopleList(userId, null);
    }

    @Override
    public List<String> getDomainByUserid(int userid) {
        return userDao.findUserDomain(userid);
    }

    public TrashObjectMgr getTrashObjectMgr() {
        return trashObjectMgr;
    }

    public void setTrashObjectMgr(TrashObjectMgr trashObjectMgr) {
        this.trashObjectMgr = trashObjectMgr;
    }

    public VtUrlDao getVtUrlDao() {
        return vtUrlDao;
    }

    public void setVtUrlDao(VtUrlDao vtUrlDao) {
        this.vtUrlDao = vtUrlDao;
    }

    /**
     * Reads trash objects of type 2, the type deleteVtPeople writes, and widens each Integer key
     * to a Long so it can be matched against pid values.
     */
    @Override
    public Map<Long, TrashObject> getTrashMap(int userId) {
        Map<Integer, TrashObject> map =
                TrashObject.trans2Map(trashObjectMgr.findByUserId(userId, 2));
        Map<Long, TrashObject> result = new HashMap<Long, TrashObject>();
        for (Map.Entry<Integer, TrashObject> entry : map.entrySet()) {
            Long key = new Long(entry.getKey().intValue());
            result.put(key, entry.getValue());
        }
        return result;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

    public HolmesPeopleMgr getHolmesPeopleMgr() {
        return holmesPeopleMgr;
    }

    public void setHolmesPeopleMgr(HolmesPeopleMgr holmesPeopleMgr) {
        this.holmesPeopleMgr = holmesPeopleMgr;
    }

    public void setSequenceDriver(SequenceDriver sequenceDriver) {
        this.sequenceDriver = sequenceDriver;
    }

}
