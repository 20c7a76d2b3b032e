package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.exception.CproUnitAddException;
import com.baidu.beidou.cprounit.exception.CproUnitDeleteException;
import com.baidu.beidou.cprounit.exception.CproUnitUpdateException;
import com.baidu.beidou.cprounit.exception.UnitUpdateStateException;
import com.baidu.beidou.cprounit.service.impl.UbmcTmpUrlHandler;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;
import com.baidu.beidou.cprounit.vo.MCTextInputInfo;
import com.baidu.beidou.cprounit.vo.PropertyMappingVo;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitQuery;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 推广单元service
 * 
 * 
 */
public interface CproUnitMgr {

    /**
     * 为有tmpUrl字段的列表批量生产临时链接
     * 
     * @param voList
     * @param handler
     */
    public <T> void fillTmpUrlBatch(List<T> voList, UbmcTmpUrlHandler<T> handler);
    
    /**
     * 查询推广计划的所有推广单元
     * 
     * @param curPage
     * @param pageSize
     * @return
     */
    List<UnitInfoView> findUnitByGroupId(int curPage, int pageSize, Integer userId,UnitQuery condition);

    /**
     * 查询推广计划的所有推广单元
     * 
     * @param curPage
     * @param pageSize
     * @return
     */
    List<UnitInfoView> findUnitByGroupId(int curPage, int pageSize,Integer userId, UnitQuery condition,
            Long excludeUnitId);

    /**
     * 删除推广单元
     * 
     * @param unitids
     * @return
     */
    boolean delUnit(Visitor visitor, Integer userId, List<Long> unitids) throws CproUnitDeleteException;

    /**
     * 删除临时推广单元（物理）
     * 
     * @param visitor
     * @param unitids
     * @return
     */
    boolean delTmpUnit(Visitor visitor, List<Long> unitids);

    /**
     * 暂停推广单元
     * 
     * @param visitor
     * 
     * @param unitids
     * @return 不能进行暂停的推广单元ID，如果为 null 或者size为0，则表示暂停成功。
     */
    List<Long> pauseUnit(Visitor visitor, Integer userId, List<Long> unitids);

    /**
     * 恢复推广单元
     * 
     * @param unitids
     * @return 不能进行恢复的推广单元ID，如果为 null 或者size为0，则表示恢复成功。
     */
    List<Long> resumeUnit(Visitor visitor, Integer userId, List<Long> unitids);

    /**
     * 添加推广单元 需要向dsf提交
     * 
     * @param unitInfo
     * @param group
     * @return
     * @throws CproUnitAddException
     */
    UnitInfoView addUnit(Visitor visitor, UnitInfoView unitInfo, CproGroup group, User user)
            throws CproUnitAddException;

    /**
     * 修改推广单元 需要向dsf提交
     * 
     * @param visitor
     * @param unitInfo
     * @throws UnitUpdateStateException
     * @throws CproUnitUpdateException
     */
    void modUnit(Visitor visitor, UnitInfoView unitInfo, boolean updateUnitState,
            boolean isWirelessUrlModified) throws UnitUpdateStateException, CproUnitUpdateException;

    /**
     * 记录影子推广单元修改日志
     * 
     * @param unit
     * @param flag
     */
    void recordShadowUnitLog(Unit unit, String flag);
    
    /**
     * 添加临时推广单元 本地操作
     * 
     * @param visitor
     * @param unitinfo
     * @return
     * @throws CproUnitAddException
     */
    UnitInfoView addTmpUnit(Visitor visitor, UnitInfoView unitinfo) throws CproUnitAddException;

    /**
     * 添加待删除的物料关联记录
     * 
     * @param materId
     * @param mctype
     * @param userId
     */
    void addDelMaterial(Long materId, Integer mctype, Integer userId);

    /**
     * 添加待删除的物料关联记录
     * 
     * @param userId
     * @param mcId
     * @param mcVersionId
     */
    void addDelMaterial(Integer userId, Long mcId, Integer mcVersionId);

    /**
     * 删除ubmc中不再使用的物料 包括加入待删除的物料列表
     * 
     * @param widList
     * @param userId
     */
    void delMaterial(Map<Long, Integer> widList, Integer userId);

    /**
     * 修改临时推广单元 修改对象和操作人通过 UnitInfoView 对象传入
     * 
     * @param unitInfo
     * @throws UnitUpdateStateException
     */
    void modTmpUnit(Visitor visitor, UnitInfoView unitInfo) throws UnitUpdateStateException;

    /**
     * 查询推广计划的所有临时推广单元
     * 
     * @param curPage
     * @param pageSize
     * @return
     */
    List<UnitInfoView> findTmpUnitByGroupId(int curPage, int pageSize, Long groupId);

    /**
     * 查询推广计划的所有临时推广单元
     * 
     * @param curPage
     * @param pageSize
     * @return
     */
    List<UnitInfoView> findTmpUnitByGroupId(int curPage, int pageSize, Long groupId, Long excludeUnitId);

    /**
     * 计算推广计划的所有推广单元个数
     * 
     * @param userId
     * @param condition
     * @return
     */
    int countUnitByGroupId(Integer userId, UnitQuery condition);

    /**
     * 计算推广计划的所有推广单元个数
     * 
     * @param userId
     * @param condition
     * @param excludeUnitId
     * @return
     */
    int countUnitByGroupId(Integer userId, UnitQuery condition, Long excludeUnitId);

    /**
     * 计算推广计划的所有临时推广单元个数
     * 
     * @param groupId
     * @return
     */
    int countTmpUnitByGroupId(Long groupId);
    
    /**
     * 计算推广计划的所有临时推广单元个数（根据计划ID过滤）
     * 
     * @param groupId
     * @return
     */
    int countTmpUnitByGroupId(Long groupId, Long excludeUnitId);

    /**
     * 批量提审推广单元
     * 
     * @param tmpUnitids
     * @param groupid
     * @param planid
     * @return List<Unit> 未能成功提审的单元列表
     */
    List<Unit> commitUnits(List<Long> tmpUnitids, Integer groupid, Integer planid);

    /**
     * 提审单个推广单元
     * 
     * @param tmpUnitid
     * @param groupid
     * @param planid
     * @return Unit 提审后的推广单元信息
     */
    Unit commitUnit(Long tmpUnitid, Integer groupid, Integer planid);

    /**
     * 根据unit id列表查找user id
     * 
     * @param unitids
     * @return
     */
    List<Integer> findUseridByUnitid(Long[] unitids, Integer userId);

    /**
     * 查找一个推广单元
     * 
     * @param unitId
     * @return
     */
    UnitInfoView findUnitById(Integer userId, Long unitId);

    /**
     * 查找一个推广单元的基本信息，包括 ：推广单元的名称、添加状态、关键字信息
     * 
     * @param unitId
     * @return
     */
    UnitInfoView findBaseUnitInfoById(Integer userId, Long unitId);

    /**
     * 查找推广单元
     * 
     * @param unitIds
     * @return
     */
    List<UnitInfoView> findUnitInfoViewsByIds(Integer userId, List<Long> unitIds);

    /**
     * 查找推广单元
     * 
     * @param unitIds
     * @return
     */
    List<UnitInfoView> findUnitInfoViewsByIdsWithDelete(Integer userId, List<Long> unitIds);

    /**
     * 批量查找推广单元
     * 
     * @param unitIds
     * @return
     */
    List<UnitInfoView> findUnitInfoViewByIdsBatch(Integer userId, List<Long> unitIds);

    /**
     * 转换unit对象队列为UnitInfoView对象队列，主要针对修改中细节的诸如关键词或者url
     * 
     * @param units
     * @return
     */
    List<UnitInfoView> findUnitInfoViewsByUnitList(List<Unit> units);

    /**
     * 查找推广单元
     * 
     * @param unitIds
     * @return
     */
    List<Unit> findUnitsByIds(Integer userId, List<Long> unitIds);

    /**
     * 查找一个临时推广单元
     * 
     * @param unitid
     * @return
     */
    UnitInfoView findTmpUnitById(Long unitid);

    /**
     * cpt url 是否合法
     * 
     * @param url
     * @return
     */
    boolean isBindingUrl(String url, int userId);

    /**
     * 获取一个userId账户下所有绑定的域名
     * 
     * @param userId
     * @return
     */
    List<String> getUserDomain(int userId);

    /**
     * 获取账户缺省绑定域名
     * 
     * @param userId
     * @return
     */
    String getBindingDomain(int userId);

    /**
     * 对unit进行高级检索，获得单元检索结果的部分信息
     * 
     * @param filter
     * @return
     */
    List<Map<String, Object>> findUnitByFilter(Integer curPage, Integer pageSize, Integer userId,
            SeniorUnitMgrFilter filter);

    /**
     * 对unit进行高级检索，获得单元检索结果的unitid
     * 
     * @param filter
     * @return
     */
    List<Long> findUnitIdByFilter(Integer curPage, Integer pageSize, Integer userId,
            SeniorUnitMgrFilter filter);

    /**
     * 对unit进行高级检索，获得单元检索结果的unitid（包含已删除单元）
     * 
     * @param filter
     * @return
     */
    List<Long> findUnitIdWithDeleteUnit(Integer curPage, Integer pageSize, Integer userId,
            SeniorUnitMgrFilter filter);

    /**
     * 根据推广计划ID列表，获取所有的unitID
     * 
     * @param userId
     * @param planIds
     * @return
     */
    List<Long> findUnitIdsByPlanIds(Integer userId, List<Integer> planIds);

    /**
     * 根据推广计划ID列表，获取所有的unitID
     * 
     * @param userId
     * @param groupIds
     * @return
     */
    List<Long> findUnitIdsByGroupIds(Integer userId, List<Integer> groupIds);

    /**
     * 对unit进行高级检索，获得单元检索结果的数目
     * 
     * @param filter
     * @return
     */
    long countUnitByFilter(Integer userId, SeniorUnitMgrFilter filter);

    /**
     * 克隆推广单元,并且会复制底层的物料
     * 
     * @param visitor
     * @param unitinfo
     * @return
     */
    Unit cloneUnit(Visitor visitor, Unit unitinfo);

    /**
     * 拷贝临时推广单元到新推广计划
     * 
     * @param groupId
     * @param visitor
     * @param unitInfoList
     * @param newUnitList
     * @return
     */
    List<Unit> copyTmpUnitsToGroup(int groupId, Visitor visitor, List<UnitInfoView> unitInfoList,
            List<ResponseBaseMaterial> newUnitList);

    /**
     * 根据转换后的创意信息数据对象（UnitInfoView）构建推广单元数据对象
     *      此方法将根据传入的UnitInfoView对象构建Unit对象/不插入推广单元数据库
     * @param unitInfo 所要转换的UnitInfoView
     * @param addUserid
     * @param addTime
     */
    Unit createUnitFromUnitInfoViewForGroupClone(UnitInfoView unitInfo, int addUserid, Date addTime);
    
    /**
     * 文本上传的物料审核
     * 
     * @param material
     */
    String checkTextMaterial(MCTextInputInfo material);

    /**
     * 将创意、物料导入FC系统
     * @param material
     * @return 返回UserId
     */
    int transferFcMaterial(MCTextInputInfo material);

    /**
     * 通过图片的URL获取byte数组格式.
     *
     * @param imageUrl the image url
     * @return the image by url
     */
    byte[] getImageByUrl(String imageUrl);

    /**
     * 拷贝批量单元
     * 
     * @param userId
     * @param unitids
     * @return
     */
    List<Unit> findAuditUnit(Integer userId, List<Long> unitids);

    /**
     * 批量删除单元
     * 
     * @param visitor
     * @param userId
     * @param unitids
     * @return
     */
    List<Long> delUnitBatch(Visitor visitor, Integer userId, List<Long> unitids);

    /**
     * 判断单元集合是否属于一个用户
     * @param unitIds 单元ID集合
     * @param userId  用户ID
     * @return
     */
    boolean isBelongToUser(List<Long> unitIds, Integer userId);    

    /**
     * 获取需要展示到页面的单元vo
     * @param unit
     * @return
     */
    UnitInfoView getPropertyFromUnit(Unit unit) ;     
    
    /**
     * 获取需要展示到页面的临时单元vo
     * @param tmpUnit
     * @return
     */
    UnitInfoView getPropertyFromTmpUnit(TmpUnit tmpUnit);
    
    /**
     * 获取每个推广计划对应的单元数
     * @param userId
     * @return key为planId，value为单元数
     */
    Map<Integer, Integer> getUnitCountMap(Integer userId);
    
    /**
     * 获取每个计划的推广单元数量
     * @param planId
     * @param userId
     * @return
     */
    Map<Integer, Integer> getUnitCountMapByPlanId(Integer planId, Integer userId);
    
    /**
     * 获取每个单元对应的计划
     * @param unitIds
     * @param userId
     * @return key为unitId，value为对应的planId
     */
    Map<Long, Integer> findUserIdsByUnitId(List<Long> unitIds, Integer userId);
    
    /**
     * 检查推广组的单元是否存在或被删除
     * @param userid
     * @param groupId
     * @param groupType
     * @param discardScale
     * @return         false:不存在，true：存在
     */
    boolean existsUnitForGroupIdAndGroupType(Integer userid, int groupId, 
    							int groupType, boolean discardScale);
    
    /**
     * 查找推广组下符合状态列表的推广单元
     * 
     * @param userId
     * @param groupId
     * @param stateList
     * @return
     */
     List<UnitInfoView> findUnitByGroupIdAndState(Integer userId, int groupId, int[] stateList);
     
     /**
     * 统计推广组下未被删除的推广单元id个数
     * @param userId
     * @param groupIds
     * @return
     */
     int countNonDelUnitIdsByGroupIds(Integer userId, List<Integer> groupIds);
     
     /**
      * 获得组下普通创意的系统推广类型
      * @param userId 用户ID
      * @param unitIds
      * @return 系统推广类型
      */
     public Map<Long, Integer> getUnitPromotionTypeMapping(Integer userId, List<Long> unitIds);
    
    /**
     * 从UBMC获取推广URL
     * 
     * @param units
     * @return
     */
    Map<RequestBaseMaterial, String> generateMaterUrl(List<RequestBaseMaterial> units);

    /**
     * 从UBMC获取单元url相关信息并填入unitInfoView
     *
     * @param mcId
     * @param versionId
     * @param view the unit info view
     * @return 返回值，true查询成功，false查询失败
     */
    boolean fillUnitUrlInfoFromUbmc(Long mcId, Integer versionId, UnitInfoView view);

    /**
     * 获取单元临时url
     * @param mcId
     * @param versionId
     * @return
     */
    String getTmpUrl(Long mcId, Integer versionId);
    
    /**
     * 读取一个推广组下的非删除推广单元
     * @param userId
     * @param groupId
     * @return
     */
    List<Unit> findNormalUnitForGroup(Integer userId, int groupId);
    
    /**
     * 保存开启智能创意的一组物料数据
     * 【根据对应关系插入】
     * @param clearUnitFlag
     * @param group smartIdea所在推广计划
     * @param templateId
     * @param unitList addUnitList
     * @param propertyMapping
     * @param visitor
     * @throws CproUnitDeleteException
     * @throws CproUnitAddException
     */
    void saveSmartIdeas(boolean clearUnitFlag, CproGroup group, Integer templateId, List<Unit> unitList,List<PropertyMappingVo> propertyMapping, Visitor visitor, Long iconId, String iconFileSrc,String iconFileSrcMd5) 
    		throws CproUnitDeleteException, CproUnitAddException ;
    
    /**
     * 保存开启智能创意的一组物料数据
     * @param clearUnitFlag
     * @param group smartIdea所在推广计划
     * @param templateId
     * @param unitList addUnitList
     * @param visitor
     * @throws CproUnitDeleteException
     * @throws CproUnitAddException
     */
    void saveSmartIdeas(boolean clearUnitFlag, CproGroup group, Integer templateId, List<Unit> unitList, Visitor visitor,
    		Long iconId, String iconFileSrc, String iconFileSrcMd5) throws CproUnitDeleteException, CproUnitAddException;
    
    /**
     * 查找未被删除的SmartIdea总数
     * 
     * @param userId
     * @param groupId
     * @return
     */
    int countNoDelSmartIdeasForGroup(Integer userId, int groupId);
    
    /**
     * 查找未被删除的SmartIdea的innerSizeId
     * @param userId
     * @param groupId
     * @param groupType
     * @return innerSizeId列表
     */
    List<Integer> findNoDelSmartIdeaInnerSizeIdsForGroup(Integer userId, int groupId, int groupType);
    
    /**
     * 查找一个推广计划下未被删除的SmartIdeas
     * @param userId
     * @param groupId
     * @return
     */
    List<Unit> findNoDelSmartIdeaForGroup(Integer userId, int groupId);
    
    /**
     * 一个推广计划下未被删除的SmartIdeas全部进行审核状态转换
     * @param userId
     * @param groupId
     * @param visitor
     * @throws UnitUpdateStateException
     */
    void updateNoDelSmartIdeasStateToAudit(Integer userId, int groupId, 
    		Visitor visitor) throws UnitUpdateStateException;
    
    /**
     * 修改智能创意
     */
    void modSmartIdea(List<Unit> unitList,String showUrl, String targetUrl,
    		String wirelessShowUrl, String wirelessTargetUrl, Visitor visitor,Long iconId,String iconFileSrc,String iconFileSrcMd5) throws UnitUpdateStateException, CproUnitUpdateException;
    
    /**
     * 根据unit的id 得到一个推广单元的UnitInfoView的 Unit
     * @param userId
     * @param unitId
     * @return
     */
    Unit findSmartIdeaById(Integer userId, Long unitId);
    
    /**
     * 删除一部分推广单元
     * @param visitor
     * @param userId
     * @param unitids
     */
    void delSmartIdea(Visitor visitor, Integer userId, List<Long> unitids) throws CproUnitDeleteException;
    
    /**
     * 提审精品推广单元
     * 
     * @param onlineUnit 提审的精品推广单元
     */
    void commitOnlineUnit(Unit onlineUnit);
    
    /**
     * 批量提审精品推广单元
     */
    void commitOnlineUnits(List<Unit> onlineUnits);
    
    /**
     * 删除精品推广单元
     * @param onlineUnitId 要删除的单元的id
     */
    void deleteOnlineUnit(Long onlineUnitId);
    
    /**
     * 获取图标的地址和高宽
     * 
     * @param iconId
     * @return
     */
    String[] getIconMediaInfo(Long iconId);
    
    /**
     * 判断是否做过更改
     * 1.修改文字
     * 2.修改url
     * 3.修改图片
     * @param oldUnit
     * @param targetUrl
     * @param showUrl
     * @param wirelessTargetUrl
     * @param wirelessShowUrl
     * @param newIconId
     * @param oldIconId
     * @return
     */
    boolean hasNoChange4SmartIdea(Unit oldUnit, String targetUrl, String showUrl, String wirelessTargetUrl, String wirelessShowUrl, Long newIconId, Long oldIconId);
    
    /**
     * 根据id获取临时单元
     * @param tmpUnitIds
     * @return
     */
    Map<Long, TmpUnit> getTmpUnitMap(List<Long> tmpUnitIds);
    
    /**
     * 根据id获取单元
     * @param unitIds
     * @return
     */
    Map<Long, Unit> getUnitMap(List<Long> unitIds);
}
