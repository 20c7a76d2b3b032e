/*
 * Declares the remote message operations: fetching the message list, marking messages read, and
 * reading or modifying custom message categories. Each method takes a request object plus the
 * caller's app id and returns its matching response type. The DrService annotation names the
 * client bean messageClient, and each DrRequestUri pairs a service path with a method path, so the
 * two custom-category methods share /MessageCustomService while the other two use /MessageService.
 */
package com.baidu.beidou.message.service;

import com.baidu.beidou.message.param.request.GetMessageCustomRequest;
import com.baidu.beidou.message.param.request.MessagesReadRequest;
import com.baidu.beidou.message.param.request.MessagesRequest;
import com.baidu.beidou.message.param.request.ModMsgCustomRequest;
import com.baidu.beidou.message.param.response.GetMsgCustomResponse;
import com.baidu.beidou.message.param.response.MessageResponse;
import com.baidu.beidou.message.param.response.MessagesReadResponse;
import com.baidu.beidou.message.param.response.ModMsgCustomResponse;
import com.baidu.beidou.util.drapi.integration.DrRequestUri;
import com.baidu.beidou.util.drapi.integration.DrService;

@DrService(rpcClientBeanName = "messageClient")
public interface MessageService {

    /**
     * 获取最新消息列表
     * 
     * @param request MessagesRequest 请求参数
     * @param callerId String 调用方的appid
     * @return MessageResponse 请求响应
     */
    @DrRequestUri(serviceName = "/MessageService", methodName = "/getMessages")
    public MessageResponse getMessage(MessagesRequest request, String callerId);

    /**
     * 修改消息自定义类别接口
     * 
     * @param request ModMsgCustomRequest 请求参数
     * @param callerId String 调用方的appid
     * @return ModMsgCustomResponse 请求响应
     */
    @DrRequestUri(serviceName = "/MessageCustomService", methodName = "/modMsgCustom")
    public ModMsgCustomResponse modMsgCustom(ModMsgCustomRequest request, 
                                                String callerId);
    
    /**
     * Reads the custom category settings for the type ids given in the request; it shares the
     * /MessageCustomService path with modMsgCustom and differs only in the /getMsgCustom method
     * path.
     */
    @DrRequestUri(serviceName = "/MessageCustomService", methodName = "/getMsgCustom")
    public GetMsgCustomResponse getMessageCustom(GetMessageCustomRequest request, 
                                                String callerId);
    
    /**
     * 标记消息已读接口，设置消息为已读状态
     * 
     * @param request MessagesReadRequest 请求参数
     * @param callerId String 调用方的appid
     * @return MessagesReadResponse 请求响应
     */
    @DrRequestUri(serviceName = "/MessageService", methodName = "/setMessagesRead")
    public MessagesReadResponse setMessagesRead(MessagesReadRequest request, 
            String callerId);
}
