/*
 * Unit-module settings live in public static fields but are written through instance setters, so
 * values set on any one instance are seen by every caller of the static fields. Some setters do
 * more than assign: the page prefix loses a trailing slash, and the unit limit is copied into
 * CproUnitConstant. A static field read before its setter runs holds its initializer value: null
 * for the strings, 0 for AM_APPID, 100 and 18 for the two limits.
 */
package com.baidu.beidou.cprounit.constant;

public class CproUnitConfig {
    /**
     * wm123入口地址
     */
    public static String WM123_ENTRNCE    = null;

    /**
     * 图片上传路径
     */
    public static String UPLOAD_IMAGE_PATH = null;

    /**
     * 移动应用URL跳转使用的前缀链接
     */
    public static String AM_PAGEPREFIX     = null;
    
    /**
     * 移动应用 + appID
     */
    public static int AM_APPID;
    
    /**
     * 移动应用移除前缀的链接
     */
    public static String AM_JUMP;

    /**
     * 每个组的最大创意个数，设置时同步到CproUnitConstant
     */
    public static int MAX_UNIT_NUMBER = 100;

    /**
     * 上传图片时，最大的图片数
     */
    public static int MAX_UPLOAD_IMAGE_NUMBER = 18;

    /**
     * 预览时，临时图片文件的URL前缀
     */
    public static String PREVIEW_TMPIMAGE_PREFIX = null;

    public String getPREVIEW_TMPIMAGE_PREFIX() {
        return PREVIEW_TMPIMAGE_PREFIX;
    }

    public void setPREVIEW_TMPIMAGE_PREFIX(String pREVIEW_TMPIMAGE_PREFIX) {
        PREVIEW_TMPIMAGE_PREFIX = pREVIEW_TMPIMAGE_PREFIX;
    }

    public String getUPLOAD_IMAGE_PATH() {
        return UPLOAD_IMAGE_PATH;
    }

    public void setUPLOAD_IMAGE_PATH(String uPLOAD_IMAGE_PATH) {
        UPLOAD_IMAGE_PATH = uPLOAD_IMAGE_PATH;
    }

    public int getAM_APPID() {
        return AM_APPID;
    }

    public void setAM_APPID(int am_appid) {
        AM_APPID = am_appid;
    }

    public String getAM_PAGEPREFIX() {
        return AM_PAGEPREFIX;
    }

    public void setAM_PAGEPREFIX(String am_pageprefix) {
        if (am_pageprefix.endsWith("/")) {
            am_pageprefix = am_pageprefix.substring(0, am_pageprefix.length() - 1);
        }
        AM_PAGEPREFIX = am_pageprefix;
    }

    /**
     * Copies the value into CproUnitConstant.MAX_UNIT_NUMBER so both fields hold the same limit;
     * assigning the field directly skips that copy.
     */
    public void setMAX_UNIT_NUMBER(int maxUnitNumber) {
        MAX_UNIT_NUMBER = maxUnitNumber;
        CproUnitConstant.MAX_UNIT_NUMBER = MAX_UNIT_NUMBER;
    }

    public int getMAX_UPLOAD_IMAGE_NUMBER() {
        return MAX_UPLOAD_IMAGE_NUMBER;
    }

    public void setMAX_UPLOAD_IMAGE_NUMBER(int max_upload_image_number) {
        MAX_UPLOAD_IMAGE_NUMBER = max_upload_image_number;
    }

    public void setWM123_ENTRNCE(String wM123_ENTRNCE) {
        WM123_ENTRNCE = wM123_ENTRNCE;
    }

    public String getAM_JUMP() {
        return AM_JUMP;
    }

    public void setAM_JUMP(String amJump) {
        AM_JUMP = amJump;
    }
}
