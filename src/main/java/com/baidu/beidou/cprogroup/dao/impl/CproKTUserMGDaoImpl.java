/*
 * Reads the user count stored for each requested word id from one configured collection. It
 * connects, queries documents whose wordid is in the given list, and copies each document's wordid
 * and usercount into a map.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.CproKTUserMGDao;
import com.baidu.beidou.util.dao.MongodbDriver;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类CproKTUserMGDaoImpl.java的实现描述：获取关键词T资格词用户量数据
 * 
 */
public class CproKTUserMGDaoImpl extends MongodbDriver implements
		CproKTUserMGDao {
	
	private String dbNameKTUser;
	private String collectionNameKTUser;

	/**
	 * Returns an empty map when no cursors come back. Word ids with no document are absent from
	 * the result, and when several documents share a wordid the last one read overwrites the
	 * earlier ones.
	 */
	@Override
	public Map<Long, Integer> getUsercountBywordid(List<Long> wordid) throws Exception, MongoException {
		super.connect();
		BasicDBObject index = new BasicDBObject();
		index.put("wordid", new BasicDBObject("$in", wordid));
		DBCursor[] cur = super.findByMongo(dbNameKTUser, collectionNameKTUser, index);
		if (cur == null || cur.length == 0) {
			return new HashMap<Long, Integer>(0);
		}
		
		Map<Long, Integer> result = new HashMap<Long, Integer>();
		for (int i = 0; i < cur.length; i++) {
			if (cur[i] == null) {
				continue;
			}
			while (cur[i].hasNext()) {
				DBObject obj = cur[i].next();
				// wordid is widened to long and usercount narrowed to int through Number, whatever
				// numeric type was stored.
				result.put(((Number) (obj.get("wordid"))).longValue(), ((Number) (obj.get("usercount")))
						.intValue());
			}
		}
		return result;
	}

	public String getDbNameKTUser() {
		return dbNameKTUser;
	}

	public void setDbNameKTUser(String dbNameKTUser) {
		this.dbNameKTUser = dbNameKTUser;
	}

	public String getCollectionNameKTUser() {
		return collectionNameKTUser;
	}

	public void setCollectionNameKTUser(String collectionNameKTUser) {
		this.collectionNameKTUser = collectionNameKTUser;
	}
	
	
}
