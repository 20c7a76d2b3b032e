/*
 * Reads two kinds of plain-text experiment files line by line: one holds numeric user ids, which
 * go into a set, and the other is an index of key=value lines whose values are collected as file
 * names. Both methods open a BufferedReader, catch every exception, close the reader in finally
 * and log a summary count. A read failure therefore returns whatever was gathered before it rather
 * than throwing. The methods share no state beyond the static logger and separator.
 */
package com.baidu.beidou.system.dao.impl;

import com.baidu.beidou.system.dao.ExperimentConstantDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExperimentConstantDaoImpl implements ExperimentConstantDao {
	private static Log LOG = LogFactory.getLog(ExperimentConstantDaoImpl.class);
	
	private static final String KV_SEPERATOR = "="; 
	
	/*
	 * (non-Javadoc)
	 * @see com.baidu.beidou.system.dao.ExperimentConstantDao#loadUserIdFromFile(java.lang.String)
	 */
	@Override
	public Set<Integer> loadUserIdFromFile(String expUserIdFilePath) {
		// An empty set is returned when the path is a directory, missing or unreadable, so callers
		// can tell these cases from an empty file only through the log.
		Set<Integer> result = new HashSet<Integer>();
    	
    	File expUserIdFile = new File(expUserIdFilePath);
    	if(expUserIdFile.isDirectory()) {
    		LOG.error(expUserIdFile + " should be a file");
    		return result;
    	}
    	
    	if(expUserIdFile.exists() == false || expUserIdFile.canRead() == false) {
    		LOG.error(expUserIdFile + " not exist or not readable");
    		return result;
    	}
    	
    	int totalCount = 0;
    	int validCount = 0;
    	int invalidCount = 0;
    	
    	
    	BufferedReader bufferedReader = null;
    	try {
    		bufferedReader = new BufferedReader(new FileReader(expUserIdFilePath));
    		String line = null;
    		while((line = bufferedReader.readLine()) != null) {
    			// Blank or whitespace-only lines are skipped and not counted. Other lines are
    			// trimmed before parsing, so " 42 " adds 42, and a repeated id counts as valid
    			// twice but is stored once.
    			if(line.trim().equals("")) {
    				continue;
    			}
    			
    			totalCount ++;
    			
    			try {
    				int userId = Integer.parseInt(line.trim());
    				result.add(userId);
    				
    				validCount ++;
    			}
    			catch(NumberFormatException e) {
    				invalidCount ++;
    				
    				LOG.error("line=[" + line + "] should be userid");
    			}
    		}
    	}
    	catch(IOException e) {
    		LOG.info("IO exception occurred while reading file " + expUserIdFilePath, e);
    	}
    	catch(Exception e) {
    		LOG.info("Exception occurred while reading file " + expUserIdFilePath, e);
    	}
    	finally {
    		try {
	    		if(bufferedReader != null) {
	    			bufferedReader.close();
	    		}
    		}
    		catch(IOException e) {
    			LOG.info("IO exception occurred while trying to close file " + expUserIdFilePath, e);
    		}
    		
    		LOG.info("Load total=" + totalCount + ",valid=" + validCount + ",invalid=" + invalidCount + " userIds from file " + expUserIdFilePath);
    	}
    	
    	return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.beidou.system.dao.ExperimentConstantDao#loadFileListFromIndexFile(java.lang.String)
	 */
	@Override
	public List<String> loadFileListFromIndexFile(String indexFilePath) {
		// A missing file makes FileReader throw FileNotFoundException, which the IOException
		// handler logs, leaving an empty list.
		List<String> result = new ArrayList<String>();
		
		int total = 0;
		
    	BufferedReader bufferedReader = null;
    	try {
    		bufferedReader = new BufferedReader(new FileReader(indexFilePath));
    		String line = null;
    		while((line = bufferedReader.readLine()) != null) {
    			// split treats "=" as a regex and drops trailing empty parts. So "a=b.txt" gives
    			// b.txt, while "a=" (length 1) and "a=b=c" (length 3) are skipped, and "=b" keeps
    			// b.
    			String kv[] = line.split(KV_SEPERATOR);
    			if(kv.length != 2) {
    				LOG.warn("invalid line found [" + line + "] in exp conf file " + indexFilePath);
    				continue;
    			}
    			
    			total ++;
    			
    			String fileName = kv[1];
    			
    			result.add(fileName);
    		}
    	}
    	catch(IOException e) {
    		LOG.info("IO exception occurred while reading file " + indexFilePath, e);
    	}
    	catch(Exception e) {
    		LOG.info("Exception occurred while reading file " + indexFilePath, e);
    	}
    	finally {
    		try {
	    		if(bufferedReader != null) {
	    			bufferedReader.close();
	    		}
    		}
    		catch(IOException e) {
    			LOG.info("IO exception occurred while trying to close file " + indexFilePath, e);
    		}
    		
    		LOG.info("Load " + total + " file names from experiment index file " + indexFilePath);
    	}
    	
    	return result;
	}
}
