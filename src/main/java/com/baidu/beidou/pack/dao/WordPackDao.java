package com.baidu.beidou.pack.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.pack.bo.WordPack;

import java.util.List;

/**
 * Pack rows link to each other through ref_pack_id. A pack with pack_id equal to ref_pack_id is an
 * original, not-optimized pack. A pack with pack_id different from ref_pack_id was created by
 * optimized promotion and points back to its source, which may have several such copies. Methods
 * described as not-optimized filter on pack_id = ref_pack_id; listAllIncludeOptmzed and qtList do
 * not.
 */
public interface WordPackDao extends BaseDao<Integer, WordPack> {

    /**
     * 创建实例
     * @param wordPack
     * @return WordPack对象
     */
    public WordPack create(WordPack wordPack);

    /**
     * 更新实例
     * @param wordPack
     * @return <code>true</code>：更新成功，<code>false</code>：更新失败
     */
    public boolean update(WordPack wordPack);

    /**
     * 统计关键词包数量
     * @param userid 用户 ID
     * @return 关键词包数量
     */
    public int count(Integer userid);

    /**
     * 根据条件 userid，获取所用户关键词包<br>
     * 该方法只取未优化推广的关键词包
     * @param userid
     * @return 关键词包
     */
    public List<WordPack> list(Integer userid);

    /**
     * 同list()，只不过可以通过关键词包名称进行模糊查询<br>
     * 该方法只取未优化推广的关键词包
     * @param userid
     * @param wordPackName
     * @return 关键词包
     */
    public List<WordPack> listForQuery(Integer userid, String wordPackName);

    /**
     * 根据条件 userid，获取所用户关键词包<br>
     * 包含已经优化的和未优化的关键词包
     * @param userid
     * @return 关键词包列表
     */
    public List<WordPack> listAllIncludeOptmzed(Integer userid);

    /**
     * 根据关键词包编号获取对应的关键词包数据
     * @param packIds 关键词包 ID
     * @return 关键词包列表
     */
    public List<WordPack> findWordPackListByPackIds(List<Integer> packIds);

    /**
     * 根据条件 userid，获取未过期的QT包，QT包定向qtid/质量度用
     * @param userid
     * @return 关键词包列表
     */
    public List<WordPack> qtList(Integer userid);

    /**
     * 根据条件 userid，获取未过期的QT包，QT包定向qtid/质量度用<br>
     * 过滤了优化推广时创建的。
     *
     * @param userId
     * @return 关键词包列表
     */
    public List<WordPack> unOptQtList(Integer userId);

    /**
     * 删除未使用的包<br>
     * 仅删除未用来优化推广的关键词包
     * @param ids
     * @return 已经删除的数量
     */
    @Override
    public int delete(List<Integer> ids);

    /**
     * 判断所输入的关键指包是否被使用
     * @param wordPackId 关键词包id
     * @return 如果关键词包未被使用则返回false；如果被使用则返回true
     */
    public boolean isRelative2Group(Integer wordPackId);


    /**
     * 根据packId获取WordPack
     * @param id
     * @return 关键词包
     */
    public WordPack get(Integer id);

    /**
     * 根据packName和user_id获取WordPack
     * @param userId
     * @param wpName
     * @return 关键词包
     */
    public WordPack getByName(Integer userId, String wpName);

    /**
     * 根据用户ID获取用户创建的关键词包的ID
     * @param userId
     * @return 关键词包 ID
     */
    public List<Integer> listWordPackIdByUser(final Integer userId);

    /**
     * 根据关键词包 ID 获取关键包信息
     * @param packIds
     * @return 关键包信息
     */
    public List<WordPack> listWordPackByIdWithoutKeyword(List<Integer> packIds);

    /**
     * 过滤已经优化推广的关键词包<br>
     * 即过滤关键词包表中，pack_id!= ref_pack_id
     * @param packIds
     * @return 已经优化的关键词包Id
     */
    public List<Integer> filterOptmzed(List<Integer> packIds);

   /**
    * 获取推广时产生的关键词包。<br>
    * 注意，在刷优化推广的老数据时，可能会存在一个关键词包对应多个优化页面。
    * @param observePackId 未优化推广的关键词包 ID
    * @return 优化推广时产生的关键词包
    */
   List<WordPack> findByRefPackId(Integer observePackId);

   /**
    * 根据包名，返回满足包名 like 关键词的ID
    * @param packName
    * @param userId
    * @return 关键词包ID
    */
   List<Integer> findWordPackIdsByName(String packName, int userId);
}
