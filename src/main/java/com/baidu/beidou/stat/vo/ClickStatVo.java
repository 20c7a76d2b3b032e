package com.baidu.beidou.stat.vo;

/**
 * Click totals of one ad on one site over a date range: clicks count, clks sum and cost (yuan).
 */
public class ClickStatVo {

    private int count;
    private int clks;
    private double cost;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getClks() {
        return clks;
    }

    public void setClks(int clks) {
        this.clks = clks;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
