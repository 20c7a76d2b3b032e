/*
 * Carries the group-level proposal reply: the status fields inherited from RespStatus plus a list
 * of per-group figures. Jackson property annotations on the getters map the JSON keys groupid,
 * adv, clk and gain onto groupId, srchs, clks and cost.
 */
package com.baidu.beidou.optc.rpc.result;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 单元优化建议
 * 
 */
public class GroupProposalResult extends RespStatus implements UbrpcResult {

    /**
     * 数据
     */
    private List<GroupProposal> data;

    /**
     * Stays null unless it is set, for example when the reply has no data entry, so callers check
     * it before iterating.
     */
    public List<GroupProposal> getData() {
        return data;
    }

    public void setData(List<GroupProposal> data) {
        this.data = data;
    }

    /**
     * Holds one group's figures. All values are boxed Integer, so an unset value stays null.
     */
    public static class GroupProposal {

        /** 单元id **/
        private Integer groupId;

        /** 展现 **/
        private Integer srchs;

        /** 点击 **/
        private Integer clks;

        /** 消费 **/
        private Integer cost;

        @JsonProperty("groupid")
        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        @JsonProperty("adv")
        public Integer getSrchs() {
            return srchs;
        }

        public void setSrchs(Integer srchs) {
            this.srchs = srchs;
        }

        @JsonProperty("clk")
        public Integer getClks() {
            return clks;
        }

        public void setClks(Integer clks) {
            this.clks = clks;
        }

        /**
         * Cost is bound to the JSON key gain, not cost.
         */
        @JsonProperty("gain")
        public Integer getCost() {
            return cost;
        }

        public void setCost(Integer cost) {
            this.cost = cost;
        }
    }
}
