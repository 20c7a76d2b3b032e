/*
 * Splits an int or long into the powers of two of its set bits, returned in ascending order. Both
 * methods read the binary text of the value, reverse it so that index i is bit i, and add 2^i for
 * each '1'.
 */
package com.baidu.beidou.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * 各二进制常用处理
 */
public class BinaryUtils {
	
	/**
	 * 将输入的整型变量转换为二进制，对每个不为0的二进制位，取其对应的2的幂
	 * @param in
	 * @return 各个为1的二进制位对应的2的幂的集合
	 */
	public static List<Integer> int2BinaryIntList(int in){
		String str = Integer.toBinaryString(in);
		char[] arrInt = str.toCharArray();
		// Reversing puts the lowest bit first. For example 10 gives "1010", reversed "0101", so
		// bits 1 and 3 give [2, 8]. An input of 0 gives "0" and an empty list.
		ArrayUtils.reverse(arrInt);
		List<Integer> result = new ArrayList<Integer>();
		for(int i=0;i<arrInt.length;i++){
			if(arrInt[i]!='0'){
				// For a negative int, bit 31 is set. 2^31 does not fit in an int, so the cast
				// saturates it to Integer.MAX_VALUE.
				result.add((int)Math.pow(2.0, i*1.0));
			}
		}
		//结果从小到大排序
		Collections.sort(result);
		return result;
	}
	
	/**
	 * 将输入的长型变量转换为二进制，对每个不为0的二进制位，取其对应的2的幂
	 * @param in
	 * @return 各个为1的二进制位对应的2的幂的集合
	 */
	public static List<Long> long2BinaryLongList(long in){
		String str = Long.toBinaryString(in);
		char[] arrLong = str.toCharArray();
		ArrayUtils.reverse(arrLong);
		List<Long> result = new ArrayList<Long>();
		for(int i=0;i<arrLong.length;i++){
			if(arrLong[i]!='0'){
				// For a negative long, 2^63 likewise saturates to Long.MAX_VALUE when cast.
				result.add((long)Math.pow(2.0, i*1.0));
			}
		}
		//结果从小到大排序
		Collections.sort(result);
		return result;
	}
}
