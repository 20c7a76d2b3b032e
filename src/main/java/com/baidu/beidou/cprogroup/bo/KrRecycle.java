/*
 * Maps one word a user has set aside to the table named in its Table annotation, keeping the
 * word's id and text beside what UserObject supplies. Its key type is Integer, unlike the Long
 * used by the other UserObject rows in this package.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

/**
 * A recommended word the user put into the recycle bin.
 */
@Table(db = "beidouext", name = "kr_recycle", shardCount = 1, keyColumn = "krid")
public class KrRecycle extends UserObject<Integer> {

    private static final long serialVersionUID = 1L;

    private Long wordId;

    private String word;

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
