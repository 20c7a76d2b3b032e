/*
 * Counts, pages, updates the state of and deletes the keywords of a temporary group through the
 * inherited generic DAO. In doBeforeCreate it stamps the creator and creation time from the
 * session visitor and logs a business event.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.TmpCproKeyword;
import com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.LogUtils;
import com.baidu.beidou.util.ThreadContext;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TmpCproKeywordDaoImpl extends BeidouGenericDao<Long, TmpCproKeyword> implements TmpCproKeywordDao {

    protected static final Log LOG = LogFactory.getLog(TmpCproKeywordDaoImpl.class);

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao#countByGroupId(java.lang.Long)
     */
    public Long countByGroupId(Long tmpGroupId) {
        // The inherited count result is widened to long.
        return (long) this.count("groupid", tmpGroupId);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao#countByGroupIdState(java.lang.Long, java.lang.Integer)
     */
    public Long countByGroupIdState(Long tmpGroupId, Integer state) {
        return (long) this.count(pair("groupid", tmpGroupId), pair("state", state));
    }

    /*
     * (non-Javadoc)
     * @see
     * com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao#getTmpCproKeywordsByGroup(java.lang.Long, int, int)
     */
    public List<TmpCproKeyword> getTmpCproKeywordsByGroup(Long tmpGroupId, int curPage, int pageSize) {
        // The offset is curPage * pageSize, so pages are zero-based: curPage 2 with pageSize 20
        // skips 40 rows. Rows are ordered by keywordid.
        return this.find(toQuery(pair("groupid", tmpGroupId)), toOrder("keywordid", false), curPage * pageSize, pageSize);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao#updateTmpCproKeywordState(java.util.List,
     * java.lang.Integer)
     */
    public Integer updateTmpCproKeywordState(List<Long> idList, Integer state) {
        // A null or empty id list returns 0 without an update.
        if (CollectionUtils.isEmpty(idList)) {
            return 0;
        }
        // Sets the given state on every keyword whose id is in the list.
        return this.update(pair("state", state), pair("keywordid", idList));
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao#delTmpCproKeywordByGroupId(java.lang.Long)
     */
    public void delTmpCproKeywordByGroupId(Long tmpGroupId) {
        // A null group id skips deletion, so nothing is deleted across all groups.
        if (tmpGroupId == null) {
            return;
        }
        this.delete("groupid", tmpGroupId);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.TmpCproKeywordDao#findByGroupId(java.lang.Long)
     */
    public List<TmpCproKeyword> findByGroupId(Long groupId) {
        return this.find("groupid", groupId);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.common.dao.impl.BeidouGenericDao#doBeforeCreate(java.lang.Object)
     */
    @Override
    public void doBeforeCreate(TmpCproKeyword entity) {
        // Needs a session visitor on the current thread. If there is none, getUserid throws
        // NullPointerException before the entity is stamped.
        Visitor visitor = ThreadContext.getSessionVisitor();
        entity.setAddUser(visitor.getUserid());
        entity.setAddTime(new Date());
        LogUtils.businessInfo(visitor, "add TmpCproKeyword", entity.toString());
    }

}
