/*
 * Constants shared by the atom protocol classes: int and long widths, the little-endian order
 * given to their ByteBuffers, config names and request type codes.
 */
package com.baidu.beidou.util.atomdriver.bo;

import java.nio.ByteOrder;
import java.util.Properties;

/**
 * 默认参数
 * 
 *
 */
public class ConstantFile {
    //TODO:待确认
    public static final int INT_BYTE_LEN=4;
    //TODO:待确认
    public static final int LONG_BYTE_LEN=8;
    //TODO:待确认   
    public static final ByteOrder ATOM_PROTOCOL_NETBYTEORDER=ByteOrder.LITTLE_ENDIAN;
    
    //配置文件名称
    public static String CONFIG_FILE_NAME_LIST="atomserverl";
    /**
     * These names and the two Properties fields below are not final, so other code can reassign
     * them at runtime.
     */
    public static String CONFIG_FILE_NAME_MAP="atomserverm";

    /**
     * Null until something assigns them, so any reader must handle null.
     */
    public static Properties CONFIG_MEM_POP_LIST=null; 
    public static Properties CONFIG_MEM_POP_MAP=null;

    
    /**
     * Request type codes are not contiguous: 7 belongs with the ID group and 4 to 6 form the word
     * group.
     */
    public static final int REQUEST_TYPE_KEYWORDID=1;
    public static final int REQUEST_TYPE_PLANID=2;
    public static final int REQUEST_TYPE_UNITID=3;
    public static final int REQUEST_TYPE_IDEAID=7;
    
    public static final int REQUEST_TYPE_WORDID=4;
    public static final int REQUEST_TYPE_WORDBYID=5;
    public static final int REQUEST_TYPE_WORDEXISTS=6;
}
