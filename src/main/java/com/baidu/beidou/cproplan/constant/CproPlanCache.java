/*
 * Holds one shared static instance of a nested cache that turns a DeviceOSCache into flat id lists
 * and lookup maps. Passing a source to setDeviceOSCache runs init. init clears everything, then
 * rebuilds in three steps: device ids with their second-level OS id and name, then first-, second-
 * and third-level OS ids with the version names, and finally a join from each device to its
 * third-level OS ids through the second-level id. The getters return the internal collections
 * themselves rather than copies, so a caller sees later rebuilds and shares any change it makes.
 */
package com.baidu.beidou.cproplan.constant;

import com.baidu.beidou.cproplan.cache.DeviceCache;
import com.baidu.beidou.cproplan.cache.DeviceOSCache;
import com.baidu.beidou.cproplan.cache.DeviceOSRelation;
import com.baidu.beidou.cproplan.cache.OSCache;
import com.baidu.beidou.cproplan.cache.OSVersionCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 计划静态数据的缓存
 *
 */
public class CproPlanCache {
    /**
     * 计划设备和OS缓存实例
     */
    public static CproPlanDeviceOSCache cproPlanDeviceOSCache = new CproPlanDeviceOSCache();

    /**
     * 计划设备信息存放
     */
    public static class CproPlanDeviceOSCache implements Serializable {
        /**长整型id*/
        private static final long serialVersionUID = -1314272665348129754L;

        // 一级设备id list.
        private List<Long> deviceIdList = new ArrayList<Long>();
        // 三级OS ID list.
        private List<Long> osThirdIdList = new ArrayList<Long>();
        // 二级OS ID list.
        private List<Long> osSecIdList = new ArrayList<Long>();
        // 一级OS ID list.
        private List<Long> osFirIdList = new ArrayList<Long>();
        // 一级设备 id 与二级OS id 的对应关系 Map.
        private Map<Long, Long> deviceOSSecIdMap = new HashMap<Long, Long>();
        // 二级OS id 与三级OS id 的对应关系 Map.
        private Map<Long, List<Long>> osSec2ThirdIdMap = new HashMap<Long, List<Long>>();
        // 一级设备 id 与三级OS id 的对应关系 Map.
        private Map<Long, List<Long>> deviceOSThirdIdMap = new HashMap<Long, List<Long>>();
        // 存放设备和OS：默认key为一级设备ID，值为设备名称，如果key为三级OS Id，值为OS版本名称.
        private Map<Long, String> deviceOSIdNameMap = new HashMap<Long, String>();
        // device OS 缓存数据
        private DeviceOSCache deviceOSCache;

        /**
         * 初始化方法,根据设备和OS缓存数据生成list及间接对应关系map
         */
        void init() {
            // With no source set, init returns at once and leaves whatever the collections already
            // hold.
            if (deviceOSCache != null) {
                // Clearing first means a repeated setDeviceOSCache replaces the data instead of
                // appending to it, so ids from an earlier source do not linger.
                deviceIdList.clear();
                osThirdIdList.clear();
                osSecIdList.clear();
                osFirIdList.clear();
                deviceOSSecIdMap.clear();
                osSec2ThirdIdMap.clear();
                deviceOSThirdIdMap.clear();
                deviceOSIdNameMap.clear();
                DeviceCache deviceInfo = deviceOSCache.getDeviceInfo();
                OSCache osInfo = deviceOSCache.getOsInfo();
                if (deviceInfo != null) {
                    Map<Long, DeviceOSRelation> deviceOSRelationMapping = deviceInfo
                            .getDeviceOSRelationMapping();
                    // Each device key adds one entry to deviceIdList, records its second-level OS
                    // id and puts its name under the device id in the shared id-name map.
                    for (long deviceId : deviceOSRelationMapping.keySet()) {
                        deviceIdList.add(deviceId);
                        deviceOSSecIdMap.put(deviceId, deviceOSRelationMapping.get(deviceId)
                                .getOsId());
                        deviceOSIdNameMap.put(deviceId, deviceOSRelationMapping.get(deviceId)
                                .getDevicSecName());
                    }
                }

                if (osInfo != null) {
                    // Only one first-level OS id is recorded per source, so this list never holds
                    // more than one element after init.
                    osFirIdList.add(osInfo.getOsFirId());
                    Map<Long, OSVersionCache> osNameMapping = osInfo.getOsNameMapping();
                    // For each second-level OS id, its third-level ids go both into the flat list
                    // and into a list kept for that second-level id.
                    for (long osSecId : osNameMapping.keySet()) {
                        osSecIdList.add(osSecId);
                        List<Long> osThirdIds = new ArrayList<Long>();
                        OSVersionCache versionCache = osNameMapping.get(osSecId);
                        Map<Long, String> osVersionMapping = versionCache.getOsVersionMapping();
                        for (long osThird : osVersionMapping.keySet()) {
                            osThirdIdList.add(osThird);
                            osThirdIds.add(osThird);
                            // OS names are written after device names in the same map, so where a
                            // third-level id equals a device id, the version name is the one that
                            // remains.
                            deviceOSIdNameMap.put(osThird, osVersionMapping.get(osThird));
                        }
                        osSec2ThirdIdMap.put(osSecId, osThirdIds);
                    }
                }

                // This step runs only after both sources are read, because it joins them. For
                // example, device 1 with OS 20, whose versions are [201, 202], gives 1 → [201,
                // 202], and that is the same List object held in osSec2ThirdIdMap. A device whose
                // OS id has no version entry gets no entry here.
                for (long deviceId : deviceOSSecIdMap.keySet()) {
                    long osSecId = deviceOSSecIdMap.get(deviceId);
                    if (osSec2ThirdIdMap.containsKey(osSecId)) {
                        deviceOSThirdIdMap.put(deviceId, osSec2ThirdIdMap.get(osSecId));
                    }
                }
            }
        };

        /**
         * 获取一级设备ID与三级OS ID对应Map.
         * 
         * @return 一级设备ID与三级OS ID对应Map
         */
        public Map<Long, List<Long>> getDeviceOSThirdIdMap() {
            return this.deviceOSThirdIdMap;
        }

        /**
         * 获取的一级设备ID list.
         * 
         * @return 一级设备ID list
         */
        public List<Long> getDeviceIdList() {
            return this.deviceIdList;
        }

        /**
         * 获取一级OS ID list.
         * 
         * @return 一级OS ID list
         */
        public List<Long> getOSFirIdList() {
            return this.osFirIdList;
        }

        /**
         * 获取二级OS ID list.
         * 
         * @return 二级OS ID list
         */
        public List<Long> getOSSecIdList() {
            return this.osSecIdList;
        }

        /**
         * 获取三级OS ID list.
         * 
         * @return 三级OS ID list
         */
        public List<Long> getOSThirdIdList() {
            return this.osThirdIdList;
        }

        /**
         * 根据一级设备ID list获取其对应的OS版本ID list.
         * 
         * @param deviceIdList 一级设备ID list
         * @return 设备对应OS版本列表
         */
        public List<Long> getDeviceOSThirdIdMapping(List<Long> deviceIdList) {
            // Null or empty input returns an immutable empty list. Any other input returns a new
            // mutable list, even when nothing matches.
            if (CollectionUtils.isEmpty(deviceIdList)) {
                return Collections.emptyList();
            }

            List<Long> osThirdIdsInDevices = new ArrayList<Long>();
            // The per-device lists are joined in input order. Unknown devices are skipped, and
            // duplicates are kept, whether from the input or from devices that share a
            // second-level OS. For example, [1, 9] with 1 → [201, 202] and 9 unknown gives [201,
            // 202].
            for (long deviceId : deviceIdList) {
                if (deviceOSThirdIdMap.containsKey(deviceId)) {
                    osThirdIdsInDevices.addAll(deviceOSThirdIdMap.get(deviceId));
                }
            }
            return osThirdIdsInDevices;
        }

        /**
         * 获取设备和OS id对应名称Map.
         * 
         * @return 设备和OS id对应名称Map
         */
        public Map<Long, String> getDeviceOSIdNameMap() {
            return deviceOSIdNameMap;
        }

        /**
         * 获取设备和OS缓存情况
         * @return 设备和OS缓存数据
         */
        public DeviceOSCache getDeviceOSCache() {
            return deviceOSCache;
        }
        
        /**
         * 设置设备和设备OS缓存数据
         * @param deviceOSCache 设备和OS缓存数据
         */
        public void setDeviceOSCache(DeviceOSCache deviceOSCache) {
            // init() runs on every call and rebuilds the lists and maps from the new data.
            this.deviceOSCache = deviceOSCache;
            // 初始化各类数据
            init();
        }
    }

}
