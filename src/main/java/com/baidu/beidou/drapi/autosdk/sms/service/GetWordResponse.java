package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.util.drapi.protocol.DrResponseWrapper;

/**
 * Reply body of KeywordService/getWord: the KeywordType list under "data".
 */
public class GetWordResponse extends DrResponseWrapper<KeywordType> {
}
