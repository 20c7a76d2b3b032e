/*
 * Carries the parameters for processing the related keywords of one unit: the target type, the
 * alive days, the smart-unit marker, the unit and plan ids, the keyword lists, the similar and
 * quality-flow switches with the quality-flow ratio, the selected packs and the visitor. Callers
 * fill it through chained build* methods, each assigning one field and returning the same
 * instance, so the calls can come in any order. Callers then read the values through the getters.
 * No method checks its input, so unset ints stay 0 and unset lists and the visitor stay null.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

/**
 * <p>
 * Description: 相关词处理参数对象
 * </p>
 * 
 */
public class KtActionParam {
    // 相关词类型
    private int targetType;
    // 生命天数
    private int ktAliveDays;
    // 是否是s3单元
    private int isSmart;
    // 单元id
    private int groupId;
    // 推广组id
    private int planId;
    // 相关词
    private List<String> ktWords;
    // 智能创意主词
    private List<String> smartIdeaKeywords;
    // 相似词开关
    private int similarFlag;
    // 优质流量开关
    private int qualityFlowFlag;
    // 优质流量比例
    private int qualityFlowRatio;
    // 相关词拓展选词包
    private List<String> selectedPack;
    // 用户信息
    private Visitor visitor;
    
    /**
     * 
     * 效果相似选择按钮
     * @param similarFlag
     * @return 
     * KtActionParam
     */
    public KtActionParam buildSimilarFlag(int similarFlag) {
        // Stored as given with no check on its value; the getter later returns exactly this int.
        this.similarFlag = similarFlag;
        return this;
    }
    
    /**
     * 
     * 优质流量开关
     * @param qualityFlowFlag
     * @return 
     * KtActionParam
     */
    public KtActionParam buildQualityFlowFlag(int qualityFlowFlag) {
        this.qualityFlowFlag = qualityFlowFlag;
        return this;
    }
    
    /**
     * 
     * 优质流量比例
     * @param qualityFlowRatio
     * @return 
     * KtActionParam
     */
    public KtActionParam buildQualityFlowRatio(int qualityFlowRatio) {
        // No range check is made, so any int, including negatives or values past 100, is kept as
        // passed.
        this.qualityFlowRatio = qualityFlowRatio;
        return this;
    }
    
    /**
     * 推广组id
     * @param planId
     * @return
     */
    public KtActionParam buildPlanId(int planId){
        this.planId = planId;
        return this;
    }
    
    /**
     * 相关词类型
     * @param targetType
     * @return
     */
    public KtActionParam buildTargetType(int targetType) {
        this.targetType = targetType;
        return this;
    }

    /**
     * 生命天数
     * @param ktAliveDays
     * @return
     */
    public KtActionParam buildKtAliveDays(int ktAliveDays) {
        this.ktAliveDays = ktAliveDays;
        return this;
    }

    /**
     * 是否是s3单元
     * @param isSmart
     * @return
     */
    public KtActionParam buildIsSmart(int isSmart) {
        this.isSmart = isSmart;
        return this;
    }

    /**
     * Like the other build methods, this assigns one field and returns this so the chain can
     * continue.
     */
    public KtActionParam buildGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * 相关词
     * @param ktWords
     * @return
     */
    public KtActionParam buildKtWords(List<String> ktWords) {
        // The caller's list reference is kept, so later changes to that list show through
        // getKtWords.
        this.ktWords = ktWords;
        return this;
    }
    
    /**
     * 智能创意主词
     * @param smartIdeaKeywords
     * @return
     */
    public KtActionParam buildSmartIdeaKeywords(List<String> smartIdeaKeywords) {
        this.smartIdeaKeywords = smartIdeaKeywords;
        return this;
    }

    /**
     * 相关词拓展选词包
     * @param selectedPack
     * @return
     */
    public KtActionParam buildSelectedPack(List<String> selectedPack) {
        this.selectedPack = selectedPack;
        return this;
    }

    /**
     * 用户信息
     * @param visitor
     * @return
     */
    public KtActionParam buildVisitor(Visitor visitor) {
        this.visitor = visitor;
        return this;
    }

    /**
     * 结束对象的构建；只有在链式调用最后一个方法后，才需要进行这个方法的调用
     * @return
     */
    public KtActionParam build() {
        // Returns this without copying or validating, so the object stays mutable after the call
        // and skipping build() changes nothing.
        return this;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getKtAliveDays() {
        return ktAliveDays;
    }

    /**
     * An int rather than a boolean; the getter returns whatever was passed to buildIsSmart, or 0
     * if it was never called.
     */
    public int getIsSmart() {
        return isSmart;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<String> getKtWords() {
        return ktWords;
    }
    
    public List<String> getSmartIdeaKeywords() {
        return smartIdeaKeywords;
    }
    
    public List<String> getSelectedPack() {
        return selectedPack;
    }

    /**
     * Null unless buildVisitor was called with a non-null value.
     */
    public Visitor getVisitor() {
        return visitor;
    }

    public int getPlanId() {
        return planId;
    }

    public int getSimilarFlag() {
        return similarFlag;
    }

    public int getQualityFlowFlag() {
        return qualityFlowFlag;
    }

    public int getQualityFlowRatio() {
        return qualityFlowRatio;
    }
}
