/*
 * Holds click, search and cost totals for one id as longs. The totals are filled by hand through
 * the setters or from a column-name map, and plusObj merges two objects.
 */
package com.baidu.beidou.stat.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 统计数据，按id记录点击、展现和消费
 */
public class StatViewObject {
    
    private long id;
    private long clks;
    private long srchs;
    private long cost;
    
    public StatViewObject(){
        this.id = 0;
        this.clks = 0;
        this.srchs = 0;
        this.cost = 0;
    }
    
    /**
     * Parses each non-null entry's text with Long.valueOf, so "12" becomes 12 while non-numeric
     * text throws NumberFormatException. Keys other than clks, srchs, cost and the four id names
     * are ignored, and a missing key leaves 0.
     */
    public StatViewObject(Map map){
        this.id = 0;
        this.clks = 0;
        this.srchs = 0;
        this.cost = 0;
        
        List<String> idNames = new ArrayList<String>();
        idNames.add("adid");
        idNames.add("groupid");
        idNames.add("planid");
        idNames.add("userid");
        
        
        Set<Map.Entry<String,Object>> entrys = map.entrySet();
        for(Map.Entry<String,Object> entry: entrys){
            if(entry.getValue() != null){
                if(entry.getKey().equals("clks"))
                    this.clks = Long.valueOf(entry.getValue().toString());
                else if(entry.getKey().equals("srchs"))
                    this.srchs = Long.valueOf(entry.getValue().toString());
                else if(entry.getKey().equals("cost"))
                    this.cost = Long.valueOf(entry.getValue().toString());
                else if(idNames.contains(entry.getKey()))
                    this.id = Long.valueOf(entry.getValue().toString());
            }
        }
    }

    public long getClks() {
        return clks;
    }

    public void setClks(long clks) {
        this.clks = clks;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSrchs() {
        return srchs;
    }

    public void setSrchs(long srchs) {
        this.srchs = srchs;
    }
    
    /**
     * Adds the other object's counts only when both ids match; with ids 5 and 7 it returns without
     * change, so callers must group by id first. With matching ids, clks of 3 and 4 sum to 7.
     */
    public void plusObj(StatViewObject svo){
        if(id != svo.id)
            return;
        this.clks += svo.getClks();
        this.srchs += svo.getSrchs();
        this.cost += svo.getCost();
    }

}
