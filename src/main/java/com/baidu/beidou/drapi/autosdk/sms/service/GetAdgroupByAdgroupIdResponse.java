package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.util.drapi.protocol.DrResponseWrapper;

/**
 * Reply body of AdgroupService/getAdgroup: the AdgroupType list under "data".
 */
public class GetAdgroupByAdgroupIdResponse extends DrResponseWrapper<AdgroupType> {
}
