/*
 * Carries the account-level proposal reply: the status fields inherited from RespStatus plus a
 * list of summaries. Each summary holds a group count, shows, clicks, cost, conversions, click
 * rate, average click price and a tag. Only groupNum, srchs, clks and cost get JSON key overrides;
 * the other properties bind by their bean names.
 */
package com.baidu.beidou.optc.rpc.result;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 账户优化建议
 * 
 */
public class UserSumProposalResult extends RespStatus implements UbrpcResult {

    /**
     * 数据
     **/
    List<UserSumProposal> data;

    /**
     * Stays null unless it is set, so callers check it before iterating.
     */
    public List<UserSumProposal> getData() {
        return data;
    }

    public void setData(List<UserSumProposal> data) {
        this.data = data;
    }

    /**
     * Holds one summary. All values are boxed, so an unset value stays null rather than 0.
     */
    public static class UserSumProposal {

        /** 单元个数 **/
        private Integer groupNum;

        /** 展现 **/
        private Integer srchs;

        /** 点击 **/
        private Integer clks;

        /** 消费 **/
        private Integer cost;

        /** 转化次数 **/
        private Integer trans;

        /** 点击率 **/
        private Float ctr;

        /** 平均点击价格 **/
        private Float acp;

        /** 优化中心标签，0：相似人群 ， 1：子链 **/
        private Integer tag;

        /**
         * The group count is read from the JSON key groupid_num.
         */
        @JsonProperty("groupid_num")
        public Integer getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(Integer groupNum) {
            this.groupNum = groupNum;
        }

        /**
         * Shows map to adv and clicks to clk, the same keys that GroupProposal uses.
         */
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
         * Cost is bound to the JSON key gain.
         */
        @JsonProperty("gain")
        public Integer getCost() {
            return cost;
        }

        public void setCost(Integer cost) {
            this.cost = cost;
        }

        /**
         * trans, ctr, acp and tag carry no JsonProperty, so they bind under their bean property
         * names.
         */
        public Integer getTrans() {
            return trans;
        }

        public void setTrans(Integer trans) {
            this.trans = trans;
        }

        /**
         * ctr and acp are taken as sent; this class does not compute them from clicks or cost.
         */
        public Float getCtr() {
            return ctr;
        }

        public void setCtr(Float ctr) {
            this.ctr = ctr;
        }

        public Float getAcp() {
            return acp;
        }

        public void setAcp(Float acp) {
            this.acp = acp;
        }

        /**
         * Values line up with OptCenterConstant.TAG_SIMILAR_PEOPLE (0) and TAG_SUB_URL (1).
         */
        public Integer getTag() {
            return tag;
        }

        public void setTag(Integer tag) {
            this.tag = tag;
        }
    }
}
