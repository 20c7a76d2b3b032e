/*
 * Wraps CustomInterest records as view objects that carry the record's cid as id and its name,
 * plus a selected flag, a parent id and a child list for building trees. Static helpers turn a
 * record list into a list or an id-keyed map, or index existing view objects by id. A null input
 * gives an empty collection. This class has no setter for parentId, so new objects keep its
 * initial value of 0.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.CustomInterest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 自定义兴趣点,Vo
 */
public class CustomInterestVo extends BaseVo<Integer> {

    /** serial id */
    private static final long serialVersionUID = -3964273497084541068L;

    /**
     * Copies only cid and name through the BaseVo setters; a null customInterest throws
     * NullPointerException.
     */
    public CustomInterestVo(CustomInterest customInterest) {
        this.setId(customInterest.getCid());
        this.setName(customInterest.getName());
    }

    /** 是否选中 */
    private boolean isSelected;

    /**
     * @return the isSelected
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * @param isSelected the isSelected to set
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /** 节点的parent id，初始值为0 */
    private int parentId = 0;

    /**
     * @return the parentId
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * 子节点列表
     */
    private List<CustomInterestVo> children = new LinkedList<CustomInterestVo>();

    /**
     * @return the children
     */
    public List<CustomInterestVo> getChildren() {
        // Returns the field itself, so callers attach children by adding to this list; there is no
        // setter for it.
        return children;
    }

    /***************************************************************************
     * 以下是工具方法
     **************************************************************************/

    /**
     * cInterests 2 CustomInterestVos
     * 
     * @param cInterests
     * @return
     */
    public final static List<CustomInterestVo> load2Vos(
            List<CustomInterest> cInterests) {
        // A LinkedList keeps the input order, giving one view object per record.
        List<CustomInterestVo> vos = new LinkedList<CustomInterestVo>();
        if (cInterests != null) {
            for (CustomInterest o : cInterests) {
                vos.add(new CustomInterestVo(o));
            }
        }
        return vos;
    }

    /**
     * cInterests 2 Map<id,CustomInterestVo>
     * 
     * @param cInterests
     * @return
     */
    public static Map<Integer, CustomInterestVo> load2VoMap(
            List<CustomInterest> cInterests) {
        Map<Integer, CustomInterestVo> vos = new HashMap<Integer, CustomInterestVo>();
        if (cInterests != null) {
            for (CustomInterest o : cInterests) {
                // Put overwrites, so when cids repeat, the object built from the last record with
                // that cid is kept.
                vos.put(o.getCid(), new CustomInterestVo(o));
            }
        }
        return vos;
    }

    /**
     * Vo list 2 Map<id,Vo>
     * 
     * @param vos
     * @return
     */
    public static Map<Integer, CustomInterestVo> list2Map(
            List<CustomInterestVo> vos) {
        Map<Integer, CustomInterestVo> voMap = new HashMap<Integer, CustomInterestVo>();
        if (vos != null) {
            for (CustomInterestVo o : vos) {
                // Stores the given objects without copying them; a later object with the same id
                // replaces an earlier one.
                voMap.put(o.getId(), o);
            }
        }
        return voMap;
    }
}
