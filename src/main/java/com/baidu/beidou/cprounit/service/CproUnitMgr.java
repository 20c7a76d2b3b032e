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
     * @param beans
     * @param tmpUrlHandler
     */
    public <T> void fillTmpUrlBatch(List<T> beans, UbmcTmpUrlHandler<T> tmpUrlHandler);
    
    /**
     * 查询推广计划的所有推广单元
     * 
     * @param userId
     * @param groupId
     * @return
     */
    List<UnitInfoView> findUnitByGroupId(int userId, int groupId, Integer planId,UnitQuery unitQuery);

    /**
     * 查询推广计划的所有推广单元
     * 
     * @param userId
     * @param groupId
     * @return
     */
    List<UnitInfoView> findUnitByGroupId(int userId, int groupId,Integer planId, UnitQuery unitQuery,
            Long lastUnitId);

    /**
     * 删除推广单元
     * 
     * @param unitIds
     * @return
     */
    boolean delUnit(Visitor operator, Integer userId, List<Long> unitIds) throws CproUnitDeleteException;

    /**
     * 删除临时推广单元（物理）
     * 
     * @param operator
     * @param tmpUnitIds
     * @return
     */
    boolean delTmpUnit(Visitor operator, List<Long> tmpUnitIds);

    /**
     * 暂停推广单元
     * 
     * @param operator
     * 
     * @param unitIds
     * @return 不能进行暂停的推广单元ID，如果为 null 或者size为0，则表示暂停成功。
     */
    List<Long> pauseUnit(Visitor operator, Integer userId, List<Long> unitIds);

    /**
     * 恢复推广单元
     * 
     * @param unitIds
     * @return 不能进行恢复的推广单元ID，如果为 null 或者size为0，则表示恢复成功。
     */
    List<Long> resumeUnit(Visitor operator, Integer userId, List<Long> unitIds);

    /**
     * 添加推广单元 需要向dsf提交
     * 
     * @param unitInfoView
     * @param group
     * @return
     * @throws CproUnitAddException
     */
    UnitInfoView addUnit(Visitor operator, UnitInfoView unitInfoView, CproGroup group, User user)
            throws CproUnitAddException;

    /**
     * 修改推广单元 需要向dsf提交
     * 
     * @param operator
     * @param unitInfoView
     * @throws UnitUpdateStateException
     * @throws CproUnitUpdateException
     */
    void modUnit(Visitor operator, UnitInfoView unitInfoView, boolean changeUnitState,
            boolean needUpdatePageIndex) throws UnitUpdateStateException, CproUnitUpdateException;

    /**
     * 记录影子推广单元修改日志
     * 
     * @param unit
     * @param type
     */
    void recordShadowUnitLog(Unit unit, String type);
    
    /**
     * 添加临时推广单元 本地操作
     * 
     * @param operator
     * @param unitInfoView
     * @return
     * @throws CproUnitAddException
     */
    UnitInfoView addTmpUnit(Visitor operator, UnitInfoView unitInfoView) throws CproUnitAddException;

    /**
     * 添加待删除的物料关联记录
     * 
     * @param materialId
     * @param userId
     * @param type
     */
    void addDelMaterial(Long materialId, Integer userId, Integer type);

    /**
     * 添加待删除的物料关联记录
     * 
     * @param userId
     * @param unitId
     * @param type
     */
    void addDelMaterial(Integer userId, Long unitId, Integer type);

    /**
     * 删除ubmc中不再使用的物料 包括加入待删除的物料列表
     * 
     * @param oldMaterialMap
     * @param userId
     */
    void delMaterial(Map<Long, Integer> oldMaterialMap, Integer userId);

    /**
     * 修改临时推广单元 修改对象和操作人通过 UnitInfoView 对象传入
     * 
     * @param unitInfoView
     * @throws UnitUpdateStateException
     */
    void modTmpUnit(Visitor operator, UnitInfoView unitInfoView) throws UnitUpdateStateException;

    /**
     * 查询推广计划的所有临时推广单元
     * 
     * @param userId
     * @param groupId
     * @return
     */
    List<UnitInfoView> findTmpUnitByGroupId(int userId, int groupId, Long planId);

    /**
     * 查询推广计划的所有临时推广单元
     * 
     * @param userId
     * @param groupId
     * @return
     */
    List<UnitInfoView> findTmpUnitByGroupId(int userId, int groupId, Long tmpUnitId, Long planId);

    /**
     * 计算推广计划的所有推广单元个数
     * 
     * @param userId
     * @param searchUnitConfig
     * @return
     */
    int countUnitByGroupId(Integer userId, UnitQuery searchUnitConfig);

    /**
     * 计算推广计划的所有推广单元个数
     * 
     * @param userId
     * @param searchUnitConfig
     * @param tmpUnitId
     * @return
     */
    int countUnitByGroupId(Integer userId, UnitQuery searchUnitConfig, Long tmpUnitId);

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
    int countTmpUnitByGroupId(Long groupId, Long planId);

    /**
     * 批量提审推广单元
     * 
     * @param unitIds
     *            id列表
     * @param userId
     *            userid
     * @param operatorId
     *            操作人id
     * @return List<Unit> 未能成功提审的单元列表
     */
    List<Unit> commitUnits(List<Long> unitIds, Integer userId, Integer operatorId);

    /**
     * 提审单个推广单元
     * 
     * @param unitId
     *            推广单元id
     * @param userId
     *            用户userid
     * @param operatorId
     *            操作员OPID
     * @return Unit 提审后的推广单元信息
     */
    Unit commitUnit(Long unitId, Integer userId, Integer operatorId);

    /**
     * 根据unit id列表查找user id
     * 
     * @param unitIds
     * @return
     */
    List<Integer> findUseridByUnitid(Long[] unitIds, Integer cproPlanSch);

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
     * @param tmpUnitId
     * @return
     */
    UnitInfoView findTmpUnitById(Long tmpUnitId);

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
    List<Map<String, Object>> findUnitByFilter(Integer userId, Integer planId, Integer groupId,
            SeniorUnitMgrFilter filter);

    /**
     * 对unit进行高级检索，获得单元检索结果的unitid
     * 
     * @param filter
     * @return
     */
    List<Long> findUnitIdByFilter(Integer userId, Integer planId, Integer groupId,
            SeniorUnitMgrFilter filter);

    /**
     * 对unit进行高级检索，获得单元检索结果的unitid（包含已删除单元）
     * 
     * @param filter
     * @return
     */
    List<Long> findUnitIdWithDeleteUnit(Integer userId, Integer planId, Integer groupId,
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
     * @param operator
     * @param unit
     * @return
     */
    Unit cloneUnit(Visitor operator, Unit unit);

    /**
     * 拷贝临时推广单元到新推广计划
     * 
     * @param userId
     * @param visitor
     * @param tmpUnitList
     * @param responseMaterialList 上游物料结果
     * @return
     */
    List<Unit> copyTmpUnitsToGroup(int userId, Visitor visitor, List<UnitInfoView> tmpUnitList,
            List<ResponseBaseMaterial> responseMaterialList);

    /**
     * 根据转换后的创意信息数据对象（UnitInfoView）构建推广单元数据对象
     *      此方法将根据传入的UnitInfoView对象构建Unit对象/不插入推广单元数据库
     * @param unitInfo 所要转换的UnitInfoView
     * @param userId 用户id
     * @param createDate 创建时间
     */
    Unit createUnitFromUnitInfoViewForGroupClone(UnitInfoView unitInfo, int userId, Date createDate);
    
    /**
     * 文本上传的物料审核
     * 
     * @param textInfo
     */
    String checkTextMaterial(MCTextInputInfo textInfo);

    /**
     * 将创意、物料导入FC系统
     * @param info（图片和文字都在这里）
     * @return 返回UserId
     */
    int transferFcMaterial(MCTextInputInfo info);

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
     * @param useId
     * @param unitIdList
     * @return
     */
    List<Unit> findAuditUnit(Integer useId, List<Long> unitIdList);

    /**
     * 批量删除单元
     * 
     * @param operator
     * @param userId
     * @param unitIds
     * @return
     */
    List<Long> delUnitBatch(Visitor operator, Integer userId, List<Long> unitIds);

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
     * @param userId
     * @param planId
     * @return
     */
    Map<Integer, Integer> getUnitCountMapByPlanId(Integer userId, Integer planId);
    
    /**
     * 获取每个单元对应的计划
     * @param unitIds
     * @param opId
     * @return key为unitId，value为对应的planId
     */
    Map<Long, Integer> findUserIdsByUnitId(List<Long> unitIds, Integer opId);
    
    /**
     * 检查推广组的单元是否存在或被删除
     * @param userId
     * @param groupId
     * @param groupType
     * @param unitMux
     * @return         false:不存在，true：存在
     */
    boolean existsUnitForGroupIdAndGroupType(Integer userId, int groupId, 
    							int groupType, boolean unitMux);
    
    /**
     * 查找推广组下符合状态列表的推广单元
     * 
     * @param userId
     * @param groupId
     * @param group_status
     * @return
     */
     List<UnitInfoView> findUnitByGroupIdAndState(Integer userId, int groupId, int[] group_status);
     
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
      * @param planIds
      * @return 系统推广类型
      */
     public Map<Long, Integer> getUnitPromotionTypeMapping(Integer userId, List<Long> planIds);
    
    /**
     * 从UBMC获取推广URL
     * 
     * @param requestUrls 请求url
     * @return
     */
    Map<RequestBaseMaterial, String> generateMaterUrl(List<RequestBaseMaterial> requestUrls);

    /**
     * 从UBMC获取单元url相关信息并填入unitInfoView
     *
     * @param materialId the material id
     * @param ubmcGroupId the ubmc group id
     * @param unitInfoView the unit info view
     * @return 返回值，true查询成功，false查询失败
     */
    boolean fillUnitUrlInfoFromUbmc(Long materialId, Integer ubmcGroupId, UnitInfoView unitInfoView);

    /**
     * 获取单元临时url
     * @param materialId
     * @param userId
     * @return
     */
    String getTmpUrl(Long materialId, Integer userId);
    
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
     * @param needCommitUnit
     * @param group smartIdea所在推广计划
     * @param userId smartIdea所属客户
     * @param unitList addUnitList
     * @param mapping
     * @param operator
     * @throws CproUnitDeleteException
     * @throws CproUnitAddException
     */
    void saveSmartIdeas(boolean needCommitUnit, CproGroup group, Integer userId, List<Unit> unitList,List<PropertyMappingVo> mapping, Visitor operator, Long operatorId, String mergeType,String sizeCode) 
    		throws CproUnitDeleteException, CproUnitAddException ;
    
    /**
     * 保存开启智能创意的一组物料数据
     * @param needCommitUnit
     * @param group smartIdea所在推广计划
     * @param userId smartIdea所属客户
     * @param unitList addUnitList
     * @param operator
     * @throws CproUnitDeleteException
     * @throws CproUnitAddException
     */
    void saveSmartIdeas(boolean needCommitUnit, CproGroup group, Integer userId, List<Unit> unitList, Visitor operator,
    		Long operatorId, String mergeType, String sizeCode) throws CproUnitDeleteException, CproUnitAddException;
    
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
     * @param maxNum
     * @return innerSizeId列表
     */
    List<Integer> findNoDelSmartIdeaInnerSizeIdsForGroup(Integer userId, int groupId, int maxNum);
    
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
     * @param operator
     * @throws UnitUpdateStateException
     */
    void updateNoDelSmartIdeasStateToAudit(Integer userId, int groupId, 
    		Visitor operator) throws UnitUpdateStateException;
    
    /**
     * 修改智能创意
     */
    void modSmartIdea(List<Unit> smartIdea,String title, String desc1,
    		String desc2, String url, Visitor operator,Long operatorId,String mergeTypeValue,String sizeCode) throws UnitUpdateStateException, CproUnitUpdateException;
    
    /**
     * 根据unit的id 得到一个推广单元的UnitInfoView的 Unit
     * @param userId
     * @param unitId
     * @return
     */
    Unit findSmartIdeaById(Integer userId, Long unitId);
    
    /**
     * 删除一部分推广单元
     * @param operator
     * @param userId
     * @param unitIds
     */
    void delSmartIdea(Visitor operator, Integer userId, List<Long> unitIds) throws CproUnitDeleteException;
    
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
     * @param mediaId
     * @return
     */
    String[] getIconMediaInfo(Long mediaId);
    
    /**
     * 判断是否做过更改
     * 1.修改文字
     * 2.修改url
     * 3.修改图片
     * @param unit
     * @param title
     * @param desc1
     * @param desc2
     * @param newUrl
     * @param accountId
     * @param mediaId
     * @return
     */
    boolean hasNoChange4SmartIdea(Unit unit, String title, String desc1, String desc2, String newUrl, Long accountId, Long mediaId);
    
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
