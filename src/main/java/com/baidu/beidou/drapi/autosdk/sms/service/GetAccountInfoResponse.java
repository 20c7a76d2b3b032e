package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.util.drapi.protocol.DrResponseWrapper;

/**
 * Reply body of AccountService/getAccountInfo: the AccountInfo list under "data".
 */
public class GetAccountInfoResponse extends DrResponseWrapper<AccountInfo> {
}
