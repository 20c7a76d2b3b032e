/*
 * Per-user payload of a bridge reply. An item whose flags are never set reads as a bridge user
 * (bridge_status 1, which BridgeConstant.getBridgeUser maps to true) that has not passed channel
 * review (valid_user 0, which getBridgeUserValid maps to false).
 */
package com.baidu.beidou.util.bridgedriver.bo;

/**
 * 子信息
 *
 */
public class BridgeResultItem {

    /**
     * 用户ID
     */
    private int user_id;

    /**
     * 1-是，0-否
     * 是否是非oa渠道或者拥有渠道用户身份用户ID
     */
    private int bridge_status = 1;

    /**
     * 说明
     */
    private String desc;

    /**
     * 1-有效渠道，0-无效渠道
     * 是否通过渠道经理和审核，即可通投
     */
    private int valid_user = 0;

    public int getUser_id() {
        return user_id;
    }
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
    /**
     * Interpret through BridgeConstant.getBridgeUser, which treats only 1 as yes.
     */
    public int getBridge_status() {
        return bridge_status;
    }
    public void setBridge_status(int bridge_status) {
        this.bridge_status = bridge_status;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
	/**
	 * @return the valid_user
	 */
	public int getValid_user() {
		// Interpret through BridgeConstant.getBridgeUserValid, which treats only 1 as valid.
		return valid_user;
	}
	/**
	 * @param valid_user the valid_user to set
	 */
	public void setValid_user(int valid_user) {
		this.valid_user = valid_user;
	}
}
