package com.baidu.beidou.message.param.request;

/**
 * Change for one custom message type: the type id plus the items set for it.
 */
public class MsgCustomModRequest {
    
    /**
     * Primitive long, so an unset typeid reads as 0 and is never null.
     */
    private long typeid;
    
    /**
     * Stored by reference and may stay null when no items are set.
     */
    private MsgCustomModItem[] items;

    /**
     * @return the typeid
     */
    public long getTypeid() {
        return typeid;
    }

    /**
     * @param typeid the typeid to set
     */
    public void setTypeid(long typeid) {
        this.typeid = typeid;
    }

    /**
     * @return the items
     */
    public MsgCustomModItem[] getItems() {
        return items;
    }

    /**
     * @param items the items to set
     */
    public void setItems(MsgCustomModItem[] items) {
        this.items = items;
    }

}
