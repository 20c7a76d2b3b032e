/*
 * Returns the sublinks found for a sublink request over ubrpc, with status fields inherited from
 * RespStatus. Each SublinkInfo carries its own groupId and sublinkId, so an entry names the
 * request pair it answers without relying on its position in the list.
 */
package com.baidu.beidou.cprogroup.rpc.params;

import com.baidu.beidou.atleft.rpc.ir.params.RespStatus;
import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

/**
 * Response of the sublink service.
 */
public class SublinkResponse extends RespStatus implements UbrpcResult {

    /**
     * Null until set, so readers should handle both null and an empty list.
     */
    private List<SublinkInfo> sublinkInfoList;

    public List<SublinkInfo> getSublinkInfoList() {
        return sublinkInfoList;
    }

    public void setSublinkInfoList(List<SublinkInfo> sublinkInfoList) {
        this.sublinkInfoList = sublinkInfoList;
    }

    /**
     * One sublink of a group.
     */
    public static class SublinkInfo {

        /**
         * Primitive fields: an unset groupId or sublinkId reads 0, not null.
         */
        private int groupId;

        private long sublinkId;

        private String sublinkName;

        private String sublinkUrl;

        /**
         * Separate url for wireless traffic next to sublinkUrl; either one is null until set.
         */
        private String sublinkWirelessUrl;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public long getSublinkId() {
            return sublinkId;
        }

        public void setSublinkId(long sublinkId) {
            this.sublinkId = sublinkId;
        }

        public String getSublinkName() {
            return sublinkName;
        }

        public void setSublinkName(String sublinkName) {
            this.sublinkName = sublinkName;
        }

        public String getSublinkUrl() {
            return sublinkUrl;
        }

        public void setSublinkUrl(String sublinkUrl) {
            this.sublinkUrl = sublinkUrl;
        }

        public String getSublinkWirelessUrl() {
            return sublinkWirelessUrl;
        }

        public void setSublinkWirelessUrl(String sublinkWirelessUrl) {
            this.sublinkWirelessUrl = sublinkWirelessUrl;
        }
    }
}
