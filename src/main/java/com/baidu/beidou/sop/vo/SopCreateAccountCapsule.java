/*
 * Holds the visitor, plan, group list, keywords, VT entries and interest ids gathered for an SOP
 * account creation, as a plain mutable bean. Each field is read and written only through its own
 * getter and setter, with no checks or defaults. Any field left unset reads back as null. The
 * lists are stored by reference as passed in, so later changes to a caller's list show through the
 * getter.
 */
package com.baidu.beidou.sop.vo;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

/**
 * sop建账户的相关信息放到这里
 */
public class SopCreateAccountCapsule {
    private Visitor visitor;
    private CproPlan cproPlan;
    private List<CproGroup> groupList;
    private List<String> keyWords;
    private List<CproGroupVTVo> vtList;
    private List<Integer> interestList;

    public Visitor getVisitor() {
        return visitor;
    }

    public void setVisitor(Visitor visitor) {
        this.visitor = visitor;
    }

    public CproPlan getCproPlan() {
        return cproPlan;
    }

    public void setCproPlan(CproPlan cproPlan) {
        this.cproPlan = cproPlan;
    }

    public List<CproGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CproGroup> groupList) {
        this.groupList = groupList;
    }

    public List<String> getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    public List<CproGroupVTVo> getVtList() {
        return vtList;
    }

    public void setVtList(List<CproGroupVTVo> vtList) {
        this.vtList = vtList;
    }

    public List<Integer> getInterestList() {
        return interestList;
    }

    public void setInterestList(List<Integer> interestList) {
        this.interestList = interestList;
    }
}
