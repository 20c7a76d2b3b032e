/*
 * Packs small non-negative integers, each keyed by a sequence number, into fixed-width bit fields
 * of a long array, and unpacks them again. The width bitNum sets both how many fields fit in one
 * long (64 / bitNum) and the largest value a field can hold. Sequence numbers start at
 * fieldStartSeq and fill each long from its lowest bits upward. mergePackValue writes fields into
 * a copy of the array, and unpackLong reads every non-zero field back into a map.
 */
package com.baidu.beidou.util;

import com.baidu.unbiz.common.CollectionUtil;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;

/**
 * 用于整形的打包器 支持将小数值依次打入Long型
 */
public class IntegerPacker {

    private int bitNum;
    private int fieldStartSeq = 0; // 默认序号序列从0开始
    private int fieldMaxValue;

    public IntegerPacker(int bitNum) {
        this(bitNum, 0);
    }

    public IntegerPacker(int bitNum, int fieldStartSeq) {
        this.bitNum = bitNum;
        // For example, bitNum 4 gives a maximum of 15 per field.
        this.fieldMaxValue = (1 << bitNum) - 1;
        this.fieldStartSeq = fieldStartSeq;
    }

    /**
     * 根据序号以及该序号游标域数字 打包到Long中
     * 
     * @return 合并后的新数组
     */
    public long[] mergePackValue(Map<Integer, Integer> fieldMap, long[] originalArray) {

        // 深度copy待返回的数组
        long[] returnArray = Arrays.copyOf(originalArray, originalArray.length);

        // 校验原始数据是否为空
        if (CollectionUtil.isEmpty(fieldMap)) {
            return returnArray;
        }

        // With bitNum 5 this gives 12 fields, and the top 4 bits of each long are never written.
        int fieldNumPerLong = 64 / bitNum;

        int fieldMaxSeq = originalArray.length * fieldNumPerLong;

        for (Map.Entry<Integer, Integer> field : fieldMap.entrySet()) {
            // Keys below the start, and values outside 0 to fieldMaxValue, are skipped without
            // error.
            if (field.getKey() >= fieldStartSeq && field.getKey() <= fieldMaxSeq) {
                if (field.getValue() >= 0 && field.getValue() <= fieldMaxValue) {
                    // 直接定位到该合并数字序号的起始位置
                    int oriArraySeq = (field.getKey() - fieldStartSeq) / fieldNumPerLong;

                    // Keys that pass the range test but land past the last long are skipped, and
                    // no long is changed for them.
                    if (oriArraySeq >= originalArray.length) {
                        continue;
                    }

                    // 定位到目标数组对应值的游标位置
                    int fieldOffsetBits = ((field.getKey() - fieldStartSeq) % fieldNumPerLong) * bitNum;
                    // For example, with bitNum 4, start 0, key 18 and value 9: the long index is
                    // 18 / 16 = 1 and the offset is (18 % 16) * 4 = 8, so bits 8 to 11 of
                    // returnArray[1] become 1001.
                    returnArray[oriArraySeq] = setFieldValue(returnArray[oriArraySeq], fieldOffsetBits,
                            field.getValue());
                }
            }
        }

        return returnArray;
    }

    /**
     * The mask first clears the field, then the value is OR-ed in. Both are cast to long before
     * shifting, so offsets of 32 bits or more are handled.
     */
    private long setFieldValue(long packedLong, int fieldBitOffset, int val) {

        // 校验数值范围，超出范围时不修改
        if (val > fieldMaxValue || val < 0) {
            return packedLong;
        }
        // 构造mask,只有当前域相应的bit位为1
        long filter = ((long) fieldMaxValue) << fieldBitOffset;

        // 首先重置该切片范围 : packedLong & ~filter 再将其赋值
        packedLong = (packedLong & (~filter)) | (((long) val) << fieldBitOffset);

        return packedLong;
    }

    /**
     * 根据位偏移获取长整型里对应域的数值
     * 
     * @param packedLong
     * @param fieldOffsetBits
     * @return
     */
    public int getFieldValue(long packedLong, int fieldOffsetBits) {
        // The mask removes the sign bits that the arithmetic shift copies in; with bitNum 4 and
        // offset 60, the top field still reads as 0 to 15.
        return (int) ((packedLong >> fieldOffsetBits) & fieldMaxValue);
    }

    /**
     * 将长整型数组拆解为序号到数值的映射
     * 
     * @param longArray
     * @return
     */
    public Map<Integer, Integer> unpackLong(long[] longArray) {

        Map<Integer, Integer> fieldMap = Maps.newHashMap();

        // 按分割后的字段数量
        int fieldNumPerLong = 64 / bitNum;

        for (int longIndex = 0; longIndex < longArray.length; longIndex++) {
            // 每个域对应的标志位，以long最右边序号为0开始各个域期望的field值
            for (int offsetEle = 0; offsetEle < fieldNumPerLong; offsetEle++) {
                int fieldOffsetBits = offsetEle * bitNum;
                int fieldVal = getFieldValue(longArray[longIndex], fieldOffsetBits);
                // 值大于0 才put到map里 校验大于0
                if (fieldVal > 0) {
                    // Fields holding 0 are left out, so a value packed as 0 does not come back.
                    // The key is rebuilt as start + longIndex * fieldNumPerLong + offsetEle; for
                    // example, bitNum 4, start 1, long 1 and field 2 give key 19.
                    fieldMap.put(fieldStartSeq + longIndex * fieldNumPerLong + offsetEle, fieldVal);
                }

            }
        }

        return fieldMap;
    }

}
