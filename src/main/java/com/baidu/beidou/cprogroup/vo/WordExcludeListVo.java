package com.baidu.beidou.cprogroup.vo;

/**
 * An excluded word (type EXCLUDE_WORD) or word pack (EXCLUDE_WORD_PACK).
 */
public class WordExcludeListVo extends ExcludeListBaseVo {

    private static final long serialVersionUID = 1L;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
