package com.baidu.beidou.user.vo;

/**
 * 用户姓名与审核状态
 */
public class NameStatusInfo {

    /**
     * Plain holder with no checks: int fields stay 0 and userName stays null until set.
     */
    private int userId;
    
	/** 用户昵称 */
	private String userName;
	/** 认证类型 */
	private int sfStatus;

	private int ulevelid;

	/**
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * @param userName 要设置的 userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return sfStatus
	 */
	public int getSfStatus() {
		return sfStatus;
	}
	/**
	 * @param sfStatus 要设置的 sfStatus
	 */
	public void setSfStatus(int sfStatus) {
		this.sfStatus = sfStatus;
	}
	
	/**
	 * @return 用户ID
	 */
	public int getUserId(){
        return userId;
    }
	
	/**
	 * @param userId 要设置的 userId
	 */
	public void setUserId(int userId){
        this.userId = userId;
    }

	/**
	 * @return ulevelid
	 */
	public int getUlevelid()
	{
		return ulevelid;
	}

	/**
	 * @param ulevelid 要设置的 ulevelid
	 */
	public void setUlevelid(int ulevelid)
	{
		this.ulevelid = ulevelid;
	}
}
