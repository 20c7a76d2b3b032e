/*
 * Response bean pairing the inherited status and message with a list of IdName entries, each
 * giving the word found for one looked-up id. The list and every IdName field are nullable
 * wrappers left null until set.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

/**
 * Result of getAtLeftIdName: the word of each id.
 */
public class Id2WordRespResult extends RespStatus implements UbrpcResult {

    private List<IdName> data;

    public List<IdName> getData() {
        return data;
    }

    public void setData(List<IdName> data) {
        this.data = data;
    }

    /**
     * One word: id, name and type (0 summary, 1 pattern).
     */
    public static class IdName {

        private Integer id;

        private String name;

        /**
         * Kept as an Integer, so any value, null included, is stored without a check against the
         * two known types.
         */
        private Integer type;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
