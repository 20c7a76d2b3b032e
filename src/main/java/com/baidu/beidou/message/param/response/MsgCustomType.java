/*
 * Reply bean for one message type's setting: a type id, a bit set of options and a text value.
 */
package com.baidu.beidou.message.param.response;

/**
 * Setting of one message type: JSON {typeid, options (bits 1,2,4), value}.
 */
public class MsgCustomType {

    private long typeid;

    /**
     * Bit set: for example, 5 has bits 1 and 4 set, so a single option is tested with a mask such
     * as (options & 4) != 0.
     */
    private long options;

    /**
     * Kept as text; no format is enforced here.
     */
    private String value;

    public long getTypeid() {
        return typeid;
    }

    public void setTypeid(long typeid) {
        this.typeid = typeid;
    }

    public long getOptions() {
        return options;
    }

    public void setOptions(long options) {
        this.options = options;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
