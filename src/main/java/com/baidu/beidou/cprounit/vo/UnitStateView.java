package com.baidu.beidou.cprounit.vo;

import com.baidu.beidou.cprounit.exception.RefuseReasonFormatException;
import com.baidu.beidou.cprounit.service.RefuseReasonUtils;

import java.io.Serializable;

/**
 * ClassName: UnitStateView <br>
 * 当前MF+SF处理状态，取自SF系统。 <br>
 */
public class UnitStateView implements Serializable {

    /**
     * @Fields serialVersionUID 
     */
    private static final long serialVersionUID = -4553887122231104759L;
    
    /**
     * viewState is a primitive int and reads 0 until set.
     */
    private int viewState;

    private String refuseRease;

    /**
     * @return the viewState
     */
    public int getViewState() {
        return viewState;
    }

    /**
     * @param viewState the viewState to set
     */
    public void setViewState(int viewState) {
        this.viewState = viewState;

    }

    /**
     * 返回拒绝原因。
     * 
     * @return String 显示用拒绝原因，格式错误时返回空串。
     */
    public String getRefuseRease() {
        // Returns the generated reason rather than the stored text, and bean tools reading this
        // property see that generated value. Exceptions other than RefuseReasonFormatException
        // propagate. getNativeReason returns the stored text unchanged.
        try {
            return RefuseReasonUtils.generateRefuseReason(refuseRease, true);
        } catch (RefuseReasonFormatException e) {
            return "";
        }
    }

    public void setRefuseRease(String refuseRease) {
        this.refuseRease = refuseRease;
    }

    public String getNativeReason() {
        return refuseRease;
    }

}
