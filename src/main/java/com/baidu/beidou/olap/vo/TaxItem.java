package com.baidu.beidou.olap.vo;

import com.baidu.unbiz.olap.annotation.OlapColumn;
import com.baidu.unbiz.olap.annotation.OlapTable;
import com.baidu.unbiz.olap.obj.BaseItem;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tax基础表结构，含有Cost字段
 *
 */
@OlapTable(name = "DailyTaxStats", keyVal = "UserId", basicVal = {"Cost", "Tax"})
public class TaxItem extends BaseItem implements Serializable {

    private static final long serialVersionUID = -4288709978111992274L;

    // Column names must match keyVal and basicVal in @OlapTable. Renaming one side means renaming
    // the other.
    @OlapColumn("UserId")
    protected Integer userId;

    @OlapColumn("Tax")
    protected double tax; // 税

    @OlapColumn("Cost")
    protected double cost;

    @Override
    public String toString() {
        // Lists every field by reflection, inherited ones included, so new fields show up without
        // edits.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * Gets the tax value for this TaxItem.
     *
     * @return tax
     */
    public double getTax() {
        return tax;
    }

    /**
     * Sets the tax value for this TaxItem.
     *
     * @param tax
     */
    public void setTax(double tax) {
        this.tax = tax;
    }

    /**
     * Gets the userId value for this TaxItem.
     *
     * @return userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * Sets the userId value for this TaxItem.
     *
     * @param userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

}
