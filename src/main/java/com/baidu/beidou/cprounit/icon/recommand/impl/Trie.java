/*
 * Generic prefix tree over element sequences; each node maps elements to children in a HashMap and
 * flags whether a stored word ends there. insert adds sequences of two or more elements, and
 * matchAll walks a sequence exactly. matchWithMis runs a depth-first search that may swap up to
 * misAllow elements for other children, writing the path into the caller's matchedWord. A walk
 * ending on a word end is MATCH, one ending on a node that lies only on some word's path is
 * SUBSTRING, and anything else is NONE.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Trie树（前缀树）用于字典树的构造
 * 支持构造功能：把字符串插入Trie，入口insert函数
 * 支持查找功能：完全匹配的查找，入口matchAll函数
 * 支持查找功能：误匹配查找，允许误匹配的查找，入口matchWithMis函数
 * 
 *
 * @param <T>最基本的元素
 *
 */
public class Trie<T> {
	/** Node的默认hash桶大小**/
	private static final int DEFAULT_HASH_SIZE = 4;     
	/**
	 * Each Trie keeps its own counter, set to 0 by the constructor.
	 */
	private int nodeCount;//Trie的结点数
	
	public enum MatchType {
		MATCH,
		SUBSTRING,
		NONE;
	}

	/**
	 * Trie树内部类，表示Trie的结点
	 * @param <T> 
	 */
	private class Node<T> {
		private T elem;           //结点存放的元素
		private Map<T, Node<T> > nextElem; //元素到子结点的映射
		private boolean tail;     //tail表示是否为一个单词的终点
		
		/**
		 * Trie结点的构造函数
		 * @param v Trie结点存放的元素
		 */
		public Node(T v){
			this.elem = v;
			nextElem = new HashMap<T, Node<T> >(DEFAULT_HASH_SIZE);
			tail = false;
		}
		/** 得到Trie结点的内容**/
		public T getElem(){
			return this.elem;
		}
		/**判断Trie结点是否有key对应的子结点**/
		public boolean hasChild(T key){
			return nextElem.containsKey(key);
		}
		/**得到Trie的子结点**/
		public Node<T> getChild(T key){
			return nextElem.get(key);
		}
		/**得到Trie结点的所有子结点**/
		public Collection<Node<T> > getChildren(){
			return this.nextElem.values();
		}
		/**插入Trie子结点**/
		public Node<T> insertChild(T key){
			// Returns an existing child unchanged, so inserting a shared prefix never replaces a
			// subtree.
			if (hasChild(key)){
				return getChild(key);
			}
			Node<T> newChild = new Node<T>(key);
			nextElem.put(key, newChild);
			return newChild;
		}
		/**单词的结尾**/
		public boolean isTail(){
			return this.tail;
		}
		/**定义单词的终点**/
		public void setTail(){
			this.tail = true;
		}
	}
	
	private final Node<T> head;	//Trie头指针
	
	/** Trie构造函数 **/
	public Trie(){
		head = new Node<T>(null); //Trie头指针的内容为空
		nodeCount = 0;
	}
	
	/**返回Trie结点个数**/
    public int getNodeCount() {
        return nodeCount;
    }
	
    /**
     * 将单词插入Trie，新建结点时更新结点个数，最后设置单词的结尾
     * @param word 插入元素的序列
     * @return 插入成功返回true，单词为null或长度小于2时返回false
     */
	public boolean insert(T[] word) {
		if (word == null || word.length<2) return false; //长度小于2的单词不插入
		Node<T> now = head;
		Node<T> child;
		// nodeCount grows only for new nodes: inserting 教育 then 教育培训 adds 2 and then 2, for 4,
		// with the head not counted.
		for(int i=0; i<word.length; i++){
			child = now.getChild(word[i]);
			if (child == null) {
				child = now.insertChild(word[i]);
				nodeCount++;
			}
			if (child == null) return false;
			now = child;
		}
		now.setTail();//设置单词最后一个元素为结尾标志
		return true;
	}
	
	/**
	 * Trie完全匹配查找,即搜索字符串word是否存在
	 * @param word
	 * @return MatchType指返回字符串是否存在，用枚举类表示
	 */
	public MatchType matchAll(T[] word) {
		if (word == null) return MatchType.NONE;
		Node<T> now = head;
		for(int i=0; i<word.length; i++){
			now = now.getChild(word[i]);
			if (now == null) return MatchType.NONE;
		}
		// An empty word ends at the head, which is never a word end, so it reports SUBSTRING.
		return now.isTail()? MatchType.MATCH : MatchType.SUBSTRING;//完全匹配 || 不完全匹配			
	}

	/**
	 * DFS搜索，及允许误匹配的DFS搜索
	 * @param now  当前结点
	 * @param word 搜索字符串
	 * @param pos  当前结点在字符串中的位置
	 * @param misAllow  允许误匹配个数
	 * @param matchedWord  匹配上的字符串
	 * @return 匹配结果
	 */
	private MatchType dfsMatchAllowMismatch(Node<T> now, T[] word, int pos, int misAllow, T[] matchedWord) {
		if (now == null || word==null || pos > word.length) {
			return MatchType.NONE;
		}
		// Here now is the node reached for the last element, so the outcome comes from its
		// word-end flag.
		if (pos == word.length) {
			if(now.getElem().equals(word[pos-1])){
				if(now.isTail()){
					return MatchType.MATCH;
				}					
				return MatchType.SUBSTRING;									
			}
			if(misAllow >= 0){
				if(now.isTail()){
					return MatchType.MATCH;
				}
				return MatchType.SUBSTRING;
			}			
			return MatchType.NONE;
		}
		boolean substring = false;
		// The exact child is tried before any substitution, and a MATCH returns at once, so an
		// exact word wins over a substituted one. Among substitutions, the first MATCH in HashMap
		// order is kept. Example: with 教育 stored and misAllow 1, 教肓 substitutes 育 at position 1
		// and ends on a word end, giving MATCH with matchedWord 教育.
		if (now.hasChild(word[pos])) {
			matchedWord[pos] = word[pos];
			MatchType ret = dfsMatchAllowMismatch(now.getChild(word[pos]), word, pos+1, misAllow, matchedWord);
			if (ret == MatchType.MATCH) { 
				return ret;
			}
			if (ret == MatchType.SUBSTRING) {
				substring = true;
			}
		}
		if(misAllow > 0){//尝试用其他子结点替换当前元素，消耗一次误匹配
			for (Node<T> child: now.getChildren()) {
				if (child.getElem().equals(word[pos])) {
					continue;
				}
				matchedWord[pos] = child.getElem();
				MatchType ret = dfsMatchAllowMismatch(child, word, pos+1, misAllow-1, matchedWord);
				if (ret == MatchType.MATCH) { 
					return ret;
				}
				if (ret == MatchType.SUBSTRING) { 
					substring = true;
				}		
			}				
		}								
		// SUBSTRING is kept if any branch reached the end of word, which lets CharTrie.cut keep
		// extending the substring.
		if(substring){
			return MatchType.SUBSTRING;
		}
		return MatchType.NONE;
	}
	
	/**
	 * Trie树的误匹配查找
	 * @param word 搜索字符串
	 * @param misAllow 允许误匹配个数
	 * @param matchedWord 匹配上的字符串
	 * @return 匹配结果
	 */
	public MatchType matchWithMis(T[] word, int misAllow, T[] matchedWord) {
		// matchedWord must be at least as long as word; backtracking overwrites its entries, so
		// they hold the reported word only on MATCH.
		return dfsMatchAllowMismatch(head, word, 0, misAllow, matchedWord);
	}
	
	/**
	 * 在java标准输出中打印出Trie的结构，采用DFS深度优先遍历
	 * @param node
	 * @param depth
	 */
	private void dfsPrint(Node<T> node, int depth){
		// Indents by depth minus one blocks of eight spaces; the head prints no line since its
		// element is null.
		for (int i=0; i<depth-1; i++){
			System.out.print("        ");
		}
		if (node != null && node.elem != null) {
			System.out.println("|-------" + node.elem);
		}
		for (Map.Entry<T, Node<T> > t : node.nextElem.entrySet()) {
	        dfsPrint(t.getValue(), depth+1);
	    }
	}
	
	public void printStructure() {
		 dfsPrint(head, 0);
	}
}
