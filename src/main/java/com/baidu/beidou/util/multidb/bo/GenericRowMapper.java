package com.baidu.beidou.util.multidb.bo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 泛型RowMapper的定义接口，用于从RowSet中取得数据行，并将数据行转换为POJO.
 * <p>
 * 应用逻辑需要根据数据行中的数据，通过mapRow方法转换成POJO对象.<br>
 * 这个POJO对象会存储在结果列表中, 供RowSet类返回列表数据<br>
 * 即最后List中存储的`POJO对象`不再是ResultSet的游标数据
 * 
 */
public interface GenericRowMapper<T> extends RowMapper {

    /**
     * 实现此接口，以确定结果集中的一行到哪里取得数据
     * 
     * @param rs ResultSet
     * @param rowNum 当前的数据行
     * @return 根据一行中的数据生成的POJO对象, 可以为空
     * @throws SQLException 可能会抛出SQLException异常
     */
    public T mapRow(ResultSet rs, int rowNum) throws SQLException;
}
