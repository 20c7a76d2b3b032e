/*
 * Keeps Field definitions by name in two maps: allFields, filled through addField, and
 * externFields, which is set as a whole. addExtraField builds the unitScale and tradeId fields
 * from the size and trade caches of UnionSiteCache. It then reloads the enums of the existing
 * citie and filter entries from the region and ad-trade caches and adds each entry's frontEnums on
 * top. Both entries must already sit in allFields as CompositeField.
 */
package com.baidu.beidou.cprogroup.cache;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.vo.AdTradeInfo;
import com.baidu.beidou.cprogroup.vo.TradeInfo;
import com.baidu.ub.beidou.region.bo.RegionInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldCache implements Serializable {

	private Map<String, Field> allFields;
	
	private Map<String, Field> externFields;
	
	/**
	 * externFields stays null until setExternFields runs, so calling this earlier throws
	 * NullPointerException.
	 */
	public Field getExternFieldByName(String name) {
		return externFields.get(name);
	}

	public Map<String, Field> getAllFields() {
		return allFields;
	}

	public void setAllFields(Map<String, Field> allFields) {
		this.allFields = allFields;
	}

	public Field getFieldByName(String name) {
		return allFields.get(name);

	}

	public void addField(Field field) {
		// The map is created on first use, so addField works before setAllFields. A field whose
		// name is already present replaces the old one.
		if (allFields == null) {
			allFields = new HashMap<String, Field>();
		}
		allFields.put(field.getName(), field);
	}
	
	/**
	 * 添加其他需要缓存的field.目前还存在部分硬编码.
	 * TODO:修正该种缺陷.
	 */
	public void addExtraField() {
		// 添加推广尺寸
		Map<Integer,int[]> sizeMap = UnionSiteCache.adSizeCache.getAllSize() ;
		Field field = new Field();
		field.setDesc("推广尺寸");
		field.setName("unitScale");
		Map<Integer, String> enums = new HashMap<Integer, String>();
		for (Map.Entry<Integer, int[]> entry : sizeMap.entrySet()) {
			// Each size array needs at least two values; key 7 with [250, 250] becomes the label
			// "250*250".
			enums.put(entry.getKey(), entry.getValue()[0] + "*" + entry.getValue()[1]);
		}
		field.setEnums(enums);
		addField(field);

		// 添加行业分类
		List<TradeInfo> tradeInfoList = UnionSiteCache.tradeInfoCache.getAllTrade();
		field = new Field();
		field.setDesc("行业分类");
		field.setName("tradeId");
		enums = new HashMap<Integer, String>();
		for (TradeInfo entry : tradeInfoList) {
			enums.put(entry.getTradeid(), entry.getTradename());
		}
		field.setEnums(enums);
		addField(field);

		// 补充 citie
		CompositeField cf = (CompositeField) allFields.get("citie");

		List<RegionInfo> regList = UnionSiteCache.regCache.getRegionList();
		enums = new HashMap<Integer, String>();
		for (RegionInfo ri : regList) {
			enums.put(ri.getId(), ri.getName());
		}
		cf.setEnums(enums);
		// Added after the region names, so a front label wins whenever both use the same key.
		cf.getEnums().putAll(cf.getFrontEnums());
		
		// 补充filter : 行业过滤
		cf = (CompositeField) allFields.get("filter");
		List<AdTradeInfo> adTradeList = UnionSiteCache.adCategCache.getAllAdTrade();
		
		enums = new HashMap<Integer, String>();
		for (AdTradeInfo adTrade : adTradeList) {
			enums.put(adTrade.getTradeid(), adTrade.getTradename());
		}
		cf.setEnums(enums);
		cf.getEnums().putAll(cf.getFrontEnums());
		

	}

	public Map<String, Field> getExternFields() {
		return externFields;
	}

	public void setExternFields(Map<String, Field> externFields) {
		this.externFields = externFields;
	}
}
