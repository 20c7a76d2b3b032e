package com.baidu.beidou.util.bmqdriver.service;

import com.baidu.beidou.util.bmqdriver.bo.BmqUrlCheck;
import com.baidu.bmq.BmqException;

import java.util.List;

/**
 * Sender to one queue of the message queue (BMQ): connect, send, disconnect.
 */
public interface BmqDriver {

    void sendConnect() throws BmqException;

    /**
     * Sends one message per url check; returns once the queue has taken them all.
     */
    void sendUrlRequest(List<BmqUrlCheck> urlCheckList) throws BmqException;

    void disconnect() throws BmqException;
}
