/*
 * Carries the keyword part of a RE request: the word list, alivedays and targetType; REServiceImpl
 * refuses to send a request whose list is null.
 */
package com.baidu.beidou.util.redriver.dto;

import java.io.Serializable;
import java.util.List;

public class KeywordTargetQueryDTO implements Serializable {

    private static final long serialVersionUID = -668138327730148823L;
    
    
    /**
     * Order matters, because reply value basic_uv[i] is attached to keywordList[i]; reordering
     * between sending and reading would mislabel results.
     */
    List<KeywordQueryDTO> keywordList;
    Integer alivedays;
    Integer targetType;
    
    public List<KeywordQueryDTO> getKeywordList() {
        return keywordList;
    }
    public void setKeywordList(List<KeywordQueryDTO> keywordList) {
        this.keywordList = keywordList;
    }
    public Integer getAlivedays() {
        return alivedays;
    }
    public void setAlivedays(Integer alivedays) {
        this.alivedays = alivedays;
    }
    public Integer getTargetType() {
        return targetType;
    }
    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }
    
}
