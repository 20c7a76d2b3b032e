/*
 * Holds a fixed catalog of image specs, each a width, height and integer type, keyed by scale id,
 * plus a one-to-one mapping between scale ids and size ids, both built once in the static block.
 * The dimension lookups scan the catalog and filter specs by passing the spec's type and the
 * caller's type to GroupTypeUtil.isIntersectionNotEmpty. The size-id methods go through the two id
 * maps instead.
 */
package com.baidu.beidou.cprounit.validate;

import com.baidu.beidou.cprogroup.util.GroupTypeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定义图片规格,用于直接传入高度和宽度来归类图片对应的规格id
 * 
 */
public class ImageScale {
    
    //白名单接口校验尺寸
    public static int BMOB_WHITELIST_WIDTH = 640;
    /**
     * These dimensions equal those of catalog entry 10025 (640 by 96).
     */
    public static int BMOB_WHITELIST_HEIGHT = 96;
    
    /**
     * 盟身份下sizeid对应的规格集合与图片规格中的集合对应待测试
     */
    public static final Map<Integer, ImageScale> IMAGE_SCALE_MAP = new HashMap<Integer, ImageScale>() ;
    /**
     * IMAGE_SIZE_MAP maps scale id to size id, and SIZE_IMAGE_MAP holds the inverse; both are
     * plain HashMaps filled in the static block below.
     */
    public static final Map<Integer, Integer> IMAGE_SIZE_MAP;
    public static final Map<Integer, Integer> SIZE_IMAGE_MAP;
    
    static{
        // Specs built with the two-argument constructor keep the default type 1.
        IMAGE_SCALE_MAP.put(10001, new ImageScale(250, 250)) ;
        IMAGE_SCALE_MAP.put(10002, new ImageScale(200, 200)) ;
        IMAGE_SCALE_MAP.put(10003, new ImageScale(336, 280)) ;
        IMAGE_SCALE_MAP.put(10004, new ImageScale(300, 250)) ;
        IMAGE_SCALE_MAP.put(10005, new ImageScale(360, 300)) ;
        IMAGE_SCALE_MAP.put(10006, new ImageScale(468, 60)) ;
        IMAGE_SCALE_MAP.put(10007, new ImageScale(728, 90)) ;
        IMAGE_SCALE_MAP.put(10009, new ImageScale(960, 90)) ;
        IMAGE_SCALE_MAP.put(10010, new ImageScale(960, 60)) ;
        IMAGE_SCALE_MAP.put(10013, new ImageScale(640, 60)) ;
        IMAGE_SCALE_MAP.put(10014, new ImageScale(460, 60)) ;
        IMAGE_SCALE_MAP.put(10015, new ImageScale(580, 90)) ;
        IMAGE_SCALE_MAP.put(10016, new ImageScale(760, 90)) ;
        IMAGE_SCALE_MAP.put(10017, new ImageScale(120, 600)) ;
        IMAGE_SCALE_MAP.put(10018, new ImageScale(160, 600)) ;
        IMAGE_SCALE_MAP.put(10025, new ImageScale(640, 96)) ;
        
        // 以下为移动上独有图片规格,和缩放类型或其他特殊类型
        IMAGE_SCALE_MAP.put(10019, new ImageScale(120, 270, 2)) ;
        // 300 by 250 appears twice, as 10004 with type 1 and here with type 2, so lookups by
        // dimensions depend on the type filter to tell them apart.
        IMAGE_SCALE_MAP.put(10021, new ImageScale(300, 250, 2)) ;
        IMAGE_SCALE_MAP.put(10022, new ImageScale(120, 120, 2)) ;
        IMAGE_SCALE_MAP.put(10023, new ImageScale(250, 200, 2)) ;
        IMAGE_SCALE_MAP.put(10024, new ImageScale(400, 300, 4)) ;
        
        IMAGE_SIZE_MAP = new HashMap<Integer, Integer>();
        SIZE_IMAGE_MAP = new HashMap<Integer, Integer>();
        // The keys here are the same 21 scale ids as in IMAGE_SCALE_MAP, and every size id is
        // distinct.
        IMAGE_SIZE_MAP.put(10001, 3);
        IMAGE_SIZE_MAP.put(10002, 4);
        IMAGE_SIZE_MAP.put(10003, 5);
        IMAGE_SIZE_MAP.put(10004, 6);
        IMAGE_SIZE_MAP.put(10005, 17);
        IMAGE_SIZE_MAP.put(10006, 1);
        IMAGE_SIZE_MAP.put(10007, 2);
        IMAGE_SIZE_MAP.put(10009, 10);
        IMAGE_SIZE_MAP.put(10010, 11);
        IMAGE_SIZE_MAP.put(10013, 14);
        IMAGE_SIZE_MAP.put(10014, 15);
        IMAGE_SIZE_MAP.put(10015, 16);
        IMAGE_SIZE_MAP.put(10016, 18);
        IMAGE_SIZE_MAP.put(10017, 7);
        IMAGE_SIZE_MAP.put(10018, 8);
        IMAGE_SIZE_MAP.put(10019, 19);
        IMAGE_SIZE_MAP.put(10021, 21);
        IMAGE_SIZE_MAP.put(10022, 22);
        IMAGE_SIZE_MAP.put(10023, 23);
        IMAGE_SIZE_MAP.put(10024, 24);
        IMAGE_SIZE_MAP.put(10025, 25);
        
        // 反向映射: sizeId -> 规格id
        for (Map.Entry<Integer, Integer> ele : IMAGE_SIZE_MAP.entrySet()) {
            // Because the size ids are distinct, no inverse entry overwrites another, so both maps
            // keep all 21 pairs.
            SIZE_IMAGE_MAP.put(ele.getValue(), ele.getKey());
        }
        
    }
    
    /**
     * 判断图片尺寸是否合法
     * @return
     */
    public static boolean isImageSizeValid(int groupType, int width, int height){
        // Returns true as soon as any spec passes the type check and matches both dimensions
        // exactly; when several specs share a size, any one that passes is enough.
        boolean inScale = false ;
        Collection<ImageScale> scaleList = ImageScale.IMAGE_SCALE_MAP.values() ;
        for(ImageScale scale : scaleList){
            if(GroupTypeUtil.isIntersectionNotEmpty(scale.getType(), groupType))
                if (scale.getHeight() == height && scale.getWidth() == width){
                    inScale = true ;
                    break ;
                }
        }
        return inScale ;
    }
    
    /**
     * 通过推广组类型组得尺寸集合
     * @param groupType
     * @return
     */
    public static List<ImageScale> getImageScalesByGroupType(int groupType){
        // The list order follows HashMap iteration, not scale-id order.
        List<ImageScale> list = new ArrayList<ImageScale>() ;
        for(Map.Entry<Integer, ImageScale> pair : IMAGE_SCALE_MAP.entrySet()){
            ImageScale scale = pair.getValue() ;
            if(GroupTypeUtil.isIntersectionNotEmpty(scale.getType(), groupType))
                list.add(scale) ;
        }
        return list ;
    }
    
    public static Integer getSizeIdByScaleId(int scaleId){
        return IMAGE_SIZE_MAP.get(scaleId);
    }
    
    public static Integer getScaleIdBySizeId(int sizeId){
        return SIZE_IMAGE_MAP.get(sizeId);
    }
    
    /**
     * Goes size id to scale id to spec: size id 6 maps to 10004 and gives "300*250", while an
     * unknown size id gives "".
     */
    public static String getScaleStr(int sizeId){
        Integer scaleId = getScaleIdBySizeId(sizeId) ;
        if(scaleId != null){
            ImageScale scale = IMAGE_SCALE_MAP.get(scaleId) ;
            if(scale != null){
                return scale.getWidth()+"*" + scale.getHeight() ;
            }
        }
        return "" ;
    }
    
    // 类型1为固定规格
    public static boolean isFixedScale(int scaleId){
        // Unknown scale ids return false, and only type 1 counts as fixed, so 10004 is fixed and
        // 10021 is not.
        ImageScale scale = IMAGE_SCALE_MAP.get(scaleId) ;
        if(scale == null){
            return false ;          
        }else 
            return scale.getType() == 1 ;
    }
    
    /**
     * 通过宽高得到当前65身份对应的最新的规格id
     * @param width
     * @param height
     * @return
     */
    public static int getScaleId(int width, int height){
        // Uses type 1 as the filter; like the three-argument form, it returns -1 when nothing
        // matches.
        return getScaleId(width, height, 1) ;
    }
    
    /**
     * 通过宽高和规格类型得到65规格id
     * @param width
     * @param height
     * @param type int
     * @return int
     */
    public static int getScaleId(int width, int height, int type){
        int id = -1 ;
        // When more than one key passes both checks, the id returned is whichever one HashMap
        // iteration reaches first.
        for(int key : IMAGE_SCALE_MAP.keySet()){
            ImageScale scale = IMAGE_SCALE_MAP.get(key) ;
            if(scale.getWidth() == width && scale.getHeight() == height
                && GroupTypeUtil.isIntersectionNotEmpty(scale.getType(), type)){
                id = key ;
                break ;
            }              
        }
        return id ;
    }
    
    private int width ;
    private int height ;
    /**
     * Defaults to 1 unless the three-argument constructor sets it.
     */
    private int type = 1 ;
    
    public ImageScale(int width, int height){
        this.width = width ;
        this.height = height ;
    }
    
    public ImageScale(int width, int height, int type){
        this.width = width ;
        this.height = height ;
        this.type = type ;
    }
        
    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public static void main(String[] args) {
        // Prints the scale id found for 300 by 250 with type 7, or -1 if no spec passes.
        int id =  ImageScale.getScaleId(300, 250, 7) ;
        System.out.println(id) ;
    }
}
