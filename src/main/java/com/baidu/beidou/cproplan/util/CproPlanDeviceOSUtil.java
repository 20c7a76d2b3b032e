package com.baidu.beidou.cproplan.util;

import com.baidu.beidou.cproplan.constant.CproPlanCache;
import com.baidu.beidou.cproplan.constant.CproPlanConstant;
import com.baidu.beidou.util.BinaryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>
 * File: CproPlanDeviceOSUtil.java
 * </p>
 * <p>
 * Description:working w/ dbValue of DeviceOS
 * </p>
 * 
 */
public class CproPlanDeviceOSUtil {
	/**
	 * Get value of DeviceOS in DB
	 * 
	 * @param deviceIdList
	 * @return <=0 means illegal
	 */
	public static long getDeviceOSDBValue(Collection<Long> deviceIdList) {
		if (CollectionUtils.isEmpty(deviceIdList)) {
			return 0;
		}
		// Device ids are OR-ed into one value and passed with isAllDevice 0 and isAllOs 1, so the
		// result also holds every third-level OS id mapped to those devices. For example, {1, 4}
		// gives 5 before the OS ids are added.
		long deviceId = orOperation(deviceIdList);
		return getDeviceOSDBValue(0, deviceId, 1, null);
	}

	/**
	 * check whether they are valid in device ids
	 * 
	 * @param deviceIdList
	 * @return
	 */
	public static boolean isDeviceIdsLegal(Collection<Long> deviceIdList) {
		if (CollectionUtils.isEmpty(deviceIdList)) {
			return false;
		}
		List<Long> deviceIdsInCache = CproPlanCache.cproPlanDeviceOSCache.getDeviceIdList();
		if (!deviceIdsInCache.containsAll(deviceIdList)) { // include deviceIds
			return false;
		}
		return true;
	}

	/**
	 * check whether they are valid in OperaSystem ids<br>
	 * <b>removeAll </b> the first and second level OS ids from osIdList, so need
	 * clone when using this method carelessly
	 * 
	 * @param osIdList
	 * @return
	 */
	public static boolean isOSIdsLegal(Collection<Long> osIdList) {
		if (CollectionUtils.isEmpty(osIdList)) {
			return false;
		}
		// the OS ids of each level are kept in separate lists, so get each
		List<Long> osFirIdList = CproPlanCache.cproPlanDeviceOSCache.getOSFirIdList();
		List<Long> osSecIdList = CproPlanCache.cproPlanDeviceOSCache.getOSSecIdList();
		List<Long> osThirdIdList = CproPlanCache.cproPlanDeviceOSCache.getOSThirdIdList();
		List<Long> osIdAll = new ArrayList<Long>(osFirIdList);
		osIdAll.addAll(osSecIdList);
		osIdAll.addAll(osThirdIdList);
		if (!osIdAll.containsAll(osIdList)) { // include OperaSystemIds
			return false;
		}
		// The check above runs against all three levels before anything is removed. What remains
		// are the caller's third-level ids, which isDeviceOsMapping then compares against the
		// third-level mapping.
		osIdList.removeAll(osFirIdList);
		osIdList.removeAll(osSecIdList);
		return true;
	}

	/**
	 * validate input of DeviceId and all the OperaSystemId is mapping
	 * 
	 * @return
	 * @param deviceIdList
	 * @param osIdList
	 *            the osIdList will be modified after exec, so need clone when
	 *            using this method carelessly
	 */
	public static boolean isDeviceOsMapping(List<Long> deviceIdList, List<Long> osIdList) {
		// Because of short-circuiting, osIdList is only changed when the device ids pass. If it
		// holds only first or second level ids, it is empty after this call, and any device with
		// OS ids then fails step 2.
		if (!isDeviceIdsLegal(deviceIdList) || !isOSIdsLegal(osIdList)) {
			return false;
		}
		// 1. all the osIds should be mapping with their deviceIds
		List<Long> legalOsIds = CproPlanCache.cproPlanDeviceOSCache.getDeviceOSThirdIdMapping(deviceIdList);
		if (!legalOsIds.containsAll(osIdList)) { // include osIds
			return false;
		}

		// 2. every device that has OS ids must have at least one of them chosen
		Map<Long, List<Long>> deviceOSThirdIdMapp = CproPlanCache.cproPlanDeviceOSCache.getDeviceOSThirdIdMap();
		// Devices with no entry, or an empty entry, in the third-level map need no OS and are
		// skipped.
		for (long deviceId : deviceIdList) {
			List<Long> osIdsInDevice = deviceOSThirdIdMapp.get(deviceId);
			if (CollectionUtils.isNotEmpty(osIdsInDevice)) {
				// The sum is used only as a flag. It stays 0 when no chosen id belongs to this
				// device.
				long odIdSum = 0;
				for (long osId : osIdList) {
					if (osIdsInDevice.contains(osId)) {
						odIdSum += osId;
					}
				}
				if (odIdSum == 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * validate input of DeviceId and all the OperaSystemId is mapping
	 * 
	 * @return
	 * @param devideId
	 * @param osIdList
	 *            the osIdList will be modified after exec, so need clone when
	 *            using this method carelessly
	 */
	public static boolean isDeviceOsMapping(long devideId, List<Long> osIdList) {
		if (CollectionUtils.isEmpty(osIdList)) {
			return false;
		}
		List<Long> deviceIdList = new ArrayList<Long>();
		// The single device value is split into a list of ids, so the list overload does all the
		// checks.
		deviceIdList.addAll(BinaryUtils.long2BinaryLongList(devideId));
		return isDeviceOsMapping(deviceIdList, osIdList);
	}

	/**
	 * aim to check this combination of deviceId and OS specified by user is legal
	 * 
	 * @param isAllDevice
	 *            1: all device, 0: devices given by device
	 * @param device
	 * @param isAllOs
	 *            1: all os, 0: os given by osList
	 * @param osList
	 *            aggre of target device supports
	 */
	public static boolean isDeviceOSLegal(int isAllDevice, Long device, int isAllOs, List<Long> osList) {
		// Rules: choosing all devices excludes choosing specific OS, specific devices need a
		// device value, and specific OS need a non-empty list.
		if (isAllDevice == 1 && isAllOs == 0) { // 1st
			return false;
		}
		if (isAllDevice == 0 && device == null) { // 2nd
			return false;
		}
		if (isAllOs == 0 && CollectionUtils.isEmpty(osList)) { // 3rd
			return false;
		}
		if (isAllDevice == 1 && isAllOs == 1) { // step0
			return true;
		}
		List<Long> deviceIdList = new ArrayList<Long>();
		if (isAllDevice == 1) { // get deviceIds by special combination of flags
			deviceIdList = CproPlanCache.cproPlanDeviceOSCache.getDeviceIdList();
		} else {
			deviceIdList = BinaryUtils.long2BinaryLongList(device);
		}
		if (isAllOs == 1) { // check3
			return isDeviceIdsLegal(deviceIdList);
		} else { // check4
			// osList loses its first and second level ids here, and the caller sees that change.
			return isDeviceOsMapping(deviceIdList, osList);
		}
	}

	/**
	 * get dbValue by devices and os user choose
	 * 
	 * @param isAllDevice
	 *            1: all device, 0: devices given by device
	 * @param device
	 * @param isAllOs
	 *            1: all os, 0: os given by osList
	 * @param osList
	 *            aggre of target device supports
	 * @return >0 then legal
	 */
	public static long getDeviceOSDBValue(int isAllDevice, Long device, int isAllOs, List<Long> osList) {
		//basic valdication
		if (!isDeviceOSLegal(isAllDevice, device, isAllOs, osList)) {
			// A return of 0 means either illegal input or all devices with all OS, and callers
			// cannot tell the two apart by the value.
			return 0;
		}
		if (isAllDevice == 1 && isAllOs == 1) {
			return 0;
		}
		List<Long> deviceIdList = BinaryUtils.long2BinaryLongList(device);
		if (isAllDevice == 0 && isAllOs == 1) {
			List<Long> osIdListInDevice = CproPlanCache.cproPlanDeviceOSCache.getDeviceOSThirdIdMapping(deviceIdList);
			// With all OS chosen, the value is the device bits OR-ed with every third-level OS id
			// those devices support.
			return orOperation(deviceIdList, osIdListInDevice);
		}
		if (isAllDevice == 0 && isAllOs == 0) {
			// osList holds only third-level ids by now, because validation stripped the other
			// levels.
			return orOperation(deviceIdList, osList);
		}
		return 0;
	}

	/**
	 * get the names currently added and deleted of deviceOS
	 * 
	 * @param toAddNameList
	 * @param toDeleteNameList
	 * @param newDeviceOperaSystem
	 * @param oldDeviceOperaSystem
	 */
	public static void getDiffDeviceOsNames(List<String> toAddNameList, List<String> toDeleteNameList,
			long newDeviceOperaSystem, long oldDeviceOperaSystem) {
		// get two device combination belonging to two deviceOS
		List<Long> newDeviceOSIds = getDeviceOSListValue(newDeviceOperaSystem);
		List<Long> oldDeviceOSIds = getDeviceOSListValue(oldDeviceOperaSystem);
		// compare two aggre
		List<Long> toAddIds = getLeftDiffValue(newDeviceOSIds, oldDeviceOSIds);
		List<Long> toDelIds = getLeftDiffValue(oldDeviceOSIds, newDeviceOSIds);
		Collections.sort(toAddIds);
		Collections.sort(toDelIds);
		// get names then
		Map<Long, String> deviceOSIdNameMap = CproPlanCache.cproPlanDeviceOSCache.getDeviceOSIdNameMap();
		// get the names currently added and deleted of deviceOS
		toAddNameList.addAll(getIdNames(toAddIds, deviceOSIdNameMap));
		toDeleteNameList.addAll(getIdNames(toDelIds, deviceOSIdNameMap));
	}

	public static List<String> getIdNames(List<Long> ids, Map<Long, String> deviceOSIdNameMap) {
		List<String> result = new ArrayList<String>();
		if (CollectionUtils.isNotEmpty(ids)) {
			for (long id : ids) {
				// An id missing from the map adds null to the result.
				result.add(deviceOSIdNameMap.get(id));
			}
		}
		return result;
	}

	/**
	 * define <A> is result, and a1 compare with b1.
	 * 
	 * return <A> contains a elements which are not contained in b
	 */
	public static List<Long> getLeftDiffValue(List<Long> leftList, List<Long> rightList) {
		if (CollectionUtils.isEmpty(leftList) && CollectionUtils.isEmpty(rightList)) { // 1st
			return Collections.emptyList();
		}
		if (CollectionUtils.isEmpty(rightList)) { // 2nd
			// This returns leftList itself rather than a copy, so changing the result changes the
			// caller's list.
			return leftList;
		}
		if (CollectionUtils.isEmpty(leftList)) { // 3rd
			return Collections.emptyList();
		}
		// Order and duplicates of leftList are kept.
		List<Long> result = new ArrayList<Long>(leftList.size());
		for (long leftValue : leftList) {
			if (!rightList.contains(leftValue)) {
				result.add(leftValue);
			}
		}
		return result;
	}

	/**
	 * get long Value about all device
	 * 
	 * @return or result of all device ids in cache
	 */
	public static long getAllDeviceIdsAsLongValue() {
		List<Long> deviceIdList = CproPlanCache.cproPlanDeviceOSCache.getDeviceIdList();
		return orOperation(deviceIdList);
	}

	/**
	 * or operation on all elements
	 * 
	 * @param ids
	 */
	public static long orOperation(Collection<Long> ids) {
		if (CollectionUtils.isEmpty(ids)) {
			return 0;
		} else {
			long result = 0;
			for (long id : ids) {
				// OR ignores duplicates and order. For example, {1, 4, 1024} gives 1029.
				result = result | id;
			}
			return result;
		}
	}

	/**
	 * get or result on two aggre
	 * 
	 * @param ids1
	 * @param ids2
	 *            add ids2 to ids1
	 */
	public static long orOperation(Collection<Long> ids1, Collection<Long> ids2) {
		if (CollectionUtils.isEmpty(ids1) && CollectionUtils.isEmpty(ids2)) {
			return 0;
		}
		if (CollectionUtils.isEmpty(ids1)) {
			return orOperation(ids2);
		}
		if (CollectionUtils.isEmpty(ids2)) {
			return orOperation(ids1);
		}
		// ids2 is added into ids1, so the caller's first collection grows. OR makes any duplicates
		// harmless, e.g. {1, 2} with {1024} gives 1027.
		ids1.addAll(ids2);
		return orOperation(ids1);
	}

	/**
	 * get device list value in device operation system
	 * 
	 * @param deviceOperaSystem
	 * @return same as method getDeviceOSListValue, except only values below 2^10
	 */
	public static List<Long> getDeviceListValue(long deviceOperaSystem) {
		List<Long> binaryList = BinaryUtils.long2BinaryLongList(deviceOperaSystem);
		// 2^10 = 1024 splits a stored value. Values below it are device ids, and values from 1024
		// up are OS ids.
		long partingValue = (long) (Math.pow(2, CproPlanConstant.DEVICE_OS_PARTING_VALUE));
		return getLesserList(binaryList, partingValue);
	}

	/**
	 * get osList value in device operation system
	 * 
	 * @param deviceOperaSystem
	 * @return same as method getDeviceOSListValue, except only values from 2^10 up
	 */
	public static List<Long> getOSListValue(long deviceOperaSystem) {
		List<Long> binaryList = BinaryUtils.long2BinaryLongList(deviceOperaSystem);
		long partingValue = (long) (Math.pow(2, CproPlanConstant.DEVICE_OS_PARTING_VALUE));
		return getBiggerList(binaryList, partingValue);
	}

	/**
	 * get deviceOS changed to current deviceOS
	 * 
	 * @param deviceOperaSystem
	 * @return list of single element in OS at No.0, No.1, No.2,..., No.n,
	 *         represented as binary value. eg: input data is 31 -> '11111' (five
	 *         1s) -> list {2^0, 2^1, 2^2, 2^3, 2^4} output the No. means the No.
	 *         place from right to left, start with No.0
	 */
	public static List<Long> getDeviceOSListValue(long deviceOperaSystem) {
		List<Long> deviceOSList = new ArrayList<Long>();
		// Device values come first, then OS values. The split is done on the same value twice, so
		// each part is filtered separately.
		deviceOSList.addAll(getDeviceListValue(deviceOperaSystem));
		deviceOSList.addAll(getOSListValue(deviceOperaSystem));
		return deviceOSList;
	}

	/**
	 * get elements < partingValue
	 * 
	 * @param list
	 * @param partingValue
	 * @return
	 */
	public static List<Long> getLesserList(List<Long> list, long partingValue) {
		if (CollectionUtils.isEmpty(list)) {
			return Collections.emptyList();
		}
		List<Long> result = new ArrayList<Long>(list.size());
		for (long value : list) {
			// For example, {1, 4, 1024} with 1024 gives {1, 4} here and {1024} from getBiggerList.
			if (value < partingValue) {
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * get elements >= partingValue
	 * 
	 * @param list
	 * @param partingValue
	 * @return
	 */
	public static List<Long> getBiggerList(List<Long> list, long partingValue) {
		if (CollectionUtils.isEmpty(list)) {
			return Collections.emptyList();
		}
		List<Long> result = new ArrayList<Long>(list.size());
		for (long value : list) {
			if (value >= partingValue) {
				result.add(value);
			}
		}
		return result;
	}

}
