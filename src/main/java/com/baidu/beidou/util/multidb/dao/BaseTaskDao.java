/*
 * DAO base class for tasks run in parallel across several databases; subclasses share this one
 * static logger.
 */
package com.baidu.beidou.util.multidb.dao;

import com.baidu.beidou.util.dao.MultiDataSourceDaoImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 多库并行任务的DAO基类
 * 
 */
public class BaseTaskDao extends MultiDataSourceDaoImpl<Integer> {

    protected static final Log LOG = LogFactory.getLog(BaseTaskDao.class);
}
