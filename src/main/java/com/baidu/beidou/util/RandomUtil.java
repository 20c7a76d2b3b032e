/*
 * Builds a list of the integers 0 to limit-1 in random order; main prints one such list for limit
 * 2.
 */
package com.baidu.beidou.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomUtil {


    /**
     * 生成长度为指定值的随机整数数列
     * @param limit 长度
     * @return
     */
    public static List<Integer> randomSerial(int limit) {
        // A negative limit makes the ArrayList constructor throw IllegalArgumentException; zero
        // yields an empty list.
        List<Integer> list = new ArrayList<Integer>(limit);

        for(int ix = 0; ix < limit; ix ++){
            list.add(ix);
        }

        //依次随机交换元素实现随机化
        Collections.shuffle(list, new Random());

        return list;
    }

    public static void main(String[] args){
        List<Integer> a = randomSerial(2);
        for(int i : a){
            System.out.println(i);
        }
    }

}
