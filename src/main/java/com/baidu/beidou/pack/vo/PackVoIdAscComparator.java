/*
 * Orders PackVo objects by ascending pack id, so smaller ids sort first; both ids are unboxed for
 * the comparison, so neither may be null.
 */
package com.baidu.beidou.pack.vo;

import java.util.Comparator;

/**
 * 通过pack id升序，比较packVo，id小的，排前面
 *
 */
public class PackVoIdAscComparator implements Comparator<PackVo> {

    /*
     * (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(PackVo o1, PackVo o2) {
        if (o1.getPackId() < o2.getPackId()) {
            return -1;
        }
        else if (o1.getPackId() > o2.getPackId()) {
            return 1;
        }
        else {
            return 0;
        }
    }

}
