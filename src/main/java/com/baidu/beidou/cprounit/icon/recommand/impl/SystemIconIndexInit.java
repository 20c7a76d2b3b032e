/*
 * Builds and serves a static, lazily created index over all system icons. It holds the icon list
 * sorted by first-level trade, a map from each keyword to the ids of icons carrying it, and a
 * character trie of those keywords. getSortedIcons cuts ad text into keywords with the trie,
 * scores icons through the map, and breaks ties with use counts fetched from IconMgr. setIconMgr
 * must have run on some instance before the first getter call, since building dereferences the
 * static iconMgr.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

import com.baidu.beidou.cprounit.icon.bo.SystemIcon;
import com.baidu.beidou.cprounit.icon.service.IconMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 加载系统icon信息，建立关键字到icon的索引和分词用的前缀树
 */
public class SystemIconIndexInit {

    private static List<IconInfo> iconInfoList = null;
    private static Map<String, Set<String>> imgFromKey = null;
    private static WordCuttingTool wordcutingtool = null;
    private static IconMgr iconMgr;
    private static final Log LOG = LogFactory.getLog(SystemIconIndexInit.class);

    /**
     * Everything is built in local variables and published by three assignments at the end, under
     * the class lock. Each synchronized getter therefore returns a completely built structure.
     */
    public static synchronized void initializeIndex() {
        List<IconInfo> tmpIconInfoList = iconMgr.getAllSystemIconInfo4Init();
        // Sorts the list from iconMgr in place by first-level trade name, which the binary search
        // in RecommandIconServiceImpl relies on.
        Collections.sort(tmpIconInfoList);
        Map<String, Set<String>> tmpImgFromKey = new HashMap<String, Set<String>>();
        CharTrie tmpTrie = new CharTrie();
        List<String> keywordsBuffer = new ArrayList<String>();
        for (IconInfo icon: tmpIconInfoList) {
            keywordsBuffer.clear();
            keywordsBuffer.add(icon.getFirstTradeName());
            keywordsBuffer.add(icon.getSecondTradeName());
            keywordsBuffer.add(icon.getPurposeName());
            if (icon.getTags() != null) {
                keywordsBuffer.addAll(icon.getTags());
            }
            // Each of the icon's trade names, purpose and tags becomes a key to its id. Keywords
            // shorter than two characters, empty names included, go into the map but are refused
            // by the trie, so text cutting never yields them.
            for (String s: keywordsBuffer) {
                if (tmpImgFromKey.containsKey(s)) {
                    tmpImgFromKey.get(s).add(icon.getMcId());
                } else {
                    Set<String> imgs = new HashSet<String>();
                    imgs.add(icon.getMcId());
                    tmpImgFromKey.put(s, imgs);
                }
                tmpTrie.insert(s);
            }
        }
        wordcutingtool = tmpTrie;
        imgFromKey = tmpImgFromKey;
        iconInfoList = tmpIconInfoList;
        LOG.info("init key to img done!");
        LOG.info("init word cutting tool done!");
        LOG.info("init Icon infomation list done!");
    }

    /**
     * Each getter builds the whole index on first use, so whichever is called first pays for
     * loading all icons.
     */
    public static synchronized List<IconInfo> getIconInfoList() {
        if (iconInfoList == null) {
            initializeIndex();
        }
        return iconInfoList;
    }

    public static synchronized Map<String, Set<String>> getImgFromKeyInstance() {
        if (imgFromKey == null) {
            initializeIndex();
        }
        return imgFromKey;
    }

    public static synchronized WordCuttingTool getWordCuttingToolInstance() {
        if (wordcutingtool == null) {
            initializeIndex();
        }
        return wordcutingtool;
    }

    public static synchronized void doLog(String str) {
    }

    /**
     * 输入一个广告看到的标题和描述（目前直接将它们粘连在一起），返回系统创意的id按照优先级排序
     * @param strin 一个广告看到的文字
     * @param allowMis 允许分词时的误差
     * @param data 传递给其他方法需要使用的数据
     * @return 排序好的iconid
     */
    public static List<String> getSortedIcons(String strin, int allowMis, DataForTransfer data) {
        WordCuttingTool wctInstance = getWordCuttingToolInstance();
        Map<String, Set<String>> imgFromKeyInstance = getImgFromKeyInstance();
        if (wctInstance != null && imgFromKeyInstance != null) {
            // Word priority is the number of times the trie found the word, and an icon's score is
            // the sum of those counts over its keywords. For example, text containing 教育 twice and
            // 家教 once gives 3 to an icon tagged with both and 1 to one tagged only 家教.
            Map<String, Integer> wordmap = wctInstance.cut(strin, allowMis);
            List<PrioritizedString> wordlistWithPrior = new ArrayList<PrioritizedString>();
            for (Map.Entry<String, Integer> e: wordmap.entrySet()) {
                wordlistWithPrior.add(new PrioritizedString(e.getKey(), e.getValue(), 0));
            }
            Map<String, Integer> imgCount = new HashMap<String, Integer>();
            if (wordlistWithPrior != null) {
                for (PrioritizedString s: wordlistWithPrior) {
                    if (imgFromKeyInstance.containsKey(s.key)) {
                        for (String img: imgFromKeyInstance.get(s.key)) {
                            if (imgCount.containsKey(img)) {
                                imgCount.put(img, imgCount.get(img) + s.priority);
                            }
                            else {
                                imgCount.put(img, s.priority);
                            }
                        }

                    }
                }
            }

            List<PrioritizedString> imglistWithPrior = new ArrayList<PrioritizedString>(); //存放带优先级的图片备选

            // Icons missing from IconMgr's result get use count 0, so among equal scores they sort
            // first.
            Map<String, Integer> iconIdToUsedSumMap = getIconidToUsedCountMap(imgCount.keySet()); //获得系统创意id到系统创意使用次数的映射关系

            for (Map.Entry<String, Integer> e: imgCount.entrySet()) {
            	String iconIdInString = e.getKey();
            	Integer used_sum = iconIdToUsedSumMap.get(iconIdInString);
                imglistWithPrior.add(new PrioritizedString(iconIdInString, e.getValue(), used_sum != null ? used_sum : 0));
            }

            Collections.sort(imglistWithPrior);
            List<String> imglist = new ArrayList<String>();
            for (PrioritizedString ps: imglistWithPrior) {
                imglist.add(ps.key);
                doLog(ps.key + " " + ps.priority);
            }

            // Only when a carrier is given are the found words sorted by count and stored in it
            // along with the ranked ids.
            if (null != data) {
                Collections.sort(wordlistWithPrior);
                List<String> wordlist = new ArrayList<String>();
                for (PrioritizedString ps: wordlistWithPrior) {
                    wordlist.add(ps.key);
                    doLog(ps.key + " " + ps.priority);
                }
                data.setWords(wordlist);
                data.setImages(imglist);
            }
            return imglist;
        }
        return null;
    }
    
    /**
     * 获得系统创意对应到系统创意使用次数的映射关系
     * @param iconIdInStringList 系统创意id集合
     * @return 系统创意id到使用次数的映射
     */
    private static Map<String, Integer> getIconidToUsedCountMap(Set<String> iconIdInStringList) {
		// Ids are parsed with Long.parseLong, so a non-numeric id throws NumberFormatException out
		// of getSortedIcons; an empty set still leads to a lookup with an empty list.
		List<Long> iconIdList = new ArrayList<Long>();
		if (CollectionUtils.isNotEmpty(iconIdInStringList)) {
			for (String widInString : iconIdInStringList) {
				iconIdList.add(Long.parseLong(widInString));
			}
		}
		List<SystemIcon> iconList = iconMgr.findSystemIconByIds(iconIdList);
		Map<String, Integer> result = new HashMap<String, Integer>();
		if (CollectionUtils.isNotEmpty(iconList)) {
			for (SystemIcon systemIcon : iconList) {
				result.put(String.valueOf(systemIcon.getMcId()), systemIcon.getUsedSum());
			}
		}
		return result;
	}
    
    /**
     * An instance setter writing the shared static field, so every use of the class sees the last
     * manager set.
     */
    public void setIconMgr(IconMgr iconMgr) {
    	SystemIconIndexInit.iconMgr = iconMgr;
    }
}
