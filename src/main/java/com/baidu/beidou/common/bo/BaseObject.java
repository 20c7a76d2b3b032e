package com.baidu.beidou.common.bo;

import java.io.Serializable;

/**
 * Base of the entities read and written by BeidouGenericDao; id is the key column of the table.
 *
 * @param <K> the key type
 */
public class BaseObject<K extends Serializable> implements Serializable, Cloneable {

    private static final long serialVersionUID = 4302557620365427745L;

    protected K id;

    public K getId() {
        return id;
    }

    public void setId(K id) {
        this.id = id;
    }

    /**
     * @return a shallow copy
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
