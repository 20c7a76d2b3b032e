package com.baidu.beidou.cproplan.vo;

/**
 * Operation history content of a plan end date change, stored as JSON by PlanEnddateModTransform.
 * No code in this tree sets or reads its properties.
 */
public class PlanEnddateOptVo {
}
