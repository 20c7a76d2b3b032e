package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Trade and site prices recorded in operation history.
 */
public class GroupTradeSitePriceOptVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
