/*
 * Holds one ad-group unit's keywords and creatives. FcV4Facade.getFcUnitMaterial creates one per
 * requested unit id and fills both lists through setters.
 */
package com.baidu.beidou.fengchao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class Material {
	long unitid;
	
	/**
	 * Starts as an empty list so that addWord works on a new instance. setWords may replace it
	 * with null, as getFcUnitMaterial does for a unit with no kept keywords, after which addWord
	 * throws and getWords returns null.
	 */
	private List<BDWord> words = new ArrayList<BDWord>();
	private List<BDIdea> ideas = new ArrayList<BDIdea>();
	
	public Material() {} 
	
	public Material(long unitid) {
		super();
		this.unitid = unitid;
	}

	public List<BDWord> getWords() {
		return words;
	}

	public void setWords(List<BDWord> words) {
		this.words = words;
	}

	public List<BDIdea> getIdeas() {
		return ideas;
	}

	public void setIdeas(List<BDIdea> ideas) {
		this.ideas = ideas;
	}

	public long getUnitid() {
		return unitid;
	}

	public void setUnitid(long unitid) {
		this.unitid = unitid;
	}
	
	public void addWord(BDWord word) {
		this.words.add(word);
	}
	
	public void addIdea(BDIdea idea) {
		this.ideas.add(idea);
	}

	@Override
	public String toString() {
	    return ReflectionToStringBuilder.toString(this);
	}

}
