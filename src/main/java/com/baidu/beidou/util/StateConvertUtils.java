/*
 * Maps stored user, plan and group state codes to the integer view codes used for display. Null
 * inputs map to -2 and unrecognised codes map to -1.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.user.bo.User;

/**
 * Ustate, PlanState和GroupState转换工具类
 * 
 * 
 */
public class StateConvertUtils {

	/**
	 * 
	 * @param user
	 * @return 若user为null，返回-2(UserStateView － 用户状态格式错误)
	 */
	public static int convertUserToStateView(User user) {
		if (null == user) {
			return -2;
		}

		int stateView = -1;
		// Ustate 0 and 1 map to themselves; 2 and every other value give -1.
		switch (user.getUstate()) {
		case 0:
			stateView = 0;
			break;
		case 1:
			stateView = 1;
			break;
		case 2:
			stateView = -1;
			break;
		default:
			stateView = -1;
			break;
		}

		return stateView;
	}

	/**
	 * 
	 * @param state
	 * @param balance
	 * @return
	 */
	public static int convertUserToStateView(int state, int balance) {
		int stateView = -1;
		// Same mapping as the User overload, applied to a raw state code.
		switch (state) {
		case 0:
			stateView = 0;
			break;
		case 1:
			stateView = 1;
			break;
		case 2:
			stateView = -1;
			break;
		default:
			stateView = -1;
			break;
		}
		return stateView;
	}

	/**
	 * 
	 * @param plan
	 * @return 若plan为null，返回-2(UserStateView － 推广计划状态格式错误)
	 */
	public static int convertPlanToStateView(CproPlan plan) {
		if (null == plan) {
			return -2;
		}

		// The plan's state is returned as it stands, with no range check.
		return plan.getPlanState();
	}

	/**
	 * 
	 * @param group
	 *            推广组信息
	 * @param plan
	 *            组所属的plan
	 * @return group和plan其中一个为null，返回-2
	 */
	public static int convertGroupToStateView(CproGroup group, CproPlan plan) {
		if (null == group || null == plan) {
			return -2;
		}
		int stateView = -1;
		// Only an active group (state 0) consults the plan. Plan 0 gives 0, plan 1 gives 5, plan 2
		// gives 6, and plans 3 and 4 pass through. A group in state 1 or 2 keeps its own code
		// whatever the plan.
		switch (group.getGroupState()) {
		case 0:
			switch (plan.getPlanState()) {
			case 0:
				stateView = 0;
				break;
			case 1:
				stateView = 5;
				break;
			case 2:
				stateView = 6;
				break;
			case 3:
				stateView = 3;
				break;
			case 4:
				stateView = 4;
				break;
			default:
				stateView = -1;
				break;
			}
			break;
		case 1:
			stateView = 1;
			break;
		case 2:
			stateView = 2;
			break;
		default:
			stateView = -1;
			break;
		}

		return stateView;
	}
        
        /**
        * 将推广组状态转换为展示状态
        * @param groupStatus 推广组状态
        * @return 展示状态
        */
        public static int groupStateTranslater(int groupStatus) {
            int stateView = -1;
            // Group states 0 to 2 map to themselves; anything else becomes -1. The plan is not
            // taken into account.
            switch (groupStatus) {
                case 0:
                    stateView = 0;
                    break;
                case 1:
                    stateView = 1;
                    break;
                case 2:
                    stateView = 2;
                    break;
                default:
                    stateView = -1;
                    break;
            }
            return stateView;
        }
}
