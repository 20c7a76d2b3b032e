/*
 * Bridges user-facing message operations to a remote MessageService obtained through
 * DrIntegrationProxy, resolving the user id to a username via UserMgr before each remote call.
 * Fetched messages become MessageVo objects; plan-offline messages are enriched from CproPlanMgr
 * and dropped when the plan cannot be resolved. Notification settings travel as
 * semicolon-separated groups of pipe-separated 0/1 flags, which getMessageCustom builds from
 * option bitmasks and modMsgCustom parses back into per-type request items. Call times and
 * per-type counts go to MessageMonitor. The three collaborators are injected through setters and
 * must be set before any call.
 */
package com.baidu.beidou.message.facade.impl;

import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.message.constant.MessageConstant;
import com.baidu.beidou.message.facade.MessageFacade;
import com.baidu.beidou.message.param.request.GetMessageCustomRequest;
import com.baidu.beidou.message.param.request.MessagesReadRequest;
import com.baidu.beidou.message.param.request.MessagesRequest;
import com.baidu.beidou.message.param.request.ModMsgCustomRequest;
import com.baidu.beidou.message.param.request.MsgCustomModItem;
import com.baidu.beidou.message.param.request.MsgCustomModRequest;
import com.baidu.beidou.message.param.response.GetMsgCustomResponse;
import com.baidu.beidou.message.param.response.MessageResponse;
import com.baidu.beidou.message.param.response.MessageType;
import com.baidu.beidou.message.param.response.ModMsgCustomResponse;
import com.baidu.beidou.message.param.response.MsgCustomType;
import com.baidu.beidou.message.service.MessageService;
import com.baidu.beidou.message.util.MessageMonitor;
import com.baidu.beidou.message.vo.MessageTypeVo;
import com.baidu.beidou.message.vo.MessageVo;
import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.util.drapi.integration.DrIntegrationProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageFacadeImpl implements MessageFacade {
	private static final Log LOG = LogFactory.getLog(MessageFacadeImpl.class);

	private DrIntegrationProxy integrationProxy;

	private UserMgr userMgr;
	
	private CproPlanMgr cproPlanMgr;
	
	/**
	 * A proxy is requested from integrationProxy on each call; this class keeps no proxy of its
	 * own.
	 */
	private MessageService getService() {
		return integrationProxy.createProxy(MessageService.class);
	}
	
	public DrIntegrationProxy getIntegrationProxy() {
		return integrationProxy;
	}

	public void setIntegrationProxy(DrIntegrationProxy integrationProxy) {
		this.integrationProxy = integrationProxy;
	}
	
	public UserMgr getUserMgr() {
		return userMgr;
	}
	
	public void setUserMgr(UserMgr userMgr) {
		this.userMgr = userMgr;
	}
	
	public CproPlanMgr getCproPlanMgr() {
		return cproPlanMgr;
	}
	
	public void setCproPlanMgr(CproPlanMgr cproPlanMgr) {
		this.cproPlanMgr = cproPlanMgr;
	}

	/**
	 * Every remote call identifies the user by username, so an unknown user id aborts the
	 * operation with RuntimeException before anything is sent.
	 */
	private String getUsername(Integer userId) {
		User user = userMgr.findUserBySFid(userId);
		if(user == null) {
			throw new RuntimeException("userid is not exist" + userId);
		}
		return user.getUsername();
	}

	@Override
	@RpcMonitor(tagValue = "2", sourceValue = "Message")
	public List<MessageVo> getMessages(Integer userId) {
		// These per-type counts include messages that convert later drops, because counting
		// happens before conversion.
		int offlineCount = 0;
		int increaseCount = 0;
		int decreaseCount = 0;
		MessagesRequest request = new MessagesRequest(0L, 0, 1);
		// The measured time also covers the username lookup, because getUsername is evaluated as
		// an argument after start is taken.
		long start = System.currentTimeMillis();
		MessageResponse reponse = getService().getMessage(request, getUsername(userId));
		long end = System.currentTimeMillis();
		MessageMonitor.recordTimeForMessageList(end - start);
		
		MessageType[] messages = reponse.getMessageTypes();
		// When there are no messages, an empty mutable list is returned, not null.
		if(messages == null || messages.length == 0) {
			return new ArrayList<MessageVo>(0);
		}
		List<MessageVo> messageList = new ArrayList<MessageVo>(messages.length);
		for(MessageType message : messages) {
			MessageVo vo = new MessageVo();
			if(message.getTypeId() == MessageConstant.PLAN_OFFLINE.getMessageType()) {
				offlineCount++;
			} else if(message.getTypeId() == MessageConstant.CONSUME_EXCEPTION_INCRESE.getMessageType()) {
				increaseCount++; 
			} else if(message.getTypeId() == MessageConstant.CONSUME_EXCEPTION_REDUCE.getMessageType()) {
				decreaseCount++;
			}
			// convert returns null for plan-offline messages whose plan id can't be parsed or
			// found; those messages are skipped.
			vo = convert(message, userId);
			if(vo != null) {
				messageList.add(vo);
			}
		}
		MessageMonitor.getMessageListLog(userId, MessageConstant.PLAN_OFFLINE.getMessageType(), offlineCount);
		MessageMonitor.getMessageListLog(userId, MessageConstant.CONSUME_EXCEPTION_INCRESE.getMessageType(), increaseCount);
		MessageMonitor.getMessageListLog(userId, MessageConstant.CONSUME_EXCEPTION_REDUCE.getMessageType(), decreaseCount);
		return messageList;
	}

	/**
	 * Builds the display text by type: plan-offline messages read the plan id from the link URL
	 * and name the plan, the two consume-exception types copy the service text, and any other type
	 * keeps an empty text but is still returned.
	 */
	private MessageVo convert(MessageType message, int userid) {
		int type = Long.valueOf(message.getTypeId()).intValue();
		Integer planId = null;
		StringBuffer msg = new StringBuffer();
		MessageVo vo = new MessageVo();
		if(MessageConstant.PLAN_OFFLINE.getMessageType() == type) {
			try {
				planId = Integer.valueOf(message.getLinkUrl());
			} catch (NumberFormatException e) {
				LOG.error("userid : " + userid + " invild linkurl " + message.getLinkUrl() +
						"messsageid : " + message.getMessageId());
				return null;
			}
			CproPlan plan = cproPlanMgr.findCproPlanById(planId);
			vo.setPlanId(planId);
			if(plan == null) {
			    LOG.error("userid : " + userid + "messageId : " + message.getMessageId() + " plan is not exist " + planId);
			    return null;
			}
			vo.setPlanName(plan.getPlanName());
			msg.append("推广计划\"").append(plan.getPlanName()).append("\"到达预算下线");
		} else if(MessageConstant.CONSUME_EXCEPTION_INCRESE.getMessageType() == type) {
			msg.append(message.getText());
		} else if(MessageConstant.CONSUME_EXCEPTION_REDUCE.getMessageType() == type) {
			msg.append(message.getText());
		}
		
		// The event time is read as epoch milliseconds and formatted in the JVM default time zone
		// to minute precision, so seconds are dropped.
		FastDateFormat format = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");
		vo.setMsgId(message.getMessageId());
		vo.setType(type);
		vo.setStatTime(format.format(new Date(message.getEventTime())));
		vo.setMsg(msg.toString());
		vo.setIsRead(message.getStatus());
		return vo;
	}

	@Override
	@RpcMonitor(tagValue = "1", sourceValue = "Message")
	public MessageTypeVo getMessageCustom(Integer userId) {
		MessageTypeVo messageTypeVo = new MessageTypeVo();
		// Only the plan-offline and increase types are queried, so the resulting string has at
		// most two groups.
		GetMessageCustomRequest request = new GetMessageCustomRequest();
		// 只需要展示预算下线以及费用超过一定数额的提醒
		request.setTypeid(new Long[]{Long.valueOf(MessageConstant.PLAN_OFFLINE.getMessageType()), 
				Long.valueOf(MessageConstant.CONSUME_EXCEPTION_INCRESE.getMessageType())});
		
		GetMsgCustomResponse response = getService().getMessageCustom(request, getUsername(userId));
		MsgCustomType[] customs = response.getMsgCustomType();
		StringBuffer msgType = new StringBuffer();
		// The result is the offline flags, then ';', then the increase flags; for example, options
		// 5 and 6 give "1|0|1;0|1|1". If the offline entry is absent there is no leading group or
		// ';', and with no entries the string is empty.
		if(customs != null && customs.length > 0) {
			int type;
			for(MsgCustomType custom : customs) {
				type = Long.valueOf(custom.getTypeid()).intValue();
				if(MessageConstant.PLAN_OFFLINE.getMessageType() == type) {
					msgType.append(toBinaryStringWithSep(Long.valueOf(custom.getOptions()))).append(";");
					break;
				}
			}
			
			for(MsgCustomType custom : customs) {
				type = (int)custom.getTypeid();
				if(MessageConstant.CONSUME_EXCEPTION_INCRESE.getMessageType() == type) {
					msgType.append(toBinaryStringWithSep(Long.valueOf(custom.getOptions())));
					// The threshold comes only from the increase entry and stays unset when that
					// entry is missing.
					messageTypeVo.setThreshold(Integer.valueOf(custom.getValue()));
					break;
				}
			}
			
		}
		messageTypeVo.setMsgType(msgType.toString());
		return messageTypeVo;
	}

	@Override
	@RpcMonitor(tagValue = "3", sourceValue = "Message")
	public boolean modMsgCustom(String msgType, Integer threshold, Integer userId, Visitor visitor) {
		// A null threshold becomes the string "null" through String.valueOf.
		ModMsgCustomRequest request = createRequest(msgType, String.valueOf(threshold));
		ModMsgCustomResponse response = getService().modMsgCustom(request, getUsername(userId));
		// Any code other than 200 is raised as RuntimeException, so this method returns true or
		// throws.
		if(response.getCode() != 200) {
			throw new RuntimeException("call modMsgCustom fail " + response.getCode());
		}
		MessageMonitor.setCustomLog(userId, msgType);
		return true;
	}

	/**
	 * Group i configures typeIds[i], and one extra entry is added for the next type. For example,
	 * "1|0|1;0|1|1" gives offline 1|0|1, increase 0|1|1 and reduce 0|1|1. Three or more groups
	 * would index past typeIds and throw ArrayIndexOutOfBoundsException.
	 */
	private ModMsgCustomRequest createRequest(String msgType, String threshold) {
		Long[] typeIds = new Long[]{
				Long.valueOf(MessageConstant.PLAN_OFFLINE.getMessageType()), 
				Long.valueOf(MessageConstant.CONSUME_EXCEPTION_INCRESE.getMessageType()), 
				Long.valueOf(MessageConstant.CONSUME_EXCEPTION_REDUCE.getMessageType())};
		ModMsgCustomRequest request = new ModMsgCustomRequest();
		String[] customTypes = msgType.split(";");
		MsgCustomModRequest[] msgModRequest = new MsgCustomModRequest[customTypes.length + 1];
		// 传入的设置比请求的消息类型少一个，多出的最后一个消息类型沿用最后一项设置
		for(int i = 0; i < customTypes.length + 1; i++) {
			MsgCustomModRequest custom = new MsgCustomModRequest();
			custom.setTypeid(typeIds[i]);
			if(i < customTypes.length) {
				custom.setItems(createItem(customTypes[i], threshold));
			} else {
				custom.setItems(createItem(customTypes[i - 1], threshold));
			}
			msgModRequest[i] = custom;
		}
		request.setMsgCustomModRequest(msgModRequest);
		return request;
	}

	/**
	 * Pairs each pipe-separated flag by position with SEND_TYPE 0, 1 and 2, and puts the threshold
	 * in the fourth slot under type -1. Fewer than three flags leave the remaining middle slots
	 * null. A fourth flag throws once SEND_TYPE runs out.
	 */
	private MsgCustomModItem[] createItem(String msgTypes, String threshold) {
		MsgCustomModItem[] items = new MsgCustomModItem[4];
		String[] checkBoxArray = msgTypes.split("\\|");
		if(checkBoxArray != null && checkBoxArray.length > 0) {
			for(int i = 0; i < checkBoxArray.length; i++) {
				items[i] = new MsgCustomModItem(MessageConstant.SEND_TYPE[i].longValue(), checkBoxArray[i]);
			}
		}
		items[3] = new MsgCustomModItem(-1L, threshold);
		return items;
	}
	
	@Override
	@RpcMonitor(tagValue = "3", sourceValue = "Message")
	public boolean setMessagesRead(String messageIds, Integer userId, Integer type) {
		// An invalid user id or an empty id string returns false without any remote call.
		if(userId == null || userId.intValue() <= 0 || StringUtils.isEmpty(messageIds)) {
			return false;
		}
		// Ids are pipe-separated numbers, e.g. "12|34" becomes {12, 34}; any non-numeric part
		// fails the whole call with a RuntimeException that wraps the parse error.
		String[] ids = messageIds.split("\\|");
		long[] longIds = new long[ids.length];
		try {
			for(int i = 0; i < ids.length; i++) {
				longIds[i] = Long.valueOf(ids[i]);
			}
		} catch (Exception e) {
			throw new RuntimeException("convert fail", e);
		}
		MessagesReadRequest request = new MessagesReadRequest();
		request.setMessageIds(longIds);
		request.setPlatform(1);
		long start = System.currentTimeMillis();
		getService().setMessagesRead(request, getUsername(userId));
		long end = System.currentTimeMillis();
		
		MessageMonitor.recordTimeForSetRead(end - start);
		// The type is used only for the monitor log and may be null.
		if(type != null)
			MessageMonitor.setReadLog(userId, type);
		return true;
	}

	/**
	 * Turns the low three bits of options into pipe-separated flags, lowest bit first; for
	 * example, 6 (binary 110) gives "0|1|1". Higher bits are ignored, and the trailing separator
	 * is removed.
	 */
	private String toBinaryStringWithSep(Long options) {
		StringBuffer msgType = new StringBuffer();
		int[] binaryArray = new int[]{1, 2, 4};
		for(int i = 0; i < binaryArray.length; i++) {
			if((options & binaryArray[i]) == binaryArray[i]) {
				msgType.append("1|");
			} else {
				msgType.append("0|");
			}
		}
		msgType.deleteCharAt(msgType.length() - 1);
		return msgType.toString();
	}
	
	/**
	 * Prints 1, because split discards trailing empty strings; the same rule governs how many
	 * flags createItem sees.
	 */
	public static void main(String[] args) {
		String tmp = "1|";
		System.out.println(tmp.split("\\|").length);
	}
}
