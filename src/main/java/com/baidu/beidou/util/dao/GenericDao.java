package com.baidu.beidou.util.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 所有Dao实现类的顶层接口		<br><br>
 * 通用标准，主要是单条满足语义
 * 
 *
 * @param <T>	Concrete Class
 * @param <ID>	主键的数据类型
 */
public interface GenericDao<T, ID extends Serializable> {

	/**
	 * find by id
	 * 
	 * @param id
	 * @return
	 */
    public T findById(ID id);

    
    /**
	 * find by id and lock
	 * 
	 * @param id
	 * @param lock
	 * @return
	 */
    public T findById(ID id, boolean lock);


    /**
     * 
     * @param pattern
     * @return
     */
    public List<T> findByExample(T pattern);


    /**
     * Returns every stored T; the interface offers no paging or limit.
     */
    public List<T> findAll();


    /**
     * 
     * @param pattern
     * @param excludeProperty
     * @return
     */
    public List<T> findByExample(T pattern, String[] excludeProperty);
    

    /**
     * 
     * @param entity
     * @return
     */
    public T makePersistent(T entity);


    /**
     * 
     * @param entity
     */
    public void makeTransient(T entity);


    /**
     * Takes no entity, so it applies to whatever is pending rather than to one object.
     */
    public void flush();

}
