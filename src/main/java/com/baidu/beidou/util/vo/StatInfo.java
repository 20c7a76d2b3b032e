package com.baidu.beidou.util.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Statistics information defines the basic data
 * of statistics related information
 * 
 */
public class StatInfo implements Serializable {

    /**
     * rate, cp and kvp are rounded half-up to 6 decimal places, e.g. 0.0123456 becomes 0.012346.
     */
    private static final int SCALE = 6;

    /**
     * 展现量
     */
    long pv;

    /**
     * 点击量
     */
    long click;

    /**
     * 点击率 click/pv
     */
    BigDecimal rate;

    /**
     * 单次点击价格  cost/click
     */
    BigDecimal cp;

    /**
     * 千次展现价格 cost/pv * 1000
     */
    BigDecimal kvp;

    /**
     * 消费
     */
    double cost;

    /**
     * 获取pv
     * @return pv
     */
    public long getPv() {
        return pv;
    }

    /**
     * 设置pv
     * @param preCount pv
     */
    public void setPv(long preCount) {
        this.pv = preCount;
    }

    /**
     * 获取点击量
     * @return clk
     */
    public long getClick() {
        return click;
    }

    /**
     * 设置点击量
     * @param clkCount 点击量
     */
    public void setClick(long clkCount) {
        this.click = clkCount;
    }

    /**
     * @return 展点率
     */
    public BigDecimal getRate() {
        return rate;
    }

    /**
     * 设置 rate = clk/ pre
     * @param clkPerPre 展点率
     */
    public void setRate(double clkPerPre) {
        // BigDecimal.valueOf throws for NaN or infinity, such as a ratio taken with zero pv. In
        // that case rate becomes 0.0, with scale 1 rather than 6. rate stays null until this
        // setter is called.
        try {
            this.rate = BigDecimal.valueOf(clkPerPre).setScale(SCALE, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            this.rate = BigDecimal.valueOf(0.0);
        }
    }

    /**
     * @return cp
     */
    public BigDecimal getCp() {
        return cp;
    }

    /**
     * cp = pri/clk
     * @param priPerClk 单次点击价格
     */
    public void setCp(double priPerClk) {
        // Same fallback as setRate, e.g. when cost is divided by zero clicks.
        try {
            this.cp = BigDecimal.valueOf(priPerClk).setScale(SCALE, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            this.cp = BigDecimal.valueOf(0.0);
        }
    }

    /**
     * @return kvp 千次展现价格
     */
    public BigDecimal getKvp() {
        return kvp;
    }

    /**
     * @param priPerThdClk kvp
     */
    public void setKvp(double priPerThdClk) {
        // Same fallback as setRate, e.g. when cost is divided by zero pv.
        try {
            this.kvp = BigDecimal.valueOf(priPerThdClk).setScale(SCALE, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            this.kvp = BigDecimal.valueOf(0.0);
        }
    }

    /**
     * 获取消耗
     * @return fee
     */
    public double getCost() {
        return cost;
    }

    /**
     * 设置消耗
     * @param fee 消耗
     */
    public void setCost(double fee) {
        this.cost = fee;
    }
}
