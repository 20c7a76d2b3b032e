package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.util.drapi.protocol.DrResponseWrapper;

/**
 * Reply body of CreativeService/getCreative: the CreativeType list under "data".
 */
public class GetCreativeResponse extends DrResponseWrapper<CreativeType> {
}
