package com.baidu.beidou.system.dao;

import java.util.List;
import java.util.Set;

/**
 * 实验框架相关配置
 */
public interface ExperimentConstantDao {
	/**
	 * 从配置文件中读取实验用户列表
	 * 
	 * @param expUserIdFilePath 实验用户ID文件地址
	 */
    public Set<Integer> loadUserIdFromFile(String expUserIdFilePath);
    
    /**
     * 从索引文件中读取文件名列表
     * @param indexFilePath 实验具体指针指向地址
     */
    public List<String> loadFileListFromIndexFile(String indexFilePath);
}
