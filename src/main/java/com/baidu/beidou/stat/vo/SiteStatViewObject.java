/*
 * Builds one row of statistics from a column-name-to-value map, keeping click, search and cost
 * counts as ints, one id and a site name. The constructor is the only place that reads the map;
 * the getters and setters just expose the fields afterwards.
 */
package com.baidu.beidou.stat.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 与StatViewObject逻辑一致，另外按site或mainsite字段记录站点
 */
public class SiteStatViewObject {

    private long id;
    private int clks;
    private int srchs;
    private int cost;
    private String site;
    
    /**
     * @param siteFlag 为1时取site字段，否则取mainsite字段
     */
    public SiteStatViewObject(Map map, int siteFlag){
    	this.id = 0;
        this.clks = 0;
        this.srchs = 0;
        this.cost = 0;
        
        // Any of these four keys sets id, so if the map holds several of them, whichever the map's
        // iteration order yields last wins.
        List<String> idNames = new ArrayList<String>();
        idNames.add("adid");
        idNames.add("groupid");
        idNames.add("planid");
        idNames.add("userid");
        
        // The siteFlag picks which single key feeds the site field: 1 reads "site", any other
        // value such as 0 or 2 reads "mainsite", and the other key is ignored.
        String siteId = "";
        if(siteFlag == 1) {
        	siteId = "site";
        } else {
        	siteId = "mainsite";
        }
        
        Set<Map.Entry<String,Object>> entrys = map.entrySet();
        for(Map.Entry<String,Object> entry: entrys){
            // A null value is skipped and the default kept, and
            // non-numeric text or a count above Integer.MAX_VALUE throws NumberFormatException.
            if(entry.getValue() == null)
                continue;
            // Keys are compared case-sensitively, so a key such as "CLKS" matches nothing and is
            // ignored.
            if(entry.getKey().equals("clks"))
                this.clks = Integer.valueOf(entry.getValue().toString());
            else if(entry.getKey().equals("srchs"))
                this.srchs = Integer.valueOf(entry.getValue().toString());
            else if(entry.getKey().equals("cost"))
                this.cost = Integer.valueOf(entry.getValue().toString());
            else if(idNames.contains(entry.getKey()))
                this.id = Long.valueOf(entry.getValue().toString());
            else if(entry.getKey().equals(siteId))
            	this.site = entry.getValue().toString();
        }
    }

    public int getClks() {
        return clks;
    }

    public void setClks(int clks) {
        this.clks = clks;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public int getSrchs() {
        return srchs;
    }

    public void setSrchs(int srchs) {
        this.srchs = srchs;
    }	
}
