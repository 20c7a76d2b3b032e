/*
 * Writes a GroupRegionOptVo as JSON. Reading accepts JSON that has sysRegList and also JSON that
 * has only a regList string. The regList string is converted with RegionIdConverter, and the
 * result is always a plain GroupRegionOptVo.
 */
package com.baidu.beidou.tool.transform;

import com.baidu.beidou.cprogroup.util.RegionIdConverter;
import com.baidu.beidou.cprogroup.vo.GroupRegionOptVo;

public class GroupRegionTransform implements OpTypeTransform {

    /**
     * Parse target that adds regList to GroupRegionOptVo so that both JSON layouts can be read
     * into one object.
     */
    private static class OldGroupRegionOptVo extends GroupRegionOptVo {
        private String regList;

        public String getRegList() {
            return regList;
        }

        public void setRegList(String regList) {
            this.regList = regList;
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#toDbString(java.lang.Object)
     */
    public String toDbString(Object content) {
        GroupRegionOptVo vo = (GroupRegionOptVo) content;
        return gson.toJson(vo, GroupRegionOptVo.class);
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.tool.transform.OpTypeTransform#transform(java.lang.String)
     */
    public Object transform(String content) {
        OldGroupRegionOptVo oldVo = gson.fromJson(content,
                OldGroupRegionOptVo.class);
        // sysRegList is derived from regList only when sysRegList is absent; a sysRegList that was
        // read is kept unchanged.
        if (oldVo.getSysRegList() == null) {
            oldVo.setSysRegList(RegionIdConverter
                    .getSysRegListStrFromBeidou(oldVo.getRegList()));
        }
        // A fresh GroupRegionOptVo is built so that callers never get the private subclass or its
        // regList.
        GroupRegionOptVo vo = new GroupRegionOptVo(oldVo.getIsAllRegion(),
                oldVo.getRegSum(), oldVo.getSysRegList());
        return vo;
    }

}
