/*
 * Declares recording a batch of operation-history contents for one operator, client and IP
 * address.
 */
package com.baidu.beidou.tool.facade;

import com.baidu.beidou.tool.vo.OptContent;

import java.util.List;

public interface OptHistoryFacade {
    public void addOptHistory(int opUserId, String ip, int opClient,
            List<OptContent> contents);

}
