/*
 * Narrows Spring's raw RowMapper so implementations return a typed T for each row.
 */
package com.baidu.beidou.util.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 所有Mapper实现类的顶层接口
 * 
 *
 * @param <T>	Concrete Class		
 */
public interface GenericRowMapping<T> extends RowMapper{
	
	public T mapRow(ResultSet rs, int rowNum) throws SQLException;
}
