package com.baidu.beidou.util.atomdriver.bo;

/**
 *  
 *  对应atom server 返回的关键词ID和关键词的item实体
 *
 */
public class WordListItem {
	
	
	private Long id;//关键词ID
	private String wordItem;//关键词

    /**
     * Example output: {id:12,wordItem:abc}; a null field prints as null.
     */
    public String toString(){
		return "{id:"+id+",wordItem:"+wordItem+"}";
    }
    /**
     * Leaves both fields null until the setters are called.
     */
    public WordListItem(){
    	
    }
    public  WordListItem(Long i,String w){
    	this.id=i;
    	this.wordItem=w;
    }
    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * @return the wordItem
     */
    public String getWordItem() {
        return wordItem;
    }
    /**
     * @param wordItem the wordItem to set
     */
    public void setWordItem(String wordItem) {
        this.wordItem = wordItem;
    }
   

}
