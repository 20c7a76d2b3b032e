/*
 * Response bean with the inherited status and message and a list of Summary entries, each holding
 * an id, a word and a weight. All fields are nullable and null until set, and the list is not
 * sorted by weight here.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

/**
 * Result of getAtLeftSummary: the recommended summaries.
 */
public class SummaryRespResult extends RespStatus implements UbrpcResult {

    private List<Summary> data;

    public List<Summary> getData() {
        return data;
    }

    public void setData(List<Summary> data) {
        this.data = data;
    }

    /**
     * One summary: id, word and weight.
     */
    public static class Summary {

        private Integer id;

        private String word;

        /**
         * An Integer, so a missing weight reads as null rather than 0.
         */
        private Integer weight;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public Integer getWeight() {
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }
    }
}
