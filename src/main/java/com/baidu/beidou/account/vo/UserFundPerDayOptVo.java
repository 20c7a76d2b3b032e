package com.baidu.beidou.account.vo;

/**
 * 对应 每日用户账户变更 template
 * 
 * 
 */
public class UserFundPerDayOptVo {
    
    /**转账类型  —  参考  TransferType*/
    private Integer transferType;
    
    /**更改金额 */
    private Integer fund;

    /**账户水位线 */
    private Integer margin;
    
    /**
     * default constructor
     */
    public UserFundPerDayOptVo() {
        
    }
    
    /**
     * @param transferType 转账/还款类型
     * @param fund 账户变更金额
     * @param margin 账户水位线
     */
    public UserFundPerDayOptVo(Integer transferType, Integer fund, Integer margin) {
        // Values are stored as given without checks, so any field may be null. The no-arg
        // constructor leaves all three null.
        this.transferType = transferType;
        this.fund = fund;
        this.margin = margin;
    }

    /**
     * @return 账户变更金额
     */
    public Integer getFund() {
        return fund;
    }

    /**
     * @param fund 账户变更金额
     */
    public void setFund(Integer fund) {
        this.fund = fund;
    }

    /**
     * @return 转账/还款类型
     */
    public Integer getTransferType() {
        return transferType;
    }

    /**
     * @param transferType 转账/还款类型
     */
    public void setTransferType(Integer transferType) {
        this.transferType = transferType;
    }

    /**
     * @return 账户水位线
     */
    public Integer getMargin() {
        return margin;
    }

    /**
     * @param margin 账户水位线
     */
    public void setMargin(Integer margin) {
        this.margin = margin;
    }

}
