package com.baidu.beidou.pack.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.pack.bo.WordPackKeyword;
import com.baidu.beidou.pack.constant.PackTypeConstant;
import com.baidu.beidou.pack.dao.WordPackKeywordDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.util.CollectionUtils;

/**
 * Rows are keyed by the Long wpk_id; pack_id and userid are ordinary columns.
 */
public class WordPackKeywordDaoImpl extends BeidouGenericDao<Long, WordPackKeyword> implements WordPackKeywordDao {

    /**
     * 日志记录器
     */
    protected static final Log LOG = LogFactory.getLog(WordPackKeywordDaoImpl.class);

    /**
     * 获取关键词包中的所有关键词
     *
     * @param wordPackId 关键词包 ID
     *
     * @return 关键词包中的所有关键词列表
     */
    @Override
    public List<WordPackKeyword> list(Integer wordPackId) {
        return find("pack_id", wordPackId);
    }

    /**
     * 获取关键词包中的所有只用来定向的关键词列表
     * @param gpId 推广组ID
     * @return 通过推广组ID获取的关键词包中的所有只用来定向的关键词列表
     */
    @Override
    public List<WordPackKeyword> listByGroupPackId(Integer gpId){
    	String wpkTable = super.getTableName();

    	String gpTable = tableName(GroupPack.class);

    	// Returns keywords of packs that the group uses with pack_type 3. TYPE_KEYWORD_PACK (3) is
    	// written into the SQL text, so only gpId is bound.
    	StringBuilder sql = new StringBuilder()
                .append("select wpk.wpk_id, wpk.pack_id, wpk.keywordid, wpk.keyword, wpk.wordid, ")
                .append("wpk.patterntype, wpk.userid, wpk.dasstatus, wpk.addtime, wpk.adduser, ")
                .append("wpk.modtime, wpk.moduser from ")
                .append(wpkTable).append(" wpk ")
                .append(" where exists ( ")
                .append(" select gp.pack_id ")
                .append(" from ").append(gpTable).append(" gp where wpk.pack_id = gp.pack_id")
                .append(" and gp.pack_type = ").append(PackTypeConstant.TYPE_KEYWORD_PACK)
                .append(" and gp.gpid = ?)");

    	return findBySQL(sql.toString(), Arrays.asList(gpId));
    }
    /**
     * 获取关键词包中的关键词个数
     *
     * @param wordPackId 关键词包 ID
     *
     * @return 关键词个数
     */
    @Override
    public int count(Integer wordPackId) {
        return super.count("pack_id", wordPackId);
    }

    /**
     * 获取关键词包中的关键词个数
     *
     * @param wordPackIds 关键词包 ID 集合
     *
     * @return 关键词个数
     */
    @Override
    public int countByIds(List<Integer> wordPackIds) {
        return super.count("pack_id", wordPackIds);
    }

    /**
     * 获取用户词包中的关键词个数
     *
     * @param userId 用户 ID
     *
     * @return 关键词个数
     */
    @Override
    public int countByUser(Integer userId) {
        return super.count("userid", userId);
    }

    /**
     * 获取给定词包中含有关键词的关键词包集合
     *
     * @param userId 用户 ID
     * @param wordPackIds 词包 ID 集合
     *
     * @return 关键词包的 ID 列表
     */
    @Override
    public List<Integer> getRedundantWordPackIds(Integer userId, Collection<? extends Integer> wordPackIds) {
        final List<Integer> wordPackIdList = new ArrayList<Integer>();

        // A null user or an empty id collection returns an empty list without querying.
        if (userId == null || CollectionUtils.isEmpty(wordPackIds)) {
            return wordPackIdList;
        }

        // The table name is resolved from userId here, unlike the no-argument getTableName() used
        // elsewhere.
        String table = super.getTableName(userId);
        String sql = new StringBuilder()
                .append("select pack_id from ").append(table)
                .append(" where pack_id in ").append(buildInClause(wordPackIds.size()))
                .toString();

        // One id is added per keyword row and none are removed. For packs {5, 7}, where pack 5
        // holds three keywords and pack 7 none, the result is [5, 5, 5].
        jdbcTemplate.query(sql, wordPackIds.toArray(new Integer[] {}), new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet rs) throws SQLException {
                wordPackIdList.add(rs.getInt("pack_id"));
            }
        });

        return wordPackIdList;
    }

    /**
     * 随机获取一个关键词包中的唯一关键词
     *
     * @param wordPackId 关键词包 ID
     *
     * @return 随机获取的关键词
     */
    @Override
    public WordPackKeyword getRandomOne(Integer wordPackId) {
        // No ordering or randomness is applied here; the row returned is whichever one findOne
        // yields.
        return findOne(pair("pack_id", wordPackId));
    }

    /**
     * 删除关键词
     *
     * @param ids 待删除的 ID 列表
     * @param userId 用户 ID
     *
     * @return 已删除的数量
     */
    @Override
    public int delete(List<Long> ids, Integer userId) {
        // Deletes by wpk_id alone; userId does not narrow which rows go.
        return delete("wpk_id", ids);
    }

    /**
     * 根据关键词包 ID 删除关键词
     *
     * @param wordPackIds 关键词包 ID 集合
     * @return 被删除的关键词数量
     */
    @Override
    public int deleteByWordPackId(List<Integer> wordPackIds) {
        return delete("pack_id", wordPackIds);
    }

    /**
     * 查找用户指定关键词包中的所有关键词
     *
     * @param wordPackIds 关键词包 ID 集合
     * @param userId 用户 ID
     *
     * @return 关键词列表
     */
    @Override
    public List<WordPackKeyword> findPackKeywords(List<Integer> wordPackIds, Integer userId) {
        return find(pair("pack_id", wordPackIds), pair("userid", userId));
    }

    /**
    * 修改词包中关键词的匹配模式
	 * @param toModKeywords
    * @param patternType
    */
    @Override
	public void modPatternType(List<Long> toModKeywords, int patternType) {
		// patternType and the id list are written into the SQL text, so no parameters are bound
		// and null is passed. The ids match keyColumnName.
		StringBuilder sql = new StringBuilder(0);
        sql.append("update ").append(getTableName())
            .append(" set patterntype=").append(patternType)
            .append(" where ").append(keyColumnName)
            .append(" in ").append(connect(toModKeywords));

        executeSQL(sql.toString(), null);
	}

    /**
     * 更新关键词
     * @param keyword
     * @return <code>true</code>：更新成功，<code>false</code>：更新失败
     */
    @Override
    public boolean update(WordPackKeyword keyword) {
        return super.update(keyword);
    }

}
