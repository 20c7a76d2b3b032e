/*
 * Holds a UV count, the total it is measured against, and their ratio. The ratio is computed once
 * in the constructor. The setters change fields independently, so a later setUvNum or
 * setTotalUvNum leaves uvRate unchanged unless setUvRate is also called.
 */
package com.baidu.beidou.report.vo;

import com.baidu.beidou.report.ReportConstants;

import java.math.BigDecimal;

/**
 * SRC中Uv统计信息
 */
public class UvStatInfo {
    private Integer id;
    private Long uvNum;
    private Long totalUvNum;
    private BigDecimal uvRate;

    public UvStatInfo(Integer id, Long uvNum, Long totalUvNum) {
        this.id = id;
        this.uvNum = uvNum;
        this.totalUvNum = totalUvNum;
        // Both Longs are unboxed here, so a null count or total throws. A non-positive total gives
        // a rate of 0 instead of dividing by zero, and so does a negative count.
        if (this.totalUvNum.longValue() <= 0 
        		|| this.uvNum < 0) {
        	this.uvRate = new BigDecimal(0);
        } else {
            // For example, 25 UVs out of 200 gives 0.125 before ReportConstants.doubleToBigDecimal
            // converts it.
            double rate = this.uvNum.longValue() * 1.0 / totalUvNum.longValue();
            this.uvRate = ReportConstants.doubleToBigDecimal(rate);
        }
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("{id=").append(id)
          .append(",uvNum=").append(uvNum)
          .append(",totalUvNum=").append(totalUvNum)
          .append(",uvRate=").append(uvRate).append("}");
        return sb.toString();
    }
    
    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the uvNum
     */
    public Long getUvNum() {
        return uvNum;
    }

    /**
     * @param uvNum
     *            the uvNum to set
     */
    public void setUvNum(Long uvNum) {
        this.uvNum = uvNum;
    }

    /**
     * @return the totalUvNum
     */
    public Long getTotalUvNum() {
        return totalUvNum;
    }

    /**
     * @param totalUvNum
     *            the totalUvNum to set
     */
    public void setTotalUvNum(Long totalUvNum) {
        this.totalUvNum = totalUvNum;
    }

    /**
     * @return the uvRate
     */
    public BigDecimal getUvRate() {
        return uvRate;
    }

    /**
     * @param uvRate
     *            the uvRate to set
     */
    public void setUvRate(BigDecimal uvRate) {
        this.uvRate = uvRate;
    }
}
