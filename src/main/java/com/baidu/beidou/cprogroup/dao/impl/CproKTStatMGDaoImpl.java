/*
 * Gathers per-word ad view statistics for keyword targeting from up to three Mongo collections
 * (CT, QT and HCT), each enabled by a flag in the targeting value. The public method checks its
 * inputs, connects once, then calls one helper per enabled type in the order CT, QT, HCT. Each
 * helper filters by word id and region, drains the returned cursors and calls addAvgAdview on a
 * KTWordStatVo for each matching document. All helpers share the caller's result map, so a word
 * found in several collections gets one vo that receives every value.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.CproKTStatMGDao;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.KTWordStatVo;
import com.baidu.beidou.util.dao.MongodbDriver;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 类CproKTStatMGDaoImpl.java的实现描述：获取关键词T资格词统计数据
 * 
 */
public class CproKTStatMGDaoImpl extends MongodbDriver implements
		CproKTStatMGDao {

	// T定向词CT统计数据
	private String dbNameCTInfo;
	private String collectionNameCTInfo;
	// T定向词QT统计数据
	private String dbNameQTInfo;
	private String collectionNameQTInfo;
	// T定向词HCT统计数据
	private String dbNameHCTInfo;
	private String collectionNameHCTInfo;

	/**
	 * Returns an empty map when the word list is null or empty or the targeting has no K words.
	 * Otherwise the map holds one entry per word id found in any queried collection. Example: a
	 * targeting with CT and QT but not HCT runs two queries, and a word present in both gets two
	 * addAvgAdview calls on the same vo.
	 */
	@Override
	public Map<Long, KTWordStatVo> getStatInfoBywordid(List<Long> wordidList,
			List<Integer> regIdList, boolean isAllreg, Integer targeting)
			throws MongoException, IOException {
		// Each return path hands back this same map, so callers get an empty map rather than null
		// on the early exits.
		Map<Long, KTWordStatVo> resultMap = new HashMap<Long, KTWordStatVo>(0);
		if (CollectionUtils.isEmpty(wordidList)) {
			return resultMap;
		}
		// 已经没有K词了，直接返回空的Map。
		if (!TargettypeUtil.hasKT(targeting)) {
			return resultMap;
		}
		// The connection is opened only after the early exits, so requests that ask for nothing do
		// no connect; it must happen before any helper calls findByMongo.
		super.connect();
		if (TargettypeUtil.hasCT(targeting)) {
			log.info("[kr] fetch ct pv from mongo begin.");
			getCTStatInfoBywordid(resultMap, wordidList, regIdList, isAllreg);
			log.info("[kr] fetch ct pv from mongo end.");
		}
		if (TargettypeUtil.hasQT(targeting)) {
			log.info("[kr] fetch qt pv from mongo begin.");
			getQTStatInfoBywordid(resultMap, wordidList, regIdList, isAllreg);
			log.info("[kr] fetch qt pv from mongo end.");
		}
		if (TargettypeUtil.hasHCT(targeting)) {
			log.info("[kr] fetch hct pv from mongo begin.");
			getHCTStatInfoBywordid(resultMap, wordidList, regIdList, isAllreg);
			log.info("[kr] fetch hct pv from mongo end.");
		}
		return resultMap;
	}

	/**
	 * Returns false only for an empty word list and true otherwise, even when the query returns no
	 * cursors.
	 */
	private boolean getCTStatInfoBywordid(Map<Long, KTWordStatVo> resultMap,
			List<Long> wordidList, List<Integer> regIdList, boolean isAllreg)
			throws MongoException, IOException {
		if (null == resultMap) {
			resultMap = new HashMap<Long, KTWordStatVo>(0);
		}
		if (CollectionUtils.isEmpty(wordidList)) {
			return false;
		}
		BasicDBObject index = new BasicDBObject();
		index.put("wordid", new BasicDBObject("$in", wordidList));
		// A region list restricts results to those regions; when isAllreg is true, only documents
		// whose regid equals -1 match.
		if (!isAllreg) {
			index.put("regid", new BasicDBObject("$in", regIdList));
		} else {
			index.put("regid", -1);
		}
		DBCursor[] cur = super.findByMongo(dbNameCTInfo, collectionNameCTInfo,
				index);
		// A null or empty cursor array leaves resultMap unchanged.
		if (cur == null || cur.length == 0) {
			return true;
		}
		// Every non-null cursor in the array is drained fully; null entries are skipped.
		for (int i = 0; i < cur.length; i++) {
			if (cur[i] == null) {
				continue;
			}
			while (cur[i].hasNext()) {
				DBObject obj = cur[i].next();
				// Map<Long, KTWordStatVo(vo)>
				Long wid = ((Number) (obj.get("wordid"))).longValue();
				// The first document for a word creates its vo, and later documents reuse it,
				// including those added by the other helpers in the same call.
				KTWordStatVo vo = resultMap.get(wid);
				if (vo == null) {
					vo = new KTWordStatVo();
					resultMap.put(wid, vo);
				}
				// add vo property
				vo.addAvgAdview(((Number) (obj.get("adviews"))).longValue());
			}
		}
		return true;

	}

	/**
	 * Same filter and merge as the CT helper, but reads the QT database and collection.
	 */
	private boolean getQTStatInfoBywordid(Map<Long, KTWordStatVo> resultMap,
			List<Long> wordidList, List<Integer> regIdList, boolean isAllreg)
			throws MongoException, IOException {
		if (null == resultMap) {
			resultMap = new HashMap<Long, KTWordStatVo>(0);
		}
		if (CollectionUtils.isEmpty(wordidList)) {
			return false;
		}
		BasicDBObject index = new BasicDBObject();
		index.put("wordid", new BasicDBObject("$in", wordidList));
		if (!isAllreg) {
			index.put("regid", new BasicDBObject("$in", regIdList));
		} else {
			index.put("regid", -1);
		}

		DBCursor[] cur = super.findByMongo(dbNameQTInfo, collectionNameQTInfo,
				index);
		if (cur == null || cur.length == 0) {
			return true;
		}
		for (int i = 0; i < cur.length; i++) {
			if (cur[i] == null) {
				continue;
			}
			while (cur[i].hasNext()) {
				DBObject obj = cur[i].next();
				// Map<Long, KTWordStatVo(vo)>
				Long wid = ((Number) (obj.get("wordid"))).longValue();
				KTWordStatVo vo = resultMap.get(wid);
				if (vo == null) {
					vo = new KTWordStatVo();
					resultMap.put(wid, vo);
				}
				// add vo property
				vo.addAvgAdview(((Number) (obj.get("adviews"))).longValue());
			}
		}
		return true;
	}

	/**
	 * Same filter and merge as the CT helper, but reads the HCT database and collection.
	 */
	private boolean getHCTStatInfoBywordid(Map<Long, KTWordStatVo> resultMap,
			List<Long> wordidList, List<Integer> regIdList, boolean isAllreg)
			throws MongoException, IOException {
		if (null == resultMap) {
			resultMap = new HashMap<Long, KTWordStatVo>(0);
		}
		if (CollectionUtils.isEmpty(wordidList)) {
			return false;
		}
		BasicDBObject index = new BasicDBObject();
		index.put("wordid", new BasicDBObject("$in", wordidList));
		if (!isAllreg) {
			index.put("regid", new BasicDBObject("$in", regIdList));
		} else {
			index.put("regid", -1);
		}

		DBCursor[] cur = super.findByMongo(dbNameHCTInfo,
				collectionNameHCTInfo, index);
		if (cur == null || cur.length == 0) {
			return true;
		}
		for (int i = 0; i < cur.length; i++) {
			if (cur[i] == null) {
				continue;
			}
			while (cur[i].hasNext()) {
				DBObject obj = cur[i].next();
				// Map<Long, KTWordStatVo(vo)>
				Long wid = ((Number) (obj.get("wordid"))).longValue();
				KTWordStatVo vo = resultMap.get(wid);
				if (vo == null) {
					vo = new KTWordStatVo();
					resultMap.put(wid, vo);
				}
				// add vo property
				vo.addAvgAdview(((Number) (obj.get("adviews"))).longValue());
			}
		}
		return true;
	}

	// Property injection
	public String getDbNameCTInfo() {
		// Each database and collection name is set through these setters and passed directly to
		// findByMongo, so it must be set before any query runs.
		return dbNameCTInfo;
	}

	public void setDbNameCTInfo(String dbNameCTInfo) {
		this.dbNameCTInfo = dbNameCTInfo;
	}

	public String getCollectionNameCTInfo() {
		return collectionNameCTInfo;
	}

	public void setCollectionNameCTInfo(String collectionNameCTInfo) {
		this.collectionNameCTInfo = collectionNameCTInfo;
	}

	public String getDbNameQTInfo() {
		return dbNameQTInfo;
	}

	public void setDbNameQTInfo(String dbNameQTInfo) {
		this.dbNameQTInfo = dbNameQTInfo;
	}

	public String getDbNameHCTInfo() {
		return dbNameHCTInfo;
	}

	public void setDbNameHCTInfo(String dbNameHCTInfo) {
		this.dbNameHCTInfo = dbNameHCTInfo;
	}

	public String getCollectionNameQTInfo() {
		return collectionNameQTInfo;
	}

	public void setCollectionNameQTInfo(String collectionNameQTInfo) {
		this.collectionNameQTInfo = collectionNameQTInfo;
	}

	public String getCollectionNameHCTInfo() {
		return collectionNameHCTInfo;
	}

	public void setCollectionNameHCTInfo(String collectionNameHCTInfo) {
		this.collectionNameHCTInfo = collectionNameHCTInfo;
	}

}
