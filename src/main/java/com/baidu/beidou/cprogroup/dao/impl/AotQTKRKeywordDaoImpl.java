/*
 * Queries a MongoDB collection for documents whose groupid is in a given list and groups their
 * wordid values into a map keyed by group id. The database and collection names come from the
 * injected dbName and collectionName and are passed straight to the inherited findByMongo, so both
 * setters must be called before querying. The inherited connect is called first on every
 * invocation.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.AotQTKRKeyWordDao;
import com.baidu.beidou.util.dao.MongodbDriver;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取aot数据
 * 
 */
public class AotQTKRKeywordDaoImpl extends MongodbDriver implements AotQTKRKeyWordDao{


	private String dbName;

	private String collectionName;
	
	/*
	 * 通过groupids获取初始扩词后的kr词
	 */
	
	@Override
	public Map<Integer, List<Long>> getQTKRWordIdByGroupIds(
			List<Integer> groupIdList, int limit) throws Exception,
			MongoException {
		
		// Returned as is when the query yields nothing, so callers get an empty map rather than
		// null.
		Map<Integer, List<Long>> krMap = new HashMap<Integer, List<Long>>();
		
		connect();
		
		//构造where条件
	    BasicDBObject whereObj = new BasicDBObject();
	    // The $in filter takes the group ids as an array; results are sorted ascending by groupid,
	    // and limit is handed to findByMongo unchanged.
	    whereObj.put("groupid", new BasicDBObject("$in", groupIdList.toArray()));

		//构造排序条件
		DBObject sortObj = new BasicDBObject("groupid", 1);
		
		//查询开始，返回查询结果DBCursor
		DBCursor[] cur = super.findByMongo(dbName, collectionName, whereObj, sortObj, limit);
        
		//如果无数据直接返回
        if (cur == null || cur.length == 0) {
            return krMap;
        }
        
        //核心数据处理
        for(int i =0;i<cur.length;i++){
        	// findByMongo returns an array of cursors. All of them are drained in turn into the
        	// same map, so a group found in several cursors ends up with one combined list.
        	while(cur[i].hasNext()){
        		
        		DBObject obj = cur[i].next();
        		
        		//获取groupid
        		Integer groupId = ((Number) obj.get("groupid")).intValue();
        		//获取wordid
        		Long wordId = ((Number) obj.get("wordid")).longValue();
        		
        		// Word ids are appended in cursor order and duplicates are kept. For example,
        		// documents (7,100), (7,101), (9,5) give {7:[100,101], 9:[5]}.
        		List<Long> wordIdList = krMap.get(groupId);
        		if(null == wordIdList){
        			wordIdList = new ArrayList<Long>();
        			krMap.put(groupId, wordIdList);
        		}
        		wordIdList.add(wordId);
        	}
        }
		return krMap;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}
}
