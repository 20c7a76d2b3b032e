package com.baidu.beidou.atleft.constant;

/**
 * 定义at left组件中用到的常量
 * 
 */
public final class AtLeftConstant {
    public static final int WHITE_LIST = 0;
    //控制推荐词组件开关   
    //0 关闭  1 开启
    public static int ATLEFTSWICH = 0;      
    public static final int ATLEFT_SUMMARY_WORD = 0;
    public static final int ATLEFT_PATTERN_WORD = 1;
    public static final int ATLEFT_ATWORD_CATEGORY_NORMAL = 0;
    public static final int ATLEFT_WORD_NUM = 1000; //关键词级别用来保存关键词的库的大小
    public static final int ATLEFT_TARGET_TYPE = 256; // 判断是否是维护地域的排重标记，和页面对齐

    /**
     * Sets the at left switch status.
     * 
     * @param switchCtrl the switch value.
     */
    public void setATLEFTSWICH(int switchCtrl) {
        // The instance setter writes a non-final static field, so one call changes the switch for
        // every reader in the JVM.
        AtLeftConstant.ATLEFTSWICH = switchCtrl;
    }
}
