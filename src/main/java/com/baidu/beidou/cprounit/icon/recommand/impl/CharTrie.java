/*
 * Cuts text into dictionary words held in a character trie and counts how often each is found.
 * insert copies a string's chars into a Character array for Trie. cut tries substrings of the
 * target through match. match asks Trie.matchWithMis for a path that allows a few substituted
 * characters. On a full word match it counts the dictionary word that was matched, not the input
 * text.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 自定义Character类型的前缀树Trie
 *
 */
public class CharTrie implements WordCuttingTool {

    /**
     * 前缀树Trie对象
     */
    private Trie<Character> trie;

    /**
     * 前缀树Trie构造函数
     */
    public CharTrie() {
        trie = new Trie<Character>();
    }

    /**
     * 返回前缀树Trie节点个数
     */
    public int getNodeCount() {
        return trie.getNodeCount();
    }

    /**
     * 插入一个字符串到前缀树Trie
     * @param word 待插入的字符串
     * @return 成功返回true，字符串为null或长度小于2时返回false
     */
    public boolean insert(String word) {
        if (word == null) {
            return false;
        }
        Character [] ca = new Character[word.length()];
        for (int i = 0; i < word.length(); i++) {
            ca[i] = word.charAt(i);
        }
        return trie.insert(ca);
    }

    /**
     * 匹配字符串，并根据结果更新HashMap信息
     * @param word 待匹配的字符串
     * @param resultMap 表示最终匹配成功的字符串及其相关信息
     * @param misAllow 可以允许的最大误匹配数量
     * @return 返回字符串匹配结果，枚举类Trie.MatchType:NONE表示未找到，MATCH表示找到完全匹配的字符串，SUBSTRING表示找到部分匹配的字符串
     */
    public Trie.MatchType match(String word, Map<String, Integer> resultMap, int misAllow) {
        if (word == null || resultMap == null) {
            return Trie.MatchType.NONE;
        }
        Character wordarray[] = new Character[word.length()];
        Character matchedbuffer[] = new Character[word.length()];
        for (int i = 0; i < word.length(); i++) {
            wordarray[i] = word.charAt(i);
        }
        // matchedbuffer receives the trie path that was followed. With mismatches allowed, an
        // input of 教肓 can be counted under the stored word 教育.
        Trie.MatchType ret = trie.matchWithMis(wordarray, misAllow, matchedbuffer);
        if (ret == Trie.MatchType.MATCH && resultMap != null) {
            StringBuilder keyBuilder = new StringBuilder();
            for(int i = 0; i < wordarray.length; i++){
                keyBuilder.append(matchedbuffer[i]);
            }
            String key = keyBuilder.toString();
            if (resultMap.containsKey(key)) {
                resultMap.put(key, resultMap.get(key) + 1);
            } else {
                resultMap.put(key, 1);
            }
        }
        return ret;
    }

    /**
     * 查询可以允许误匹配的字符串及其出现次数，误匹配允许数限制在0到2之间
     * @param target 目标字符串
     * @param misAllow 可以允许的最大误匹配数量
     * @return 返回匹配成功的字符串及其出现次数的Map形式
     */
    @Override
    public Map<String, Integer> cut(String target, int misAllow) {
        // Clamping keeps the substitution search between 0 and 2 mismatches, since that search
        // tries every other child at each allowed mismatch.
        if (misAllow > 2) {
            misAllow = 2;
        }
        else if (misAllow < 0) {
            misAllow = 0;
        }
        Trie.MatchType ret;
        Map<String, Integer> res = new HashMap<String, Integer>();
        if (target == null) {
            return res;
        }
        // Each start index extends its end one character at a time. It stops once Trie reports
        // NONE, because no longer substring from that start can then lie on a trie path; SUBSTRING
        // keeps the loop going. With 教育 and 教育培训 stored and misAllow 0, cutting 教育培训 counts both
        // words once, and starts 1 to 3 break after one character.
        for (int i = 0; i < target.length(); i++) {
            for (int j = i+1; j <= target.length(); j++) {
                ret = match(target.substring(i,j), res, misAllow);
                if (ret == Trie.MatchType.NONE) {
                    break;
                }
            }
        }
        return res;
    }

    /**
     * 打印前缀树Trie的树型信息
     */
    public void printStructure() {
        trie.printStructure();
    }
}
