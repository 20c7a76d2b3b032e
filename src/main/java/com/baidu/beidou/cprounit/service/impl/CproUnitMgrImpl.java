/*
 * Manages ad creatives ("units") and their temporary drafts: it reads them through the unit DAOs,
 * turns them into UnitInfoView objects completed with preview URLs and file details from the UBMC
 * material service, and writes creations, edits, pauses, resumes and deletions back. A write that
 * changes material content first registers a material or a new material version in UBMC, and only
 * then saves the unit with the returned mcId and version. Superseded versions are queued in the
 * del-material table. The online-unit table is upserted on resume and on in-place edits, and its
 * row is deleted on pause, delete, or a re-audit for users outside the shadow whitelist. Icon
 * creatives also keep per-unit icon rows and icon usage records through IconMgr, and every
 * collaborator arrives through a setter that must run before the methods using it.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.constant.WhiteListCache;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupDao;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.cprounit.bo.OnlineUnit;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConf;
import com.baidu.beidou.cprounit.bo.TemplateElementUrl;
import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.bo.TmpUnitIcon;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitAuditing;
import com.baidu.beidou.cprounit.bo.UnitIcon;
import com.baidu.beidou.cprounit.bo.UnitMater;
import com.baidu.beidou.cprounit.bo.UnitPreMater;
import com.baidu.beidou.cprounit.bo.UnitTag;
import com.baidu.beidou.cprounit.constant.CproUnitConfig;
import com.baidu.beidou.cprounit.constant.CproUnitConstant;
import com.baidu.beidou.cprounit.dao.DelMaterialDao;
import com.baidu.beidou.cprounit.dao.OnlineUnitDao;
import com.baidu.beidou.cprounit.dao.SmartIdeaTemplateConfDao;
import com.baidu.beidou.cprounit.dao.TemplateElementUrlDao;
import com.baidu.beidou.cprounit.dao.TmpUnitDao;
import com.baidu.beidou.cprounit.dao.TmpUnitIconDao;
import com.baidu.beidou.cprounit.dao.UnitDao;
import com.baidu.beidou.cprounit.dao.UnitIconDao;
import com.baidu.beidou.cprounit.dao.UnitTagDao;
import com.baidu.beidou.cprounit.exception.CproUnitAddException;
import com.baidu.beidou.cprounit.exception.CproUnitDeleteException;
import com.baidu.beidou.cprounit.exception.CproUnitUpdateException;
import com.baidu.beidou.cprounit.exception.UnitUpdateStateException;
import com.baidu.beidou.cprounit.icon.bo.SystemIcon;
import com.baidu.beidou.cprounit.icon.service.IconMgr;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.cprounit.service.SeniorUnitMgrFilter;
import com.baidu.beidou.cprounit.service.UbmcService;
import com.baidu.beidou.cprounit.service.UnitBeanUtils;
import com.baidu.beidou.cprounit.service.UnitMgrFilter;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestIconUnitWithMediaId;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestImageUnitWithData;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestImageUnitWithMediaId;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestLite;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestSmartUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestTextUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseAdmakerMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseIconMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseIconUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseImageUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseNichangMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseSmartUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseTextUnit;
import com.baidu.beidou.cprounit.util.SmartIdeaTemplateConfUtil;
import com.baidu.beidou.cprounit.validate.ImageScale;
import com.baidu.beidou.cprounit.validate.UnitInfoAudit;
import com.baidu.beidou.cprounit.vo.MCTextInputInfo;
import com.baidu.beidou.cprounit.vo.ModUnitOptVo;
import com.baidu.beidou.cprounit.vo.PropertyMappingVo;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitInfoView2;
import com.baidu.beidou.cprounit.vo.UnitQuery;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.facade.OptHistoryFacade;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.user.vo.CustomerInfo;
import com.baidu.beidou.util.BeidouCoreConstant;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.MD5;
import com.baidu.beidou.util.UrlParser;
import com.baidu.unbiz.common.CollectionUtil;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * State codes used across the class, as the code and its own comments use them: 0 active, 1
 * paused, 2 deleted, 3 awaiting audit, 4 refused. Material type 1 is text, 9 smart, 5 icon, and
 * types 2 and 3 take image requests.
 */
public class CproUnitMgrImpl implements CproUnitMgr {

    private static final Log LOG = LogFactory.getLog(CproUnitMgrImpl.class);
    /**
     * Separate named logger that receives the tab-separated shadow-version records written by
     * recordShadowUnitLog.
     */
    private static final Log shadowUnitLog = LogFactory.getLog("shadowUnit");

    private UnitDao unitDao = null;
    private UserMgr userMgr = null;
    private CproGroupDao groupDao = null;
    private TmpUnitDao tmpUnitDao = null;
    private TmpCproGroupDao tmpGroupDao = null;
    private DelMaterialDao delMaterDao = null;
    private UbmcService ubmcService = null;
    private UserInfoMgr userInfoMgr = null;
    private UnitTagDao unitTagDao;
    /**
     * Regex for a literal caret; String.split treats its argument as a regular expression, where
     * an unescaped ^ would be an anchor and split nothing.
     */
    private static final String FC_SPLIT = "\\^";
    /**
     * Attempt count for each UBMC read loop in this class; attempts follow one another with no
     * pause, and every failed attempt logs an error.
     */
    private static final int UBMC_GET_RETRY_TIMES = 5;

    private TmpUnitIconDao tmpUnitIconDao = null;
    private UnitIconDao unitIconDao = null;
    private IconMgr iconMgr = null;
    private SmartIdeaTemplateConfDao smartIdeaTemplateConfDao = null;

    private OptHistoryFacade optFacade;

    private TemplateElementUrlDao templateElementUrlDao;

    private OnlineUnitDao onlineUnitDao;

    /**
     * 根据过滤条件，获取推广组下的创意信息.<br>
     * 用于推广组内创意列表展示
     */
    private List<UnitInfoView> findUnitInfoByGroupId(int curPage, int pageSize, Integer userId, UnitMgrFilter filter,
                                                    Long excludeUnitId) {
        // collecting unites
        List<Unit> list = unitDao
                .findByUnitFilter(curPage, pageSize, userId, filter, excludeUnitId,
                        2);

        // Units without material or material type are logged and skipped. Units whose view cannot
        // be built are dropped as well, since getPropertyFromUnit returns null when UBMC has no
        // usable data, so a page may come back shorter than pageSize.
        List<UnitInfoView> result = new ArrayList<UnitInfoView>(list.size());
        UnitInfoView view = null;
        for (Unit unit : list) {
            UnitMater mater = unit.getMaterial();
            if (mater == null || mater.getWuliaoType() == null) {
                LOG.error("cprounit[" + unit.getId() + "] doesn't have cprounitmater");
                continue;
            }
            // One getPropertyFromUnit call per unit, each of which may make up to five URL
            // requests and five material requests to UBMC, so the cost of a page grows with its
            // number of non-text units.
            view = getPropertyFromUnit(unit);
            if (view == null) {
                LogUtils.fatal(LOG, "can't create UnitInfoView");
                continue;
            }
            result.add(view);
        }
        return result;
    }

    /**
     * 根据创意数据构造供展现层使用的创意信息
     */
    @Override
    public UnitInfoView getPropertyFromUnit(Unit unit) {
        // A null unit gives null. Otherwise the database-only view from getBasePropertyFromUnit is
        // completed with UBMC file data; any UBMC failure also yields null, which the list methods
        // treat as "skip this unit".
        if (unit == null) {
            return null;
        }
        UnitInfoView view = getBasePropertyFromUnit(unit);

        // 从ubmc，获取素材文件URI
        boolean flag =
                fillUnitUrlInfoFromUbmc(unit.getMaterial().getMcId(), unit.getMaterial()
                        .getMcVersionId(), view);
        if (!flag) {
            LOG.error("get material filesrc from ubmc failed for unitId=" + unit.getId());
            return null;
        }


        // Filtered again after the UBMC fill, so fields written by fillUnitUrlInfoFromUbmc pass
        // through the same special-character filter as the database fields.
        UnitBeanUtils.filterSpecialChar(view);

        return view;
    }

    /**
     * 根据创意数据构造供展现层使用的创意信息（不访问ubmc）
     */
    public UnitInfoView getBasePropertyFromUnit(Unit unit) {
        // Builds the view purely from the database and never calls UBMC, so materUrl, fileSrc and
        // the sizes that come from UBMC stay unset; the unit's material must be non-null.
        if (unit == null) {
            return null;
        }
        UnitInfoView view = UnitBeanUtils.getPropertyFromUnit(unit);

        if (unit.getMaterial().getWuliaoType() == 5) {
            UnitIcon unitIcon = null;
            // With a known user id the icon row is looked up by user and unit, otherwise by unit
            // id alone.
            if (unit.getUser().getUserid() != null) {
                unitIcon = unitIconDao.findByUserIdAndUnitId(unit.getUser().getUserid(),
                        unit.getId());
            } else {
                unitIcon = unitIconDao.findByUnitId(unit.getId());
            }
            // A missing icon row is reported only for units not in state 2, because delUnit
            // removes the icon row of a deleted icon unit.
            if (unitIcon != null) {
                view.setIconId(unitIcon
                        .getIconId());
            } else if (unit.getState() != 2) {
                LOG.error("cprounit[" + unit.getId() + "] doesn't have unitIcon");
            }
        }
        UnitBeanUtils.filterSpecialChar(view);
        return view;
    }


    @Override
    public String getTmpUrl(Long mcId, Integer versionId) {
        List<RequestBaseMaterial> requests = new ArrayList<RequestBaseMaterial>();
        RequestLite request = new RequestLite(mcId, versionId);
        requests.add(request);
        Map<RequestBaseMaterial, String> urlMap = null;
        String url = null;
        for (int i = 0; i < UBMC_GET_RETRY_TIMES; i++) {
            urlMap = generateMaterUrl(requests);
            if (urlMap != null && !urlMap.isEmpty() && !StringUtils.isEmpty(
                    (url = urlMap.get(request)))) {
                break;
            }
            LOG.error("generate material tmp url from ubmc failed for mcId=" + mcId
                    + ", versionId=" + versionId);
        }
        return url;
    }

    @Override
    public <T> void fillTmpUrlBatch(List<T> voList, UbmcTmpUrlHandler<T> handler) {
        if (CollectionUtils.isEmpty(voList) || handler == null) {
            return;
        }

        // voMap is keyed by the request instances themselves, the same objects used below to look
        // up both the URL and the VO.
        List<RequestBaseMaterial> requests = new ArrayList<RequestBaseMaterial>();
        Map<RequestBaseMaterial, T> voMap = new HashMap<RequestBaseMaterial, T>();
        for (T vo : voList) {
            RequestLite request = new RequestLite(handler.getMcId(vo), handler.getVersionId(vo));
            requests.add(request);
            voMap.put(request, vo);
        }
        Map<RequestBaseMaterial, String> urlMap = null;
        for (int i = 0; i < UBMC_GET_RETRY_TIMES; i++) {
            urlMap = generateMaterUrl(requests);
            if (urlMap != null && !urlMap.isEmpty()) {
                break;
            }
            LOG.error("generate material tmp url batch from ubmc failed");
        }

        // A non-empty map counts as success even when it covers only some requests; each request
        // missing from it is logged and skipped, leaving that VO's URL untouched.
        for (RequestBaseMaterial request : requests) {
            String tmpUrl = urlMap.get(request);
            if (tmpUrl == null) {
                LOG.error("generate material tmp url batch from ubmc failed" + request
                        .getMcId() + ", versionId=" + request.getVersionId());
                continue;
            }
            handler.fillTmpUrl(voMap.get(request), tmpUrl);
        }
    }


    @Override
    public String[] getIconMediaInfo(Long iconId) {
        String[] mediaInfo = new String[2];
        if (iconId == null || iconId < 0) {
            return null;
        }
        List<RequestBaseMaterial> requests = new ArrayList<RequestBaseMaterial>();
        RequestLite request = new RequestLite(iconId, 1);
        requests.add(request);
        List<ResponseBaseMaterial> unitInfoList = null;
        ResponseBaseMaterial response = null;
        for (int i = 0; i < UBMC_GET_RETRY_TIMES; i++) {
            unitInfoList = ubmcService.get(requests, false);
            if (!CollectionUtils.isEmpty(unitInfoList)
                    && (response = unitInfoList.get(0)) != null) {
                break;
            }
            LOG.error("get material from ubmc failed for mcId=" + iconId + ", versionId="
                    + 1);
        }
        if (response == null) {
            return null;
        }
        // Only ResponseIconMaterial carries the file fields here; any other response type leaves
        // mediaInfo[0] null and falls into the empty check below.
        if (response instanceof ResponseIconMaterial) {
            mediaInfo[0] = ((ResponseIconMaterial) response).getFileSrc();
            mediaInfo[1] = ((ResponseIconMaterial) response).getFileSrcMd5();
        }
        if (StringUtils.isEmpty(mediaInfo[0])) {
            LOG.error("get material filesrc from ubmc failed for mcId=" + iconId
                    + ", versionId=" + 1);
            return null;
        }
        return mediaInfo;
    }

    @Override
    public boolean fillUnitUrlInfoFromUbmc(Long mcId, Integer versionId, UnitInfoView view) {
        // 对于文本和智能创意直接跳过
        if (view.getWuliaoType() == 1 ||
                view.getWuliaoType()
                        == 9) {
            return true;
        }

        // A single request object serves both the URL call and the material read, so both look at
        // the same mcId and version.
        List<RequestBaseMaterial> requests = new ArrayList<RequestBaseMaterial>();
        RequestLite request = new RequestLite(mcId, versionId);
        requests.add(request);
        Map<RequestBaseMaterial, String> urlMap = null;
        String previewUrl = null;
        for (int i = 0; i < UBMC_GET_RETRY_TIMES; i++) {
            urlMap = generateMaterUrl(requests);
            if (urlMap != null && !urlMap.isEmpty() && !StringUtils.isEmpty(
                    (previewUrl = urlMap.get(request)))) {
                break;
            }
            LOG.error("generate material tmp url from ubmc failed for mcId=" + mcId
                    + ", versionId=" + versionId);
        }

        List<ResponseBaseMaterial> unitInfoList = null;
        ResponseBaseMaterial response = null;
        // Runs even when the URL loop found nothing; the combined check below decides the result.
        for (int i = 0; i < UBMC_GET_RETRY_TIMES; i++) {
            unitInfoList = ubmcService.get(requests, false);
            if (!CollectionUtils.isEmpty(unitInfoList)
                    && (response = unitInfoList.get(0)) != null) {
                break;
            }
            LOG.error("get material from ubmc failed for mcId=" + mcId + ", versionId="
                    + versionId);
        }
        if (StringUtils.isEmpty(previewUrl) || response == null) {
            return false;
        }

        String fileSrc = null;
        String fileSrcMd5 = null;
        // The fields copied depend on the response class. Icon responses give only the file path
        // and MD5. Image and admaker responses also give attribute, refMcId, description and size.
        // Nichang responses give description and size but no attribute. Any other class leaves
        // fileSrc null, so the method returns false.
        if (response instanceof ResponseIconUnit) {
            fileSrc = ((ResponseIconUnit) response).getFileSrc();
            fileSrcMd5 = ((ResponseIconUnit) response).getFileSrcMd5();
        } else if (response instanceof ResponseImageUnit) {
            ResponseImageUnit response1 = (ResponseImageUnit) response;
            fileSrc = response1.getFileSrc();
            fileSrcMd5 = response1.getFileSrcMd5();
            view.setAttribute(response1.getAttribute());
            view.setRefMcId(response1.getRefMcId());
            String descInfo = response1.getDescInfo();
            view.setDescInfo(UnitBeanUtils.filterSpecialChar(descInfo));
            view.setWidth(response1.getWidth());
            view.setHeight(response1.getHeight());
        } else if (response instanceof ResponseAdmakerMaterial) {
            ResponseAdmakerMaterial response1 = (ResponseAdmakerMaterial) response;
            fileSrc = response1.getFileSrc();
            fileSrcMd5 = response1.getFileSrcMd5();
            view.setAttribute(response1.getAttribute());
            view.setRefMcId(response1.getRefMcId());
            String descInfo = response1.getDescInfo();
            view.setDescInfo(UnitBeanUtils.filterSpecialChar(descInfo));
            view.setWidth(response1.getWidth());
            view.setHeight(response1.getHeight());
        } else if (response instanceof ResponseNichangMaterial) {
            ResponseNichangMaterial response1 = (ResponseNichangMaterial) response;
            fileSrc = response1.getFileSrc();
            fileSrcMd5 = response1.getFileSrcMd5();
            String descInfo = response1.getDescInfo();
            view.setDescInfo(UnitBeanUtils.filterSpecialChar(descInfo));
            view.setWidth(response1.getWidth());
            view.setHeight(response1.getHeight());
        } else if (response instanceof ResponseIconMaterial) {
            fileSrc = ((ResponseIconMaterial) response).getFileSrc();
            fileSrcMd5 = ((ResponseIconMaterial) response).getFileSrcMd5();
        }

        if (StringUtils.isEmpty(fileSrc)) {
            LOG.error("get material filesrc from ubmc failed for mcId=" + mcId
                    + ", versionId=" + versionId);
            return false;
        }
        // materUrlMd5 holds the MD5 of fileSrc, the same field that ubmcInsert and modTmpUnit read
        // back as fileSrcMd5.
        view.setFileSrc(fileSrc);
        view.setMaterUrl(previewUrl);
        view.setMaterUrlMd5(fileSrcMd5);

        return true;
    }

    /**
     * 根据推广组信息，获取其下的所有创意信息（用于推广组内创意列表展示）.
     */
    @Override
    public List<UnitInfoView> findUnitByGroupId(int curPage, int pageSize, Integer userId,
                                                UnitQuery condition) {
        // A null user or condition gives an empty list instead of a query.
        if (userId == null || condition == null) {
            return new ArrayList<UnitInfoView>();
        }
        // Only group id, title and view state are taken from the query. countUnitByGroupId builds
        // the same filter, so counts and pages agree apart from units dropped while their views
        // are built.
        UnitMgrFilter filter = new UnitMgrFilter();
        filter.setGroupid(condition.getGid());
        filter.setTitle(condition.getTitle());
        filter.setViewState(condition.getViewState());
        List<UnitInfoView> result = findUnitInfoByGroupId(curPage, pageSize, userId, filter, null);
        return result;
    }

    @Override
    public List<UnitInfoView> findUnitByGroupId(int curPage, int pageSize, Integer userId,
                                                UnitQuery condition, Long excludeUnitId) {
        // Same as the overload above, except that the unit with excludeUnitId is left out of the
        // page.
        if (userId == null || condition == null) {
            return new ArrayList<UnitInfoView>();
        }
        UnitMgrFilter filter = new UnitMgrFilter();
        filter.setGroupid(condition.getGid());
        filter.setTitle(condition.getTitle());
        filter.setViewState(condition.getViewState());
        List<UnitInfoView> result =
                findUnitInfoByGroupId(curPage, pageSize, userId, filter, excludeUnitId);
        return result;
    }


    @Override
    public void delSmartIdea(Visitor visitor, Integer userId, List<Long> unitids)
            throws CproUnitDeleteException {
        // Nothing happens for a null user or an empty id list. History entries are built from the
        // units before delUnit runs and written only after it returns without throwing, so a
        // failed delete records no history. visitor must be non-null here.
        if (userId == null || unitids == null || unitids.isEmpty()) {
            return;
        }
        // Loads whatever units the DAO finds for the ids, including ones already deleted, and each
        // gets a delete history entry carrying its title and group.
        List<Unit> delUnitList = this.findUnitsByIds(userId, unitids);
        List<OptContent> delOptContentList = new ArrayList<OptContent>();
        for (Unit delUnit : delUnitList) {
            OpTypeVo opType = OptHistoryConstant.OPTYPE_UNIT_DELETE;
            OptContent optContent =
                    new OptContent(delUnit.getUser().getUserid(), opType.getOpType(),
                            opType.getOpLevel(), delUnit.getId(), opType.getTransformer()
                                    .toDbString(delUnit.getMaterial().getTitle()), null);
            optContent.setGroupId(delUnit.getGroup().getGroupId());
            delOptContentList.add(optContent);
        }

        // delUnit skips units already in state 2, but their history entries built above are still
        // written.
        this.delUnit(visitor, userId, unitids);

        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), BeidouCoreConstant.CLIENT_TYPE_WEB,
                delOptContentList);
    }


    /**
     * 根据创意id删除创意.<br>
     *
     * @param visitor 操作者
     * @param userId  用户id
     * @param unitids 待删除创意id列表
     * @return 参数为空时返回false，否则返回true
     */
    @Override
    public boolean delUnit(Visitor visitor, Integer userId, List<Long> unitids)
            throws CproUnitDeleteException {
        // Returns false only for a null user or list. Every non-deleted unit goes through the full
        // delete: online row and tags removed, state set to 2, auditing record dropped, material
        // versions queued for deletion, shadow cleared, unit saved, and the icon row removed for
        // icon units. True is returned after that.
        if (userId == null || unitids == null) {
            return false;
        }
        List<Unit> units = new ArrayList<Unit>(unitids.size());
        UnitQuery condition = new UnitQuery();
        condition.setTitle(null);
        condition.setViewState(-1);
        // Units are loaded with one query per id, keeping the input order.
        for (Long id : unitids) {
            Unit unit = unitDao.findById(userId, id);
            units.add(unit);
        }

        for (Unit curUnit : units) {

            // 创意已经被删除
            if (curUnit.getState() == 2) {
                // Units already in state 2 are skipped, so calling this twice queues nothing new.
                continue;
            }

            // 删除cpro_unit_online中的创意
            this.deleteOnlineUnit(curUnit.getId());

            //delete unitTag
            unitTagDao.delete(curUnit.getId());

            // The state is set on the entity here and written by makePersistent further down,
            // after the auditing and material bookkeeping.
            curUnit.setState(2);
            if (curUnit.getUser() == null || curUnit.getUser().getUserid() == null) {
                LogUtils.debug(LOG, curUnit.toString() + " doesn't have user");
            }
            // The unit's auditing record is removed so the deleted unit keeps none.
            if (curUnit.getAuditing() != null) {
                unitDao.deleteAuditing(curUnit.getUser().getUserid(), curUnit.getAuditing());
                curUnit.setAuditing(null);
            }
            // add to del_material
            if (curUnit.getMaterial().getMcId() > 0) {
                // Queues the live version; a material whose mcId is 0 or less has nothing in UBMC
                // and is skipped.
                addDelMaterial(curUnit.getMaterial().getUserId(), curUnit.getMaterial()
                        .getMcId(), curUnit.getMaterial().getMcVersionId());
                // The shadow version is also queued, but only when it is positive and differs from
                // the live one. For example, live 3 and shadow 2 queue versions 3 and 2, while
                // live 3 and shadow 3 queue only 3.
                if (curUnit.getMaterial().getShadowMcVersionId() > 0
                        && !curUnit.getMaterial().getShadowMcVersionId().equals(curUnit.getMaterial()
                        .getMcVersionId()))
                    addDelMaterial(curUnit.getMaterial().getUserId(), curUnit.getMaterial()
                            .getMcId(), curUnit.getMaterial().getShadowMcVersionId());
            }
            // The pre-edit backup made by mvMater2Prev is queued too, under the owner id of the
            // live material.
            if (curUnit.getPreMaterial() != null && curUnit.getPreMaterial().getMcId() > 0) {
                addDelMaterial(curUnit.getMaterial().getUserId(), curUnit.getPreMaterial()
                        .getMcId(), curUnit.getPreMaterial().getMcVersionId());
            }
            // Cleared so the saved deleted unit points at no shadow version, matching the versions
            // just queued.
            curUnit.getMaterial().setShadowMcVersionId(0);
            unitDao.makePersistent(curUnit);

            // update cpro_unit_icon
            if (curUnit.getMaterial().getWuliaoType() == 5) {
                // The icon row goes after makePersistent, which is why getBasePropertyFromUnit
                // leaves out its missing-icon error for state 2.
                unitIconDao.deleteUnitIcon(curUnit);
            }

        }
        LogUtils.businessBatchInfo(visitor, "delUnit", Arrays.toString(unitids.toArray()),
                "user beidou id:" + userId);
        return true;
    }

    @Override
    public List<Long> delUnitBatch(Visitor visitor, Integer userId, List<Long> unitids) {
        // Lighter variant of delUnit that works on one batch query. It sets state 2, drops
        // auditing, queues the live and pre-edit versions and saves. Online rows, tags, shadow
        // versions and icon rows are left as they are.
        if (userId == null || unitids == null) {
            return null;
        }
        List<Long> failIdList = new ArrayList<Long>();
        List<Unit> units = unitDao.findUnitsByIds(userId, unitids);
        UnitQuery condition = new UnitQuery();
        condition.setTitle(null);
        condition.setViewState(-1);

        for (Unit curUnit : units) {

            // 创意已经被删除，无需重复删除
            if (curUnit.getState() == 2) {
                continue;
            }

            curUnit.setState(2);
            if (curUnit.getUser() == null || curUnit.getUser().getUserid() == null) {
                LogUtils.debug(LOG, curUnit.toString() + " doesn't have user");
            }
            if (curUnit.getAuditing() != null) {
                unitDao.deleteAuditing(curUnit.getUser().getUserid(), curUnit.getAuditing());
                curUnit.setAuditing(null);
            }
            // add to del_material
            if (curUnit.getMaterial().getMcId() > 0) {
                addDelMaterial(curUnit.getMaterial().getUserId(), curUnit.getMaterial()
                        .getMcId(), curUnit.getMaterial().getMcVersionId());
            }
            if (curUnit.getPreMaterial() != null && curUnit.getPreMaterial().getMcId() > 0) {
                addDelMaterial(curUnit.getMaterial().getUserId(), curUnit.getPreMaterial()
                        .getMcId(), curUnit.getPreMaterial().getMcVersionId());
            }
            unitDao.makePersistent(curUnit);
        }
        LogUtils.businessBatchInfo(visitor, "delUnit", Arrays.toString(unitids.toArray()),
                "user beidou id:" + userId);
        return failIdList;
    }

    @Override
    public boolean delTmpUnit(Visitor visitor, List<Long> unitids) {
        // Returns false for a null list, otherwise true. Each draft is removed from its table, its
        // material version is queued for deletion when mcId is positive, and icon drafts lose
        // their icon row.
        if (unitids == null) {
            return false;
        }
        List<TmpUnit> units = new ArrayList<TmpUnit>(unitids.size());
        TmpUnit unit = null;
        for (Long id : unitids) {
            unit = tmpUnitDao.findById(id);
            units.add(unit);
        }

        for (TmpUnit curUnit : units) {
            // makeTransient deletes the row; the object is still read afterwards for material and
            // icon cleanup.
            tmpUnitDao.makeTransient(curUnit);
            if (curUnit.getMaterial().getMcId() > 0) {
                addDelMaterial(curUnit.getMaterial().getUserId(), curUnit.getMaterial()
                        .getMcId(), curUnit.getMaterial().getMcVersionId());
            }
            // delete icon from cpro_tmp_unit_icon when the tmp unit is deleted.
            if (curUnit.getMaterial().getWuliaoType() == 5) {
                tmpUnitIconDao.deleteTmpUnitIcon(curUnit);
            }
        }
        LogUtils
                .businessBatchInfo(visitor, "delTmpUnit", Arrays.toString(unitids.toArray()));
        return true;
    }

    @Override
    public List<Long> pauseUnit(Visitor visitor, Integer userId, List<Long> unitids) {
        // Two passes make this all or nothing. The first pass loads every unit, skips paused ones
        // silently and returns null as soon as one is neither active (0) nor paused (1), before
        // anything is written. For example, ids a(0), b(1), c(0) pause a and c and return [a, c];
        // if b were in state 3, the call returns null and nothing changes. unitids must be
        // non-null.
        List<Unit> units = new ArrayList<Unit>(unitids.size());
        Unit unit = null;
        List<Long> result = new ArrayList<Long>();
        for (Long id : unitids) {
            unit = unitDao.findById(userId, id);
            if (unit.getState() == 0) {
                units.add(unit);
                result.add(id);
            } else if (unit.getState() == 1) {
                continue;
            } else {
                return null;
            }
        }

        for (Unit curUnit : units) {
            curUnit.setState(1);
            // The shadow version is reset to 0 without being queued for deletion.
            curUnit.getMaterial().setShadowMcVersionId(0);
            // Saved before the online row is dropped; deleteOnlineUnit only logs its result.
            unitDao.makePersistent(curUnit);

            // 暂停创意实例,在cpro_unit_online中删除
            this.deleteOnlineUnit(curUnit.getId());
        }
        LogUtils.businessBatchInfo(visitor, "pauseUnit", Arrays.toString(unitids.toArray()),
                "user beidou id:" + userId);
        return result;
    }

    @Override
    public List<Long> resumeUnit(Visitor visitor, Integer userId, List<Long> unitids) {
        // Mirror of pauseUnit. The first pass collects paused (1) units, skips active ones and
        // returns null on any other state before writing. The second pass sets state 0, clears the
        // shadow version, saves and upserts the online row. For example, ids a(1), b(0) resume
        // only a and return [a].
        List<Unit> units = new ArrayList<Unit>(unitids.size());
        Unit unit = null;
        List<Long> result = new ArrayList<Long>();
        for (Long id : unitids) {
            unit = unitDao.findById(userId, id);
            if (unit.getState() == 1) {
                units.add(unit);
                result.add(id);
            } else if (unit.getState() == 0) {
                continue;
            } else {
                return null;
            }
        }

        for (Unit curUnit : units) {
            curUnit.setState(0);
            // The online row is built from the entity, so the state and shadow reset happen before
            // commitOnlineUnit.
            curUnit.getMaterial().setShadowMcVersionId(0);
            unitDao.makePersistent(curUnit);

            // 启用创意实例,在cpro_unit_online中提交
            commitOnlineUnit(curUnit);
        }
        LogUtils.businessBatchInfo(visitor, "resumeUnit", Arrays.toString(unitids.toArray()),
                "user beidou id:" + userId);
        return result;
    }

    /**
     * 根据url中的imageId读取本地上传文件的图片内容.
     *
     * @param url
     * @return 图片内容，文件不存在时返回null
     */
    @Override
    public byte[] getImageByUrl(String url) {
        // Reads the imageId query parameter from url and loads that file from the upload
        // directory. It returns null when the parameter is absent, when the path resolves outside
        // the directory, when reading fails, and also when the file does not exist, since data
        // then stays null.
        byte[] data = null;
        String imageId = UrlParser.getURLQueryValue(url, "imageId");
        if (imageId == null) {
            return null;
        }
        // UPLOAD_IMAGE_PATH from configuration is the only root images are read from.
        String path = CproUnitConfig.UPLOAD_IMAGE_PATH;
        File baseDir = new File(path);
        File tmpFile = new File(baseDir, imageId);
        // Rejects ids that resolve outside the upload directory; for example, an imageId of "../x"
        // canonicalises to a sibling of the root and gives null.
        if (!isInsideDir(baseDir, tmpFile)) {
            LOG.warn("imageId不在上传目录内: " + imageId);
            return null;
        }
        if (tmpFile.exists()) {
            // 此时该文件还没有删除掉
            FileInputStream fis = null;
            try {
                // The file size is cast to int to size the buffer, so the whole file is held in
                // memory.
                long fileSize = tmpFile.length();
                data = new byte[(int) fileSize];
                fis = new FileInputStream(tmpFile);
                fis.read(data);
                fis.close();
            } catch (IOException e) {
                LOG.warn("本地文件不存在");
                return null;
            }
        }
        return data;
    }

    /**
     * Canonicalises both paths, resolving "." and "..", and tests the target against the base plus
     * a trailing separator. The separator matters: for base /data/upload, the target
     * /data/upload2/a fails the prefix "/data/upload/" even though it starts with "/data/upload".
     * The base itself also fails, and any IOException gives false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = new File(dir, ".").getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public UnitInfoView addUnit(Visitor visitor, UnitInfoView unitInfo, CproGroup group, User user)
            throws CproUnitAddException {
        // Steps, each timed and logged: insert the material into UBMC, build the Unit and resolve
        // group, plan and user, take a new id and persist, record the icon for icon units, then
        // write ids back onto unitInfo, which is returned. A null unitInfo or visitor, or no new
        // id, returns null.
        StopWatch sw = new StopWatch();
        sw.start();
        boolean breaked = false;
        // A null unitInfo returns null silently; only a null visitor is logged.
        if (breaked == false && unitInfo == null) {
            breaked = true;
        } else if (breaked == false && visitor == null) {
            LOG.error("visitor is null, return null");
            breaked = true;
        }
        if (breaked) {
            return null;
        }

        // Must run before createUnit, because it writes the UBMC mcId and version onto unitInfo.
        // It throws CproUnitAddException for unknown types or an empty UBMC answer, before
        // anything is saved locally.
        this.ubmcInsert(unitInfo); // add unit to ubmc
        sw.stop();
        LOG.info("UnitMgr.addUnit Step1 using " + sw.getTime() + " ms");
        sw.reset();

        sw.start();
        // 给创意设置提交人
        unitInfo.setSubmiter(visitor.getUserid());
        unitInfo.setUserid(unitInfo.getUserid());

        Unit unit = UnitBeanUtils.createUnit(unitInfo);
        // Without a group from the caller, the group is loaded by unitInfo's group id; a missing
        // user is then resolved from the group's owner id.
        if (group == null) {
            group = groupDao.findById(unitInfo.getGroupid().intValue());
        }

        if (user == null) {
            user = userMgr.findUserBySFid(group.getUserId());
        }

        // The plan is a bare object holding only the group's plan id, which is enough to set the
        // unit's plan reference.
        CproPlan plan = new CproPlan();
        plan.setPlanId(group.getPlanId());
        unit.setGroup(group);
        unit.setPlan(plan);
        unit.setUser(user);
        // Submit type 1 marks a unit added by a visitor other than the owning user.
        if (visitor.getUserid() == user.getUserid().intValue()) {
            unit.setSubmitType(0); // 主账号添加
        } else {
            unit.setSubmitType(1);
        }
        sw.stop();
        LOG.info("UnitMgr.addUnit Step2 using " + sw.getTime() + " ms");
        sw.reset();

        sw.start();
        // The id is allocated by the DAO before persisting rather than generated on insert. A null
        // id ends the call after the UBMC material has already been created.
        Long id = unitDao.getUnitId();
        if (id == null) {
            LogUtils.fatal(LOG, "can't get new unit id");
            return null;
        }

        unit.setId(id);
        unit = unitDao.makePersistent(unit);
        unitInfo.setUnitid(unit.getId());
        sw.stop();
        LOG.info("UnitMgr.addUnit Step3 using " + sw.getTime() + " ms");
        sw.reset();

        sw.start();
        // Icon units get an icon row keyed by owner and the new unit id.
        if (unit.getMaterial().getWuliaoType() == 5) {
            unitIconDao.recordIconForUnit(unit.getUser().getUserid(), unit.getId(), unitInfo
                    .getIconId());
        }

        sw.stop();
        LOG.info("UnitMgr.addUnit Step4 using " + sw.getTime() + " ms");
        sw.reset();
        sw.start();

        // unitInfo's ids are written last, so the caller receives the saved unit id, plan id and
        // owner id.
        unitInfo.setUnitid(id);
        unitInfo.setPlanid(group.getPlanId().longValue());
        unitInfo.setUserid(user.getUserid());

        LogUtils.businessInfo(visitor, "addUnit", unit.toString(), "user userid:"
                + unit.getUser().getUserid());
        sw.stop();
        LOG.info("UnitMgr.addUnit Step5 using " + sw.getTime() + " ms");
        sw.reset();
        sw.start();

        sw.stop();
        LOG.info("UnitMgr.addUnit Step6 using " + sw.getTime() + " ms");
        return unitInfo;
    }

    /**
     * Builds exactly one create request by material type, always with mcId 0 and version 1, sends
     * it, and writes the mcId and version that UBMC returns onto unitInfo. Unsupported types and
     * empty answers throw CproUnitAddException.
     */
    private void ubmcInsert(UnitInfoView unitInfo) throws CproUnitAddException {
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();

        Long mcId = 0L;
        Integer mcVersionId = 1;
        Integer wuliaoType = unitInfo.getWuliaoType();
        String title = unitInfo.getTitle();
        String showUrl = unitInfo.getShowUrl();
        String targetUrl = unitInfo.getTargetUrl();
        String wirelessShowUrl = unitInfo.getWirelessShowUrl();
        String wirelessTargetUrl = unitInfo.getWirelessTargetUrl();
        String description1 = unitInfo.getDescription1();
        String description2 = unitInfo.getDescription2();
        Integer width = unitInfo.getWidth();
        Integer height = unitInfo.getHeight();
        String fileSrc = unitInfo.getFileSrc();
        String fileSrcMd5 = unitInfo.getMaterUrlMd5();
        RequestBaseMaterial request = null;

        switch (unitInfo.getWuliaoType()) {
            case 1: // 文字创意

                request = new RequestTextUnit(mcId, mcVersionId, title, description1, description2,
                        showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl);

                requests.add(request);

                break;
            // Types 2 and 3 share the image path: a UnitInfoView2 sends the raw bytes, and any
            // other view sends the already uploaded file path.
            case 2:
            case 3:
                String attribute = unitInfo.getAttribute();
                String refMcId = unitInfo.getRefMcId();
                String descInfo = unitInfo.getDescInfo();

                if (unitInfo instanceof UnitInfoView2) {
                    UnitInfoView2 unitinfo2 = (UnitInfoView2) unitInfo;
                    byte[] data = unitinfo2.getData();

                    if (data == null) {
                        String err = "material data is null";
                        LOG.error(err);
                        throw new CproUnitAddException(err);
                    }
                    // For raw bytes the MD5 is computed from the data, replacing the view's
                    // materUrlMd5.
                    fileSrcMd5 = MD5.getMd5(data);
                    // attribute, refMcId and descInfo are sent as null for raw-data uploads.
                    attribute = null;
                    refMcId = null;
                    descInfo = null;
                    request = new RequestImageUnitWithData(mcId, mcVersionId, wuliaoType, title,
                            showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl, width, height,
                            data, fileSrcMd5, attribute, refMcId, descInfo, null);

                    requests.add(request);

                } else {
                    // Sends the existing fileSrc and materUrlMd5 together with the view's
                    // attribute, refMcId and descInfo.
                    request = new RequestImageUnitWithMediaId(mcId, mcVersionId, wuliaoType, title,
                            showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl, width, height,
                            fileSrc, fileSrcMd5, attribute, refMcId, descInfo, null);

                    requests.add(request);
                }

                break;
            // Icon units send file path, MD5 and size as an image does, plus the two description
            // lines as text does.
            case 5:
                request = new RequestIconUnitWithMediaId(mcId, mcVersionId, title, description1,
                        description2, showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl, width,
                        height, fileSrc, fileSrcMd5);

                requests.add(request);

                break;
            default:
                String err = "material type error [" + unitInfo.getWuliaoType() + "]";
                LOG.error(err);
                throw new CproUnitAddException(err);
        }

        // Only the first response is read, since exactly one request was sent; a null first
        // element counts as failure.
        List<ResponseBaseMaterial> result = ubmcService.insert(requests);
        if (CollectionUtils.isEmpty(result) || result.get(0) == null) {
            String err = "material data is null, insert unit into ubmc failed";
            LOG.error(err);
            throw new CproUnitAddException(err);
        }
        ResponseBaseMaterial response = result.get(0);

        unitInfo.setMcId(response.getMcId());
        unitInfo.setMcVersionId(response.getVersionId());
    }



    /*
     * 修改创意：先在ubmc中新增物料版本，再按updateUnitState更新创意状态和物料版本.
     */
    @Override
    public void modUnit(Visitor visitor, UnitInfoView unitInfo, boolean updateUnitState,
                        //wireless
                        boolean isWirelessUrlModified) throws UnitUpdateStateException,
            CproUnitUpdateException {
        // Validates the unit and remembers its old type and icon. It then creates a new material
        // version in UBMC and takes either the audit path (doUpdateUnitState) or the direct path
        // (doUpdateNonUnitState). Finally it sets the wireless-modified flag, saves, copies ids
        // back onto unitInfo, fixes icon rows and flushes.
        StopWatch sw = new StopWatch();
        sw.start();

        // null means bad input or a missing unit and ends the call quietly; a state that does not
        // allow edits throws UnitUpdateStateException instead.
        Unit unit = validateForModUnit(visitor, unitInfo);
        if (null == unit) {
            return;
        }

        // The old type and icon are taken before any change, because doUpdateForUnitIcon compares
        // against them to decide whether the icon row is kept, rewritten or deleted.
        int oldWuliaoType = unit.getMaterial().getWuliaoType();
        UnitIcon oldUnitIcon =
                unitIconDao.findByUserIdAndUnitId(unit.getUser().getUserid(),
                        unitInfo.getUnitid());
        boolean isModifiedTarget = false;

        sw.stop();
        long step1 = sw.getTime();
        sw.reset();

        sw.start();
        {
            // The unit's current mcId and version are put on unitInfo, so the version request
            // built from it refers to the existing material and doUpdateUnitState can back that
            // version up.
            Long mcId = unit.getMaterial().getMcId();
            Integer mcVersionId = unit.getMaterial().getMcVersionId();
            unitInfo.setMcId(mcId);
            unitInfo.setMcVersionId(mcVersionId);

            // Created before any local change; on failure CproUnitUpdateException leaves the unit
            // as it was.
            ResponseBaseMaterial newMater = addMaterVersionForModUnit(unitInfo);
            sw.stop();

            long step2 = sw.getTime();
            sw.reset();

            sw.start();
            // updateUnitState chooses between sending the unit back to audit and switching it to
            // the new version in place.
            if (updateUnitState) {
                isModifiedTarget = doUpdateUnitState(visitor, unitInfo, unit, mcId, mcVersionId, newMater);
            } else {
                doUpdateNonUnitState(visitor, unitInfo, unit, newMater);
            }

            sw.stop();

            long step3 = sw.getTime();
            sw.reset();

            sw.start();

            // Written on every edit, overwriting whatever flag the unit had.
            if (isWirelessUrlModified)
                unit.getMaterial().setWirelessUrlModified(CproUnitConstant.WIRELESS_URL_MODIFIED_TRUE);
            else
                unit.getMaterial().setWirelessUrlModified(CproUnitConstant.WIRELESS_URL_MODIFIED_FALSE);

            unitDao.makePersistent(unit);

            unitInfo.setUnitid(unit.getId());
            unitInfo.setGroupid(unit.getGroup().getGroupId().longValue());
            unitInfo.setPlanid(unit.getPlan().getPlanId().longValue());
            unitInfo.setUserid(unit.getUser().getUserid());

            doUpdateForUnitIcon(unitInfo, unit, oldWuliaoType, oldUnitIcon);
            // The flush pushes the pending unit and icon writes to the database before the
            // business log line.
            unitDao.flush();
            LogUtils.businessInfo(visitor, "modUnit", unit.toString(), "user userid:"
                    + unit.getUser().getUserid()
            );
            sw.stop();
            long step4 = sw.getTime();
            sw.reset();

            sw.start();
            sw.stop();
            long step5 = sw.getTime();
            sw.reset();

            // Columns in order: validation, UBMC version creation, state handling, save with icon
            // work, and step5.
            LOG.info("BatchModUrl\tservice\t" + step1 + "\t" + step2 + "\t" + step3 + "\t"
                    + step4 + "\t" + step5);
        }
    }

    /**
     * Direct path, used when the unit keeps its state. Wireless URLs are copied only when
     * non-empty, so an empty value keeps the old one. Changer, time and submit type are set, and
     * the old version is queued for deletion. The unit then switches to the new version with no
     * shadow, and the online row is upserted so the new version is live at once.
     */
    private void
    doUpdateNonUnitState(Visitor visitor, UnitInfoView unitInfo, Unit unit, ResponseBaseMaterial newMater) {
        if (StringUtils.isNotEmpty(unitInfo.getWirelessShowUrl())) {
            unit.getMaterial().setWirelessShowUrl(unitInfo.getWirelessShowUrl());
        }
        if (StringUtils.isNotEmpty(unitInfo.getWirelessTargetUrl())) {
            unit.getMaterial().setWirelessTargetUrl(unitInfo.getWirelessTargetUrl());
        }
        unit.setChanger(visitor.getUserid());
        unit.setChaTime(new Date());
        if (visitor.getUserid() == unit.getUser().getUserid().intValue()) {
            // 主账号修改
            unit.setSubmitType(0);
        } else {
            unit.setSubmitType(1);
        }
        // For example, with old version 4 and new version 5, version 4 is queued and both the unit
        // and its online row point at 5.
        int oldVersionId = unit.getMaterial().getMcVersionId();

        this.addDelMaterial(unit.getMaterial().getUserId(), unit.getMaterial().getMcId(),
                oldVersionId);

        unit.getMaterial().setMcVersionId(newMater.getVersionId());
        unit.getMaterial().setShadowMcVersionId(0);
        // Called after the version switch, so the online row carries the new version.
        commitOnlineUnit(unit);

        return;
    }

    /**
     * For a unit that is now an icon unit, a system icon's usage count goes up when there was no
     * icon before or the icon changed. The owner's last-used icon is updated under the same two
     * conditions, and the icon row is written. A unit that was an icon unit and no longer is loses
     * its icon row.
     */
    private void doUpdateForUnitIcon(UnitInfoView unitInfo, Unit unit, int oldWuliaoType,
                                     UnitIcon oldUnitIcon) {
        if (unit.getMaterial().getWuliaoType() == 5) {
            SystemIcon systemIcon = iconMgr.findSystemIconById(unitInfo.getIconId());
            if (systemIcon != null) {
                if (oldUnitIcon == null) {
                    iconMgr.addIconUsed(unitInfo.getIconId());
                } else if (!systemIcon.getMcId().equals(oldUnitIcon.getIconId())) {
                    iconMgr.addIconUsed(unitInfo.getIconId());
                }
            }
            if (oldUnitIcon == null) {
                iconMgr.updateUserLastUsedIcon(unitInfo.getUserid(), unitInfo);
            } else if (unitInfo != null && unitInfo.getIconId() != null && oldUnitIcon != null
                    && oldUnitIcon.getIconId() != null
                    && !unitInfo.getIconId().equals(oldUnitIcon.getIconId())) {
                iconMgr.updateUserLastUsedIcon(unitInfo.getUserid(), unitInfo);
            }
            unitIconDao.recordIconForUnit(unit.getUser().getUserid(), unit.getId(), unitInfo
                    .getIconId());
        } else if (oldWuliaoType == 5) {
            // delete icon from cpro_unit_icon when the unit is not icon any more
            unitIconDao.deleteUnitIcon(unit);
        }
    }

    /**
     * Audit path, in this order: keep a refused unit's refuse reason and drop its auditing record;
     * back up the current material as pre-material; detect target URL changes; apply the new
     * material; reset helpstatus and write state 3; switch to the new version; then keep or drop
     * the old version as shadow. Returns whether a target URL changed.
     */
    private boolean doUpdateUnitState(Visitor visitor, UnitInfoView unitInfo, Unit unit, Long mcId,
                                      Integer mcVersionId, ResponseBaseMaterial newMater)
            throws CproUnitUpdateException {
        boolean isModifiedTargetUrl = false;

        String preReason = null;
        int oldState = unit.getState();
        // The refuse reason is read before the auditing record is deleted, so mvMater2Prev can
        // store it on the backup.
        if (oldState == 4) // 拒绝创意例外处理
        {
            preReason = unit.getAuditing().getRefuseReason();

            unitDao.deleteAuditing(unit.getUser().getUserid(), unit.getAuditing());
            unit.setAuditing(null);
        }

        // Must run before updateUnitByMcMaterial, while the unit still holds its old content.
        mvMater2Prev(unit, mcId, mcVersionId, preReason);



        UnitMater mater = unit.getMaterial();
        // 是否修改url进而影响暂停状态
        if (!mater.getTargetUrl().equalsIgnoreCase(unitInfo.getTargetUrl())) {
            isModifiedTargetUrl = true;
        }
        // The wireless target URL is compared case-sensitively, and only when the unit already has
        // one.
        if (!isModifiedTargetUrl && StringUtils.isNotEmpty(mater.getWirelessTargetUrl())) {
            isModifiedTargetUrl = !mater.getWirelessTargetUrl().equals(unitInfo.getWirelessTargetUrl());
        }

        boolean result = com.baidu.beidou.cprounit.service.UnitBeanUtils.updateUnitByMcMaterial(unit,
                newMater, visitor, unitInfo);
        // A false result from the material update aborts with CproUnitUpdateException after the
        // backup and auditing changes above.
        if (!result) {
            throw new CproUnitUpdateException("update[ " + unit + "] wuliaotype ["
                    + unitInfo.getWuliaoType()
                    + "] is text/image/flash");
        }

        // 重置板头状态
        unit.setHelpstatus(0);
        // 数据库中创意状态置为等待审核
        unitDao.updateCproUnitState(unitInfo.getUserid(), unit.getId(), 3);

        // oldVersionId is read before the switch; together with oldState it decides below whether
        // the old version becomes the shadow or is queued for deletion.
        Integer oldVersionId = mater.getMcVersionId();
        mater.setMcVersionId(newMater.getVersionId());

        // 处理物料影子状态
        if (WhiteListCache.baiduShadowIdea.has(unitInfo.getUserid())) {
            // For users on the shadow whitelist, an edit of an active unit keeps the old version
            // as shadow, leaves the online row in place and logs the pair. For example, an active
            // unit edited from version 5 to 6 ends with version 6 and shadow 5.
            if (oldState == 0) {
                mater.setShadowMcVersionId(oldVersionId);
                this.recordShadowUnitLog(unit, "shadow_unit_online");
            } else {
                // Whitelisted units that were not active get no new shadow: the old version is
                // queued for deletion and the shadow field is left as it was.
                this.addDelMaterial(mater.getUserId(), mater.getMcId(), oldVersionId);
            }
        } else {
            // Outside the whitelist the old version is always queued, the shadow cleared and the
            // online row removed until the unit passes audit again.
            this.addDelMaterial(mater.getUserId(), mater.getMcId(), oldVersionId);
            mater.setShadowMcVersionId(0);

            // 删除创意实例，审核通过后重新插入
            deleteOnlineUnit(unit.getId());
        }
        return isModifiedTargetUrl;
    }


    /**
     * 记录影子物料
     */
    @Override
    public void recordShadowUnitLog(Unit unit, String flag) {
        // Writes one line that starts with a tab: user id, plan id, group id, unit id, flag, mcId,
        // shadow version and live version, all tab-separated. User, plan and group must be set on
        // the unit.
        UnitMater mater = unit.getMaterial();
        StringBuilder sb = new StringBuilder();
        sb.append("\t" + unit.getUser().getUserid()).append("\t" + unit.getPlan().getPlanId())
                .append("\t" + unit.getGroup().getGroupId()).append("\t" + unit.getId())
                .append("\t" + flag).append("\t" + mater.getMcId())
                .append("\t" + mater.getShadowMcVersionId()).append("\t" + mater.getMcVersionId());
        shadowUnitLog.info(sb.toString());
        return;
    }

    /**
     * Backs up the current material as pre-material unless the unit is already awaiting audit (3).
     * In that case the existing backup is kept, so repeated edits while pending keep the version
     * from before the first pending edit. Otherwise the previous backup's version is queued for
     * deletion, UBMC copies the current version, and the pre-material is created or refreshed to
     * point at that copy.
     */
    private void mvMater2Prev(Unit unit, Long mcId, Integer mcVersionId, String preReason)
            throws CproUnitUpdateException {
        if (unit.getState() != 3) {
            if (unit.getPreMaterial() != null && unit.getPreMaterial().getMcId() > 0) {
                this.addDelMaterial(unit.getMaterial().getUserId(), unit.getPreMaterial().getMcId(), unit.getPreMaterial()
                        .getMcVersionId());
            }

            RequestLite preUnit = new RequestLite(mcId, mcVersionId);
            List<RequestBaseMaterial> preUnits = new LinkedList<RequestBaseMaterial>();
            preUnits.add(preUnit);
            // addVersion with a RequestLite of the current mcId and version asks UBMC to duplicate
            // that version; an empty answer throws before the unit changes.
            List<ResponseBaseMaterial> preUnitResults = ubmcService.addVersion(preUnits);
            if (CollectionUtils.isEmpty(preUnitResults)) {
                LOG.error("backup material into ubmc failed");
                throw new CproUnitUpdateException("backup material into ubmc failed");
            }

            UnitPreMater preMater = null;
            // A unit without pre-material gets a new one sharing the unit's id; otherwise the
            // existing one is refreshed from the unit.
            if (unit.getPreMaterial() == null) {
                preMater = UnitBeanUtils.createPreMater(unit);
                preMater.setId(unit.getId());
            } else {
                UnitBeanUtils.updatePreMater(unit);
                preMater = unit.getPreMaterial();
            }
            // preReason is null unless the unit was refused, so the backup of a non-refused unit
            // carries no reason.
            preMater.setRefuseReason(preReason);
            ResponseBaseMaterial preUnitResult = preUnitResults.get(0);
            preMater.setMcId(preUnitResult.getMcId());
            preMater.setMcVersionId(preUnitResult.getVersionId());
            unit.setPreMaterial(preMater);
        }
    }

    /**
     * Builds one request from unitInfo, which carries the unit's mcId and version as set by
     * modUnit, and asks UBMC for a new version. An empty or null answer throws
     * CproUnitUpdateException naming the unit and user.
     */
    private ResponseBaseMaterial addMaterVersionForModUnit(UnitInfoView unitInfo)
            throws CproUnitUpdateException {
        List<RequestBaseMaterial> updateVerReq = new LinkedList<RequestBaseMaterial>();

        RequestBaseMaterial request = UnitBeanUtils.createRequestByUnitInfo(unitInfo);

        updateVerReq.add(request);

        List<ResponseBaseMaterial> result = ubmcService.addVersion(updateVerReq);
        ResponseBaseMaterial newMater = null;
        if (CollectionUtils.isEmpty(result) || (newMater = result.get(0)) == null) {
            LOG.error("add version for unit failed, for unitid=" + unitInfo.getUnitid()
                    + ", userid=" + unitInfo.getUserid());
            throw new CproUnitUpdateException("add version for unit failed, for unitid="
                    + unitInfo.getUnitid() + ", userid=" + unitInfo.getUserid());
        }
        return newMater;
    }

    /**
     * 可以修改的创意： 1. 有效创意 2. 拒绝创意 3. helpstatus第1位未置位的等待审核创意
     *
     * @param visitor
     * @param unitInfo
     * @return 创意不存在或参数为空时返回null
     * @throws UnitUpdateStateException
     */
    private Unit validateForModUnit(Visitor visitor, UnitInfoView unitInfo)
            throws UnitUpdateStateException {
        // Returns null, with a log entry, for missing info, user id or visitor and for a unit
        // without material; throws when the state does not allow edits.
        if (unitInfo == null || unitInfo.getUserid() == null) {
            LOG.error("modify unit with null info");
            return null;
        }
        if (visitor == null) {
            LOG.error("modify unit without visitor");
            return null;
        }
        Unit unit = unitDao.findById(unitInfo.getUserid(), unitInfo.getUnitid());
        if (unit == null || unit.getMaterial() == null) {
            LOG.error("modify unit[id='" + unitInfo.getUnitid() + "'] which can't be found ");
            return null;
        }
        // Editable states are active (0), refused (4), or awaiting audit (3) with bit 0 of
        // helpstatus clear. For example, state 3 with helpstatus 2 passes and state 3 with
        // helpstatus 3 throws; paused (1) and deleted (2) units always throw.
        if (unit.getState() != 0
                && unit.getState() != 4
                && (unit.getState() != 3 || (unit.getHelpstatus() & 1) == 1)) {
            throw new UnitUpdateStateException("update " + unit.toString()
                    + " whose state is not normal or not refuse");
        }
        return unit;
    }

    @Override
    public List<Unit> findAuditUnit(Integer userId, List<Long> unitids) {
        // One findById per id, in input order; a null or empty list gives an empty list.
        if (CollectionUtils.isEmpty(unitids)) {
            return new ArrayList<Unit>(0);
        }
        List<Unit> units = null;
        units = new ArrayList<Unit>(unitids.size());
        for (int index = 0; index < unitids.size(); index++) {
            Unit unit = unitDao.findById(userId, unitids.get(index));
            units.add(unit);
        }
        return units;
    }

    /**
     * 添加临时创意.
     */
    @Override
    public UnitInfoView addTmpUnit(Visitor visitor, UnitInfoView unitinfo)
            throws CproUnitAddException {
        // Same flow as addUnit, applied to a draft: the UBMC insert comes first, then the draft is
        // bound to its temporary group and that group's owner and saved. Icon drafts also get
        // their icon row, an update of the owner's last-used icon and, for system icons, a usage
        // count. A null unitinfo or visitor gives null.
        boolean breaked = false;
        if (breaked == false && (unitinfo == null || visitor == null)) {
            breaked = true;
        }
        if (breaked) {
            return null;
        }

        this.ubmcInsert(unitinfo);

        unitinfo.setSubmiter(visitor.getUserid());
        TmpUnit unit = UnitBeanUtils.createTmpUnit(unitinfo);
        // Group and plan come from the temporary group table, not the live one.
        TmpCproGroup group = tmpGroupDao.findById(unitinfo.getGroupid());
        User user = userMgr.findUserBySFid(group.getUserId());
        unit.setGroupId(group.getGroupId());
        unit.setPlanId(group.getPlanId());
        unit.setUser(user);
        if (visitor.getUserid() == user.getUserid().intValue()) {
            unit.setSubmitType(0); // 主账号添加
        } else {
            unit.setSubmitType(1);
        }
        // No id is allocated beforehand; the id is read from the draft returned by makePersistent.
        unit = tmpUnitDao.makePersistent(unit);
        unitinfo.setUnitid(unit.getId());
        unitinfo.setGroupid(group.getGroupId());
        unitinfo.setPlanid(unit.getPlanId());
        unitinfo.setUserid(user.getUserid());
        LogUtils.businessInfo(visitor, "addTmpUnit", unit.toString(), "user userid:"
                + unit.getUser().getUserid());
        if (unit.getMaterial().getWuliaoType() == 5) {
            tmpUnitIconDao.recordIconForTmpUnit(unitinfo.getUserid(), unitinfo.getUnitid(),
                    unitinfo.getIconId());
            iconMgr.updateUserLastUsedIcon(unitinfo.getUserid(), unitinfo);
            SystemIcon systemIcon = iconMgr.findSystemIconById(unitinfo.getIconId());
            if (systemIcon != null) {
                iconMgr.addIconUsed(unitinfo.getIconId());
            }
        }
        return unitinfo;
    }


    /**
     * Queues material wid of type mctype under a unit id, doing nothing when a row for (unit id,
     * wid, mctype) already exists.
     */
    private void addDelMaterial(Long unitId, Long materId, Integer mctype, Integer userId) {
        if (isDelMaterExist(unitId, materId, mctype)) {
            return;
        }

        DelMaterial material = new DelMaterial();
        material.setUnitid(unitId);
        material.setWid(materId);
        material.setDeltime(new Date());
        material.setMctype(mctype);
        material.setUserId(userId);

        delMaterDao.makePersistent(material);

    }

    private boolean isDelMaterExist(long unitid, long wid, int mctype) {
        return unitDao.isDelMaterExist(unitid, wid, mctype);
    }

    /**
     * Java picks between the two public overloads by argument type: (Long, Integer, Integer) comes
     * here and stores unit id 0, while (Integer, Long, Integer) selects the mcId-and-version form
     * below.
     */
    @Override
    public void addDelMaterial(Long materId, Integer mctype, Integer userId) {
        addDelMaterial(0L, materId, mctype, userId);
    }

    /**
     * Dedupe for the version form looks only at mcId and version, so the same version queued for
     * different users is stored once.
     */
    private boolean isDelMaterExist(long mcId, int mcVersionId) {
        return unitDao.isDelMaterExist(mcId, mcVersionId);
    }

    /**
     * 记录需要被删除的物料版本.
     */
    @Override
    public void addDelMaterial(Integer userId, Long mcId, Integer mcVersionId) {
        // A version already queued is skipped, which lets delUnit and the edit paths queue
        // versions without checking first.
        if (isDelMaterExist(mcId, mcVersionId)) {
            return;
        }

        DelMaterial material = new DelMaterial(new Date(), userId, mcId, mcVersionId);
        delMaterDao.makePersistent(material);
    }

    @Override
    public void delMaterial(Map<Long, Integer> widList, Integer userId) {
        // Keys are material ids and values their types. A null or empty map does nothing, and ids
        // that are null or not positive are skipped.
        if (widList == null || widList.isEmpty()) {
            return;
        }
        for (Long wid : widList.keySet()) {
            if (wid == null || wid <= 0) {
                continue;
            }
            // wid is a Long, so this resolves to the (materId, mctype, userId) overload with unit
            // id 0.
            this.addDelMaterial(wid, widList.get(wid), userId);
        }
    }

    @Override
    public void modTmpUnit(Visitor visitor, UnitInfoView unitInfo) throws UnitUpdateStateException {
        // Updates a draft in place. Unlike modUnit, it calls ubmcService.update on the existing
        // mcId and version, so no new version is created and nothing is queued for deletion. Only
        // deleted drafts (2) are refused, and a null info or visitor returns quietly.
        if (unitInfo == null) {
            LOG.error("modify tmp unit with null info");
            return;
        }
        if (visitor == null) {
            LOG.error("modify unit without visitor");
            return;
        }
        TmpUnit unit = tmpUnitDao.findById(unitInfo.getUnitid());
        // The old type and icon are read before the update, so the icon bookkeeping at the end can
        // compare against them.
        int oldWuliaoType = unit.getMaterial().getWuliaoType();
        TmpUnitIcon oldTmpUnitIcon =
                tmpUnitIconDao.findByUserIdAndUnitId(unit.getUser().getUserid(),
                        unitInfo.getUnitid());

        if (unit == null || unit.getMaterial() == null) {
            LOG.error("modify unit[id='" + unitInfo.getUnitid() + "'] which can't be found ");
            return;
        }
        if (unit.getState() == 2) {
            throw new UnitUpdateStateException("update " + unit.toString()
                    + " whose state is deleted");
        }
        // Submit type 1 when the visitor is not the draft's owner, 0 otherwise.
        if (visitor != null && visitor.getUserid() != unit.getUser().getUserid().intValue()) {
            unit.setSubmitType(1); // 从子账号修改
        } else {
            unit.setSubmitType(0); // 从主账号修改
        }
        unitInfo.setSubmiter(visitor.getUserid()); // 提交人
        unitInfo.setUserid(unitInfo.getUserid());
        // The draft's own mcId and version are sent, so UBMC rewrites that version.
        Long mcId = unit.getMaterial().getMcId();
        Integer mcVersionId = unit.getMaterial().getMcVersionId();

        Integer wuliaoType = unitInfo.getWuliaoType();
        String title = unitInfo.getTitle();
        String showUrl = unitInfo.getShowUrl();
        String targetUrl = unitInfo.getTargetUrl();
        String wirelessShowUrl = unitInfo.getWirelessShowUrl();
        String wirelessTargetUrl = unitInfo.getWirelessTargetUrl();
        String description1 = unitInfo.getDescription1();
        String description2 = unitInfo.getDescription2();
        Integer width = unitInfo.getWidth();
        Integer height = unitInfo.getHeight();
        String fileSrc = unitInfo.getFileSrc();
        String fileSrcMd5 = unitInfo.getMaterUrlMd5();
        RequestBaseMaterial request = null;
        // Type 1 sends a text request, type 5 an icon request, and every other type an image
        // request.
        if (unitInfo.getWuliaoType() == 1) { // 文字创意

            request = new RequestTextUnit(mcId, mcVersionId, title, description1, description2,
                    showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl);
        } else if (unitInfo.getWuliaoType() == 5) {
            request = new RequestIconUnitWithMediaId(mcId, mcVersionId, title, description1,
                    description2, showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl, width,
                    height, fileSrc, fileSrcMd5);

        } else {
            String attribute = unitInfo.getAttribute();
            String refMcId = unitInfo.getRefMcId();
            String descInfo = unitInfo.getDescInfo();
            byte[] data = null;

            // Raw-byte images need data, otherwise UnitUpdateStateException is thrown; path-based
            // images need a non-empty fileSrc, otherwise a RuntimeException is thrown.
            if (unitInfo instanceof UnitInfoView2) {
                UnitInfoView2 unitinfo2 = (UnitInfoView2) unitInfo;
                data = unitinfo2.getData();
                if (data == null) {
                    LOG.warn("文字创意修改为图片创意，但是没有设置图片内容");
                    throw new UnitUpdateStateException("文字创意修改为图片创意，但是没有设置图片内容");
                }
                fileSrcMd5 = MD5.getMd5(data);
                attribute = null;
                refMcId = null;
                descInfo = null;
                request =
                        new RequestImageUnitWithData(mcId, mcVersionId, wuliaoType, title, showUrl,
                                targetUrl, wirelessShowUrl, wirelessTargetUrl, width, height, data,
                                fileSrcMd5, attribute, refMcId, descInfo, null);
            } else {
                if (StringUtils.isEmpty(unitInfo.getFileSrc())) {
                    LOG.warn("文字创意修改为图片创意，但是没有设置图片地址");
                    throw new RuntimeException("文字创意修改为图片创意，但是没有设置图片地址");
                }
                request =
                        new RequestImageUnitWithMediaId(mcId, mcVersionId, wuliaoType, title,
                                showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl, width,
                                height, fileSrc, fileSrcMd5, attribute, refMcId, descInfo, null);
            }
        }

        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        requests.add(request);

        // The update response must have a non-null first element.
        List<ResponseBaseMaterial> result = ubmcService.update(requests);
        if (CollectionUtils.isEmpty(result) || result.get(0) == null) {
            String err = "drmc tmpupdate response is empty";
            LOG.error(err);
            throw new UnitUpdateStateException(err);
        }
        ResponseBaseMaterial ad = result.get(0);
        // Image and icon answers carry the stored file path, which is copied onto unitInfo before
        // the draft is rebuilt from it.
        if (ad instanceof ResponseImageUnit) {
            ResponseImageUnit ad2 = (ResponseImageUnit) ad;
            unitInfo.setFileSrc(ad2.getFileSrc());
        } else if (ad instanceof ResponseIconUnit) {
            ResponseIconUnit ad2 = (ResponseIconUnit) ad;
            unitInfo.setFileSrc(ad2.getFileSrc());
        }
        // null means updateTmpUnit does not handle this type, and the call aborts with
        // UnitUpdateStateException after UBMC has already been updated.
        TmpUnit tmpunit = UnitBeanUtils.updateTmpUnit(unit, unitInfo);
        if (tmpunit == null) {
            throw new UnitUpdateStateException("update " + unit + " whose type["
                    + unitInfo.getWuliaoType()
                    + "] is not literal or picture or flash");
        }
        unit = tmpunit;
        tmpUnitDao.makePersistent(unit);
        unitInfo.setGroupid(unit.getGroupId());
        unitInfo.setPlanid(unit.getPlanId());
        unitInfo.setUserid(unit.getUser().getUserid());
        // Same rules as doUpdateForUnitIcon, applied to the draft icon table.
        if (unit.getMaterial().getWuliaoType() == 5) {
            SystemIcon systemIcon = iconMgr.findSystemIconById(unitInfo.getIconId());
            if (systemIcon != null) {
                if (oldTmpUnitIcon == null) {
                    iconMgr.addIconUsed(unitInfo.getIconId());
                } else if (!systemIcon.getMcId().equals(oldTmpUnitIcon.getIconId())) {
                    iconMgr.addIconUsed(unitInfo.getIconId());
                }
            }
            if (oldTmpUnitIcon == null) {
                iconMgr.updateUserLastUsedIcon(unitInfo.getUserid(), unitInfo);
            } else if (!unitInfo.getIconId().equals(oldTmpUnitIcon.getIconId())) {
                iconMgr.updateUserLastUsedIcon(unitInfo.getUserid(), unitInfo);
            }
            tmpUnitIconDao.recordIconForTmpUnit(unitInfo.getUserid(), unitInfo.getUnitid(),
                    unitInfo.getIconId());
        } else if (oldWuliaoType == 5) {
            // delete old icon from cpro_tmp_unit_icon when the tmpunit is not icon any more
            tmpUnitIconDao.deleteTmpUnitIcon(unit);
        }
        LogUtils.businessInfo(visitor, "modTmpUnit", unit.toString(), "user userid:"
                + unit.getUser().getUserid());
    }

    @Override
    public List<UnitInfoView> findTmpUnitByGroupId(int curPage, int pageSize, Long groupId) {

        // Converts each draft with getPropertyFromTmpUnit, which calls UBMC, and drops drafts
        // whose view cannot be built.
        List<TmpUnit> list =
                tmpUnitDao.findByUnitFilter(curPage, pageSize, groupId, new int[] {2});
        List<UnitInfoView> result = new ArrayList<UnitInfoView>(list.size());

        for (TmpUnit unit : list) {
            UnitInfoView info = getPropertyFromTmpUnit(unit);
            if (info == null) {
                LogUtils.fatal(LOG, "can't create UnitInfoView");
                continue;
            }
            result.add(info);
        }
        return result;
    }


    @Override
    public List<UnitInfoView> findTmpUnitByGroupId(int curPage, int pageSize, Long groupId,
                                                   Long excludeUnitId) {

        // Same as the overload above, with one draft id excluded.
        List<TmpUnit> list =
                tmpUnitDao.findByUnitFilter(curPage, pageSize, groupId, excludeUnitId,
                        new int[] {2});
        List<UnitInfoView> result = new ArrayList<UnitInfoView>(list.size());

        for (TmpUnit unit : list) {
            UnitInfoView info = getPropertyFromTmpUnit(unit);
            if (info == null) {
                LogUtils.fatal(LOG, "can't create UnitInfoView");
                continue;
            }
            result.add(info);
        }
        return result;
    }

    @Override
    public UnitInfoView getPropertyFromTmpUnit(TmpUnit tmpunit) {
        // Gives null for a null draft. Otherwise it builds the database fields, adds the icon id
        // for icon drafts (looked up by owner and draft id only), then runs the UBMC fill and
        // returns null when that fails. Unlike getBasePropertyFromUnit, a missing icon row is
        // logged whatever the draft's state.
        if (tmpunit == null) {
            return null;
        }
        UnitInfoView info = UnitBeanUtils.getPropertyFromTmpUnit(tmpunit);
        if (tmpunit.getMaterial().getWuliaoType() == 5) {
            TmpUnitIcon tmpUnitIcon =
                    tmpUnitIconDao.findByUserIdAndUnitId(tmpunit.getUser().getUserid(), tmpunit
                            .getId());
            if (tmpUnitIcon != null) {
                info.setIconId(tmpUnitIcon.getIconId());
            } else {
                LOG.error("tmpcprounit[" + tmpunit.getId() + "] doesn't have tmpUnitIcon");
            }
        }

        boolean flag =
                fillUnitUrlInfoFromUbmc(tmpunit.getMaterial().getMcId(), tmpunit.getMaterial()
                        .getMcVersionId(), info);
        if (!flag) {
            LOG.error("get material filesrc from ubmc failed for tmpUnitId=" + tmpunit.getId());
            return null;
        }

        UnitBeanUtils.filterSpecialChar(info);

        return info;
    }

    @Override
    public int countUnitByGroupId(Integer userId, UnitQuery condition) {
        // condition must be non-null, since unlike findUnitByGroupId there is no guard. The same
        // filter fields are used, so the count matches the listed rows.
        UnitMgrFilter filter = new UnitMgrFilter();
        filter.setGroupid(condition.getGid());
        filter.setTitle(condition.getTitle());
        filter.setViewState(condition.getViewState());
        Long result =
                unitDao.countByUnitFilter(userId, filter, null, 2);
        // The Long count is narrowed to int.
        return result.intValue();
    }

    @Override
    public int countUnitByGroupId(Integer userId, UnitQuery condition, Long excludeUnitId) {
        UnitMgrFilter filter = new UnitMgrFilter();
        filter.setGroupid(condition.getGid());
        filter.setTitle(condition.getTitle());
        filter.setViewState(condition.getViewState());
        Long result =
                unitDao.countByUnitFilter(userId, filter, excludeUnitId,
                        2);
        return result.intValue();
    }

    @Override
    public int countTmpUnitByGroupId(Long groupId) {
        // Counts the group's drafts, with no draft excluded.
        Long result = tmpUnitDao.countTmpUnitByGroupId(groupId, null, 2);
        return result.intValue();
    }

    @Override
    public int countTmpUnitByGroupId(Long groupId, Long excludeUnitId) {
        Long result = tmpUnitDao.countTmpUnitByGroupId(groupId, excludeUnitId, 2);
        return result.intValue();
    }

    @Override
    public List<Unit> commitUnits(List<Long> tmpUnitids, Integer groupid, Integer planid) {
        // Commits drafts in order. The first failure throws a RuntimeException, by which time the
        // earlier drafts have already been saved as units and removed as drafts.
        List<Unit> resultList = new ArrayList<Unit>();
        if (tmpUnitids == null) {
            return resultList;
        }

        for (Long tmpUnitId : tmpUnitids) {
            Unit result = commitUnit(tmpUnitId, groupid, planid);
            if (result == null) {
                throw new RuntimeException("提交创意失败tmpUnitId=" + tmpUnitId);
            }
            resultList.add(result);
        }
        return resultList;
    }

    @Override
    public Unit commitUnit(Long tmpUnitid, Integer groupid, Integer planid) {
        // Turns a draft into a live unit: the draft's view, with UBMC data, is copied and bound to
        // the given group and plan ids. The unit gets a new id and is saved, and icon units get
        // their icon row, after which the draft and its draft icon row are removed. The UBMC
        // material is reused unchanged. A null view or id returns null before anything is written.
        TmpUnit tmp = tmpUnitDao.findById(tmpUnitid);
        UnitInfoView view = this.getPropertyFromTmpUnit(tmp);
        if (view == null) {
            LOG.error("get material filesrc from ubmc failed for tmpUnitId=" + tmpUnitid);
            return null;
        }
        view.setGroupid(groupid.longValue());
        view.setPlanid(planid.longValue());
        Unit unit = UnitBeanUtils.createUnit(view);
        // Group and plan are bare objects carrying only ids, which is enough for the unit's
        // references.
        CproGroup group = new CproGroup();
        group.setGroupId(groupid);
        CproPlan plan = new CproPlan();
        plan.setPlanId(planid);
        unit.setGroup(group);
        unit.setPlan(plan);
        unit.setUser(tmp.getUser());
        Long id = unitDao.getUnitId();
        if (id == null) {
            LogUtils.fatal(LOG, "can't get new unit id");
            return null;
        }
        unit.setId(id);
        unitDao.makePersistent(unit);
        if (unit.getMaterial().getWuliaoType() == 5) {
            unitIconDao.recordIconForUnit(unit.getUser().getUserid(), unit.getId(), view
                    .getIconId());
        }
        // The draft is removed only after the unit and its icon row are saved.
        tmpUnitDao.makeTransient(tmp);

        // delete icon from cpro_tmp_unit_icon when the tmpunit is commited.
        if (unit.getMaterial().getWuliaoType() == 5) {
            tmpUnitIconDao.deleteTmpUnitIcon(tmp);
        }
        return unit;
    }

    /**
     * unitids and userIds are parallel arrays: index i pairs a unit with the user it is looked up
     * under. The result is all or nothing, so a length mismatch or any unit with no owner gives an
     * empty list. For example, three ids where the second is unknown give [] rather than two
     * entries.
     */
    public List<Integer> findUseridByUnitid(Long[] unitids, Integer[] userIds) {
        if (unitids == null || userIds == null) {
            return new ArrayList<Integer>(0);
        }
        if (unitids.length != userIds.length) {
            LOG.error("CproUnitMgrImpl@findUseridByUnitid unitids's size not equal userids's size.");
            return new ArrayList<Integer>(0);
        }
        List<Integer> result = new ArrayList<Integer>(unitids.length);
        for (int index = 0; index < unitids.length; index++) {
            Integer userid = unitDao.findUserIdByUnitId(userIds[index], unitids[index]);
            if (userid == null) {
                return new ArrayList<Integer>(0);
            } else {
                result.add(userid);
            }
        }
        return result;
    }


    @Override
    public List<Integer> findUseridByUnitid(Long[] unitids, Integer userId) {
        if (unitids == null || userId == null) {
            return new ArrayList<Integer>(0);
        }
        List<Integer> result = new ArrayList<Integer>(unitids.length);
        for (int index = 0; index < unitids.length; index++) {
            Integer userid = unitDao.findUserIdByUnitId(userId, unitids[index]);
            if (userid == null) {
                return new ArrayList<Integer>(0);
            } else {
                result.add(userid);
            }
        }
        return result;
    }


    @Override
    public UnitInfoView findTmpUnitById(Long unitid) {
        TmpUnit unit = tmpUnitDao.findById(unitid);
        UnitInfoView result = getPropertyFromTmpUnit(unit);
        if (result == null) {
            LOG.error("get material filesrc from ubmc failed for tmpUnitId=" + unitid);
            return null;
        }
        return result;
    }

    @Override
    public UnitInfoView findUnitById(Integer userId, Long unitid) {
        // The unit tag is attached only when the view could be built; a missing unit or a UBMC
        // failure returns null.
        Unit unit = unitDao.findById(userId, unitid);
        UnitInfoView result = getPropertyFromUnit(unit);
        if (result == null) {
            LOG.error("get material filesrc from ubmc failed for unitId=" + unitid);
        } else {
            result.setUnitTag(unitTagDao.get(unitid));
        }
        return result;
    }


    @Override
    public UnitInfoView findBaseUnitInfoById(Integer userId, Long unitId) {
        // Database-only view, with no UBMC call and no tag.
        Unit unit = unitDao.findById(userId, unitId);
        if (unit == null) {
            return null;
        }
        return getBasePropertyFromUnit(unit);
    }

    @Override
    public List<UnitInfoView> findUnitInfoViewsByIds(Integer userId, List<Long> ids) {
        // Tags for all ids come from one query, run before the empty check, and are matched to
        // units by id.
        List<Unit> list = unitDao.findUnitsByIds(userId, ids);
        Map<Long, UnitTag> unitTagMap = getUnitTagMapByUnitIds(ids);

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<UnitInfoView>();
        }
        List<UnitInfoView> result = new ArrayList<UnitInfoView>(list.size());
        for (Unit u : list) {
            // Deleted units (2) are left out, and units whose UBMC data cannot be read are
            // dropped.
            if (u.getState() == 2) {
                continue;
            }
            UnitInfoView view = getPropertyFromUnit(u);
            if (view == null) {
                LOG.error("get material filesrc from ubmc failed for unitId=" + u.getId());
                continue;
            }
            UnitTag tag = unitTagMap.get(u.getId());
            if (tag != null) {
                view.setUnitTag(tag);
            }
            result.add(view);
        }

        return result;
    }

    /**
     * 通过unit_id取得对应的unit_tag
     *
     * @param ids
     * @return
     */
    private Map<Long, UnitTag> getUnitTagMapByUnitIds(List<Long> ids) {
        // Tag ids equal unit ids (cloneUnit sets a copied tag's id to the new unit's id), so the
        // map is keyed by unit id; a repeated id keeps the last tag.
        List<UnitTag> unitTagList = unitTagDao.get(ids);
        Map<Long, UnitTag> unitTagMap = new HashMap<Long, UnitTag>();

        if (CollectionUtils.isNotEmpty(unitTagList)) {
            for (UnitTag tag : unitTagList) {
                unitTagMap.put(tag.getId(), tag);
            }
        }
        return unitTagMap;
    }

    /**
     * 查询返回创意信息,用于对已经删除物料的查询
     *
     * @param userId
     * @param ids
     * @return
     */
    @Override
    public List<UnitInfoView> findUnitInfoViewsByIdsWithDelete(Integer userId, List<Long> ids) {
        // Includes deleted units and makes no UBMC calls, so the views lack preview URL and file
        // data; a null view can only come from a null unit.
        List<Unit> list = unitDao.findUnitsByIds(userId, ids);
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<UnitInfoView>();
        }
        List<UnitInfoView> result = new ArrayList<UnitInfoView>(list.size());
        for (Unit u : list) {
            UnitInfoView view = getBasePropertyFromUnit(u);
            if (view == null) {
                LOG.error("get material filesrc from ubmc failed for unitId=" + u.getId());
                continue;
            }
            result.add(view);
        }
        return result;
    }


    @Override
    public List<UnitInfoView> findUnitInfoViewByIdsBatch(Integer userId, List<Long> ids) {
        // Cheaper than findUnitInfoViewsByIds: views are built from the database, then one batched
        // UBMC URL request fills materUrl for all of them. fileSrc, MD5, sizes and tags stay
        // unset, and deleted units are left out.
        List<Unit> list = unitDao.findUnitsByIds(userId, ids);
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<UnitInfoView>();
        }

        List<UnitInfoView> result = new ArrayList<UnitInfoView>(list.size());
        for (Unit u : list) {
            if (u.getState() == 2) {
                continue;
            }
            UnitInfoView view = getPropertyFromUnitOnlyForView(u);
            if (view == null) {
                LOG.error("get material filesrc from ubmc failed for unitId=" + u.getId());
                continue;
            }
            result.add(view);
        }
        fillPreviewUrl(result);

        return result;
    }

    /**
     * Builds the same fields as getBasePropertyFromUnit, database fields plus the icon id for icon
     * units, with no UBMC call.
     */
    public UnitInfoView getPropertyFromUnitOnlyForView(Unit unit) {
        if (unit == null) {
            return null;
        }
        UnitInfoView view = UnitBeanUtils.getPropertyFromUnit(unit);

        if (unit.getMaterial().getWuliaoType() == 5) {
            UnitIcon unitIcon = null;
            if (unit.getUser().getUserid() != null) {
                unitIcon = unitIconDao.findByUserIdAndUnitId(unit.getUser().getUserid(),
                        unit.getId());
            } else {
                unitIcon = unitIconDao.findByUnitId(unit.getId());
            }
            if (unitIcon != null) {
                view.setIconId(unitIcon
                        .getIconId());
            } else if (unit.getState() != 2) {
                LOG.error("cprounit[" + unit.getId() + "] doesn't have unitIcon");
            }
        }

        UnitBeanUtils.filterSpecialChar(view);

        return view;

    }

    /**
     * Sends one URL request per view except text (1) and smart (9) views, retrying until UBMC
     * returns a map with as many keys as requests. Views are then matched by rebuilding their
     * RequestLite, which depends on RequestLite treating equal mcId and version as equal keys. A
     * view without a URL keeps its previous materUrl.
     */
    public void fillPreviewUrl(List<UnitInfoView> infoList) {
        List<RequestBaseMaterial> requests = new ArrayList<RequestBaseMaterial>();
        for (UnitInfoView info : infoList) {
            // 对于文本和智能创意直接跳过
            if (info.getWuliaoType() == 1 ||
                    info.getWuliaoType()
                            == 9) {
                continue;
            }
            RequestLite request = new RequestLite(info.getMcId(), info.getMcVersionId());
            requests.add(request);
        }

        Map<RequestBaseMaterial, String> urlMap = null;
        for (int i = 0; i < UBMC_GET_RETRY_TIMES; i++) {
            urlMap = generateMaterUrl(requests);
            // For example, three image views answered with two URLs count as a failed attempt;
            // after five attempts the last map is used anyway.
            if (urlMap != null && !urlMap.isEmpty() &&
                    urlMap.keySet().size() == requests.size()) {
                break;
            }
            LOG.error("generate material tmp url from ubmc failed");
        }

        for (UnitInfoView info : infoList) {
            // 对于文本和智能创意直接跳过
            if (info.getWuliaoType() == 1 ||
                    info.getWuliaoType()
                            == 9) {
                continue;
            }
            RequestLite request = new RequestLite(info.getMcId(), info.getMcVersionId());
            String previewUrl = urlMap.get(request);
            if (StringUtils.isNotEmpty(previewUrl)) {
                info.setMaterUrl(previewUrl);
            }
        }

    }

    @Override
    public List<UnitInfoView> findUnitInfoViewsByUnitList(List<Unit> unitList) {
        // Keeps deleted units; units whose UBMC data cannot be read are dropped.
        if (CollectionUtils.isEmpty(unitList)) {
            return new ArrayList<UnitInfoView>();
        }
        List<UnitInfoView> result = new ArrayList<UnitInfoView>(unitList.size());
        for (Unit u : unitList) {
            UnitInfoView view = getPropertyFromUnit(u);
            if (view == null) {
                LOG.error("get material filesrc from ubmc failed for unitId=" + u.getId());
                continue;
            }
            result.add(view);
        }
        return result;
    }


    @Override
    public List<Unit> findUnitsByIds(Integer userId, List<Long> ids) {
        return unitDao.findUnitsByIds(userId, ids);
    }


    @Override
    public boolean isBindingUrl(String url, int userid) {
        // A null url gives false; otherwise the url's main domain must equal one of the user's
        // bound domains, ignoring case.
        if (url == null) {
            return false;
        }
        List<String> userDomain = unitDao.findUserDomain(userid);
        String domain = UrlParser.getMainDomainUpdatedRules(url);
        for (String dm : userDomain) {
            if (dm.equalsIgnoreCase(domain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> getUserDomain(int userId) {
        return unitDao.findUserDomain(userId);
    }

    @Override
    public String getBindingDomain(int userid) {
        // Returns the main domain of the customer's website if it is one of the user's bound
        // domains, otherwise null; missing customer info or domain also give null. The value
        // returned is the computed domain, so its case may differ from the bound entry.
        List<String> userDomain = unitDao.findUserDomain(userid);
        CustomerInfo customerInfo = userInfoMgr.getCustomerInfo(userid);
        if (customerInfo == null)
            return null;

        String webSite = customerInfo.getWebsite();
        String domain = UrlParser.getMainDomainUpdatedRules(webSite);
        if (domain == null)
            return null;
        for (String dm : userDomain) {
            if (dm.equalsIgnoreCase(domain)) {
                return domain;
            }
        }
        return null;
    }

    @Override
    public List<Unit> copyTmpUnitsToGroup(int groupId, Visitor visitor, List<UnitInfoView> unitInfoList, List<ResponseBaseMaterial> newUnitList) {
        // Turns each view into a new unit in the group, pairing it by index with newUnitList,
        // which holds the UBMC material already created for it. Empty input gives an empty list,
        // and a null or size-mismatched newUnitList throws RuntimeException.
        List<Unit> resultList = new ArrayList<Unit>();
        if (CollectionUtils.isEmpty(unitInfoList)) {
            return resultList;
        }

        if (newUnitList == null || unitInfoList.size() != newUnitList.size()) {
            String message = "新物料ID数组长度与待保存的临时物料数组长度不一致";
            LOG.error(message);
            throw new RuntimeException(message);
        }

        // Group and owner are loaded once and shared by every new unit.
        CproGroup group = groupDao.findById(groupId);
        User user = userMgr.findUserBySFid(group.getUserId());
        for (int i = 0; i < unitInfoList.size(); i++) {
            UnitInfoView unitInfo = unitInfoList.get(i);
            // wid and mcId both take the new material id, and the version is the new version.
            unitInfo.setWid(newUnitList.get(i).getMcId());
            unitInfo.setMcId(newUnitList.get(i).getMcId());
            unitInfo.setMcVersionId(newUnitList.get(i).getVersionId());
            unitInfo.setUserid(user.getUserid());

            Unit unit = UnitBeanUtils.createUnit(unitInfo);
            unit.setGroup(group);
            CproPlan plan = new CproPlan();
            plan.setPlanId(group.getPlanId());
            unit.setPlan(plan);
            unit.setUser(user);
            // The material is linked back to its unit before saving.
            unit.getMaterial().setUnit(unit);

            // A missing id returns null, after earlier units in the loop have already been saved.
            Long unitId = unitDao.getUnitId();
            if (unitId == null) {
                LogUtils.fatal(LOG, "can't get new unit id");
                return null;
            }
            unit.setId(unitId);
            // Copied units always start awaiting audit (3), whatever the source state.
            unit.setState(3);
            Unit result = unitDao.makePersistent(unit);
            if (unit.getMaterial().getWuliaoType() == 5) {
                unitIconDao.recordIconForUnit(unit.getUser().getUserid(), result.getId(),
                        unitInfo.getIconId());
            }

            resultList.add(result);
        }
        return resultList;
    }

    @Override
    public Unit cloneUnit(Visitor visitor, Unit unitinfo) {
        // Saves a prepared Unit under a new id; a null unit or visitor, or no id, gives null. If
        // present, the auditing record and the tag are re-keyed to the new id and stored, and the
        // tag also takes the unit's material id, version and group.
        boolean breaked = false;
        if (breaked == false && unitinfo == null) {
            breaked = true;
        } else if (breaked == false && visitor == null) {
            breaked = true;
        }
        if (breaked) {
            return null;
        }

        Long id = unitDao.getUnitId();
        if (id == null) {
            LogUtils.fatal(LOG, "can't get new unit id");
            return null;
        }

        unitinfo.setId(id);
        // The material must be linked to the unit before saving.
        unitinfo.getMaterial().setUnit(unitinfo);
        unitinfo = unitDao.makePersistent(unitinfo);
        // An auditing record, such as a refusal copied by createUnitFromUnitInfoViewForGroupClone,
        // is stored after the unit because it carries the new unit's id.
        if (unitinfo.getAuditing() != null) {
            unitinfo.getAuditing().setId(id);
            unitDao.addAuditing(unitinfo.getUser().getUserid(), unitinfo.getAuditing());
        }

        UnitTag tag = unitinfo.getUnitTag();
        if (tag != null) {
            tag.setId(unitinfo.getId());
            tag.setMcId(unitinfo.getMaterial().getMcId());
            tag.setMcVersionId(unitinfo.getMaterial().getMcVersionId());
            tag.setGroupId(unitinfo.getGroup().getGroupId());
            unitTagDao.create(tag);
        }
        return unitinfo;
    }

    @Override
    public Unit createUnitFromUnitInfoViewForGroupClone(UnitInfoView unitInfo, int addUserid, Date addTime) {
        // Builds an unsaved Unit from a view, for cloning into another group. State, texts, URLs,
        // sizes, audit levels and tag mask are copied. The clone points at the same UBMC mcId and
        // version as the source, and no new version is made. Times are set to now, and cloneUnit
        // later assigns the id and saves it.
        Unit newUnit = new Unit();
        newUnit.setState(unitInfo.getStateView().getViewState());
        // Submit type 0 when addUserid owns the unit, else 1.
        newUnit.setSubmitType(addUserid == unitInfo.getUserid() ? 0 : 1);
        newUnit.setSubmiter(addUserid);
        newUnit.setChanger(addUserid);
        newUnit.setSubTime(new Date());
        newUnit.setChaTime(new Date());
        // A refused clone carries a new auditing record with the source's native refuse reason.
        if (unitInfo.getStateView().getViewState() == 4) {
            UnitAuditing auditing = new UnitAuditing();
            auditing.setRefuseReason(unitInfo.getStateView().getNativeReason());
            newUnit.setAuditing(auditing);
        }
        UnitMater material = new UnitMater();
        newUnit.setMaterial(material);
        material.setWuliaoType(unitInfo.getWuliaoType());
        material.setTitle(unitInfo.getTitle());
        material.setDescription1(unitInfo.getDescription1());
        material.setDescription2(unitInfo.getDescription2());
        material.setShowUrl(unitInfo.getShowUrl());
        material.setTargetUrl(unitInfo.getTargetUrl());
        material.setPlayer(unitInfo.getPlayer());
        material.setHeight(unitInfo.getHeight());
        material.setWidth(unitInfo.getWidth());
        material.setSyncflag(unitInfo.getSyncflag());
        material.setAdtradeid(unitInfo.getAdtradeid());
        material.setInteractive(unitInfo.getInteractive());
        material.setUserId(unitInfo.getUserid());
        material.setFileSrcMd5(unitInfo.getMaterUrlMd5());

        // Empty wireless URLs are stored as null rather than as empty strings.
        if (StringUtils.isEmpty(unitInfo.getWirelessShowUrl())) {
            material.setWirelessShowUrl(null);
        } else {
            material.setWirelessShowUrl(unitInfo.getWirelessShowUrl());
        }
        if (StringUtils.isEmpty(unitInfo.getWirelessTargetUrl())) {
            material.setWirelessTargetUrl(null);
        } else {
            material.setWirelessTargetUrl(unitInfo.getWirelessTargetUrl());
        }

        // ubmcsyncflag 1 and drmcsyncflag 0 are set on every clone, whatever the source's flags.
        material.setUbmcsyncflag(1);
        material.setMcId(unitInfo.getMcId());
        material.setMcVersionId(unitInfo.getMcVersionId());
        material.setShadowMcVersionId(0);
        material.setDrmcsyncflag(0);
        material.setNewAdtradeid(unitInfo.getNewAdtradeid());
        material.setConfidenceLevel(unitInfo.getConfidenceLevel());
        material.setBeautyLevel(unitInfo.getBeautyLevel());
        material.setCheatLevel(unitInfo.getCheatLevel());
        material.setVulgarLevel(unitInfo.getVulgarLevel());
        material.setTagMask(unitInfo.getTagMask());
        material.setAmTemplateId(unitInfo.getAmTemplateId());
        material.setUnitSource(unitInfo.getUnitSource());
        // Masking with 2 keeps only bit 1 and clears bit 0, the bit validateForModUnit checks; for
        // example, helpstatus 3 becomes 2 and 1 becomes 0.
        newUnit.setHelpstatus(unitInfo.getHelpstatus()
                & 2);

        // Only active (0) clones keep the source's tag.
        if (unitInfo.getStateView().getViewState() == 0) {
            this.setUnitTagInfo(unitInfo, newUnit);
        }

        return newUnit;
    }

    private void setUnitTagInfo(UnitInfoView unitInfo, Unit newUnit) {
        if (unitInfo.getUnitTag() != null) {
            newUnit.setUnitTag(unitInfo.getUnitTag());
        }
    }

    @Override
    public List<Long> findUnitIdsByPlanIds(Integer userId, List<Integer> planIds) {
        // A null user or an empty plan list gives an empty list without a query.
        if (userId == null || CollectionUtils.isEmpty(planIds)) {
            return new ArrayList<Long>(0);
        }
        return unitDao.findUnitIdsByPlanIds(userId, planIds);
    }

    @Override
    public List<Long> findUnitIdsByGroupIds(Integer userId, List<Integer> groupIds) {
        if (userId == null || CollectionUtils.isEmpty(groupIds)) {
            return new ArrayList<Long>(0);
        }

        return unitDao.findUnitIdsByGroupIds(userId, groupIds);
    }

    @Override
    public long countUnitByFilter(Integer userId, SeniorUnitMgrFilter filter) {
        // Overwrites the filter's excluded states with [2], so deleted units are not counted, and
        // the caller's filter object keeps this change. A null user or filter gives 0.
        if (userId == null || filter == null) {
            return 0;
        }

        List<Integer> excludeState = new ArrayList<Integer>(1);
        excludeState.add(2);
        filter.setExcludeState(excludeState);

        return unitDao.countByUnitFilter(userId, filter);
    }

    @Override
    public List<Long> findUnitIdByFilter(Integer curPage, Integer pageSize, Integer userId,
                                         SeniorUnitMgrFilter filter) {
        if (userId == null || filter == null) {
            return new ArrayList<Long>(0);
        }

        List<Integer> excludeState = new ArrayList<Integer>(1);
        excludeState.add(2);
        filter.setExcludeState(excludeState);

        // Newest first, ordered by id descending; only the ids are returned.
        List<Unit> result = unitDao.findByUnitFilterWithOrder(curPage, pageSize, userId, filter, "id", "desc");
        List<Long> ids = new ArrayList<Long>(result.size());
        for (Unit unit : result) {
            ids.add(unit.getId());
        }
        return ids;
    }

    @Override
    public List<Long> findUnitIdWithDeleteUnit(Integer curPage, Integer pageSize, Integer userId,
                                               SeniorUnitMgrFilter filter) {
        // Leaves the filter's excluded states as the caller set them, so deleted units are
        // included unless the filter excludes them. A filter already passed to findUnitIdByFilter
        // or countUnitByFilter still carries [2].
        if (userId == null || filter == null) {
            return new ArrayList<Long>(0);
        }

        List<Unit> result =
                unitDao.findByUnitFilterWithOrder(curPage, pageSize, userId, filter, "id", "desc");
        List<Long> ids = new ArrayList<Long>(result.size());
        for (Unit unit : result) {
            ids.add(unit.getId());
        }
        return ids;
    }

    @Override
    public List<Map<String, Object>> findUnitByFilter(Integer curPage, Integer pageSize,
                                                      Integer userId, SeniorUnitMgrFilter filter) {
        // Builds one map per unit for list display, excluding deleted units as countUnitByFilter
        // does; units without material or a buildable view are skipped.
        if (userId == null || filter == null) {
            return new ArrayList<Map<String, Object>>(0);
        }

        List<Integer> excludeState = new ArrayList<Integer>(1);
        excludeState.add(2);
        filter.setExcludeState(excludeState);

        // collecting unites
        List<Unit> result =
                unitDao.findByUnitFilterWithOrder(curPage, pageSize, userId, filter, "id", "desc");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(result.size());

        UnitInfoView view = null;
        for (Unit unit : result) {
            UnitMater mater = unit.getMaterial();
            if (mater == null || mater.getWuliaoType() == null) {
                LOG.error("cprounit[" + unit.getId() + "] doesn't have cprounitmater");
                continue;
            }
            view = getPropertyFromUnit(unit);
            if (view == null) {
                LogUtils.fatal(LOG, "can't create UnitInfoView");
                continue;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("unitId", unit.getId());
            map.put("groupId", unit.getGroup().getGroupId());
            // The key "title" holds the whole view object, not just its title.
            map.put("title", view);
            // For example, plan "P" and group "G" give "P-G".
            map.put("belongTo", unit.getPlan().getPlanName() + "-" + unit.getGroup().getGroupName());
            map.put("groupType", unit.getGroup().getGroupType());
            Map<String, Object> viewState = new HashMap<String, Object>(1);
            map.put("viewState", viewState);
            // The status follows the view's state: 0 gives "available", 3 "auditing", 1 "hang" and
            // 4 "refuse", while any other state drops the row.
            int state = view.getStateView().getViewState();
            String status = null;
            if (state == 0) {
                status = "available";
            } else if (state == 3) {
                status = "auditing";
            } else if (state == 1) {
                status = "hang";
            } else if (state == 4) {
                status = "refuse";
            } else
                continue;
            viewState.put("status", status);

            list.add(map);
        }
        return list;
    }

    @Override
    public String checkTextMaterial(MCTextInputInfo material) {
        // Returns "fc.import.idea.error" when any check fails or an exception occurs, and an empty
        // string when all pass. Lengths are GBK byte counts, so each Chinese character counts as
        // two bytes.
        boolean check = true;
        try {
            // title and description1 must be non-empty and within TITLE_MAX and DESC1_MAX.
            // description2 may be empty but not null, within DESC2_MAX. showUrl must be non-empty
            // and at most 35 bytes, and targetUrl non-empty and at most 1024 bytes.
            if (StringUtils.isEmpty(material.getTitle())
                    || material.getTitle().getBytes("GBK").length > UnitInfoAudit.TITLE_MAX
                    || StringUtils.isEmpty(material.getDescription1())
                    || material.getDescription1().getBytes("GBK").length > UnitInfoAudit.DESC1_MAX
                    || material.getDescription2() == null
                    || material.getDescription2().getBytes("GBK").length > UnitInfoAudit.DESC2_MAX
                    || StringUtils.isEmpty(material.getShowUrl())
                    || material.getShowUrl().matches("^http:\\/\\/")
                    || material.getShowUrl().getBytes("GBK").length > 35
                    || StringUtils.isEmpty(material.getTargetUrl())
                    || material.getTargetUrl().getBytes("GBK").length > 1024)
                check = false;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            check = false;
        }
        if (!check) {
            return "fc.import.idea.error";
        }
        return "";
    }

    @Override
    public int transferFcMaterial(MCTextInputInfo material) {
        // Normalises imported text material in place. It returns -1 to reject the material, 1 when
        // some text was truncated, or 0 when the text was kept whole. An exception is logged and
        // the result so far is returned.
        int result = 0;
        try {
            if (StringUtils.isEmpty(material.getTitle())) {
                return -1;
            } else {
                // Only the part of the title before the first caret is kept; for example,
                // "Buy^now" becomes "Buy".
                String[] titles = material.getTitle().split(FC_SPLIT, 2);
                material.setTitle(titles[0]);
                if (StringUtils.isEmpty(material.getTitle())) {
                    return -1;
                }
                material.setTitle(com.baidu.beidou.util.StringUtils.removeFcPattern(material.getTitle().trim()));
                // A title over TITLE_MAX GBK bytes is cut to that length and flagged with 1.
                if (material.getTitle().getBytes("GBK").length > UnitInfoAudit.TITLE_MAX) {
                    material.setTitle(com.baidu.beidou.util.StringUtils.subGBKString(
                            material.getTitle(), UnitInfoAudit.TITLE_MAX));
                    result = 1;
                }
            }
            if (StringUtils.isEmpty(material.getDescription1())) {
                return -1;
            } else {
                // description1 is split at its first caret. The first part stays description1, and
                // the rest, with every further caret removed, becomes description2; for example,
                // "abc^def^gh" gives "abc" and "defgh". Without a caret, description2 is set
                // empty.
                String[] desc = material.getDescription1().split(FC_SPLIT, 2);
                material.setDescription1(desc[0]);
                if (desc.length < 2) {
                    material.setDescription2("");
                } else {
                    desc[1] = desc[1].replaceAll(FC_SPLIT, "");
                    material.setDescription2(desc[1]);
                }
                if (StringUtils.isEmpty(material.getDescription1())) {
                    return -1;
                }
                material.setDescription1(com.baidu.beidou.util.StringUtils
                        .removeFcPattern(material.getDescription1().trim()));
                int len1 = material.getDescription1().getBytes("GBK").length;
                if (len1 > UnitInfoAudit.DESC1_MAX) {
                    result = 1;
                    // When description1 is too long and description2 is empty, description2 is
                    // filled from description1 using DESC1_MAX and len1 before description1 itself
                    // is cut, so it reads the untruncated text.
                    if (StringUtils.isEmpty(material.getDescription2())) {
                        material.setDescription2(com.baidu.beidou.util.StringUtils.subGBKString(
                                material.getDescription1(), UnitInfoAudit.DESC1_MAX, len1));
                    }
                    material.setDescription1(com.baidu.beidou.util.StringUtils.subGBKString(
                            material.getDescription1(), UnitInfoAudit.DESC1_MAX));
                }
                // A non-empty description2 is trimmed, pattern-stripped and cut to DESC2_MAX; an
                // empty one is set to "".
                if (StringUtils.isEmpty(material.getDescription2())) {
                    material.setDescription2("");
                } else {
                    material.setDescription2(com.baidu.beidou.util.StringUtils
                            .removeFcPattern(material.getDescription2().trim()));
                    int len2 = material.getDescription2().getBytes("GBK").length;
                    if (len2 > UnitInfoAudit.DESC2_MAX) {
                        material.setDescription2(com.baidu.beidou.util.StringUtils.subGBKString(
                                material.getDescription2(), UnitInfoAudit.DESC2_MAX));
                        result = 1;
                    }
                }
            }
            // The target URL is rejected if it is empty or if removing its patterns would change
            // it.
            if (StringUtils.isEmpty(material.getTargetUrl())
                    || !material.getTargetUrl().equals(
                    com.baidu.beidou.util.StringUtils.removeTargetUrlFcPattern(material
                            .getTargetUrl()))) {
                return -1;
            } else {
                if (!material.getTargetUrl().matches("^http[s]?:\\/\\/.*")) {
                    material.setTargetUrl("http://" + material.getTargetUrl());
                }
            }
            // A show URL must be unchanged by pattern removal; an empty one is replaced by the
            // main domain of the target URL.
            if (!StringUtils.isEmpty(material.getShowUrl())) {
                if (!material.getShowUrl().equals(
                        com.baidu.beidou.util.StringUtils
                                .removeShowUrlFcPattern(material.getShowUrl()))) {
                    return -1;
                } else {
                    material.setShowUrl(material.getShowUrl().trim());
                }
            } else {
                material
                        .setShowUrl(UrlParser.getMainDomainUpdatedRules(material.getTargetUrl().trim()));
            }
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
        return result;
    }


    @Override
    public boolean isBelongToUser(List<Long> unitIds, Integer userId) {
        // A null or empty id list counts as belonging. Otherwise the DAO must return exactly one
        // user id, equal to userId, so ids spread over two users, or none found, give false.
        if (unitIds == null || unitIds.size() == 0) {
            return true;
        }

        List<Integer> userIdList = unitDao.getUserIdsByUnitIds(userId, unitIds);
        if (CollectionUtils.isEmpty(userIdList) || userIdList.size() > 1
                || !userIdList.get(0).equals(userId)) {
            return false;
        }

        return true;
    }

    public List<AjaxTreeFilterView> findUnitByUserId(Integer userId, Integer[] State,
                                                     boolean isStateInclude, String keyword) {

        return unitDao.findUnitByUserId(userId, State, isStateInclude, keyword);

    }

    @Override
    public Map<Integer, Integer> getUnitCountMap(Integer userId) {
        return unitDao.getGroupUnitCountByUserId(userId);
    }

    @Override
    public Map<Integer, Integer> getUnitCountMapByPlanId(Integer planId, Integer userId) {
        return unitDao.getGroupUnitCountByPlanId(planId, userId);
    }

    @Override
    public Map<Long, Integer> findUserIdsByUnitId(List<Long> unitIds, Integer userId) {
        return unitDao.findUserIdsByUnitId(unitIds, userId);
    }

    @Override
    public boolean existsUnitForGroupIdAndGroupType(Integer userid, int groupId, int groupType,
                                                    boolean discardScale) {
        // True when the DAO's count for the group, type and discardScale is above zero.
        return unitDao.findUnitByGroupIdAndImageScale(userid, groupId, groupType, discardScale) > 0;
    }

    @Override
    public List<UnitInfoView> findUnitByGroupIdAndState(Integer userId, int groupId, int[] stateList) {
        // Returns an empty list for a null user, a non-positive group or an empty state list.
        // Otherwise it returns views for the group's units in the given states, with tags attached
        // from one batched query.
        List<UnitInfoView> result = new ArrayList<UnitInfoView>();
        if (userId == null || groupId <= 0 || stateList == null || stateList.length == 0) {
            return result;
        }
        List<Unit> unitList = unitDao.findUnitByGroupIdAndState(userId, groupId, stateList);
        List<Long> unitIdList = new ArrayList<Long>();

        for (Unit unit : unitList) {
            unitIdList.add(unit.getId());
        }

        Map<Long, UnitTag> unitTagMap = new HashMap<Long, UnitTag>();
        // Tags are queried only when at least one unit was found.
        if (unitIdList.size() > 0) {
            unitTagMap = getUnitTagMapByUnitIds(unitIdList);
        }

        UnitInfoView view = null;
        for (Unit unit : unitList) {
            UnitMater mater = unit.getMaterial();
            if (mater == null || mater.getWuliaoType() == null) {
                LOG.error("cprounit[" + unit.getId() + "] doesn't have cprounitmater");
                continue;
            }
            view = getPropertyFromUnit(unit);
            if (view == null) {
                LogUtils.fatal(LOG, "can't create UnitInfoView");
                continue;
            }
            UnitTag tag = unitTagMap.get(unit.getId());
            if (tag != null) {
                view.setUnitTag(tag);
            }
            result.add(view);
        }
        return result;
    }

    @Override
    public Map<RequestBaseMaterial, String> generateMaterUrl(List<RequestBaseMaterial> units) {
        // Every URL retry loop in this class reaches UBMC through this method.
        return ubmcService.generateMaterUrl(units);
    }

    @Override
    public int countNonDelUnitIdsByGroupIds(Integer userId, List<Integer> groupIds) {
        // A null user or an empty group list counts as 0.
        if (!CollectionUtils.isEmpty(groupIds) && userId != null) {
            return unitDao.countNonDelUnitIdsByGroupIds(userId, groupIds);
        } else {
            return 0;
        }
    }

    @Override
    public Map<Long, Integer> getUnitPromotionTypeMapping(Integer userId, List<Long> unitIds) {
        // Never returns null: null input or an empty DAO result gives a new empty map.
        if (userId == null || CollectionUtils.isEmpty(unitIds)) {
            return new HashMap<Long, Integer>(0);
        }
        Map<Long, Integer> result = unitDao.getUnitPromotionTypeMapping(userId, unitIds);
        if (MapUtils.isEmpty(result)) {
            return new HashMap<Long, Integer>(0);
        }
        return result;
    }

    @Override
    public List<Unit> findNormalUnitForGroup(Integer userId, int groupId) {
        // Only the group's active units (state 0).
        if (userId == null || groupId <= 0) {
            return new ArrayList<Unit>(0);
        }
        int[] stateList = {0};
        List<Unit> result = unitDao.findUnitByGroupIdAndState(userId, groupId, stateList);
        return result;
    }

    @Override
    public void saveSmartIdeas(boolean clearUnitFlag, CproGroup group, Integer templateId,
                               List<Unit> unitList, List<PropertyMappingVo> propertyMapping, Visitor visitor,
                               Long iconId, String iconFileSrc, String iconFileSrcMd5)
            throws CproUnitDeleteException, CproUnitAddException {


        // Replaces the group's template configuration before saving the units: the old element
        // configuration and URL configuration are deleted, then new ones built from
        // propertyMapping are created. Nothing changes when unitList is empty or propertyMapping
        // is null.
        if (unitList == null || unitList.isEmpty() || propertyMapping == null) {
            return;
        }


        //删除旧的配置
        SmartIdeaTemplateElementConf oldConf = smartIdeaTemplateConfDao.findByGroupId(
                group.getGroupId(), group.getUserId());
        if (oldConf != null) {
            smartIdeaTemplateConfDao.delete(oldConf);
        }
        // URL configuration rows are removed by group id even when no element configuration
        // existed.
        templateElementUrlDao.delUrlConfByGroupId(group.getGroupId());
        //添加变量占位符记录
        SmartIdeaTemplateElementConf dbTemplateElementConf =
                SmartIdeaTemplateConfUtil.constructTemplateConf(null, templateId,
                        propertyMapping, group, visitor);
        smartIdeaTemplateConfDao.create(dbTemplateElementConf);

        //添加变量url配置记录
        List<TemplateElementUrl> dbElementUrlConf =
                SmartIdeaTemplateConfUtil.constuctTemplateElementUrlConf(templateId,
                        propertyMapping, group, visitor);
        // URL configuration is written only when the mapping produced rows.
        if (!dbElementUrlConf.isEmpty()) {
            templateElementUrlDao.create(dbElementUrlConf);
        }

        // The units are saved through the overload without mapping, once the configuration is in
        // place.
        this.saveSmartIdeas(clearUnitFlag, group, templateId, unitList, visitor, iconId, iconFileSrc, iconFileSrcMd5);

    }

    @Override
    public void saveSmartIdeas(boolean clearUnitFlag, CproGroup group, Integer templateId,
                               List<Unit> unitList, Visitor visitor,
                               Long iconId, String iconFileSrc, String iconFileSrcMd5) throws
            CproUnitDeleteException, CproUnitAddException {
        // Optionally deletes the group's existing smart ideas, then creates one UBMC material per
        // unit. Each unit is saved under a new id with its returned material, icons are handled,
        // and one "new unit" history entry is recorded per unit. An empty list does nothing.
        if (unitList == null || unitList.isEmpty()) {
            return;
        }


        //第一步，处理删除历史创意
        if (clearUnitFlag) {
            // Existing smart ideas are deleted through delSmartIdea, which also writes their
            // delete history.
            List<Unit> noDelUnitList = this.unitDao.findNoDelSmartIdeasForGroup(group.getUserId(),
                    group.getGroupId());
            // Lists.transform gives a lazy view that maps each unit to its id.
            List<Long> unitIdList = Lists.transform(noDelUnitList, new Function<Unit, Long>() {
                @Override
                public Long apply(Unit unit) {
                    return unit.getId();
                }
            });
            this.delSmartIdea(visitor, group.getUserId(), unitIdList);
        }



        //第二步，走创意新增保存流程
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();
        for (Unit unit : unitList) {
            // Every request asks for a new material (mcId 0, version 1).
            Long mcId = 0L;
            Integer mcVersionId = 1;
            if (unit.getMaterial().getWuliaoType().equals(9)) {
                // Smart (9) units send size and template id from their material; text (1) and icon
                // (5) units send fixed placeholder texts and take only the URLs from the unit.
                RequestBaseMaterial request = new RequestSmartUnit(mcId, mcVersionId,
                        unit.getMaterial().getWuliaoType(), unit.getMaterial().getShowUrl(),
                        unit.getMaterial().getTargetUrl(), unit.getMaterial().getWirelessShowUrl(),
                        unit.getMaterial().getWirelessTargetUrl(), unit.getMaterial().getWidth(),
                        unit.getMaterial().getHeight(), unit.getMaterial().getTemplateId());
                requests.add(request);
            } else if (unit.getMaterial().getWuliaoType().equals(1)) {
                RequestBaseMaterial request = new RequestTextUnit(mcId, mcVersionId,
                        "smart_text_title", "smart_text_desc1", "smart_text_desc1", unit
                        .getMaterial().getShowUrl(), unit.getMaterial().getTargetUrl(), unit
                        .getMaterial().getWirelessShowUrl(), unit.getMaterial()
                        .getWirelessTargetUrl());
                requests.add(request);
            } else if (unit.getMaterial().getWuliaoType().equals(5)) {
                // Icon units need a non-negative iconId; otherwise creation stops with
                // CproUnitAddException before anything is sent.
                if (iconId == null || iconId < 0) {
                    LOG.error("iconId is empty for create smartidea with icon");
                    throw new CproUnitAddException("创意新增发生异常");
                }
                // Icon requests use a fixed 60x60 size and the supplied icon file path and MD5.
                RequestBaseMaterial request = new RequestIconUnitWithMediaId(mcId, mcVersionId,
                        "smart_text_with_icon_title",
                        "smart_text_with_icon_desc1", "smart_text_with_icon_desc2", unit
                        .getMaterial().getShowUrl(), unit.getMaterial().getTargetUrl(), unit
                        .getMaterial().getWirelessShowUrl(), unit.getMaterial()
                        .getWirelessTargetUrl(), 60,
                        60, iconFileSrc, iconFileSrcMd5);
                requests.add(request);
            }

        }
        List<ResponseBaseMaterial> result = ubmcService.insert(requests);
        if (CollectionUtils.isEmpty(result)) {
            String err = "material data is null, insert unit into ubmc failed";
            LOG.error(err);
            throw new CproUnitAddException(err);

        }

        // Responses pair with units by index, so the sizes must match and no element may be null;
        // otherwise the call throws before any unit is saved.
        if (result.size() != unitList.size() || result.contains(null)) {
            LOG.error("insert unit size is not match ubmc response size!!");
            throw new CproUnitAddException("创意新增发生异常");
        }

        // Each response is cast by the unit's type, so UBMC must answer every request with the
        // matching response class.
        for (int index = 0; index < unitList.size(); index++) {
            Unit unit = unitList.get(index);
            if (unit.getMaterial().getWuliaoType().equals(9)) {
                ResponseSmartUnit response = (ResponseSmartUnit) result.get(index);
                unit.getMaterial().setMcId(response.getMcId());
                unit.getMaterial().setMcVersionId(response.getVersionId());
            } else if (unit.getMaterial().getWuliaoType().equals(1)) {
                ResponseTextUnit response = (ResponseTextUnit) result.get(index);
                unit.getMaterial().setMcId(response.getMcId());
                unit.getMaterial().setMcVersionId(response.getVersionId());
            } else if (unit.getMaterial().getWuliaoType().equals(5)) {
                ResponseIconUnit response = (ResponseIconUnit) result.get(index);
                unit.getMaterial().setMcId(response.getMcId());
                unit.getMaterial().setMcVersionId(response.getVersionId());
                // Icon units take MD5 and size from UBMC's answer rather than the 60x60 that was
                // sent.
                unit.getMaterial().setFileSrcMd5(response.getFileSrcMd5());
                unit.getMaterial().setWidth(response.getWidth());
                unit.getMaterial().setHeight(response.getHeight());

            }
            // Each unit gets its id from the DAO just before saving.
            Long nextId = unitDao.getUnitId();
            unit.setId(nextId);
            unitDao.makePersistent(unit);
            // update cpro_unit_icon
            if (unit.getMaterial().getWuliaoType() == 5) {
                // The icon row, the owner's last-used icon and, for system icons, the usage count
                // are updated for each icon unit.
                unitIconDao.recordIconForUnit(unit.getUser().getUserid(), unit.getId(), iconId);
                iconMgr.updateUserLastUsedIcon(unit.getUser().getUserid(), iconId, iconFileSrc,
                        unit.getMaterial().getWidth(), unit.getMaterial().getHeight());
                SystemIcon systemIcon = iconMgr.findSystemIconById(iconId);
                if (systemIcon != null) {
                    iconMgr.addIconUsed(iconId);
                }
            }
        }

        //记录操作日志
        List<OptContent> optContents = new ArrayList<OptContent>();
        // The title goes in the post-change slot of each "new unit" entry, whereas delSmartIdea
        // puts it in the pre-change slot.
        for (Unit unit : unitList) {
            OpTypeVo optype = OptHistoryConstant.OPTYPE_UNIT_NEW;
            OptContent content =
                    new OptContent(group.getUserId(), optype.getOpType(), optype.getOpLevel(),
                            unit.getId(), null, optype.getTransformer().toDbString(
                            unit.getMaterial().getTitle()));
            content.setGroupId(group.getGroupId());
            optContents.add(content);
        }
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(),
                BeidouCoreConstant.CLIENT_TYPE_WEB, optContents);

    }


    @Override
    public int countNoDelSmartIdeasForGroup(Integer userId, int groupId) {
        // 0 for a null user or a non-positive group.
        if (userId != null && groupId > 0) {
            return this.unitDao.countNonDelSmartIdeaForGroup(userId, groupId);
        }
        return 0;
    }

    @Override
    public List<Integer> findNoDelSmartIdeaInnerSizeIdsForGroup(Integer userId, int groupId,
                                                                int groupType) {
        // Maps each non-deleted smart idea's width and height to a scale id for groupType. Ids of
        // 0 or less are dropped and repeated ids are kept, so the list has one entry per matching
        // unit.
        if (userId != null && groupId > 0) {
            List<Integer> innserSizeIdList = new ArrayList<Integer>();
            List<Unit> resList = this.unitDao.findNoDelSmartIdeasForGroup(userId, groupId);
            for (Unit unit : resList) {
                int id =
                        ImageScale.getScaleId(unit.getMaterial().getWidth(), unit.getMaterial()
                                .getHeight(), groupType);
                if (id > 0) {
                    innserSizeIdList.add(id);
                }
            }

            return innserSizeIdList;
        }

        return new ArrayList<Integer>();
    }

    @Override
    public List<Unit> findNoDelSmartIdeaForGroup(Integer userId, int groupId) {
        // An empty list for a null user or a non-positive group.
        if (userId != null && groupId > 0) {
            return this.unitDao.findNoDelSmartIdeasForGroup(userId, groupId);
        }
        return new ArrayList<Unit>();
    }

    @Override
    public void updateNoDelSmartIdeasStateToAudit(Integer userId, int groupId, Visitor visitor)
            throws UnitUpdateStateException {
        // Sends every non-deleted smart idea of the group back to audit; a null user or visitor,
        // or a non-positive group, does nothing.
        if (userId == null || groupId <= 0 || visitor == null) {
            return;
        }
        List<Unit> noDelUnitList = this.unitDao.findNoDelSmartIdeasForGroup(userId, groupId);
        if (noDelUnitList == null || noDelUnitList.isEmpty()) {
            return;
        }
        for (Unit unit : noDelUnitList) {
            // Same editability rule as validateForModUnit. The first unit that fails throws, and
            // the units before it in the list have already been saved with state 3.
            if (unit.getState() != 0
                    && unit.getState() != 4
                    && (unit.getState() != 3 || (unit.getHelpstatus() & 1) == 1)) {
                throw new UnitUpdateStateException("推广组下智能创意正在审核中，请稍后修改");
            } else {
                {
                    // A refused unit loses its auditing record before re-audit.
                    if (unit.getState() == 4) // 拒绝创意例外处理
                    {
                        unitDao.deleteAuditing(unit.getUser().getUserid(), unit.getAuditing());
                        unit.setAuditing(null);
                    }
                    // Trade ids, audit levels and tag mask go to 0, with ubmcsyncflag 1 and
                    // drmcsyncflag 0, the same resets as modSmartIdea's re-audit branch.
                    unit.getMaterial().setAdtradeid(0);
                    unit.setState(3);
                    unit.getMaterial().setUbmcsyncflag(1);
                    unit.getMaterial().setDrmcsyncflag(0);
                    unit.getMaterial().setNewAdtradeid(0);
                    unit.getMaterial().setConfidenceLevel(0);
                    unit.getMaterial().setBeautyLevel(0);
                    unit.getMaterial().setCheatLevel(0);
                    unit.getMaterial().setVulgarLevel(0);
                    unit.getMaterial().setTagMask(0);

                    unit.setHelpstatus(0);
                    unit.setChanger(visitor.getUserid());
                    unit.setChaTime(new Date());
                    if (visitor.getUserid() == unit.getUser().getUserid().intValue()) {
                        // 主账号修改
                        unit.setSubmitType(0);
                    } else {
                        unit.setSubmitType(1);
                        // 子账号修改
                    }

                    this.unitDao.makePersistent(unit);
                }
            }
        }

    }

    @Override
    public void modSmartIdea(List<Unit> unitList, String showUrl, String targetUrl,
                             String wirelessShowUrl, String wirelessTargetUrl, Visitor visitor, Long iconId, String iconFileSrc,
                             String iconFileSrcMd5) throws UnitUpdateStateException, CproUnitUpdateException {
        // Handles each unit whose URLs or icon actually change. Old values are recorded for
        // history, and the unit goes back to audit when a target URL or the icon changed. The new
        // URLs are set and a new-version request is built. One batched addVersion call follows,
        // then each unit takes its new version and, depending on state and the shadow whitelist,
        // keeps or drops the old version and its online row.
        if (unitList == null || unitList.isEmpty()) {
            return;
        }

        List<Unit> needUpdateUnitList = new ArrayList<Unit>();
        List<Integer> oldStateList = new ArrayList<Integer>();
        List<RequestBaseMaterial> requests = new LinkedList<RequestBaseMaterial>();

        List<OptContent> optContents = new ArrayList<OptContent>();
        // Old icon ids per unit, needed later by updateIconUsedInfoForSmartIdea to compare against
        // the new icon.
        Map<Long, Long> oldIconIdMap = new HashMap<Long, Long>();

        for (Unit unit : unitList) {
            String oldTargetUrl = unit.getMaterial().getTargetUrl();
            String oldWirelessTargetUrl = unit.getMaterial().getWirelessTargetUrl();
            String oldShowUrl = unit.getMaterial().getShowUrl();
            String oldWirelessShowUrl = unit.getMaterial().getWirelessShowUrl();
            Long oldIconId = null;
            // Icon smart ideas must already have an icon row; a missing one throws before any UBMC
            // call.
            if (unit.getMaterial().getWuliaoType().equals(5)) {
                UnitIcon oldIcon =
                        this.unitIconDao.findByUserIdAndUnitId(unit.getUser().getUserid(), unit
                                .getId());
                if (oldIcon == null || oldIcon.getIconId() == null) {
                    throw new CproUnitUpdateException(
                            "updata icon smartidea but old icon is empty!! unitId="
                                    + unit.getId());
                }
                oldIconId = oldIcon.getIconId();
                oldIconIdMap.put(unit.getId(), oldIconId);
            }
            // Units whose four URLs, and icon, are unchanged are skipped entirely, with no history
            // entry and no new version.
            if (hasNoChange4SmartIdea(unit, targetUrl, showUrl, wirelessTargetUrl, wirelessShowUrl,
                    iconId, oldIconId)) {
                continue;
            }

            ModUnitOptVo preContent =
                    new ModUnitOptVo(unit.getMaterial().getTitle(), oldShowUrl, oldTargetUrl, unit
                            .getMaterial().getWuliaoType(), unit.getMaterial().getIsSmart(),
                            oldWirelessShowUrl, oldWirelessTargetUrl);
            preContent.setPromotionType(unit.getPlan().getPromotionType());
            ModUnitOptVo postContent =
                    new ModUnitOptVo(unit.getMaterial().getTitle(), showUrl, targetUrl, unit
                            .getMaterial().getWuliaoType(), unit.getMaterial().getIsSmart(),
                            wirelessShowUrl, wirelessTargetUrl);
            postContent.setPromotionType(unit.getPlan().getPromotionType());

            // The post-change history marks a picture change only when both icon ids are known and
            // differ.
            if (iconId != null && oldIconId != null && !oldIconId.equals(iconId)) {
                postContent.setMdPic(true);
            }

            // The state before any change is kept by index; the version handling below uses it to
            // decide about the shadow.
            oldStateList.add(unit.getState());

            // 目标url或图标变化时，创意状态置为等待审核
            if (needChangeState(unit, targetUrl, wirelessTargetUrl, iconId, oldIconId)) {

                // A change that needs audit requires an editable state, by the same rule as
                // validateForModUnit; otherwise UnitUpdateStateException is thrown before any UBMC
                // call.
                if (unit.getState() != 0
                        && unit.getState() != 4
                        && (unit.getState() != 3
                        || (unit.getHelpstatus() & 1) == 1)) {
                    throw new UnitUpdateStateException("update " + unit.toString()
                            + " whose state is not normal or not refuse");
                } else {
                    {
                        if (unit.getState() == 4) { // 拒绝创意例外处理
                            unitDao.deleteAuditing(unit.getUser().getUserid(), unit.getAuditing());
                            unit.setAuditing(null);
                        }

                        unit.getMaterial().setAdtradeid(0);
                        unit.setState(3);
                        unit.getMaterial().setUbmcsyncflag(1);
                        unit.getMaterial().setDrmcsyncflag(0);
                        unit.getMaterial().setNewAdtradeid(0);
                        unit.getMaterial().setConfidenceLevel(0);
                        unit.getMaterial().setBeautyLevel(0);
                        unit.getMaterial().setCheatLevel(0);
                        unit.getMaterial().setVulgarLevel(0);
                        unit.getMaterial().setTagMask(0);

                        unit.setHelpstatus(0);
                    }
                }
            }

            // Changer, time, submit type and URLs are set on every changed unit, whether or not it
            // goes back to audit.
            unit.setChanger(visitor.getUserid());
            unit.setChaTime(new Date());
            if (visitor.getUserid() == unit.getUser().getUserid().intValue()) {
                // 主账号修改
                unit.setSubmitType(0);
            } else {
                unit.setSubmitType(1); // 子账号修改
            }
            unit.getMaterial().setTargetUrl(targetUrl);
            unit.getMaterial().setShowUrl(showUrl);
            unit.getMaterial().setWirelessTargetUrl(wirelessTargetUrl);
            unit.getMaterial().setWirelessShowUrl(wirelessShowUrl);

            // Filtered before the requests below read the URLs from the unit.
            UnitBeanUtils.filterSpecialChar(unit);

            needUpdateUnitList.add(unit);

            // Requests carry the unit's mcId with a null version; the new version number comes
            // back from UBMC.
            if (unit.getMaterial().getWuliaoType().equals(9)) {
                RequestBaseMaterial request = new RequestSmartUnit(unit.getMaterial().getMcId(),
                        null, unit.getMaterial().getWuliaoType(), unit.getMaterial().getShowUrl(),
                        unit.getMaterial().getTargetUrl(), unit.getMaterial().getWirelessShowUrl(),
                        unit.getMaterial().getWirelessTargetUrl(), unit.getMaterial().getWidth(),
                        unit.getMaterial().getHeight(), unit.getMaterial().getTemplateId());
                requests.add(request);
            } else if (unit.getMaterial().getWuliaoType().equals(1)) {
                RequestBaseMaterial request = new RequestTextUnit(unit.getMaterial().getMcId(),
                        null, "smart_text_title", "smart_text_desc1", "smart_text_desc2", unit
                        .getMaterial().getShowUrl(), unit.getMaterial().getTargetUrl(), unit
                        .getMaterial().getWirelessShowUrl(), unit.getMaterial()
                        .getWirelessTargetUrl());

                requests.add(request);
            } else if (unit.getMaterial().getWuliaoType().equals(5)) {

                // The icon request takes its URLs from the parameters, plus a fixed 60x60 size and
                // the supplied icon file.
                RequestBaseMaterial request = new RequestIconUnitWithMediaId(unit.getMaterial()
                        .getMcId(), null,
                        "smart_text_with_icon_title",
                        "smart_text_with_icon_desc1", "smart_text_with_icon_desc2",
                        showUrl, targetUrl, wirelessShowUrl,
                        wirelessTargetUrl, 60,
                        60, iconFileSrc, iconFileSrcMd5);
                requests.add(request);

            }

            OpTypeVo opType = OptHistoryConstant.OPTYPE_UNIT_MOD;
            OptContent optContent =
                    new OptContent(unit.getUser().getUserid(), opType.getOpType(),
                            opType.getOpLevel(), unit.getId(), opType.getTransformer().toDbString(
                            preContent), opType.getTransformer().toDbString(postContent));
            optContent.setGroupId(unit.getGroup().getGroupId());
            optContents.add(optContent);
        }

        // Nothing changed, so there is no UBMC call and no history.
        if (needUpdateUnitList.isEmpty() || requests.isEmpty()) {
            return;
        }

        // Units and old states are always added together, so the sizes can differ only when a
        // unit's type produced no request; the call then logs and returns without writing
        // anything.
        if (needUpdateUnitList.size() != oldStateList.size()
                || needUpdateUnitList.size() != requests.size()) {
            LOG.error("modify smart unit failed, for size not match");
            return;
        }

        List<ResponseBaseMaterial> result = ubmcService.addVersion(requests);
        if (CollectionUtils.isEmpty(result)) {
            LOG.error("创意新增或者修改发生异常");
            throw new CproUnitUpdateException("创意新增或者修改发生异常");
        }

        // Responses pair with units by index; a size mismatch or a null element throws before any
        // version switch.
        if (result.size() != needUpdateUnitList.size() || result.contains(null)) {
            LOG.error("update unit size is not match ubmc response size!!");
            throw new CproUnitUpdateException("创意新增或者修改发生异常");
        }

        for (int index = 0; index < needUpdateUnitList.size(); index++) {
            Unit unit = needUpdateUnitList.get(index);
            UnitMater mater = unit.getMaterial();
            int oldState = oldStateList.get(index);

            // The stored URLs, and for icon units the MD5 and size, are replaced by what UBMC
            // returns for the new version.
            if (mater.getWuliaoType().equals(9)) {
                ResponseSmartUnit response = (ResponseSmartUnit) result.get(index);
                mater.setTargetUrl(response.getTargetUrl());
                mater.setShowUrl(response.getShowUrl());
                mater.setWirelessTargetUrl(response.getWirelessTargetUrl());
                mater.setWirelessShowUrl(response.getWirelessShowUrl());
            } else if (mater.getWuliaoType().equals(1)) {
                ResponseTextUnit response = (ResponseTextUnit) result.get(index);
                mater.setTargetUrl(response.getTargetUrl());
                mater.setShowUrl(response.getShowUrl());
                mater.setWirelessTargetUrl(response.getWirelessTargetUrl());
                mater.setWirelessShowUrl(response.getWirelessShowUrl());
            } else if (mater.getWuliaoType().equals(5)) {
                ResponseIconUnit response = (ResponseIconUnit) result.get(index);
                mater.setTargetUrl(response.getTargetUrl());
                mater.setShowUrl(response.getShowUrl());
                mater.setWirelessTargetUrl(response.getWirelessTargetUrl());
                mater.setWirelessShowUrl(response.getWirelessShowUrl());
                mater.setFileSrcMd5(response.getFileSrcMd5());
                mater.setHeight(response.getHeight());
                mater.setWidth(response.getWidth());
            }

            // For example, an active unit whose show URL alone changed stays in state 0 and moves
            // from version 7 to 8: version 7 is queued for deletion and the online row is updated.
            Integer oldVersionId = mater.getMcVersionId();
            mater.setMcVersionId(result.get(index).getVersionId());
            // State 0 here means no audit was needed, so the new version goes live directly.
            if (unit.getState() == 0) {
                this.addDelMaterial(mater.getUserId(), mater.getMcId(), oldVersionId);
                mater.setShadowMcVersionId(0);
                // 创意仍为有效状态，直接更新cpro_unit_online
                this.commitOnlineUnit(unit);
            } else {
                // Same shadow rule as doUpdateUnitState: for whitelisted users, a unit that was
                // active keeps its old version as shadow and keeps its online row.
                if (WhiteListCache.baiduShadowIdea.has(unit.getUser().getUserid())) { // 保留影子物料
                    if (oldState == 0) {
                        mater.setShadowMcVersionId(oldVersionId);
                    } else {
                        this.addDelMaterial(mater.getUserId(), mater.getMcId(), oldVersionId);
                    }
                } else {
                    // Outside the whitelist, the old version is queued, the shadow cleared and the
                    // online row removed until the unit is approved again.
                    this.addDelMaterial(mater.getUserId(), mater.getMcId(), oldVersionId);
                    mater.setShadowMcVersionId(0);
                    // 创意状态已经变更为“等待审核”，审核通过后重新插入
                    deleteOnlineUnit(unit.getId()); // 删除创意实例
                }
            }
            // Icon bookkeeping uses the icon id remembered before the change.
            if (unit.getMaterial().getWuliaoType().equals(5)) {
                this.updateIconUsedInfoForSmartIdea(unit, oldIconIdMap.get(unit.getId()), iconId,
                        iconFileSrc);
            }
            // Saved after the version and icon updates.
            this.unitDao.makePersistent(unit);
        }

        // One history call covers all changed units.
        optFacade.addOptHistory(visitor.getUserid(), visitor.getIp(), BeidouCoreConstant.CLIENT_TYPE_WEB,
                optContents);
    }

    /**
     * 更新智能创意中文字图片创意的图标更新记录
     *
     * @param newIconId
     */
    private void updateIconUsedInfoForSmartIdea(Unit unit, Long oldIconId, Long newIconId,
                                                String newIconFileSrc) {
        // Does nothing if any argument is null. For icon units it counts a use of a system icon
        // whose material id differs from the old icon, updates the owner's last-used icon when the
        // id changed, and always rewrites the unit's icon row.
        if (unit == null || oldIconId == null || newIconId == null || newIconFileSrc == null) {
            return;
        }
        // update cpro_unit_icon
        if (unit.getMaterial().getWuliaoType() == 5) {
            SystemIcon systemIcon = iconMgr.findSystemIconById(newIconId);
            if (systemIcon != null) {
                if (systemIcon != null && !systemIcon.getMcId().equals(oldIconId)) {
                    iconMgr.addIconUsed(newIconId);
                }
            }
            if (!newIconId.equals(oldIconId)) {
                iconMgr.updateUserLastUsedIcon(unit.getUser().getUserid(), newIconId, newIconFileSrc,
                        unit.getMaterial().getWidth(), unit.getMaterial().getHeight());
            }
            unitIconDao.recordIconForUnit(unit.getUser().getUserid(), unit.getId(), newIconId);
        }

    }

    private boolean needChangeState(Unit oldUnit, String targetUrl, String wirelessTargetUrl,
                                    Long newIconId, Long oldIconId) {
        // A null unit needs no state change. Target URLs are compared null-safely and
        // case-sensitively, unlike the case-insensitive check in doUpdateUnitState. For icon units
        // a different icon also counts, and newIconId must then be non-null.
        if (oldUnit == null) {
            return false;
        }
        String oldTargetUrl = oldUnit.getMaterial().getTargetUrl();
        String oldWirelessTargetUrl = oldUnit.getMaterial().getWirelessTargetUrl();

        if (oldUnit.getMaterial().getWuliaoType().equals(5)) {
            if (!StringUtils.equals(oldTargetUrl, targetUrl)
                    || !StringUtils.equals(oldWirelessTargetUrl, wirelessTargetUrl)
                    || !newIconId.equals(oldIconId)) {
                return true;
            }
        } else {
            if (!StringUtils.equals(oldTargetUrl, targetUrl)
                    || !StringUtils.equals(oldWirelessTargetUrl, wirelessTargetUrl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasNoChange4SmartIdea(Unit oldUnit, String targetUrl, String showUrl,
                                         String wirelessTargetUrl, String wirelessShowUrl, Long newIconId, Long oldIconId) {
        // A null unit counts as changed. All four URLs must match null-safely and
        // case-sensitively, and for icon units the icon id must match too, so oldIconId must then
        // be non-null. For example, a different show URL alone makes the result false.
        if (oldUnit == null) {
            return false;
        }

        String oldTargetUrl = oldUnit.getMaterial().getTargetUrl();
        String oldWirelessTargetUrl = oldUnit.getMaterial().getWirelessTargetUrl();
        String oldShowUrl = oldUnit.getMaterial().getShowUrl();
        String oldWirelessShowUrl = oldUnit.getMaterial().getWirelessShowUrl();

        if (oldUnit.getMaterial().getWuliaoType().equals(5)) {
            if (StringUtils.equals(targetUrl, oldTargetUrl)
                    && StringUtils.equals(showUrl, oldShowUrl)
                    && StringUtils.equals(wirelessTargetUrl, oldWirelessTargetUrl)
                    && StringUtils.equals(wirelessShowUrl, oldWirelessShowUrl)
                    && oldIconId.equals(newIconId)) {
                return true;
            }
        } else {
            if (StringUtils.equals(targetUrl, oldTargetUrl) && StringUtils.equals(showUrl, oldShowUrl) &&
                    StringUtils.equals(wirelessTargetUrl, oldWirelessTargetUrl) && StringUtils.equals
                    (wirelessShowUrl, oldWirelessShowUrl)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Unit findSmartIdeaById(Integer userId, Long unitId) {
        // Returns null when the unit is not a smart idea (isSmart 0); otherwise it returns
        // whatever findById gave, including null.
        Unit unit = unitDao.findById(userId, unitId);
        if (unit != null && unit.getMaterial().getIsSmart().equals(0)) {
            return null;
        }
        return unit;
    }

    @Override
    public void commitOnlineUnit(Unit unit) {
        // Upsert keyed by the online unit's id: a new row when none exists, otherwise an update.
        // Either way the row is rebuilt from the unit's current fields, so state and version must
        // be set first.
        OnlineUnit onlineUnit = UnitBeanUtils.createOnlineUnit(unit);
        OnlineUnit preOnlineUnit = this.onlineUnitDao.get(onlineUnit.getId());

        if (preOnlineUnit == null) {
            onlineUnit = this.onlineUnitDao.create(onlineUnit);
            LOG.info("insert new online unit done. OnlineUnit=" + onlineUnit);
        } else {
            boolean success = this.onlineUnitDao.update(onlineUnit);
            LOG.info("update online unit success=" + success + ", PreUnit=" + preOnlineUnit
                    + ", CurUnit=" + onlineUnit);
        }
    }

    @Override
    public void commitOnlineUnits(List<Unit> unitList) {
        // unitList must be non-null; one upsert per unit.
        for (Unit unit : unitList) {
            commitOnlineUnit(unit);
        }
    }

    @Override
    public void deleteOnlineUnit(Long unitId) {
        // The delete result is only logged, so deleting a unit that has no online row is not an
        // error.
        boolean delSuccess = this.onlineUnitDao.delete(unitId);
        LOG.info("delete online unit id=" + unitId + ", delSuccess=" + delSuccess);
    }

    @Override
    public Map<Long, TmpUnit> getTmpUnitMap(List<Long> unitIds) {
        // An empty DAO result gives an immutable empty map. Otherwise Maps.uniqueIndex builds an
        // immutable map by id and throws IllegalArgumentException if two drafts share an id.
        List<TmpUnit> tmpUnits = tmpUnitDao.findTmpUnitsByIds(unitIds);
        if (CollectionUtil.isEmpty(tmpUnits)) {
            return Collections.emptyMap();
        }
        Map<Long, TmpUnit> result = Maps.uniqueIndex(tmpUnits, new Function<TmpUnit, Long>() {
            @Override
            public Long apply(TmpUnit tmpUnit) {
                return tmpUnit.getId();
            }
        });
        return result;
    }

    @Override
    public Map<Long, Unit> getUnitMap(List<Long> unitIds) {
        // Same indexing for live units, which are loaded without a user id.
        List<Unit> units = unitDao.findUnitsByIds(unitIds);
        if (CollectionUtil.isEmpty(units)) {
            return Collections.emptyMap();
        }
        Map<Long, Unit> result = Maps.uniqueIndex(units, new Function<Unit, Long>() {
            @Override
            public Long apply(Unit unit) {
                return unit.getId();
            }
        });
        return result;
    }

    public UnitDao getUnitDao() {
        return unitDao;
    }

    /**
     * unitDao also answers the del-material existence checks, so it backs the dedupe in
     * addDelMaterial as well as the unit reads.
     */
    public void setUnitDao(UnitDao unitDao) {
        this.unitDao = unitDao;
    }

    public DelMaterialDao getDelMaterDao() {
        return delMaterDao;
    }

    /**
     * delMaterDao only stores new del-material rows.
     */
    public void setDelMaterDao(DelMaterialDao delMaterDao) {
        this.delMaterDao = delMaterDao;
    }

    public TmpUnitDao getTmpUnitDao() {
        return tmpUnitDao;
    }

    public void setTmpUnitDao(TmpUnitDao tmpUnitDao) {
        this.tmpUnitDao = tmpUnitDao;
    }

    public UserInfoMgr getUserInfoMgr() {
        return userInfoMgr;
    }

    public void setUserInfoMgr(UserInfoMgr userInfoMgr) {
        this.userInfoMgr = userInfoMgr;
    }

    public void setUserMgr(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    public void setGroupDao(CproGroupDao groupDao) {
        this.groupDao = groupDao;
    }

    public UserMgr getUserMgr() {
        return userMgr;
    }

    public void setTmpUnitIconDao(TmpUnitIconDao tmpUnitIconDao) {
        this.tmpUnitIconDao = tmpUnitIconDao;
    }

    public void setUnitIconDao(UnitIconDao unitIconDao) {
        this.unitIconDao = unitIconDao;
    }


    public void setIconMgr(IconMgr iconMgr) {
        this.iconMgr = iconMgr;
    }

    public TmpCproGroupDao getTmpGroupDao() {
        return tmpGroupDao;
    }

    public void setTmpGroupDao(TmpCproGroupDao tmpGroupDao) {
        this.tmpGroupDao = tmpGroupDao;
    }

    /**
     * Every UBMC insert, version, update, read and URL call in this class goes through this
     * service.
     */
    public void setUbmcService(UbmcService ubmcService) {
        this.ubmcService = ubmcService;
    }

    public void setSmartIdeaTemplateConfDao(SmartIdeaTemplateConfDao smartIdeaTemplateConfDao) {
        this.smartIdeaTemplateConfDao = smartIdeaTemplateConfDao;
    }

    public void setOptFacade(OptHistoryFacade optFacade) {
        this.optFacade = optFacade;
    }

    public void setTemplateElementUrlDao(TemplateElementUrlDao templateElementUrlDao) {
        this.templateElementUrlDao = templateElementUrlDao;
    }


    /**
     * Backs commitOnlineUnit and deleteOnlineUnit, which pause, resume, delete and the edit paths
     * call.
     */
    public void setOnlineUnitDao(OnlineUnitDao onlineUnitDao) {
        this.onlineUnitDao = onlineUnitDao;
    }

    public void setUnitTagDao(UnitTagDao unitTagDao) {
        this.unitTagDao = unitTagDao;
    }



}
