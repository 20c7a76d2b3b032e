package com.baidu.beidou.tool.transform;

import com.baidu.gson.Gson;
import com.baidu.gson.GsonBuilder;

/**
 * Class 在对不同对象以及不同操作纪录的before,after属性进行转换时
 * 使用不同的实现转换成数据库存储的格式, 进行查询解析时亦会进行逆转换
 * 
 *
 */
public interface OpTypeTransform {

    // gson used for opt content transform
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh-mm-ss").create();
    
    /**
     * 内容转换
     * 
     * @param content 原始opt中的before,after属性
     * 
     * @return String 用于数据库存储的字符串转换
     */
   public String toDbString(Object content);
   
   /**
    * 转换成java业务对象
    * @param content 数据库存储字符串
    * 
    */
   public Object transform(String content);
}
