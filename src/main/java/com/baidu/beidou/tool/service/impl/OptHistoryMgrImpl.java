/*
 * Records operations and reads them back as display records. addOptHistory draws ids from
 * sequenceDriver, stores the before and after texts through addOptText, and then writes the
 * history row through historyDao. getOptHistoryByFilter and findOptHistoryById load history rows
 * and fetch their texts in one batch into an id-keyed map. They decode each text with the
 * transformer of the row's op type from OptHistoryConstant. findOptHistoryById also fills the
 * object-name path through setOpObjectName, which resolves plan, group, unit, crowd, interest or
 * word pack through the injected managers. Every collaborator is injected by setter and must be
 * set before any method is called.
 */
package com.baidu.beidou.tool.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.vo.CustomITVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.cprounit.service.CproUnitMgr;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.service.WordPackMgr;
import com.baidu.beidou.tool.bo.OptHistory;
import com.baidu.beidou.tool.bo.OptText;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.dao.OptHistoryDao;
import com.baidu.beidou.tool.service.OptHistoryMgr;
import com.baidu.beidou.tool.vo.OpTypeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.tool.vo.OptHistoryFilter;
import com.baidu.beidou.tool.vo.OptHistoryView;
import com.baidu.beidou.tool.vo.OptObjectVo;
import com.baidu.beidou.tool.vo.OptRecordVo;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.util.sequence.service.SequenceDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 操作历史服务接口实现
 * 
 */
public class OptHistoryMgrImpl implements OptHistoryMgr {

    /**
     * Static logger shared by all instances; it reports rows with an unknown op type and the
     * offline advanced-pack level.
     */
    private static Log LOG = LogFactory.getLog(OptHistoryMgrImpl.class);

    /**
     * Persists and queries both the history rows and their separately stored text records.
     */
    private OptHistoryDao         historyDao     = null;
    /**
     * Supplies the three independent sequences used here: "actionhistoryid" for operations,
     * "opthistoryid" for history rows and "historytextid" for texts.
     */
    private SequenceDriver        sequenceDriver = null;
    private UserMgr               userMgr;
    private CproGroupMgr          groupMgr;
    private CproPlanMgr           planMgr;
    private CproUnitMgr           unitMgr;
    private VtPeopleMgr           vtPeopleMgr;
    private CustomITMgr           customITMgr;
    private WordPackMgr           wordPackMgr;

    /**
     * 生成一个操作序列
     * 
     * @return 操作序列
     */
    @Override
    public Long generateOpId() {
        // Draws a fresh value from the operation sequence, not the history-row sequence. Callers
        // can set it on a view; addOptHistory copies view.getOpid() into the row's opid.
        return sequenceDriver.getNextId("actionhistoryid");
    }

    /**
     * 新增一条历史记录
     * 
     * @param view 历史记录
     * @return 存储后的完整历史记录，包括ID
     */
    @Override
    public OptHistory addOptHistory(OptHistoryView view) {
        // A missing view or content returns null before any sequence id is drawn or anything is
        // written, so callers must handle a null result.
        if (view == null || view.getContent() == null) {
            return null;
        }

        OptHistory history = new OptHistory();

        // The row id comes from its own sequence, distinct from the op id and the text ids.
        Long id = sequenceDriver.getNextId("opthistoryid");
        history.setId(id);

        OptContent content = view.getContent();
        // Texts are stored before the row because the row keeps only their ids. An empty text is
        // not stored and gets id 0, so a beforeid or afterid of 0 means there is no content on
        // that side.
        OptText optText = addOptText(content.getUserid(), content.getPreContent());
        history.setBeforeid(optText.getId());

        optText = addOptText(content.getUserid(), content.getPostContent());
        history.setAfterid(optText.getId());
        history.setOpid(view.getOpid());
        history.setOpuser(view.getOpuser());
        history.setOpip(view.getOpip());
        history.setOpclient(view.getOpclient());
        history.setOptime(view.getOptime());

        history.setUserid(content.getUserid());
        history.setOptype(content.getOpType());
        history.setOplevel(content.getOpLevel());
        history.setGroupid(content.getGroupId());
        history.setOpobjid(content.getOpObjId());
        // The row is written last, once both text ids are known, and the same populated object is
        // returned.
        historyDao.makePersistent(history);
        return history;
    }

    /**
     * 持久化一条操作历史文本数据
     * 
     * @param text 文本内容
     * @param userid 用户id
     * @return 持久化后的文本数据，文本为空时id为0
     */
    private OptText addOptText(int userid, String text) {
        OptText optText = new OptText();
        optText.setText(text);
        // Null or empty text skips both the sequence draw and the insert. The read paths never
        // query id 0, because the list path keeps only ids > 0 and the single path drops 0.
        if (StringUtils.isEmpty(text)) {
            optText.setId(0L);
            return optText;
        }

        Long id = sequenceDriver.getNextId("historytextid");
        optText.setId(id);
        // The object returned by persistentText replaces the local one. The text is stored under
        // the user id, which is the same id the read paths pass to findTextByIds.
        optText = historyDao.persistentText(userid, optText);
        return optText;
    }

    /**
     * 将OptText数据列表组装成以 ID 为键的 Map
     * 
     * @param textList 文本列表
     * @return Map文本数据
     */
    private Map<Long, OptText> makeOptTextMap(List<OptText> textList) {

        // A null or empty list yields an empty map. Every lookup then returns null, and callers
        // leave the before and after content unset.
        if (CollectionUtils.isEmpty(textList)) {
            return new HashMap<Long, OptText>(0);
        }
        Map<Long, OptText> result = new HashMap<Long, OptText>();
        for (OptText text : textList) {
            // If two texts share an id, the one later in the list wins.
            result.put(text.getId(), text);
        }
        return result;
    }

    /**
     * 将 User 数据列表组装成 Map
     * 
     * @param userList User列表
     * @return 以用户id为键的Map
     */
    private Map<Integer, User> makeUserMap(List<User> userList) {

        // A null or empty list yields an empty map. Otherwise users are keyed by userid, and a
        // later duplicate replaces an earlier one.
        if (CollectionUtils.isEmpty(userList)) {
            return new HashMap<Integer, User>(0);
        }
        Map<Integer, User> result = new HashMap<Integer, User>();
        for (User user : userList) {
            result.put(user.getUserid(), user);
        }
        return result;
    }

    /**
     * Replaces the record's object-name list with a path that runs from outermost to innermost,
     * such as plan, then group, then unit, chosen by oplevel. If any required lookup returns null,
     * the list stays empty. Levels that match no branch also leave it empty.
     */
    @Override
    public void setOpObjectName(OptRecordVo record) {

        // The caller's existing list is kept before being replaced. Only the trade-site, optimize
        // and price group levels append it after the plan and group entries; every other level
        // discards it.
        List<OptObjectVo> otherObjectList = record.getOpObjectName();
        List<OptObjectVo> opObjectList = new ArrayList<OptObjectVo>(3);
        record.setOpObjectName(opObjectList);
        int userId = record.getUserid();
        // The user is looked up once for all branches. The account level needs it for the name,
        // and the unit level needs it non-null to query the unit.
        User user = userMgr.findUserBySFid(userId);

        if (record.getOplevel() == OptHistoryConstant.OPLEVEL_ACCOUNT) {
            OptObjectVo vo = new OptObjectVo(record.getOplevel());
            if (user != null) {
                vo.setId(userId);
                vo.setName(user.getUsername());
                opObjectList.add(vo);
            }
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_PLAN) {
            OptObjectVo vo = new OptObjectVo(record.getOplevel());
            // Unboxing opobjid throws NullPointerException if it is null. The same holds for the
            // other branches that call intValue or longValue on it.
            int planId = record.getOpobjid().intValue();
            CproPlan plan = planMgr.findCproPlanById(planId);
            if (plan != null) {
                vo.setId(plan.getPlanId().intValue());
                vo.setName(plan.getPlanName());
                opObjectList.add(vo);
            }
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP
                   || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_TRADESITE
                   || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_PRICE
                   || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_OPTIMIZE
                   || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_BEHAVIORAL) {
            // For group-type levels, opobjid is the group id. The plan is found through the group,
            // and both must exist before the plan and group entries are added.
            int groupId = record.getOpobjid().intValue();
            CproGroup group = groupMgr.findCproGroupById(groupId);
            CproPlan plan = null;
            if (group != null) {
                plan = planMgr.findCproPlanById(group.getPlanId());
            }
            if (group != null && plan != null) {
                OptObjectVo planVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_PLAN);
                planVo.setId(plan.getPlanId().intValue());
                planVo.setName(plan.getPlanName());

                OptObjectVo groupVo = new OptObjectVo(record.getOplevel());
                groupVo.setId(group.getGroupId().intValue());
                groupVo.setName(group.getGroupName());
                opObjectList.add(planVo);
                opObjectList.add(groupVo);
                // 针对出价服务和价格服务的明细表需要特别说明
                if (record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_TRADESITE
                    || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_OPTIMIZE
                    || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_PRICE) {
                    // A null earlier list simply adds nothing. For example, a price-level record
                    // with two earlier entries ends with four: plan, group and those two.
                    if (otherObjectList != null) {
                        opObjectList.addAll(otherObjectList);
                    }
                }
            }
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_UNIT) {
            long unitId = record.getOpobjid().longValue();
            // The unit is queried only when the user exists. The group comes from the record's
            // groupid, because opobjid here holds the unit id.
            UnitInfoView unit = (user == null) ? null : unitMgr.findBaseUnitInfoById(user.getUserid(), unitId);
            int groupId = record.getGroupid();
            CproGroup group = groupMgr.findCproGroupById(groupId);
            CproPlan plan = null;
            if (group != null) {
                plan = planMgr.findCproPlanById(group.getPlanId());
            }
            // All three objects are required. If any one of them is missing, nothing is added, not
            // even the plan or group.
            if ((unit != null) && (group != null) && (plan != null)) {
                OptObjectVo planVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_PLAN);
                planVo.setId(plan.getPlanId().intValue());
                planVo.setName(plan.getPlanName());

                OptObjectVo groupVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_GROUP);
                groupVo.setId(group.getGroupId().intValue());
                groupVo.setName(group.getGroupName());

                OptObjectVo unitVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_UNIT);
                unitVo.setId(unitId);
                unitVo.setName(unit.getTitle());

                opObjectList.add(planVo);
                opObjectList.add(groupVo);
                opObjectList.add(unitVo);

            }
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_KEYWORD
                   || record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_KEYWORD) {
            int groupId = record.getGroupid();
            // For plain keyword records the group comes from groupid, while for group-keyword
            // records opobjid itself is the group id. In both cases the path stops at plan and
            // group.
            if (record.getOplevel() == OptHistoryConstant.OPLEVEL_GROUP_KEYWORD) {
                groupId = record.getOpobjid().intValue();
            }
            CproGroup group = groupMgr.findCproGroupById(groupId);
            CproPlan plan = null;
            if (group != null) {
                plan = planMgr.findCproPlanById(group.getPlanId());
            }
            if (plan != null && group != null) {
                OptObjectVo planVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_PLAN);
                planVo.setId(plan.getPlanId().intValue());
                planVo.setName(plan.getPlanName());

                OptObjectVo groupVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_GROUP);
                groupVo.setId(group.getGroupId().intValue());
                groupVo.setName(group.getGroupName());

                opObjectList.add(planVo);
                opObjectList.add(groupVo);

            }

        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_VTPEOPLE) {
            Long objId = record.getOpobjid();
            // The crowd is looked up by object id and user. A fixed "list" entry with id 0 is
            // added before it as the first path element.
            VtPeople vtPeople = vtPeopleMgr.findVtPeople(objId, userId);
            if (vtPeople != null) {
                OptObjectVo staicprefix = new OptObjectVo(OptHistoryConstant.OPLEVEL_VTPEOPLE);
                // Id 0 marks the fixed list entry rather than a real object. The interest and
                // word-pack branches follow the same pattern.
                staicprefix.setId(0L);
                staicprefix.setName("人群列表");
                opObjectList.add(staicprefix);
                OptObjectVo vtPeopleVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_VTPEOPLE);
                vtPeopleVo.setId(objId);
                vtPeopleVo.setName(vtPeople.getName());
                opObjectList.add(vtPeopleVo);
            }
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_INTEREST) {
            Long objId = record.getOpobjid();
            // The Long id is converted to Integer through its decimal string. A value outside the
            // int range makes Integer.valueOf throw NumberFormatException.
            CustomITVo customITVo = customITMgr.findCustomITVoById(userId,
                    Integer.valueOf(Long.toString(objId)));
            if (customITVo != null) {
                OptObjectVo staicprefix = new OptObjectVo(OptHistoryConstant.OPLEVEL_INTEREST);
                staicprefix.setId(0L);
                staicprefix.setName("兴趣组合工具列表");
                opObjectList.add(staicprefix);
                OptObjectVo vtPeopleVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_INTEREST);
                vtPeopleVo.setId(objId);
                vtPeopleVo.setName(customITVo.getName());
                opObjectList.add(vtPeopleVo);
            }
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_TOOL_ADVANCED_PACK) {
            // 高级组合工具已下线
            LOG.info("advancepack has been offline!!!");
        } else if (record.getOplevel() == OptHistoryConstant.OPLEVEL_TOOL_KEYWORD_PACK) {
            Long objId = record.getOpobjid();
            // Uses the same Long-to-Integer conversion through a string, with the same
            // NumberFormatException for values outside the int range.
            WordPack vo = wordPackMgr.getById(Integer.valueOf(Long.toString(objId)));
            if (vo != null) {
                OptObjectVo staicprefix = new OptObjectVo(OptHistoryConstant.OPLEVEL_TOOL_KEYWORD_PACK);
                staicprefix.setId(0L);
                staicprefix.setName("关键词组合工具列表");
                opObjectList.add(staicprefix);
                OptObjectVo keywordPackVo = new OptObjectVo(OptHistoryConstant.OPLEVEL_TOOL_KEYWORD_PACK);
                keywordPackVo.setId(objId);
                keywordPackVo.setName(vo.getName());
                opObjectList.add(keywordPackVo);
            }
        }

    }

    /**
     * 根据过滤条件读取历史操作记录
     * 
     * @param filter 过滤条件
     * @return 相关的历史操作记录列表
     */
    @Override
    public List<OptRecordVo> getOptHistoryByFilter(OptHistoryFilter filter, int curPage,
                                                   int pageSize) {
        // The result is never null. It is empty for a null filter or when no rows match.
        List<OptRecordVo> result = new ArrayList<OptRecordVo>();

        if (filter == null) {
            // 无法识别的过滤条件
            return result;
        }

        // Paging is left to the DAO; curPage and pageSize are passed through unchanged.
        List<OptHistory> historyList = historyDao.findByFilter(filter, curPage, pageSize);
        if (CollectionUtils.isEmpty(historyList)) {
            // 系统内无匹配的历史记录
            return result;
        }

        // 收集所有需要获取内容的文本id
        List<Long> textIds = new ArrayList<Long>();
        // Two passes are needed. The first collects every text id so that all texts are fetched in
        // one query, and the second builds the records from the resulting map.
        List<Integer> opUserIds = new ArrayList<Integer>();
        for (OptHistory history : historyList) {
        	// 生成用于文本查询的id
            if (history.getBeforeid() != null && history.getBeforeid() > 0) {
                textIds.add(history.getBeforeid());
            }
            if (history.getAfterid() != null && history.getAfterid() > 0) {
                textIds.add(history.getAfterid());
            }
            // When operator info is excluded, opuser is overwritten with 0 on the loaded row
            // itself. Records built from it therefore carry 0 as the operator.
            if (filter.isIncludeOpUserInfo()) {           
                opUserIds.add(history.getOpuser());
            } else {
                //置零
                history.setOpuser(0);
            }            
        }

        // 获取所有文本
        Map<Long, OptText> textMap = makeOptTextMap(historyDao.findTextByIds(filter.getUserId(),
                textIds));

        // Rows with an unknown op type are logged and skipped, so the result can be shorter than
        // pageSize.
        for (OptHistory history : historyList) {
            OptRecordVo record = new OptRecordVo(history);

            // 取对应的操作类型，用于解析数据
            OpTypeVo opType = OptHistoryConstant.getOpTypeVo(record.getOptype());
            if (opType == null) {
                // 数据中出现未知类型的id，不被处理
                LOG.error("OptHistory with no Optype [history.id=" + history.getId() + "]");
                continue;
            }

            // A beforeid of 0 or null has no key in the map, so the lookup returns null and the
            // before content stays unset. For example, beforeid 0 and afterid 57 sets only
            // afterObj.
            OptText text = textMap.get(record.getBeforeid());
            if (text != null) {
                // 取得变化前内容
                record.setBeforeObj(opType.getTransformer().transform(text.getText()));
            }

            text = textMap.get(record.getAfterid());
            if (text != null) {
                // 取得变化后的内容
                record.setAfterObj(opType.getTransformer().transform(text.getText()));
            }

            // Unlike findOptHistoryById, this path does not call setOpObjectName, so object names
            // are not filled here.
            record.setOpName(OptHistoryConstant.opType2Vo.get(record.getOptype()).getOpName());
            record.setTypeName(OptHistoryConstant.opType2Vo.get(record.getOptype()).getTypeName());
            // The level name is null if opLevel2Name has no entry for the record's level.
            record.setLevelName(OptHistoryConstant.opLevel2Name.get(record.getOplevel()));

            result.add(record);
        }
        return result;
    }

    /**
     * 根据过滤条件获得记录项的总数
     * 
     * @param filter 过滤器
     * @return 多少个历史
     */
    @Override
    public int countOptHistoryByFilter(OptHistoryFilter filter) {
        // A null filter returns 0 without querying.
        if (filter == null) {
            return 0;
        }

        Long result = historyDao.countByFilter(filter);
        // The DAO's Long count is narrowed to int.
        return result.intValue();
    }

    /**
     * Loads one row scoped to userId and decodes it like the list path. It also fills object
     * names, and returns null when the row is missing or its op type is unknown.
     */
    @Override
    public OptRecordVo findOptHistoryById(int userId, long historyId) {
        OptHistory optHistory = historyDao.findOptHistoryById(userId, historyId);
        if (optHistory != null) {

            List<Long> textids = new ArrayList<Long>(2);
            // This path drops only 0, while the list path keeps only ids > 0, so a negative id
            // would be queried here.
            if (optHistory.getBeforeid() != null && optHistory.getBeforeid() != 0) {
                textids.add(optHistory.getBeforeid());
            }
            if (optHistory.getAfterid() != null && optHistory.getAfterid() != 0) {
                textids.add(optHistory.getAfterid());
            }
            // Texts are fetched with the row's own userid, not the userId argument.
            Map<Long, OptText> textMap = makeOptTextMap(historyDao.findTextByIds(
                    optHistory.getUserid(), textids));
            OptRecordVo record = new OptRecordVo(optHistory);
            // 取对应的操作类型，用于解析数据
            OpTypeVo opType = OptHistoryConstant.getOpTypeVo(record.getOptype());
            if (opType == null) {
                // 数据中出现未知类型的id，不被处理
                LOG.error("OptHistory with no Optype [history.id=" + optHistory.getId() + "]");
                return null;
            }

            OptText text = textMap.get(record.getBeforeid());
            if (text != null) {
                // 取得变化前内容
                record.setBeforeObj(opType.getTransformer().transform(text.getText()));
            }

            text = textMap.get(record.getAfterid());
            if (text != null) {
                // 取得变化后的内容
                record.setAfterObj(opType.getTransformer().transform(text.getText()));
            }

            // 设置操作对象名称
            setOpObjectName(record);
            // setOpObjectName runs before the names are set and makes its own service lookups.
            // That adds one or more extra queries per record, depending on the level.
            record.setOpName(OptHistoryConstant.opType2Vo.get(record.getOptype()).getOpName());
            record.setTypeName(OptHistoryConstant.opType2Vo.get(record.getOptype()).getTypeName());
            record.setLevelName(OptHistoryConstant.opLevel2Name.get(record.getOplevel()));
            return record;
        }
        return null;
    }

    /**
     * Wraps whatever the DAO returns for the user in a new record, with no text decoding and no
     * names filled.
     */
    @Override
    public OptRecordVo findOptHistoryByUserid(int userId) {
        OptRecordVo rc = new OptRecordVo(historyDao.findOptHistoryByUserid(userId));
        return rc;
    }

    /**
     * The setters below wire in collaborators. sequenceDriver has a setter but no getter.
     */
    public void setSequenceDriver(SequenceDriver sequenceDriver) {
        this.sequenceDriver = sequenceDriver;
    }

    public OptHistoryDao getHistoryDao() {
        return historyDao;
    }

    public void setHistoryDao(OptHistoryDao historyDao) {
        this.historyDao = historyDao;
    }

    public UserMgr getUserMgr() {
        return userMgr;
    }

    public void setUserMgr(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    public CproGroupMgr getGroupMgr() {
        return groupMgr;
    }

    public void setGroupMgr(CproGroupMgr groupMgr) {
        this.groupMgr = groupMgr;
    }

    public CproPlanMgr getPlanMgr() {
        return planMgr;
    }

    public void setPlanMgr(CproPlanMgr planMgr) {
        this.planMgr = planMgr;
    }

    public CproUnitMgr getUnitMgr() {
        return unitMgr;
    }

    public void setUnitMgr(CproUnitMgr unitMgr) {
        this.unitMgr = unitMgr;
    }

    public VtPeopleMgr getVtPeopleMgr() {
        return vtPeopleMgr;
    }

    public void setVtPeopleMgr(VtPeopleMgr vtPeopleMgr) {
        this.vtPeopleMgr = vtPeopleMgr;
    }

    public CustomITMgr getCustomITMgr() {
        return customITMgr;
    }

    public void setCustomITMgr(CustomITMgr customITMgr) {
        this.customITMgr = customITMgr;
    }

    public WordPackMgr getWordPackMgr() {
        return wordPackMgr;
    }

    public void setWordPackMgr(WordPackMgr wordPackMgr) {
        this.wordPackMgr = wordPackMgr;
    }
}
