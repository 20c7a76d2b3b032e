package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.bo.SortablePack;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.bo.TmpGroupPack;
import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.pack.vo.PackRelationVo;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Description: 通投压包服务
 */
public interface GroupPackMgr {

    /**将GroupPackVo强制转成PackVo，两者的子类不同，有大量的重复字段
     * 
     * @param groupPackVo
     * @return
     */
    PackVo toPackVo(GroupPackVo groupPackVo);

    /**将一个GroupPackVo列表转成GroupPackList
     * 
     * @param groupPacks
     * @return
     */
    List<GroupPack> toBoList(List<GroupPackVo> groupPacks);

    /**将一个GroupPack列表转成GroupPackVoList
     * 
     * @param groupPacks
     * @return
     */
    List<GroupPackVo> toVoList(List<GroupPack> groupPacks);

    /**将一个GroupPackVoList转成GroupPackVoMap，key=packId
     * 
     * @param groupPacks
     * @return
     */
    Map<Integer, GroupPackVo> toVoMap(List<GroupPackVo> groupPacks);

    /**将一个GroupPackVoList转成GroupPackVoMap，key=refPackId
     * 
     * @param groupPacks
     * @return
     */
    Map<Integer, GroupPackVo> toVoMapUsingRefPackId(List<GroupPackVo> groupPacks);

    /**用户需要提供GroupPackVo列表到复杂Json对象，遵守下列的原则：
     * <table border="1"> <tr> <th>key</th><th>VO属性</th> </tr>
     * <tr><td>packId</td></td><td>packId</td</tr>
     * <tr><td>refPackId</td></td><td>refPackId</td</tr>
     * <tr><td>maxPrice</td></td><td>maxPrice</td</tr>
     * <tr><td>status</td></td><td>status</td</tr>
     * <tr><td>packName</td></td><td>PackVo.packName</td</tr>
     * <tr><td>relCount</td></td><td>PackVo.relCount.queryAll</td</tr>
     * <tr><td>overall</td></td><td>PackVo.statISeeVo.overall</td</tr>
     * <tr><td>unitPrice</td></td><td>PackVo.statISeeVo.unitPrice</td</tr>
     * <tr><td>packType</td></td><td>PackVo.packType</td</tr>
     * <tr><td>userId</td></td><td>PackVo.userId</td</tr>
     * <tr><td>avgPrice</td></td>从优化引擎中获取</td</tr>
     * </table><br>
     * 
     * 种子压包的avgPrice为unitPrice</br>
     * 长尾压包的avgPrice：如果isClycle，则取系统建议价格上限的bidUpperBound。否则，计算
     * 
     * @param GroupPackVos
     * @return
     */
    List<Map<String, Object>> toMapList(List<GroupPackVo> GroupPackVos);

    /**
     * 根据单元ID获得该单元选中和排除压包的信息（用于单元子树显示记录数）
     * 
     * @param groupId
     * @return
     */
    List<GroupPack> getGroupPackByGroupId(Integer groupId);

    /**获取选中压包的列表，用GroupPackVo封装，包括相关属性。
     * 
     * @param groupId 单元id
     * @return GroupPackVo列表
     */
    List<GroupPackVo> getSelectedPackList(Integer groupId);

    /**获取refgroupId对应的refPackId，清理掉无用的数据。（根据抓取ID换成了新的单元需要进行）
     * 
     * @param groupPacks
     */
    public void fillRefPackIdToKT(List<GroupPackVo> groupPacks);

    /**获取refgroupId对应的refPackId
     * 
     * @param groupPacks
     */
    public void fillRefPackIdWithPackId(List<GroupPackVo> groupPacks);

    /**根据计划ID获得该计划下所有压包的信息
     * 
     * @param planId
     * @return
     */
    List<GroupPack> getGroupPackByPlanId(Integer planId);

    /**
     * 根据用户ID获得该用户下所有压包的信息
     * 
     * @param userId
     * @return
     */
    List<GroupPack> getGroupPackByUserId(Integer userId);

    /**
     * 根据单元ID、类型获得压包信息列表
     * 
     * @param groupId
     * @param packType
     * @return
     */
    List<GroupPack> getGroupPackByGroupIdPackType(Integer groupId,int packType);

    /**通过ID查找压包信息
     * 
     * @param gpIds
     * @return
     */
    List<GroupPack> getGroupPacksByIds(Collection<Long> gpIds);

    /**
     * 根据压包信息ID获取压包信息信息
     * 
     * @param gpId 压包状态信息ID
     * @return 压包信息
     */
    public GroupPack getGroupPackById(Long gpId);

    /**
     * 根据用户ID、用户压包ID获得压包信息列表
     * 
     * @param userId
     * @param packIdList
     * @return
     */
    List<GroupPack> getGroupPackByUserIdPackIdList(int userId, List<Integer> packIdList);

    /**
     * 添加推广组下的一条压包信息
     * 
     * @param groupPack - 推广组下的压包
     * @return 返回插入后的推广组压包对象信息
     */
    GroupPack addGroupPack(GroupPack groupPack);

    /**
     * 增加一组的推广组下的一个压包信息
     * 
     * @param groupPackList
     * @return 返回插入后的推广组压包对象的数量
     */
    int addGroupPackList(List<GroupPack> groupPackList);

    /**增加一组推广组下的几个压包信息
     * 
     * @param groupId 推广组ID
     * @param toAddPackList
     * @param planId
     * @param userId 用户ID
     * @param visitor
     * @return 是否添加成功，若成功则为true
     */
    boolean addGroupPackList(Integer groupId, List<GroupPackVo> toAddPackList, Integer planId, Integer userId, Visitor visitor);

    /**
     * 修改推广组下的一条压包信息
     * 
     * @param groupPack - 推广组压包
     * @return 是否修改成功
     */
    boolean updateGroupPack(GroupPack groupPack);

    /**
     * 修改一组推广组下的压包信息
     * @param insertGroupPackList
     * @param updateGroupPackList
     * @param deleteGpIdList
     * @param oldWordPackExcludeList 
     * @param newWordPackExcludeList 
     * @param newITExcludeIdList 
     * @param oldVTExcludeList
     * @param newVTExcludeList
     * @param groupId
     * @param planId
     * @param userId
     * @param visitor
     * @return
     */
    boolean updateGroupPackList(List<GroupPack> insertGroupPackList, List<GroupPack> updateGroupPackList, List<Long> deleteGpIdList,
            List<WordPackExclude> oldWordPackExcludeList, List<WordPackExclude> newWordPackExcludeList, List<Integer> newITExcludeIdList,
            List<CproGroupVTVo> oldVTExcludeList, List<CproGroupVTVo> newVTExcludeList, int groupId, int planId, int userId,
            Visitor visitor);

    /**
     * 修改一组推广组下的压包信息
     * 
     * @param insertGroupPackList
     * @param updateGroupPackList
     * @param deleteGpIdList
     * @param planId
     * @param groupId - 相关的计划
     * @param userId - 相关的用户
     * @param visitor
     * @return
     */
    boolean updateSelectedGroupPackList(List<GroupPack> insertGroupPackList, List<GroupPack> updateGroupPackList, List<Long> deleteGpIdList, int planId,
            int groupId, int userId, Visitor visitor);

    /**
     * 将一个单元中抓取的包Vo列表分配到各个列表，已知对应的refGroupId为groupId
     * @param oldGroupPackList
     * @param oldGroupPackVoList
     * @param newGroupPackList
     * @param insertList
     * @param updateBeforeList
     * @param updateAfterList
     */
    void splitAddUpdateDeleteList(List<GroupPack> oldGroupPackList, List<GroupPackVo> oldGroupPackVoList, List<GroupPackVo> newGroupPackList,
            List<GroupPackVo> insertList, List<GroupPackVo> updateBeforeList, List<GroupPack> updateAfterList, List<GroupPackVo> deleteList,
            int groupId, int planId, int userId, Visitor visitor);

    /**
     * 修改一组推广组下的压包信息
     * 
     * @param oldWordPackExcludeList
     * @param newWordPackExcludeList
     * @param newITExcludeIdList
     * @param planId
     * @param userId - 用户Id
     * @param visitor
     * @return 是否成功
     */
    boolean updateExcludeGroupPackList(List<WordPackExclude> oldWordPackExcludeList, List<WordPackExclude> newWordPackExcludeList,
            List<Integer> newITExcludeIdList, List<CproGroupVTVo> oldVTExcludeList, List<CproGroupVTVo> newVTExcludeList, int groupId,
            int planId, int userId, Visitor visitor);

    /**根据推广组添加ID删除压包信息
     * 
     * @param gpIdList
     * @return 返回删除的推广组压包的数量
     */
    int deleteGroupPackByGpIds(List<Long> gpIdList);

    /**根据压包添加ID删除排除压包信息
     * 
     * @param gpIdList
     * @param userId
     * @return 返回删除的压包的数量
     */
    int deleteOptimizedPackByGpIds(List<Long> gpIdList, Integer userId);

    /**根据推广组ID，删除所有的选中压包信息
     * 
     * @param groupId - 待删除的推广组的ID
     * @return 删除的压包信息数量
     */
    int deleteGroupPackByGroupId(Integer groupId);

    /**根据压包ID，删除所有的选中和排除的压包信息
     * 
     * @param packId - 待删除的压包的ID
     * @return 删除的压包信息数量
     */
    int deleteGroupPackByPackIds(List<Integer> packId);

    /**
     * 插入临时组下的压包信息
     * 
     * @param tmpGroupPack - 临时组压包
     * @return 插入后的临时组压包对象
     */
    TmpGroupPack insertTmpGroupPack(TmpGroupPack tmpGroupPack);

    /**批量插入临时组下的压包信息
     * 
     * @param tmpGroupPackList 临时组下压包列表
     * @return 插入的压包数量
     */
    int insertTmpGroupPackList(List<TmpGroupPack> tmpGroupPackList);

    /**
     * 根据临时组ID查询该临时组下所有的压包信息
     * 
     * @param tmpGroupId - 临时组id
     * @return 该临时组下的所有的压包信息
     */
    List<TmpGroupPack> getTmpGroupPackByTmpGroupId(Long tmpGroupId);
    /**更新临时压包信息
     * @param tmpGroupPack
     * @return
     */
    boolean updateTmpGroupPack(TmpGroupPack tmpGroupPack);

    /**根据临时组压包ID，删除所有的选中压包信息
     * 
     * @param tmpGpIdList
     * @return 删除的推广组压包信息数量
     */
    int deleteTmpGroupPackByGpIds(List<Long> tmpGpIdList);

    /**根据临时组ID，删除所有的压包信息
     * 
     * @param tmpId - 待删除的临时组的ID
     * @return 删除的推广组压包信息数量
     */
    int deleteTmpGroupPackByTmpGroupId(Long tmpId);
    /**临时组压包信息保存
     * 
     * @param inputGroupPackVoList
     * @param excludeITList
     * @param excludeWordPackList
     * @param newExcludeVtList
     * @param oldExcludeVtList
     * @param tmpCproGroup
     * @param visitor
     */
    public void saveTmpGroupPack(List<GroupPackVo> inputGroupPackVoList, List<Integer> excludeITList, List<TmpWordPackExclude> excludeWordPackList,
            List<CproGroupVTVo> newExcludeVtList, List<CproGroupVTVo> oldExcludeVtList, TmpCproGroup tmpCproGroup, Visitor visitor);

    /**根据压包ID获取压包名称
     * @param userId
     * @param packIds
     * @return 
     */
    Map<Integer, String> getPackNameByPackIds(int userId, Collection<Integer> packIds);

    /**根据压包ID获取压包类型
     * @param userId
     * @param packIds
     * @return 
     */
    Map<Integer, Integer> getPackTypeByPackIds(int userId, Collection<Integer> packIds);

    /**根据压包ID获取压包抓取ID
     * @param userId
     * @param packIds
     * @return 
     */
    Map<Integer, Integer> getRefPackIdByPackIds(int userId, Collection<Integer> packIds);

    /**获取填充的包裹信息（包括包裹名称、抓取ID和类型等,根据ID批量提供接口，注意通配符删除已过期的）
     * @param packIds
     * @param userId
     * @param names
     * @param types
     * @param refPacks
     */
    public void fillPackInfoByPackIds(int userId, Collection<Integer> packIds, Map<Integer, String> names, Map<Integer, Integer> types,
            Map<Integer, Integer> refPacks);

    /**补全填充的包裹信息（包括包裹名称、抓取ID和类型等,根据ID批量提供接口，注意通配符删除已过期的）
     * @param userId
     * @param groupPackVoList
     */
    void fillPackInfo(int userId, List<GroupPackVo> groupPackVoList);

    /**保存
     * @param selectedGroupPackVoList
     * @param excludeITList
     * @param excludeWordPackList
     * @param newExcludeVtList
     * @param oldExcludeVtList
     * @param cproGroup
     * @param visitor
     */
    void commitGroupPack(List<GroupPackVo> selectedGroupPackVoList, List<Integer> excludeITList, List<WordPackExclude> excludeWordPackList,
            List<CproGroupVTVo> newExcludeVtList, List<CproGroupVTVo> oldExcludeVtList, CproGroup cproGroup, Visitor visitor);

    /**根据取词包的IDs查询相关的组
     * @param userId
     * @param packIdList
     * @return 
     */
    List<PackRelationVo> queryRelatedGroupsByPackIdList(int userId, List<Integer> packIdList);

    /**根据组ID查询userId
     * @param gpIds
     * @return 
     */
    List<Integer> queryUserIdsByGpids(List<Long> gpIds);

    /**根据批量的组ID查找这些单元对应的压包信息
     * 
     * @param groupIdList
     * @return
     */
    public List<GroupPack> getGroupPacksByGroupIdList(List<Integer> groupIdList);

    /**排序GroupPackVos，应当保证groupPackVo集合和packVos集合的列表相同。
     * @param groupPackVoList
     * @param packList
     * @return 
     */
    List<GroupPackVo> sortGroupPackList(List<GroupPackVo> groupPackVoList, List<PackVo> packList);

    /**给选中的压包排序，调用前需要确保压包已经填充内容。
     * @param packs
     */
    <T extends SortablePack> void sortSelectPackList(List<T> packs);

    /**给排除压包排序，调用前需要确保压包已经填充内容。
     * @param packList
     */
    <T extends SortablePack> void sortExcludePackList(List<T> packList);

    /**根据参数：用户id，包类型获取用户topN的包裹，按照包裹下单元数量倒序排列，返回包裹对象列表
     * @param n
     * @param packType
     * @param userId
     * @return 包裹对象列表
     */
    List<GroupPack> findTopNByPackTypeForUser(Integer n, Integer packType, Integer userId);

    /**根据参数：用户id，包类型获取用户所有auto or manu 包裹，按照包裹下单元数量倒序排列，返回包裹-单元数量map集合
     * @param packType
     * @param userId
     * @return 包裹-单元数量的map集合
     */
    Map<Integer, Long> countGroupByPackTypeForUser(Integer packType, Integer userId);

    /**查询groupId下的压包数量，用于单元限制  
     * @param groupId
     * @return
     */
    int countWordPackByGroup(Integer groupId);
    
    /**通过兴趣压包id获取它所关联的兴趣id列表（如果存在）
     * @param groupPacks 所有的压包
     * @param userId
     * @return 
     */
    Map<Long, List<Integer>> getPackInterestMap(List<GroupPack> groupPacks, int userId);
}
