package com.baidu.beidou.fengchao;

/**
 * 素材过滤、搜索条件
 */
public class MaterialFilter {
    /**
     * Filter codes for ideaStatus. The field is a plain int, so nothing here limits it to these
     * values.
     */
    public static final int IDEA_FILTER_ALL = 0;
    public static final int IDEA_FILTER_NOPAUSE = 1;
    
    /**
     * Filter codes for wordStatus. Like ideaStatus, the field accepts any int.
     */
    public static final int WORD_FILTER_ALL = 0;
    public static final int WORD_FILTER_NOPAUSE = 1;
    
    /**
     * 关键词状态
     */
    private int wordStatus;
    
    /**
     * 匹配模式
     */
    private int match;
    
    /**
     * 创意状态
     */
    private int ideaStatus;

    /**
     * @return the wordStatus
     */
    
    public int getWordStatus() {
        return wordStatus;
    }

    /**
     * @param wordStatus the wordStatus to set
     */
    
    public void setWordStatus(int wordStatus) {
        this.wordStatus = wordStatus;
    }

    /**
     * @return the match
     */
    
    public int getMatch() {
        return match;
    }

    /**
     * @param match the match to set
     */
    
    public void setMatch(int match) {
        this.match = match;
    }

    /**
     * @return the ideaStatus
     */
    
    public int getIdeaStatus() {
        return ideaStatus;
    }

    /**
     * @param ideaStatus the ideaStatus to set
     */
    
    public void setIdeaStatus(int ideaStatus) {
        this.ideaStatus = ideaStatus;
    }
    
}
