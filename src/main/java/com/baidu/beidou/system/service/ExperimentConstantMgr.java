/*
 * Service contract for loading experiment user groups and reloading experiment configuration.
 */
package com.baidu.beidou.system.service;

import com.baidu.beidou.system.vo.ExpUserGroup;

import java.util.List;

/**
 * 实验框架相关
 */
public interface ExperimentConstantMgr {
	
	public List<ExpUserGroup> loadExpUserGroupListFromFile();
	
	public void loadExpConf();
}
