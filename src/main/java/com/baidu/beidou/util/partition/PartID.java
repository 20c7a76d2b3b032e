package com.baidu.beidou.util.partition;

import java.io.Serializable;

/**
 * One data partition: its number, the mapped entity name and the table that hold its rows.
 */
public class PartID implements Serializable {

    private static final long serialVersionUID = 3795184640157418370L;

    private final int id;

    private final String poname;

    private final String tablename;

    public PartID(int id, String poname, String tablename) {
        this.id = id;
        this.poname = poname;
        this.tablename = tablename;
    }

    /**
     * @return the partition number, from 0
     */
    public int getId() {
        return id;
    }

    /**
     * @return the mapped entity (class) name of this partition, e.g. ...cprounit.bo.Unit3
     */
    public String getPoname() {
        return poname;
    }

    /**
     * @return the table name of this partition, without the database, e.g. cprounitstate3
     */
    public String getTablename() {
        return tablename;
    }

    @Override
    public String toString() {
        return "PartID[" + id + "," + poname + "," + tablename + "]";
    }
}
