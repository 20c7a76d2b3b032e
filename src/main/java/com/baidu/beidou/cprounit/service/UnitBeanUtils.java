/*
 * Converts advertising units between view objects, stored unit objects, pre-audit snapshots,
 * online records and material-service requests, all through static methods on a class that cannot
 * be instantiated. The create methods (createUnit, createTmpUnit, createSmartIdeaUnit) build a
 * unit and its material together and link each to the other. They stamp state 3 and the current
 * time, and they start the sync, trade and scoring fields at fixed values. The update methods
 * overwrite an existing unit in place, from a view or from a material-service response. Which
 * fields are copied depends on the material type code: 1 text, 2 image, 3 flash, 5 icon-text, 9
 * smart unit built from a size list. The special-character filters strip tab, newline, NUL and
 * carriage return from text and URL fields; the only shared state is the logger and the public
 * filter table.
 */
package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cprounit.bo.OnlineUnit;
import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.bo.TmpUnitMater;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitMater;
import com.baidu.beidou.cprounit.bo.UnitPreMater;
import com.baidu.beidou.cprounit.bo.UnitPreMater3;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestIconUnitWithMediaId;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestImageUnitWithData;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestImageUnitWithMediaId;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestTextUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseIconUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseImageUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseTextUnit;
import com.baidu.beidou.cprounit.validate.ImageScale;
import com.baidu.beidou.cprounit.vo.MCTextInputInfo;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitInfoView2;
import com.baidu.beidou.cprounit.vo.UnitStateView;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

/**
 * 推广单元属性视图VO与bo转换类
 * 
 */
public final class UnitBeanUtils {
	/**
	 * 防止生成UnitBeanUtils的实例
	 */
	private UnitBeanUtils() {

	}

	/**
	 * 日志处理器
	 */
	private static final Log LOG = LogFactory.getLog(UnitBeanUtils.class);

	/**
	 * 获取单元信息VO填充所有属性的值
	 * 
	 * @param unit
	 *            网盟单元
	 * @return 单元的所有属性值
	 */
	public static UnitInfoView getPropertyFromUnit(Unit unit) {

		// 参数有效性验证
		if (unit == null || unit.getMaterial() == null) {
			// A missing unit or material gives null rather than an exception. User, group and plan
			// are dereferenced below without checks, so the caller must have loaded them.
			return null;
		}
		// Every call fills a new view; the unit is only read, never modified.
		UnitInfoView unitProperty = new UnitInfoView();
		// 设置用户ID
		unitProperty.setUserid(unit.getUser().getUserid());
		// 设置组ID
		unitProperty.setGroupid(unit.getGroup().getGroupId().longValue());
		// 设置方案ID
		unitProperty.setPlanid(unit.getPlan().getPlanId().longValue());
		// 设置单元ID
		unitProperty.setUnitid(unit.getId());
		// 设置物料ID
		unitProperty.setWid(unit.getMaterial().getMcId());
		// 设置物料类型
		unitProperty.setWuliaoType(unit.getMaterial().getWuliaoType());
		// 设置创意关键词
		unitProperty.setKeyword(unit.getMaterial().getKeyword());
		// 设置创意标题
		unitProperty.setTitle(unit.getMaterial().getTitle());
		// 设置展现Url
		unitProperty.setShowUrl(unit.getMaterial().getShowUrl());
		// 设置访问Url
		unitProperty.setTargetUrl(unit.getMaterial().getTargetUrl());
		// 设置创意提交人
		unitProperty.setSubmiter(unit.getSubmiter());
		// 设置提交类型
		unitProperty.setSubType(unit.getSubmitType());
		// 设置创意可互动标志
		unitProperty.setInteractive(unit.getMaterial().getInteractive());
		// The smart flag, change time, help status, trade ids, scoring levels and tag mask are
		// copied only on this path; getPropertyFromTmpUnit leaves them unset in its view.
		unitProperty.setIsSmart(unit.getMaterial().getIsSmart());
		// 设置更改时间
		unitProperty.setChaTime(unit.getChaTime());
		// 设置创意状态
		UnitStateView stateView = new UnitStateView();
		// The view state is the raw unit state.
		stateView.setViewState(unit.getState());
		// The refusal reason comes from the auditing record when one is attached and is set
		// explicitly to null otherwise.
		if (unit.getAuditing() == null) {
			stateView.setRefuseRease(null);
		} else {
			stateView.setRefuseRease(unit.getAuditing().getRefuseReason());
		}
		unitProperty.setStateView(stateView);
		// 推店宝标志
		unitProperty.setIftitle(unit.getMaterial().getIftitle());
		// 设置同步标志
		unitProperty.setSyncflag(1);
		// The old trade id is copied here and the new one further down, so a view carries both.
		unitProperty.setAdtradeid(unit.getMaterial().getAdtradeid());

		// Help status exists only on Unit and is not copied by the tmp-unit conversion.
		unitProperty.setHelpstatus(unit.getHelpstatus());

		// 如果物料为文字(1)或图文(5)，设置描述1和描述2
		if (unitProperty.getWuliaoType() == 1
				|| unitProperty.getWuliaoType() == 5) {
			// 设置描述1
			unitProperty.setDescription1(unit.getMaterial().getDescription1());
			// 设置描述2
			unitProperty.setDescription2(unit.getMaterial().getDescription2());
		}

		// 如果物料为图文(5)、图片(2)、flash(3)或智能创意(9),设置高度和宽度;
		if (unitProperty.getWuliaoType() == 5
				|| unitProperty.getWuliaoType() == 2
				|| unitProperty.getWuliaoType() == 3
				|| unitProperty.getWuliaoType() == 9) {
			// 设置高度
			unitProperty.setHeight(unit.getMaterial().getHeight());
			// 设置宽度
			unitProperty.setWidth(unit.getMaterial().getWidth());

			// Player data applies only to flash (type 3). It is copied only when non-null, so a
			// null player leaves the view's own default in place.
			if (unitProperty.getWuliaoType() == 3) {
				if (unit.getMaterial().getPlayer() != null) {
					unitProperty.setPlayer(unit.getMaterial().getPlayer()); 
				}
			}
		}
		// 添加无线URL
		if (StringUtils
				.isNotEmpty(unit.getMaterial().getWirelessShowUrl())) {
			// Wireless URLs are copied only when non-empty. An empty string on the material leaves
			// the view field untouched instead of writing an empty value.
			unitProperty.setWirelessShowUrl(unit.getMaterial()
					.getWirelessShowUrl());
		}
		if (StringUtils.isNotEmpty(unit.getMaterial()
				.getWirelessTargetUrl())) {
			// Same rule as the wireless show URL: null and "" are both skipped.
			unitProperty.setWirelessTargetUrl(unit.getMaterial()
					.getWirelessTargetUrl());
		}
		
		// 设置UBMC同步标志
		unitProperty.setUbmcsyncflag(unit.getMaterial().getUbmcsyncflag());
		// 设置UBMC物料ID
		unitProperty.setMcId(unit.getMaterial().getMcId());
		// 设置UBMC物料版本号
		unitProperty.setMcVersionId(unit.getMaterial().getMcVersionId());
		// 设置新版本的行业
		unitProperty.setNewAdtradeid(unit.getMaterial().getNewAdtradeid());

		// 设置可信度的拆分维度
		unitProperty.setConfidenceLevel(unit.getMaterial().getConfidenceLevel());
		// 设置审美度的拆分维度
		unitProperty.setBeautyLevel(unit.getMaterial().getBeautyLevel());
		// 设置作弊度的拆分维度
		unitProperty.setCheatLevel(unit.getMaterial().getCheatLevel());
		// 设置血腥度的拆分维度
		unitProperty.setVulgarLevel(unit.getMaterial().getVulgarLevel());
		// 设置创意特征tag
		unitProperty.setTagMask(unit.getMaterial().getTagMask());
		// 设置UBMC模板
		unitProperty.setAmTemplateId(unit.getMaterial().getAmTemplateId());
		// 设置创意来源
		unitProperty.setUnitSource(unit.getMaterial().getUnitSource());

		// The returned view always has syncflag 1, whatever the unit held.
		return unitProperty;
	}

	/**
	 * 获取单元信息VO填充所有属性的值
	 * 
	 * @param unit
	 *            网盟单元
	 * @return TmpUnit 单元的所有属性值
	 */
	public static UnitInfoView getPropertyFromTmpUnit(TmpUnit unit) {
		// 参数有效性验证
		if (unit == null || unit.getMaterial() == null) {
			// Same null contract as getPropertyFromUnit. The user is still dereferenced without a
			// check.
			return null;
		}
		// Group and plan ids are read from the tmp unit's own id fields, not from loaded group and
		// plan objects as in getPropertyFromUnit.
		UnitInfoView unitProperty = new UnitInfoView();
		// 设置用户ID
		unitProperty.setUserid(unit.getUser().getUserid());
		// 设置组ID
		unitProperty.setGroupid(unit.getGroupId());
		// 设置方案ID
		unitProperty.setPlanid(unit.getPlanId());
		// 设置单元ID
		unitProperty.setUnitid(unit.getId());
		// 设置物料ID
		unitProperty.setWid(unit.getMaterial().getMcId());
		// 设置物料类型
		unitProperty.setWuliaoType(unit.getMaterial().getWuliaoType());
		// 设置创意关键词
		unitProperty.setKeyword(unit.getMaterial().getKeyword());
		// 设置创意标题
		unitProperty.setTitle(unit.getMaterial().getTitle());
		// 设置展现Url
		unitProperty.setShowUrl(unit.getMaterial().getShowUrl());
		// 设置访问Url
		unitProperty.setTargetUrl(unit.getMaterial().getTargetUrl());
		// 设置创意提交人
		unitProperty.setSubmiter(unit.getSubmiter());
		// 设置提交类型
		unitProperty.setSubType(unit.getSubmitType());
		// 设置创意可互动标志
		unitProperty.setInteractive(unit.getMaterial().getInteractive());
		// 添加无线URL
		if (StringUtils
				.isNotEmpty(unit.getMaterial().getWirelessShowUrl())) {
			// Empty wireless URLs are skipped, not copied, matching getPropertyFromUnit.
			unitProperty.setWirelessShowUrl(unit.getMaterial()
					.getWirelessShowUrl());
		}
		// Wireless target URL follows the same non-empty rule.
		if (StringUtils.isNotEmpty(unit.getMaterial()
				.getWirelessTargetUrl())) {
			unitProperty.setWirelessTargetUrl(unit.getMaterial()
					.getWirelessTargetUrl());
		}
		// 设置创意状态
		UnitStateView stateView = new UnitStateView();
		// Only the raw state goes into the state view; this path reads no auditing record, so
		// there is never a refusal reason.
		stateView.setViewState(unit.getState());
		// The state view is attached before the remaining fields; the order of the setters does
		// not matter because none depends on another.
		unitProperty.setStateView(stateView);
		// 推店宝标志
		unitProperty.setIftitle(unit.getMaterial().getIftitle());
		// blockId is read only on the tmp-unit paths here, and createTmpUnit and updateTmpUnit
		// write it back.
		unitProperty.setBlockId(unit.getMaterial().getBlockId());
		// 如果物料为文字(1)或图文(5)，设置描述1和描述2
		if (unitProperty.getWuliaoType() == 1
				|| unitProperty.getWuliaoType() == 5) {
			// 设置描述1
			unitProperty.setDescription1(unit.getMaterial().getDescription1());
			// 设置描述2
			unitProperty.setDescription2(unit.getMaterial().getDescription2());
		}

		// 如果物料为图文(5)、图片(2)或flash(3),设置高度和宽度;
		if (unitProperty.getWuliaoType() == 5
				|| unitProperty.getWuliaoType() == 2
				|| unitProperty.getWuliaoType() == 3) {
			// 设置高度
			unitProperty.setHeight(unit.getMaterial().getHeight());
			// 设置宽度
			unitProperty.setWidth(unit.getMaterial().getWidth());

			// Type 9 is not in the size check above, so a type 9 tmp unit gets no height or width
			// in its view.
			if (unitProperty.getWuliaoType() == 3) {
				if (unit.getMaterial().getPlayer() != null) {
					unitProperty.setPlayer(unit.getMaterial().getPlayer());
				}
			}
		}
		// 设置同步标志
		unitProperty.setSyncflag(1);
		// 设置UBMC同步标志
		unitProperty.setUbmcsyncflag(unit.getMaterial().getUbmcsyncflag());
		// 设置UBMC物料ID
		unitProperty.setMcId(unit.getMaterial().getMcId());
		// 设置UBMC物料版本号
		unitProperty.setMcVersionId(unit.getMaterial().getMcVersionId());
		// 设置UBMC模板
		unitProperty.setAmTemplateId(unit.getMaterial().getAmTemplateId());
		// 设置创意来源
		unitProperty.setUnitSource(unit.getMaterial().getUnitSource());
		// As with the other converter, syncflag is forced to 1 and the material's ubmc fields are
		// passed through.
		return unitProperty;

	}

	/**
	 * 创建单元
	 * 
	 * @param info
	 *            单元信息
	 * @return Unit 单元BO
	 */
	public static Unit createUnit(UnitInfoView info) {
		if (info == null) {
			// A null view gives null. Otherwise a new unit is returned, even when the view's type
			// code matches none of the branches below.
			return null;
		}
		Unit unit = new Unit();
        // The material points back at the unit here, and setMaterial near the end completes the
        // link in the other direction before the unit is returned.
        UnitMater mater = new UnitMater();
		mater.setUnit(unit);
		// 设置单元物料类型（所谓创意类型）
		mater.setWuliaoType(info.getWuliaoType());

		// 设置关键词（可能为空）
		mater.setKeyword(info.getKeyword());
		// 设置展现URL
		mater.setShowUrl(info.getShowUrl());
		// 设置访问URL
		mater.setTargetUrl(info.getTargetUrl());
		// 创意标题
		mater.setTitle(info.getTitle());
		// 推店宝标示
		mater.setIftitle(info.getIftitle());
		// 行业
		mater.setAdtradeid(0);
		// 设置同步标志
		mater.setSyncflag(1);
		// 互动标致
		mater.setInteractive(info.getInteractive());
		// The owning user id sits on the material, not on the unit; the user object itself is not
		// set by this method.
		mater.setUserId(info.getUserid());
		// 设置无线URL
		if (StringUtils.isEmpty(info.getWirelessShowUrl())) {
			// Empty wireless URLs become null, so "" and null are stored the same way.
			// createTmpUnit, createPreMater and updatePreMater use the same rule.
			mater.setWirelessShowUrl(null);
		} else {
			// A non-empty value is copied as given; createUnit itself does not filter special
			// characters.
			mater.setWirelessShowUrl(info.getWirelessShowUrl());
		}
		if (StringUtils.isEmpty(info.getWirelessTargetUrl())) {
			// Wireless target URL uses the same rule: for example "" is stored as null,
			// "m.example" as is.
			mater.setWirelessTargetUrl(null);
		} else {
			// The description block below runs only for types 1 and 5. For other types the
			// descriptions stay at the material's defaults.
			mater.setWirelessTargetUrl(info.getWirelessTargetUrl());
		}
		// 如果为文本或图文的单元，初始化时需要保存描述信息
		if (info.getWuliaoType() == 1
				|| info.getWuliaoType() == 5) {
			// 设置描述信息1
			mater.setDescription1(info.getDescription1());
			// 设置描述信息2
			mater.setDescription2(info.getDescription2());
		}
		// 设置图片信息
		if (info.getWuliaoType() == 3
				|| info.getWuliaoType() == 2
				|| info.getWuliaoType() == 5) {
			// 设置文件MD5
			mater.setFileSrcMd5(info.getMaterUrlMd5());
			// 设置高度
			mater.setHeight(info.getHeight());
			// 设置宽度
			mater.setWidth(info.getWidth());
		}
		// 设置flash属性
		mater.setPlayer(info.getPlayer());
		// 默认新创建的为需要同步
		mater.setUbmcsyncflag(1);
		// 设置ubmc物料固定id
		mater.setMcId(info.getMcId());
		// 设置ubmc物料id
		mater.setMcVersionId(info.getMcVersionId());
		// 设置文件MD5
        mater.setFileSrcMd5(info.getMaterUrlMd5());
        // Both MD5 setters take the same view value, so the file MD5 is copied for every type;
        // height and width are the only fields limited to types 2, 3 and 5. The drmc sync flag
        // starts at 0 while ubmcsyncflag starts at 1, and trade, scoring and tag fields start at
        // 0.
        mater.setDrmcsyncflag(0);
		// 设置新版本的行业
		mater.setNewAdtradeid(0);

		// 设置可信度的拆分维度
		mater.setConfidenceLevel(0);
		// 设置审美度的拆分维度
		mater.setBeautyLevel(0);
		// 设置作弊度的拆分维度
		mater.setCheatLevel(0);
		// 设置血腥度的拆分维度
		mater.setVulgarLevel(0);
		// 设置创意特征tag标识位
		mater.setTagMask(0);
		// 设置UBMC模板
		mater.setAmTemplateId(info.getAmTemplateId());
		// 设置创意来源
		mater.setUnitSource(info.getUnitSource());
		// The material is attached only after all its fields are set; the unit-level fields
		// follow.
		unit.setMaterial(mater);

		// 设置创意状态 3：新建/编辑/推广中
		unit.setState(3);
		// 设置创意提交人
		unit.setSubmiter(info.getSubmiter());
		// 设置提交类型
		unit.setSubmitType(info.getSubType());
		// 设置新建时间
		unit.setSubTime(new Date());
		// 设置编辑者
		unit.setChanger(info.getSubmiter());
		// 设置更改时间
		unit.setChaTime(new Date());

		// The submit and change times come from two separate new Date() calls, so they can differ
		// by a few milliseconds. The submitter is also recorded as the changer.
		return unit;
	}

	/**
	 * 根据单元生成创意前信息
	 * 
	 * @param unit
	 *            单元BO
	 * @return UnitPreMater 创意前信息
	 */
	public static UnitPreMater createPreMater(Unit unit) {

		if (unit == null) {
			// Only the unit is null-checked. Its material and the material's type are dereferenced
			// throughout, so a unit without material, or a material with a null type, throws.
			return null;
		}

		// The object built is a UnitPreMater3, returned under its base type. It holds a copy of
		// the material's current text, URL, type, size and player fields.
		UnitPreMater mater = new UnitPreMater3();
		// 设置关键词（可能为空）
		mater.setKeyword(unit.getMaterial().getKeyword());
		// 设置展现URL
		mater.setShowUrl(unit.getMaterial().getShowUrl());
		// 设置访问URL
		mater.setTargetUrl(unit.getMaterial().getTargetUrl());
		// 创意标题
		mater.setTitle(unit.getMaterial().getTitle());
		// 设置单元物料类型（所谓创意类型）
		mater.setWuliaoType(unit.getMaterial().getWuliaoType());
		// 推店宝标示
		mater.setIftitle(unit.getMaterial().getIftitle());
		// 行业
		mater.setAdtradeid(unit.getMaterial().getAdtradeid());
		// User id, trade id and title mark are copied from the material as they are.
		mater.setUserId(unit.getMaterial().getUserId());
		// 设置无线URL
		if (StringUtils.isEmpty(unit.getMaterial().getWirelessShowUrl())) {
			// Empty wireless URLs become null, as in createUnit.
			mater.setWirelessShowUrl(null);
		} else {
			mater.setWirelessShowUrl(unit.getMaterial()
					.getWirelessShowUrl());
		}
		if (StringUtils.isEmpty(unit.getMaterial()
				.getWirelessTargetUrl())) {
			// Same normalization for the wireless target URL.
			mater.setWirelessTargetUrl(null);
		} else {
			mater.setWirelessTargetUrl(unit.getMaterial()
					.getWirelessTargetUrl());
		}

		// 如果物料为文字(1)或图文(5)，设置描述1和描述2
		if (unit.getMaterial().getWuliaoType().intValue() == 1
				|| unit.getMaterial().getWuliaoType().intValue() == 5) {
			// 设置描述1
			mater.setDescription1(unit.getMaterial().getDescription1());
			// 设置描述2
			mater.setDescription2(unit.getMaterial().getDescription2());
		}

		// 如果物料为图片(2)、flash(3)或图文(5),设置高度和宽度;
		if (unit.getMaterial().getWuliaoType().intValue() == 2
				|| unit.getMaterial().getWuliaoType().intValue() == 3
				|| unit.getMaterial().getWuliaoType().intValue() == 5) {

			// 设置高度
			mater.setHeight(unit.getMaterial().getHeight());
			// 设置宽度
			mater.setWidth(unit.getMaterial().getWidth());
		}

		// 设置flash属性
		mater.setPlayer(unit.getMaterial().getPlayer());
		// 前审核驳回原因
		if (unit.getAuditing() != null) {
			// The refusal reason is copied only when an auditing record exists; otherwise the
			// snapshot keeps its default.
			mater.setRefuseReason(unit.getAuditing().getRefuseReason());
		}
		// Descriptions are set only for types 1 and 5, and sizes only for 2, 3 and 5; for other
		// types both stay at the snapshot's defaults.
		return mater;

	}

	/**
	 * 创建单元（智能创意）
	 * 
	 * @param wltype
	 *            物料类型，1：文字，5：图文，9：按尺寸列表生成
	 * @return 单元BO列表
	 */
	public static List<Unit> createSmartIdeaUnit(List<Integer> innerSizeIdList,
			String showUrl, String targetUrl, String wirelessShowUrl,
			String wirelessTargetUrl, Integer templateId, CproGroup group,
			User user, Visitor visitor, String templateName, Integer wltype,
			long tplConfId) {

		// wltype is compared with equals, so a null type throws NullPointerException here. For
		// type 9 a null or empty size list returns the immutable empty list before anything is
		// built; other types ignore the list.
		if (wltype.equals(9)) {
			if (innerSizeIdList == null || innerSizeIdList.isEmpty()) {
				// The shared empty list rejects add, so callers must not try to append to this
				// result.
				return Collections.emptyList();
			}
		}

		// Stays null for any type other than 1, 5 or 9, because the switch has no default. Such
		// callers get null, not an empty list.
		List<Unit> resList = null;
		Unit unit;
		UnitMater mater;
		ImageScale scale;

		// Switching on the Integer unboxes it, which is safe here because the null case already
		// failed above.
		switch (wltype) {
		case 1:
			// Types 1 and 5 always yield exactly one unit.
			resList = new ArrayList<Unit>(1);
			unit = new Unit();
			mater = new UnitMater();

			// The shared fields and links are set first, then the lines below set this type's size
			// and fixed texts.
			setBasicSmartIdeaUnitProperty(unit, mater, user, showUrl,
					targetUrl, wirelessShowUrl, wirelessTargetUrl, templateId,
					wltype, tplConfId, visitor, group);
			// Text smart units get size 0 by 0. The title and descriptions are set after the
			// helper has already run the special-character filter, so these fixed values are not
			// filtered.
			mater.setHeight(0);
			mater.setWidth(0);
			mater.setTitle("smart_text_title");
			mater.setDescription1("smart_text_desc1");
			mater.setDescription2("smart_text_desc2");

			resList.add(unit);
			break;

		case 5:
			resList = new ArrayList<Unit>(1);
			unit = new Unit();
			mater = new UnitMater();

			setBasicSmartIdeaUnitProperty(unit, mater, user, showUrl,
					targetUrl, wirelessShowUrl, wirelessTargetUrl, templateId,
					wltype, tplConfId, visitor, group);
			// Icon-text smart units always get a fixed 60 by 60 size with their own fixed texts.
			mater.setHeight(60);
			mater.setWidth(60);
			mater.setTitle("smart_text_with_icon_title");
			mater.setDescription1("smart_text_with_icon_desc1");
			mater.setDescription2("smart_text_with_icon_desc2");
			
			resList.add(unit);
			break;

		case 9:
			// Capacity matches the input size, but the result can be shorter, since unknown size
			// ids are skipped.
			resList = new ArrayList<Unit>(innerSizeIdList.size());
			for (Integer sizeId : innerSizeIdList) {
				// Each size id is looked up in ImageScale.IMAGE_SCALE_MAP to get its width and
				// height.
				scale = ImageScale.IMAGE_SCALE_MAP.get(sizeId);

				if (scale == null) {
					// Ids with no scale are dropped without logging. A list made only of unknown
					// ids therefore returns an empty list, not null.
					continue;
				}
				unit = new Unit();
				mater = new UnitMater();

				setBasicSmartIdeaUnitProperty(unit, mater, user, showUrl,
						targetUrl, wirelessShowUrl, wirelessTargetUrl,
						templateId, wltype, tplConfId, visitor, group);
				// Height and width come from the scale entry, overriding nothing, since the helper
				// does not set them.
				mater.setHeight(scale.getHeight());
				mater.setWidth(scale.getWidth());
				// The title is the template name followed by width x height. For example template
				// name "tpl" with width 300 and height 250 gives "tpl300x250", and a null name
				// gives "null300x250".
				mater.setTitle(templateName + scale.getWidth() + "x"
						+ scale.getHeight());

				// Duplicate size ids in the input produce duplicate units, one per occurrence.
				resList.add(unit);
			}
			break;
		}

		// The list is mutable for types 1, 5 and 9 after a non-empty size list.
		return resList;
	}

	/**
	 * 设置智能创意基本属性
	 * 
	 * @param unit
	 * @param mater
	 * @param user
	 */
	private static void setBasicSmartIdeaUnitProperty(Unit unit,
			UnitMater mater, User user, String showUrl, String targetUrl,
			String wirelessShowUrl, String wirelessTargetUrl,
			Integer templateId, Integer wltype, long tplConfId,
			Visitor visitor, CproGroup group) {
		// user, visitor and group are dereferenced without checks, so all three must be non-null.
		// Each call links one unit and one material to each other.
		mater.setUnit(unit);
		// 设置用户id
		mater.setUserId(user.getUserid());
		// 设置是否是智能创意
		mater.setIsSmart(1);
		// 设置展现URL
		mater.setShowUrl(showUrl);
		// 设置访问URL
		mater.setTargetUrl(targetUrl);

		// 设置无线URL
		mater.setWirelessShowUrl(wirelessShowUrl);
		// Unlike createUnit, the wireless URLs are stored exactly as passed; an empty string is
		// not turned into null here.
		mater.setWirelessTargetUrl(wirelessTargetUrl);

		// The template id is stored on the material. amTemplateId is not set by this helper.
		mater.setTemplateId(templateId);

		// 设置单元物料类型（所谓创意类型）
		mater.setWuliaoType(wltype);

		// 行业
		mater.setAdtradeid(0);
		// 设置同步标志
		mater.setSyncflag(1);

		// 默认新创建的为需要同步
		mater.setUbmcsyncflag(1);
		// Material ids start at 0 and the MD5 at null. ubmcsyncflag 1 marks the new material as
		// needing sync, while the drmc flag starts at 0.
		mater.setMcId(0L);
		mater.setMcVersionId(0);
		mater.setFileSrcMd5(null);
		mater.setDrmcsyncflag(0);

		// 设置新版本的行业
		mater.setNewAdtradeid(0);

		// 设置可信度的拆分维度
		mater.setConfidenceLevel(0);
		// 设置审美度的拆分维度
		mater.setBeautyLevel(0);
		// 设置作弊度的拆分维度
		mater.setCheatLevel(0);
		// 设置血腥度的拆分维度
		mater.setVulgarLevel(0);
		// 设置创意特征tag标识位
		mater.setTagMask(0);
		// tplConfId is stored on the material and is later copied by createOnlineUnit.
		mater.setTplConfId(tplConfId);

		// Submit type compares the visitor's id with the owner's id: visitor 100 acting for user
		// 100 gives 0 (self), and visitor 7 acting for user 100 gives 1 (on behalf). The visitor
		// is both submitter and changer.
		unit.setMaterial(mater);
		// 设置创意状态 3：新建/编辑/推广中
		unit.setState(3);
		// 设置创意提交人
		unit.setSubmiter(visitor.getUserid());
		// 设置提交类型 0：本人提交，1：他人代提交
		unit.setSubmitType(visitor.getUserid() == user.getUserid().intValue() ? 0
				: 1);
		// 设置新建时间
		unit.setSubTime(new Date());
		// 设置编辑者
		unit.setChanger(visitor.getUserid());
		// 设置更改时间
		unit.setChaTime(new Date());

		// The group object is attached as given.
		unit.setGroup(group);
		// The plan is a new CproPlan that holds only the group's plan id, not a loaded plan
		// record.
		CproPlan plan = new CproPlan();
		plan.setPlanId(group.getPlanId());
		unit.setPlan(plan);

		// The filter call that follows runs after every field this helper sets. Texts that callers
		// set afterwards, as in the type 1 and 5 branches, are not filtered.
		unit.setUser(user);

		// 特殊字符过滤
		filterSpecialChar(unit);
	}

	/**
	 * 更新单元的创意前信息
	 * 
	 * @param unit
	 *            单元BO
	 */
	public static void updatePreMater(Unit unit) {

		if (unit == null) {
			// A null unit is ignored without logging.
			return;
		}

		// The unit's existing pre-material is updated in place rather than replaced. It must
		// already be attached, since it is dereferenced without a check.
		UnitPreMater mater = unit.getPreMaterial();

		// The snapshot takes the unit's id so the two stay keyed together.
		mater.setId(unit.getId());
		// 设置关键词（可能为空）
		mater.setKeyword(unit.getMaterial().getKeyword());
		// 设置展现URL
		mater.setShowUrl(unit.getMaterial().getShowUrl());
		// 设置访问URL
		mater.setTargetUrl(unit.getMaterial().getTargetUrl());
		// 创意标题
		mater.setTitle(unit.getMaterial().getTitle());
		// 设置单元物料类型（所谓创意类型）
		mater.setWuliaoType(unit.getMaterial().getWuliaoType());
		// 推店宝标示
		mater.setIftitle(unit.getMaterial().getIftitle());
		// 行业
		mater.setAdtradeid(unit.getMaterial().getAdtradeid());
		// 设置无线URL
		if (StringUtils.isEmpty(unit.getMaterial().getWirelessShowUrl())) {
			// Empty wireless URLs become null, matching createPreMater.
			mater.setWirelessShowUrl(null);
		} else {
			mater.setWirelessShowUrl(unit.getMaterial()
					.getWirelessShowUrl());
		}
		if (StringUtils.isEmpty(unit.getMaterial()
				.getWirelessTargetUrl())) {
			// Same normalization for the wireless target URL.
			mater.setWirelessTargetUrl(null);
		} else {
			mater.setWirelessTargetUrl(unit.getMaterial()
					.getWirelessTargetUrl());
		}
		// 如果物料为文字，描述1和描述2保留，高度宽度设置为null
		if (unit.getMaterial().getWuliaoType().intValue() == 1) {
			// 设置描述1
			mater.setDescription1(unit.getMaterial().getDescription1());
			// 设置描述2
			mater.setDescription2(unit.getMaterial().getDescription2());
			// 设置高度
			mater.setHeight(null);
			// 设置宽度
			mater.setWidth(null);

			// 如果物料为图文描述1和描述2保留，高度宽度保留
		} else if (unit.getMaterial().getWuliaoType().intValue() == 5) {
			// 设置描述1
			mater.setDescription1(unit.getMaterial().getDescription1());
			// 设置描述2
			mater.setDescription2(unit.getMaterial().getDescription2());
			// 设置高度
			mater.setHeight(unit.getMaterial().getHeight());
			// 设置宽度
			mater.setWidth(unit.getMaterial().getWidth());

			// 其他类型描述1和描述2设置为null，高度宽度保留
		} else {
			// 设置描述1
			mater.setDescription1(null);
			// 设置描述2
			mater.setDescription2(null);
			// 设置高度
			mater.setHeight(unit.getMaterial().getHeight());
			// 设置宽度
			mater.setWidth(unit.getMaterial().getWidth());
		}

		// 设置flash属性
		mater.setPlayer(unit.getMaterial().getPlayer());
		// Unlike createPreMater, the type branches above explicitly clear fields that do not
		// apply. A type 1 unit nulls height and width, and a type 2 unit nulls both descriptions,
		// so values left from an earlier type are removed. The refusal reason is overwritten only
		// when an auditing record exists, and ubmcsyncflag is set to 1 afterwards.
		if (unit.getAuditing() != null) {
			// 前审核驳回原因
			mater.setRefuseReason(unit.getAuditing().getRefuseReason());
		}
		// 修改更新标识位
		mater.setUbmcsyncflag(1);

	}

	/**
	 * 创建单元库单元
	 * 
	 * @param info
	 *            单元信息
	 * @return TmpUnit 单元BO
	 */
	public static TmpUnit createTmpUnit(UnitInfoView info) {
		if (info == null) {
			// A null view gives null; otherwise a new tmp unit is always returned.
			return null;
		}

		// Same shape as createUnit, but no trade, drmc or scoring fields are set, and the material
		// also carries blockId.
		TmpUnit unit = new TmpUnit();
		TmpUnitMater mater = new TmpUnitMater();

		// The material points back at the unit here, and setMaterial below completes the link.
		mater.setUnit(unit);
		// 设置关键词（可能为空）
		mater.setKeyword(info.getKeyword());
		// 设置展现URL
		mater.setShowUrl(info.getShowUrl());
		// 设置访问URL
		mater.setTargetUrl(info.getTargetUrl());
		// 创意标题
		mater.setTitle(info.getTitle());
		// 设置单元物料类型（所谓创意类型）
		mater.setWuliaoType(info.getWuliaoType());
		// 推店宝标示
		mater.setIftitle(info.getIftitle());
		// 设置同步标志
		mater.setSyncflag(1);
		// 互动标致
		mater.setInteractive(info.getInteractive());
		// The owner id sits on the material.
		mater.setUserId(info.getUserid());
		// 设置无线URL
		if (StringUtils.isEmpty(info.getWirelessShowUrl())) {
			// Empty wireless URLs become null.
			mater.setWirelessShowUrl(null);
		} else {
			mater.setWirelessShowUrl(info.getWirelessShowUrl());
		}
		if (StringUtils.isEmpty(info.getWirelessTargetUrl())) {
			// Same rule for the wireless target URL.
			mater.setWirelessTargetUrl(null);
		} else {
			mater.setWirelessTargetUrl(info.getWirelessTargetUrl());
		}
		// 如果为文本或图文的单元，初始化时需要保存描述信息
		if (info.getWuliaoType() == 1
				|| info.getWuliaoType() == 5) {
			// 设置描述信息1
			mater.setDescription1(info.getDescription1());
			// 设置描述信息2
			mater.setDescription2(info.getDescription2());
		}
		// 设置图片信息
		if (info.getWuliaoType() == 5
				|| info.getWuliaoType() == 2
				|| info.getWuliaoType() == 3) {

			// 设置高度
			mater.setHeight(info.getHeight());
			// 设置宽度
			mater.setWidth(info.getWidth());
		}

		// 设置flash属性
		mater.setPlayer(info.getPlayer());
		// 设置流量共享单元物料标识
		mater.setBlockId(info.getBlockId());
		// 默认新创建的为需要同步
		mater.setUbmcsyncflag(1);
		// 设置ubmc物料固定id
		mater.setMcId(info.getMcId());
		// 设置ubmc物料id
		mater.setMcVersionId(info.getMcVersionId());
		// 设置UBMC模板
		mater.setAmTemplateId(info.getAmTemplateId());
		// 设置创意来源
		mater.setUnitSource(info.getUnitSource());
		// The material is attached after all its fields are set.
		unit.setMaterial(mater);

		// 设置创意状态 3：新建/编辑/推广中
		unit.setState(3);
		// 设置创意提交人
		unit.setSubmiter(info.getSubmiter());
		// 设置提交类型
		unit.setSubmitType(info.getSubType());
		// 设置新建时间
		unit.setSubTime(new Date());
		// 设置编辑者
		unit.setChanger(info.getSubmiter());
		// 设置更改时间
		unit.setChaTime(new Date());

		// State 3 and two fresh timestamps, as in createUnit; the submitter is also the changer.
		return unit;
	}

	/**
	 * 根据UnitInfoView编辑创意构造上传给UBMC用的请求对象
	 * 
	 * @param unitInfo
	 * @return
	 */
	public static RequestBaseMaterial createRequestByUnitInfo(
			UnitInfoView unitInfo) {
		// 首先构造物料请求
		Integer wuliaoType = unitInfo.getWuliaoType();
		// unitInfo is dereferenced without a check, so it must be non-null. All request fields are
		// read up front. Type 1 gives a text request, type 5 an icon request that names the file
		// by source and MD5, and any other type an image or flash request.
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

		// The type is unboxed in each comparison, so a null type throws here.
		if (unitInfo.getWuliaoType() == 1) {
			request = new RequestTextUnit(unitInfo.getMcId(), null, title,
					description1, description2, showUrl, targetUrl,
					wirelessShowUrl, wirelessTargetUrl);
		} else if (unitInfo.getWuliaoType() == 5) {
			// The icon request takes both descriptions and the size, plus the file source and the
			// MD5 from the view as given.
			request = new RequestIconUnitWithMediaId(unitInfo.getMcId(), null,
					title, description1, description2, showUrl, targetUrl,
					wirelessShowUrl, wirelessTargetUrl, width, height, fileSrc,
					fileSrcMd5);
		} else {
			// 图片或 FLASH：如果前端选择了母版，则将属性传入，否则传入null
			String attribute = unitInfo.getAttribute();
			// On the media-id path the template attribute, reference id and description info pass
			// through from the view, and they may be null.
			String refMcId = unitInfo.getRefMcId();
			String descInfo = unitInfo.getDescInfo();

			// 图文部分采用两种提交方式，一种是通过HTML5模式，采用直传方式
			// 一种是通过传统模式，采用间接上传的方式
			byte[] data = null;
			// The branch follows the view's runtime class. UnitInfoView2 carries raw bytes and is
			// uploaded directly; any other view must name its file by source URL.
			if (unitInfo instanceof UnitInfoView2) {
				// 数据直传
				UnitInfoView2 unitinfo2 = (UnitInfoView2) unitInfo;

				data = unitinfo2.getData();
				// Missing bytes are logged and raised as an unchecked RuntimeException, so no
				// request is returned. Otherwise the MD5 is recomputed from the bytes so it
				// matches the data sent, because the MD5 in the view may belong to a different
				// address.
				if (data == null) {
					LOG.error("unit(image/flash) has no binary data for UnitInfoView2");
					throw new RuntimeException(
							"unit(image/flash) has no binary data for UnitInfoView2");
				}
				// 需要重新计算MD5, fileSrcMd5和unitInfo中获取的地址的值有可能 不一致
				fileSrcMd5 = MD5.getMd5(data);
				
				// 数据直传的情况下不使用前端传过来的属性信息
				attribute = null;
				// For direct uploads the attribute, reference id and description info are dropped,
				// so the request never carries front-end template data.
				refMcId = null;
				descInfo = null;

				// The data request carries the bytes and their freshly computed MD5.
				request = new RequestImageUnitWithData(unitInfo.getMcId(),
						null, wuliaoType, title, showUrl, targetUrl,
						wirelessShowUrl, wirelessTargetUrl, width, height, data,
						fileSrcMd5, attribute, refMcId, descInfo, null);

			} else {

				// 旧的媒体库 地址间接传送的方式
				if (StringUtils.isEmpty(unitInfo.getFileSrc())) {
					// A null or empty file source is logged and raised as a RuntimeException.
					LOG.warn("unit(image/flash) has no url for UnitInfoView2");
					throw new RuntimeException(
							"unit(image/flash) has no url for UnitInfoView2");
				}
				// The media-id request passes the view's MD5 unchanged, without recomputing it.
				request = new RequestImageUnitWithMediaId(unitInfo.getMcId(),
						null, wuliaoType, title, showUrl, targetUrl,
						wirelessShowUrl, wirelessTargetUrl, width, height,
						fileSrc, fileSrcMd5, attribute, refMcId, descInfo, null);
			}
		}
		// Every non-throwing path assigns a request, so the result is non-null whenever the method
		// returns.
		return request;
	}

	/**
	 * 根据UBMC返回的物料和修改后的UnitInfoView更新Unit实例的Material属性信息
	 * 
	 * @param unit
	 * @param info
	 * @param visitor
	 * @return
	 */
	public static boolean updateUnitByMcMaterial(Unit unit,
			ResponseBaseMaterial info, Visitor visitor, UnitInfoView unitInfo) {
		// 参数有效性验证
		if (unit == null || unit.getMaterial() == null) {
			// A missing unit or material returns false before anything is changed.
			return false;
		}

		// A null response also returns false with the unit untouched. unitInfo and visitor are
		// dereferenced below without checks.
		if (info == null) {
			return false;
		}

		// The fields common to every response type are written from the view and visitor first,
		// before the response's class is examined.
		unit.getMaterial().setAdtradeid(0);
		// 设置单元物料类型（所谓创意类型）
		unit.getMaterial().setWuliaoType(unitInfo.getWuliaoType());
		// 互动标致
		unit.getMaterial().setInteractive(unitInfo.getInteractive());
		// Owner id, type, interaction flag, state 3, changer and change time always come from the
		// view and visitor, never from the response.
		unit.getMaterial().setUserId(unitInfo.getUserid());

		// 设置创意状态 3：新建/编辑/推广中
		unit.setState(3);
		// 设置编辑者
		unit.setChanger(visitor.getUserid());
		// 设置更改时间
		unit.setChaTime(new Date());
		// 设置创意来源
		unit.getMaterial().setUnitSource(unitInfo.getUnitSource());
		// 设置提交类型 0：本人提交，1：他人代提交
		if (visitor.getUserid() == unit.getUser().getUserid().intValue()) {
			// Same rule as for smart units: visitor id equal to the owner's id gives 0, anything
			// else gives 1. For example visitor 7 editing user 100's unit gives 1.
			unit.setSubmitType(0);
		} else {
			unit.setSubmitType(1);
		}

		// 推店宝标示
		unit.getMaterial().setIftitle(unitInfo.getIftitle());
		// The player data comes from the view for every response type.
		unit.getMaterial().setPlayer(unitInfo.getPlayer());
		unit.getMaterial().setUnitSource(unitInfo.getUnitSource());

		// The response's class decides which fields come from the material service. Icon responses
		// supply text, size and file data; text responses supply text only and clear size and MD5;
		// image responses supply size and file data and clear the descriptions.
		if (info instanceof ResponseIconUnit) {
			// 图文创意的情况下
			ResponseIconUnit mater = (ResponseIconUnit) info;

			// 创意标题
			unit.getMaterial().setTitle(mater.getTitle());

			// 设置访问URL
			unit.getMaterial().setTargetUrl(mater.getTargetUrl());

			// 设置展现URL
			unit.getMaterial().setShowUrl(mater.getShowUrl());

			// 设置无线URL
			if (StringUtils.isEmpty(mater.getWirelessShowUrl())) {
				// Empty wireless URLs from the response become null; each branch repeats this
				// rule.
				unit.getMaterial().setWirelessShowUrl(null);
			} else {
				unit.getMaterial().setWirelessShowUrl(
						mater.getWirelessShowUrl());
			}

			if (StringUtils.isEmpty(mater.getWirelessTargetUrl())) {
				unit.getMaterial().setWirelessTargetUrl(null);
			} else {
				unit.getMaterial().setWirelessTargetUrl(
						mater.getWirelessTargetUrl());
			}

			// 设置描述1
			unit.getMaterial().setDescription1(mater.getDescription1());

			// 设置描述2
			unit.getMaterial().setDescription2(mater.getDescription2());

			// 设置同步标志
			unit.getMaterial().setSyncflag(1);

			// 设置宽度
			unit.getMaterial().setWidth(mater.getWidth());
			// 设置高度
			unit.getMaterial().setHeight(mater.getHeight());
			// 设置fileSrc
			unitInfo.setFileSrc(mater.getFileSrc());
			// 设置MD5
			unit.getMaterial().setFileSrcMd5(mater.getFileSrcMd5());
			// Icon and text responses reset the template id to 0, while image responses take it
			// from the view. Icon and image responses also write the returned file source into the
			// caller's view, not onto the material.
			unit.getMaterial().setAmTemplateId(0L);
		} else if (info instanceof ResponseTextUnit) {
			// The text branch copies titles, URLs and descriptions, and clears width, height and
			// MD5.
			ResponseTextUnit mater = (ResponseTextUnit) info;

			// 创意标题
			unit.getMaterial().setTitle(mater.getTitle());

			// 设置访问URL
			unit.getMaterial().setTargetUrl(mater.getTargetUrl());

			// 设置展现URL
			unit.getMaterial().setShowUrl(mater.getShowUrl());

			// 设置无线URL
			if (StringUtils.isEmpty(mater.getWirelessShowUrl())) {
				// Same empty-to-null rule for the text response.
				unit.getMaterial().setWirelessShowUrl(null);
			} else {
				unit.getMaterial().setWirelessShowUrl(
						mater.getWirelessShowUrl());
			}

			if (StringUtils.isEmpty(mater.getWirelessTargetUrl())) {
				unit.getMaterial().setWirelessTargetUrl(null);
			} else {
				unit.getMaterial().setWirelessTargetUrl(
						mater.getWirelessTargetUrl());
			}

			// 设置描述1
			unit.getMaterial().setDescription1(mater.getDescription1());
			// 设置描述2
			unit.getMaterial().setDescription2(mater.getDescription2());
			// 设置同步标志
			unit.getMaterial().setSyncflag(1);

			// 文字创意没有宽度和高度
			unit.getMaterial().setWidth(null);
			// 设置高度
			unit.getMaterial().setHeight(null);
			// 设置MD5
			unit.getMaterial().setFileSrcMd5(null);
			unit.getMaterial().setAmTemplateId(0L);
		} else if (info instanceof ResponseImageUnit) {

			// The image branch covers both image and flash, since the type itself was already set
			// from the view.
			ResponseImageUnit mater = (ResponseImageUnit) info;
			// 创意标题
			unit.getMaterial().setTitle(mater.getTitle());

			// 设置访问URL
			unit.getMaterial().setTargetUrl(mater.getTargetUrl());

			// 设置展现URL
			unit.getMaterial().setShowUrl(mater.getShowUrl());

			// 设置无线URL
			if (StringUtils.isEmpty(mater.getWirelessShowUrl())) {
				// Same empty-to-null rule for the image response.
				unit.getMaterial().setWirelessShowUrl(null);
			} else {
				unit.getMaterial().setWirelessShowUrl(
						mater.getWirelessShowUrl());
			}

			if (StringUtils.isEmpty(mater.getWirelessTargetUrl())) {
				unit.getMaterial().setWirelessTargetUrl(null);
			} else {
				unit.getMaterial().setWirelessTargetUrl(
						mater.getWirelessTargetUrl());
			}

			// 设置宽度
			unit.getMaterial().setWidth(mater.getWidth());

			// 设置高度
			unit.getMaterial().setHeight(mater.getHeight());

			// 设置同步标志
			unit.getMaterial().setSyncflag(1);

			// 图片或flash没有描述1和描述2
			unit.getMaterial().setDescription1(null);
			// 设置描述2
			unit.getMaterial().setDescription2(null);

			// The caller's unitInfo is modified here, so callers can read the stored file source
			// after the call.
			unitInfo.setFileSrc(mater.getFileSrc());
			// 设置MD5
			unit.getMaterial().setFileSrcMd5(mater.getFileSrcMd5());
			// Image and flash keep the view's template id.
			unit.getMaterial().setAmTemplateId(
					unitInfo.getAmTemplateId());
		} else {
			LOG.error("update a unit with type [" + info + "]");
			// For any other response class the common fields above have already been changed when
			// false is returned; only the type-specific fields and the steps below are skipped.
			return false;
		}
		// Only the three known response types reach here. The material is marked for ubmc sync,
		// and the drmc flag, new trade id, scoring levels and tag mask are reset to 0.
		unit.getMaterial().setUbmcsyncflag(1);
        unit.getMaterial().setDrmcsyncflag(0);
		// 设置新版本的行业
		unit.getMaterial().setNewAdtradeid(0);

		// 设置可信度的拆分维度
		unit.getMaterial().setConfidenceLevel(0);
		// 设置审美度的拆分维度
		unit.getMaterial().setBeautyLevel(0);
		// 设置作弊度的拆分维度
		unit.getMaterial().setCheatLevel(0);
		// 设置血腥度的拆分维度
		unit.getMaterial().setVulgarLevel(0);
		// 设置创意特征tag标识位
		unit.getMaterial().setTagMask(0);

		// true means the unit was updated in memory; nothing here persists it.
		return true;
	}

	/**
	 * 更新
	 * 
	 * @param unit
	 * @param info
	 */
	public static TmpUnit updateTmpUnit(TmpUnit unit, UnitInfoView info) {
		// 参数有效性验证
		if (unit == null || unit.getMaterial() == null) {
			// Returns null, not the unit, when the unit or its material is missing.
			return null;
		}

		if (info == null) {
			// A null view also returns null.
			return null;
		}

		// 创意标题
		unit.getMaterial().setTitle(info.getTitle());

		// 设置访问URL
		unit.getMaterial().setTargetUrl(info.getTargetUrl());

		// 设置展现URL
		unit.getMaterial().setShowUrl(info.getShowUrl());

		// 设置创意关键词
		unit.getMaterial().setKeyword(info.getKeyword());

		// 设置单元物料类型（所谓创意类型）
		unit.getMaterial().setWuliaoType(info.getWuliaoType());
		// 互动标致
		unit.getMaterial().setInteractive(info.getInteractive());

		// 设置创意状态 3：新建/编辑/推广中
		unit.setState(3);
		// 设置创意提交人
		unit.setSubmiter(info.getSubmiter());
		// 设置新建时间
		unit.setSubTime(new Date());
		// 设置编辑者
		unit.setChanger(info.getSubmiter());
		// 设置更改时间
		unit.setChaTime(new Date());
		// 推店宝标示
		unit.getMaterial().setIftitle(info.getIftitle());
		// Player and blockId are overwritten from the view, including with null.
		unit.getMaterial().setPlayer(info.getPlayer());
		unit.getMaterial().setBlockId(info.getBlockId());
		// 设置同步标志
		unit.getMaterial().setSyncflag(1);
		// The owner id and source are taken from the view; the source is written again after the
		// switch with the same value.
		unit.getMaterial().setUserId(info.getUserid());
		// 设置推广入口
		unit.getMaterial().setUnitSource(info.getUnitSource());
		// 设置无线URL
		if (StringUtils.isEmpty(info.getWirelessShowUrl())) {
			// Empty wireless URLs become null.
			unit.getMaterial().setWirelessShowUrl(null);
		} else {
			unit.getMaterial()
					.setWirelessShowUrl(info.getWirelessShowUrl());
		}

		if (StringUtils.isEmpty(info.getWirelessTargetUrl())) {
			// Same rule for the wireless target URL.
			unit.getMaterial().setWirelessTargetUrl(null);
		} else {
			unit.getMaterial().setWirelessTargetUrl(
					info.getWirelessTargetUrl());
		}

		// The type is unboxed here, so a null type throws. Types 1, 2, 3 and 5 are accepted; any
		// other type, for example 9, logs and returns null after the common fields above have
		// already been changed.
		switch (info.getWuliaoType()) {
		case 1:
			// 设置描述1
			unit.getMaterial().setDescription1(info.getDescription1());
			// 设置描述2
			unit.getMaterial().setDescription2(info.getDescription2());
			// 文字创意将高度和宽度设置为null
			unit.getMaterial().setWidth(null);
			// Text units lose any size left over from an earlier image type.
			unit.getMaterial().setHeight(null);
			break;
		case 2:
			// 设置宽度
			unit.getMaterial().setWidth(info.getWidth());
			// 设置高度
			unit.getMaterial().setHeight(info.getHeight());
			// 图片创意将描述设置为null
			unit.getMaterial().setDescription1(null);
			// Image units lose any descriptions left over from an earlier text type.
			unit.getMaterial().setDescription2(null);
			break;

		case 3:
			// 设置宽度
			unit.getMaterial().setWidth(info.getWidth());
			// 设置高度
			unit.getMaterial().setHeight(info.getHeight());
			// flash创意将描述设置为null
			unit.getMaterial().setDescription1(null);
			// Flash is handled like image: size kept, descriptions cleared.
			unit.getMaterial().setDescription2(null);
			break;

		case 5:

			// 设置描述1
			unit.getMaterial().setDescription1(info.getDescription1());
			// 设置描述2
			unit.getMaterial().setDescription2(info.getDescription2());

			// 设置宽度
			unit.getMaterial().setWidth(info.getWidth());
			// 设置高度
			unit.getMaterial().setHeight(info.getHeight());
			// Icon-text keeps both descriptions and size.
			break;
		default:
			LOG.error("update a temp unit with type [" + info.getWuliaoType()
					+ "]");
			// The unit is left partly updated and ubmcsyncflag is not set on this path.
			return null;
		}
		// Reached only for accepted types, which are marked for ubmc sync.
		unit.getMaterial().setUbmcsyncflag(1);
		// 设置UBMC模板
		unit.getMaterial().setAmTemplateId(info.getAmTemplateId());
		// 设置创意来源
		unit.getMaterial().setUnitSource(info.getUnitSource());

		// The same instance passed in is returned, not a copy.
		return unit;
	}

	/**
	 * 将一组Unit 列表转换为 其ID的列表
	 * 
	 * @param unitList
	 * @return
	 */
	public static List<Long> getUnitIdListFromUnitList(List<Unit> unitList) {
		if (unitList == null || unitList.isEmpty()) {
			// A null or empty list gives the immutable empty list.
			return Collections.emptyList();
		}
		// Order and duplicates follow the input list; a null element throws when its id is read.
		List<Long> idList = new ArrayList<Long>(unitList.size());
		for (Unit unit : unitList) {
			idList.add(unit.getId());
		}
		return idList;
	}

	/**
	 * 特殊字符过滤
	 * 
	 * 针对推广单元的常用字段，包括title,description1,description2,targetUrl,showUrl,
	 * 无线URL及descInfo
	 * 
	 * @param info
	 */
	public static void filterSpecialChar(UnitInfoView info) {
		// A null view is ignored. Keyword is not filtered here, though descInfo is.
		if (info == null) {
			return;
		}
		// Each field is replaced by its filtered value; null fields stay null.
		info.setTitle(filterSpecialChar(info.getTitle()));
		info.setDescription1(filterSpecialChar(info.getDescription1()));
		info.setDescription2(filterSpecialChar(info.getDescription2()));
		info.setTargetUrl(filterSpecialChar(info.getTargetUrl()));
		info.setShowUrl(filterSpecialChar(info.getShowUrl()));
		info.setWirelessTargetUrl(filterSpecialChar(info
				.getWirelessTargetUrl()));
		info.setWirelessShowUrl(filterSpecialChar(info.getWirelessShowUrl()));
		info.setDescInfo(filterSpecialChar(info.getDescInfo()));
	}

	/**
	 * 特殊字符过滤
	 * 
	 * 针对推广单元的常用字段，包括title,description1,description2,targetUrl,showUrl
	 * 及无线URL
	 * 
	 * @param unit
	 */
	public static void filterSpecialChar(Unit unit) {
		// 参数有效性验证
		if (unit == null || unit.getMaterial() == null) {
			// A unit without material is ignored. Only the material's text and URL fields are
			// filtered, not keyword or any unit-level field.
			return;
		}
		UnitMater mater = unit.getMaterial();
		// Titles and descriptions set after this call, as in the smart-unit type branches, are not
		// filtered.
		mater.setTitle(filterSpecialChar(mater.getTitle()));
		mater.setDescription1(filterSpecialChar(mater.getDescription1()));
		mater.setDescription2(filterSpecialChar(mater.getDescription2()));
		mater.setTargetUrl(filterSpecialChar(mater.getTargetUrl()));
		mater.setShowUrl(filterSpecialChar(mater.getShowUrl()));
		mater.setWirelessTargetUrl(filterSpecialChar(mater
				.getWirelessTargetUrl()));
		mater.setWirelessShowUrl(filterSpecialChar(mater.getWirelessShowUrl()));
	}

	/**
	 * 特殊字符过滤 专门用于创意库的创意文本输入的特殊字符过滤
	 * 
	 * @param info
	 */
	public static void filterSpecialCharForFcUnit(MCTextInputInfo info) {

		if (info == null) {
			// A null input is ignored.
			return;
		}

		// Only title, both descriptions, target URL and show URL are filtered; this input type is
		// not checked for wireless URLs.
		info.setTitle(filterSpecialChar(info.getTitle()));
		info.setDescription1(filterSpecialChar(info.getDescription1()));
		info.setDescription2(filterSpecialChar(info.getDescription2()));
		info.setTargetUrl(filterSpecialChar(info.getTargetUrl()));
		info.setShowUrl(filterSpecialChar(info.getShowUrl()));
	}

	/**
	 * 批量特殊字符过滤
	 * 
	 * @param infoList
	 */
	public static void filterSpecialCharBatch(List<UnitInfoView> infoList) {
		// CollectionUtils.isEmpty treats null and empty alike.
		if (CollectionUtils.isEmpty(infoList)) {
			return;
		}
		// The UnitInfoView overload is chosen by the element type, and it returns early on null,
		// so null elements are skipped.
		for (UnitInfoView info : infoList) {
			filterSpecialChar(info);
		}
	}

	/**
	 * 过滤特殊字符的表
	 */
	public static String[] SPECIAL_CHAR_FILTER = { "\t",
			"\n", "\0", "\r" };

	/**
	 * 是否含特殊字符
	 * 
	 * @param input
	 * @return
	 */
	public static boolean hasSpecialChar(String input) {
		// 参数有效性验证
		if (StringUtils.isEmpty(input)) {
			// Null or empty input never counts as containing a special character.
			return false;
		}
		// Table entries are checked in order with indexOf, and the first hit wins.
		int index, outIndex;
		for (index = 0; index < SPECIAL_CHAR_FILTER.length; index++) {
			outIndex = input.indexOf(SPECIAL_CHAR_FILTER[index]);
			if (outIndex >= 0) { // 包含特殊字符
				// The log holds the whole input and the index of the matching table entry. For
				// example "a\nb" logs charIndex=1, because newline is the second entry.
				LOG.info("string has special char, input=" + input + ", charIndex="
						+ index);
				// The check stops at the first match, so later table entries are not checked.
				return true;
			}
		}
		return false;
	}

	/**
	 * 进行特殊字符过滤，待过滤的特殊字符见SPECIAL_CHAR_FILTER
	 * 
	 * @param input
	 * @return
	 */
	public static String filterSpecialChar(String input) {
		// 参数有效性验证
		if (StringUtils.isEmpty(input)) {
			// Null and empty inputs are returned as they are, so null stays null.
			return input;
		}
		// Works on a copy of the reference; strings are immutable, so the caller's value is never
		// changed in place.
		String output = input;
		int index;
		// 只替换字面值的特殊字符
		for (index = 0; index < SPECIAL_CHAR_FILTER.length; index++) {
			// String.replace removes every occurrence of each literal character without putting
			// anything in its place. For example "a\tb\nc" becomes "abc", while the two-character
			// text backslash-t is kept.
			output = output.replace(SPECIAL_CHAR_FILTER[index], "");
		}
		// Entries added to the public table at run time are also removed, because the loop reads
		// the table on each call.
		return output;
	}

	/**
	 * 通过单元bo生成OnlineUnit
	 * 
	 * @param unit
	 * @return
	 */
	public static OnlineUnit createOnlineUnit(Unit unit) {
		// There is no null check. The unit, its material, group and plan must all be set, as they
		// are dereferenced directly.
		UnitMater mater = unit.getMaterial();
		OnlineUnit onlineUnit = new OnlineUnit();

		// Ids come from the unit, the group and plan objects, and the material's owner id.
		onlineUnit.setId(unit.getId());
		onlineUnit.setGroupId(unit.getGroup().getGroupId());
		onlineUnit.setPlanId(unit.getPlan().getPlanId());
		// The owner id comes from the material, not from the unit's user object.
		onlineUnit.setUserId(mater.getUserId());
		onlineUnit.setWuliaoType(mater.getWuliaoType());
		onlineUnit.setTitle(mater.getTitle());
		onlineUnit.setDescription1(mater.getDescription1());
		onlineUnit.setDescription2(mater.getDescription2());
		onlineUnit.setShowUrl(mater.getShowUrl());
		onlineUnit.setTargetUrl(mater.getTargetUrl());
		onlineUnit.setPlayer(mater.getPlayer());
		onlineUnit.setHeight(mater.getHeight());
		onlineUnit.setWidth(mater.getWidth());
		onlineUnit.setAdtradeid(mater.getAdtradeid());
		onlineUnit.setInteractive(mater.getInteractive());
		onlineUnit.setWirelessShowUrl(mater.getWirelessShowUrl());
		onlineUnit.setWirelessTargetUrl(mater.getWirelessTargetUrl());
		// Material ids, MD5, trade ids, scoring levels and template fields are copied as stored;
		// no type-based filtering is applied.
		onlineUnit.setMcId(mater.getMcId());
		onlineUnit.setMcVersionId(mater.getMcVersionId());
		onlineUnit.setFileSrcMd5(mater.getFileSrcMd5());
		onlineUnit.setNewAdtradeid(mater.getNewAdtradeid());
		onlineUnit.setConfidenceLevel(mater.getConfidenceLevel());
		onlineUnit.setBeautyLevel(mater.getBeautyLevel());
		onlineUnit.setCheatLevel(mater.getCheatLevel());
		onlineUnit.setVulgarLevel(mater.getVulgarLevel());
        onlineUnit.setAmTemplateId(mater.getAmTemplateId());
		onlineUnit.setIsSmart(mater.getIsSmart());
		onlineUnit.setTemplateId(mater.getTemplateId());
		// The online record's modification time is the unit's change time.
		onlineUnit.setModTime(unit.getChaTime());
		onlineUnit.setTagMask(mater.getTagMask());
		// tplConfId is carried over, so smart units keep the id set by
		// setBasicSmartIdeaUnitProperty.
		onlineUnit.setTplConfId(mater.getTplConfId());

		return onlineUnit;
	}

	/**
	 * Prints sample strings before and after filtering.
	 */
	public static void main(String[] args) {
		// Holds a real tab, newline, NUL and carriage return, so the filtered output is "abcd".
		String a = "a\tb\nc\0d\r";
		System.out.println(a);
		System.out.println(filterSpecialChar(a));

		// Holds a backslash followed by t rather than a tab, so filtering leaves it unchanged.
		String b = "a\\tb";
		System.out.println(b);
		System.out.println(filterSpecialChar(b));

	}

}
