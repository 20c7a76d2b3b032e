/*
 * Records a deleted custom interest or audience by its object id, type and name, mapped to
 * beidou.trash_object through the Table and Column annotations. trans2Map indexes a fetched list
 * of these rows by the id of the deleted object.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A deleted object kept by name: type 1 custom interest, 2 audience.
 */
@Table(db = "beidou", name = "trash_object", shardCount = 1, keyColumn = "id")
public class TrashObject extends UserObject<Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * Id of the deleted object in its own table, not the key of this row; trans2Map keys on it.
     */
    @Column("obj_id")
    private Integer objId;

    @Column("obj_type")
    private Integer objType;

    @Column("obj_name")
    private String name;

    private String info;

    private Date addTime;

    private Integer addUser;

    public Integer getObjId() {
        return objId;
    }

    public void setObjId(Integer objId) {
        this.objId = objId;
    }

    public Integer getObjType() {
        return objType;
    }

    public void setObjType(Integer objType) {
        this.objType = objType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Integer getAddUser() {
        return addUser;
    }

    public void setAddUser(Integer addUser) {
        this.addUser = addUser;
    }

    /**
     * Maps the objects by objId.
     */
    public static Map<Integer, TrashObject> trans2Map(List<TrashObject> list) {
        // The result is a new map and is empty when list is null or empty. When two objects share
        // an objId, the later one in the list wins, e.g. [A(5), B(5)] maps 5 to B. A null objId
        // becomes the HashMap null key, and a null element throws NullPointerException.
        Map<Integer, TrashObject> map = new HashMap<Integer, TrashObject>();
        if (list != null) {
            for (TrashObject o : list) {
                map.put(o.getObjId(), o);
            }
        }
        return map;
    }
}
