/*
 * Response bean with the inherited status and message plus a list of Pattern entries. Each Pattern
 * carries an id, two words, a weight and the at word text. It exposes that text through the
 * AtLeftWord method getAtWordText, so code holding an AtLeftWord reads the text without knowing
 * the concrete type. All fields start null.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

/**
 * Result of getAtLeftPattern: the recommended patterns.
 */
public class PatternRespResult extends RespStatus implements UbrpcResult {

    private List<Pattern> data;

    public List<Pattern> getData() {
        return data;
    }

    public void setData(List<Pattern> data) {
        this.data = data;
    }

    /**
     * One pattern: its two words, weight and the at word text the server gives.
     */
    public static class Pattern implements AtLeftWord {

        private Integer id;

        private String word1;

        private String word2;

        private Integer weight;

        private String atWordText;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getWord1() {
            return word1;
        }

        public void setWord1(String word1) {
            this.word1 = word1;
        }

        public String getWord2() {
            return word2;
        }

        public void setWord2(String word2) {
            this.word2 = word2;
        }

        public Integer getWeight() {
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }

        /**
         * Returns the text exactly as set; it is not built from word1 and word2.
         */
        @Override
        public String getAtWordText() {
            return atWordText;
        }

        public void setAtWordText(String atWordText) {
            this.atWordText = atWordText;
        }
    }
}
