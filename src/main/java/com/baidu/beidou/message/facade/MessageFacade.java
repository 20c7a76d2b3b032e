package com.baidu.beidou.message.facade;

import com.baidu.beidou.message.vo.MessageTypeVo;
import com.baidu.beidou.message.vo.MessageVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

/**
 * Each user is resolved to a username before the remote call. msgType separates message types with
 * ';' and the checkboxes inside one type with '|'.
 */
public interface MessageFacade {

	/**
	 * 拉取消息
	 * 
	 * @param userId
	 * @return List<MessageVo>
	 */
	public List<MessageVo> getMessages(Integer userId);
	
	/**
     * 获取消息客户定制
     * @param userId
     * @return
     */
    public MessageTypeVo getMessageCustom(Integer userId);
    
    /**
     * 修改用户订制
     * @param msgType
     * @param threshold
     * @return
     */
    public boolean modMsgCustom(String msgType, Integer threshold, Integer userId, Visitor visitor);
    
    
    /**
     * 将用户的数据设置为已经读
     * @param messageIds
     * @param messageType
     * @return
     */
    public boolean setMessagesRead(String messageIds, Integer userId, Integer messageType);

}
