/*
 * Implements both SopRecordDao queries through BeidouGenericDao, answering a null or non-positive
 * userid with 0 or an empty list without touching the database.
 */
package com.baidu.beidou.sop.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.sop.bo.SopRecord;
import com.baidu.beidou.sop.dao.SopRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SopRecordDaoImpl extends BeidouGenericDao<Integer, SopRecord> implements SopRecordDao {

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.sop.dao.SopRecordDao#countSopRecord(java.lang.Integer)
     */
    @Override
    public int countSopRecord(Integer userid) {
        if (userid != null && userid > 0){
            return super.count(pair("userid", userid));
        }
        return 0;
    }
    
    
    @Override
    public List<SopRecord> getLastAddTimeSopRecord(Integer userid){
        
        if (userid != null && userid > 0){
            StringBuilder sb = new StringBuilder();
            List<Object> params = new ArrayList<Object>();
            // The same userid fills both placeholders, the outer filter and the subquery; every
            // record at the user's latest addtime is returned, so ties give several rows, and a
            // user with no records gets none.
            sb.append("select * from beidouext.sop_record where userid=? " +
                    "and addtime= (select max(addtime) from beidouext.sop_record where userid=?)");
            params.add(userid);
            params.add(userid);
            return super.findBySQL(sb.toString(), params, super.defaultMapper);
        }else{
            // Collections.emptyList is immutable, so a caller that adds to the result has to copy
            // it first.
            return Collections.emptyList();
        }
    }
    
}
