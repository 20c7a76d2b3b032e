/*
 * Example entity showing how BeidouGenericDao maps a class. The class annotation names the table
 * beidou.apple with its key column given by Columns.ID, and each field's Column annotation names
 * its column. The id comes from BaseObject with an Integer key. The three nullable fields are
 * written on insert or update only when non-null.
 */
package com.baidu.beidou.common.dao.example;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;
import com.baidu.beidou.common.bo.Columns;

/**
 * Example entity for BeidouGenericDao: table beidou.apple, key column id.
 */
@Table(db = "beidou", name = "apple", keyColumn = Columns.ID)
public class Apple extends BaseObject<Integer> {

    private static final long serialVersionUID = -2316290217412306371L;

    @Column(Columns.Apple.PRICE)
    private Double price;

    @Column(Columns.Apple.WEIGHT)
    private Double weight;

    @Column(Columns.Apple.COLOR)
    private String color;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
