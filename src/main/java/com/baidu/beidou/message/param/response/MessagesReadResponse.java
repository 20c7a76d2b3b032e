package com.baidu.beidou.message.param.response;

import com.baidu.beidou.util.drapi.protocol.DrResponse;

/**
 * Reply of setMessagesRead; it carries nothing that is read.
 */
public class MessagesReadResponse implements DrResponse {
}
