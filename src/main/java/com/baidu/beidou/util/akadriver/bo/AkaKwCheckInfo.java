/*
 * Bean pairing a user id with one keyword; AkaDriverImpl packs lists of it for keyword checks,
 * kind 1.
 */
package com.baidu.beidou.util.akadriver.bo;

/**
 * Keyword sent to the AKA audit.
 */
public class AkaKwCheckInfo {

    private int userid;
    private String keyWord;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
