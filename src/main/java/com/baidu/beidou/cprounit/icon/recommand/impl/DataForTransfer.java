/*
 * Serializable carrier for an input text, its mismatch allowance and two string lists, all kept as
 * UTF-8 byte arrays. SystemIconIndexInit.getSortedIcons fills the lists with the found words and
 * the ranked icon ids. Setters encode, and getters decode into fresh lists, so callers can change
 * what they receive without touching the stored bytes.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DataForTransfer implements Serializable{
    private static final long serialVersionUID = -8092048448453509028L;
    /**
     * Fixed at construction; a null input is stored as an empty array, so getOriginalString then
     * yields an empty string.
     */
    private final byte[] originalString;
    private int allowMis = 0;
    private int wordCount = 0;
    /**
     * Counts start at 0 and the arrays are empty, so getWords and getImages return empty lists
     * until the setters run.
     */
    private byte[][] words = new byte[0][0];
    private int imageCount = 0;
    private byte[][] images = new byte[0][0];
    private static String stringEncoding = "utf-8";
    
    public DataForTransfer(String str, int _allowMis) throws UnsupportedEncodingException {
        if (str != null) {
            originalString = str.getBytes(stringEncoding);
        } else {
            originalString = new byte[0];
        }
        allowMis = _allowMis;
    }
    
    public int getAllowMis() {
        return allowMis;
    }
    
    public String getOriginalString() {
        String ret = "";
        try {
            ret = new String(originalString, stringEncoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Returns the stored array itself, not a copy, so changes to it alter this object.
     */
    public byte[] getOriginalStringBytes() {
        return originalString;
    }
    
    /**
     * A null list leaves the previous words in place; otherwise the count and array are replaced,
     * one byte array per element in iteration order.
     */
    public void setWords(List<String> wordset) {
        if (wordset != null) {
            wordCount = wordset.size();
            words = new byte[wordCount][];
            int i = 0;
            for (String w : wordset) {
                try {
                    words[i] = w.getBytes(stringEncoding);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ++i;
            }
            assert (i == wordCount);
        }
    }
    
    /**
     * Decodes only the first wordCount entries, so the list reflects the most recent non-null
     * setWords call.
     */
    public List<String> getWords() {
        List<String> wordset = new ArrayList<String>();
        for (int i = 0; i < wordCount; i++) {
            try {
                wordset.add(new String(words[i], stringEncoding));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return wordset;
    }
    
    public void setImages(List<String> imgset) {
        if (imgset != null) {
            imageCount = imgset.size();
            images = new byte[imageCount][];
            int i = 0;
            for (String w : imgset) {
                try {
                    images[i] = w.getBytes(stringEncoding);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ++i;
            }
            assert (i == imageCount);
        }
    }
    
    public List<String> getImages() {
        List<String> imgset = new ArrayList<String>();
        for (int i = 0; i < imageCount; i++) {
            try {
                imgset.add(new String(images[i], stringEncoding));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return imgset;
    }
}
