/*
 * Converts between the numeric display codes shown on pages and the state objects of plans, groups
 * and units, and ranks each display code for sorting. All conversions read static maps filled once
 * in the static block and not changed afterwards. The get*State methods turn one display code into
 * a state object by looking it up in one reverse map per stored field and then setting budgetOver.
 * The get*ViewState methods go the other way by checking fields in a fixed priority: the level's
 * own state, then the plan state, then budgetOver, and for units last the group state. The order
 * methods map a display code to a rank, with 100 for unknown codes.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.cprogroup.vo.CproGroupState;
import com.baidu.beidou.cproplan.vo.CproPlanState;
import com.baidu.beidou.cprounit.vo.CproUnitState;

import java.util.HashMap;
import java.util.Map;

/**
 * 各推广层级状态码到VO，以及各推广层级VO到页面显示状态码的转换工具。
 */
public class CproStateUtil {

    /**
     * CproPlanState.planState 到计划显示状态码的映射
     */
    private static Map<Integer, Integer> PLAN_STATE_TO_PLAN_VIEW_STATE = new HashMap<Integer, Integer>();

    /**
     * 计划显示状态码到 CproPlanState.planState 的映射
     */
    private static Map<Integer, Integer> PLAN_VIEW_STATE_TO_PLAN_STATE = new HashMap<Integer, Integer>();

    /**
     * 计划显示状态码到其对应序号的映射
     */
    private static Map<Integer, Integer> PLAN_VIEW_STATE_ORDER_MAP = new HashMap<Integer, Integer>();

    /**
     * CproGroupState.groupState 到组显示状态码的映射
     */
    private static Map<Integer, Integer> GROUP_STATE_TO_GROUP_VIEW_STATE = new HashMap<Integer, Integer>();

    /**
     * 组显示状态码到 CproGroupState.groupState 的映射
     */
    private static Map<Integer, Integer> GROUP_VIEW_STATE_TO_GROUP_STATE = new HashMap<Integer, Integer>();

    /**
     * CproGroupState.planState 到组显示状态码的映射
     */
    private static Map<Integer, Integer> PLAN_STATE_TO_GROUP_VIEW_STATE = new HashMap<Integer, Integer>();

    /**
     * 组显示状态码到 CproGroupState.planState 的映射，其中， null表示由
     * {@link #GROUP_STATE_TO_GROUP_VIEW_STATE} 映射
     */
    private static Map<Integer, Integer> GROUP_VIEW_STATE_TO_PLAN_STATE = new HashMap<Integer, Integer>();

    /**
     * 组显示状态码到其对应序号的映射
     */
    private static Map<Integer, Integer> GROUP_VIEW_STATE_ORDER_MAP = new HashMap<Integer, Integer>();

    /**
     * CproUnitState.unitState 到创意显示状态码的映射
     */
    private static Map<Integer, Integer> UNIT_STATE_TO_UNIT_VIEW_STATE = new HashMap<Integer, Integer>();

    /**
     * 创意显示状态码到 CproUnitState.unitState 的映射
     */
    private static Map<Integer, Integer> UNIT_VIEW_STATE_TO_UNIT_STATE = new HashMap<Integer, Integer>();

    /**
     * CproUnitState.planState 到创意显示状态码的映射
     */
    private static Map<Integer, Integer> PLAN_STATE_TO_UNIT_VIEW_STATE = new HashMap<Integer, Integer>();

    /**
     * 创意显示状态码到 CproUnitState.planState 的映射，其中， null表示由
     * {@link #UNIT_STATE_TO_UNIT_VIEW_STATE} 映射
     */
    private static Map<Integer, Integer> UNIT_VIEW_STATE_TO_PLAN_STATE = new HashMap<Integer, Integer>();

    /**
     * CproUnitState.groupState 到创意显示状态码的映射
     */
    private static Map<Integer, Integer> GROUP_STATE_TO_UNIT_VIEW_STATE = new HashMap<Integer, Integer>();

    /**
     * 创意显示状态码到 CproUnitState.groupState 的映射，其中， null表示该显示状态不由组状态决定
     */
    private static Map<Integer, Integer> UNIT_VIEW_STATE_TO_GROUP_STATE = new HashMap<Integer, Integer>();

    /**
     * 创意显示状态码到其对应序号的映射
     */
    private static Map<Integer, Integer> UNIT_VIEW_STATE_ORDER_MAP = new HashMap<Integer, Integer>();

    /**
     * 默认的无序序号
     */
    private static final int VIEW_STATE_NO_ORDER = 100;

    static {
        // 计划级及计划级以上状态码映射
        PLAN_STATE_TO_PLAN_VIEW_STATE.put(1, 1);
        PLAN_STATE_TO_PLAN_VIEW_STATE.put(2, 2);
        PLAN_STATE_TO_PLAN_VIEW_STATE.put(3, 3);
        PLAN_STATE_TO_PLAN_VIEW_STATE.put(4, 4);
        // Display codes 0 and 5 both map back to plan state 0; only budgetOver tells them apart,
        // set to 1 for code 5 by getCproPlanState and read back by getCproPlanViewState.
        PLAN_VIEW_STATE_TO_PLAN_STATE.put(0, 0);
        PLAN_VIEW_STATE_TO_PLAN_STATE.put(1, 1);
        PLAN_VIEW_STATE_TO_PLAN_STATE.put(2, 2);
        PLAN_VIEW_STATE_TO_PLAN_STATE.put(3, 3);
        PLAN_VIEW_STATE_TO_PLAN_STATE.put(4, 4);
        PLAN_VIEW_STATE_TO_PLAN_STATE.put(5, 0); // 预算不足
        // Values are sort ranks, not codes: code 2 ranks first (0), then 1, 4, 3, 5, and code 0
        // last (5).
        PLAN_VIEW_STATE_ORDER_MAP.put(0, 5);
        PLAN_VIEW_STATE_ORDER_MAP.put(1, 1);
        PLAN_VIEW_STATE_ORDER_MAP.put(2, 0);
        PLAN_VIEW_STATE_ORDER_MAP.put(3, 3);
        PLAN_VIEW_STATE_ORDER_MAP.put(4, 2);
        PLAN_VIEW_STATE_ORDER_MAP.put(5, 4);

        // 组级及组级以上状态码映射
        GROUP_STATE_TO_GROUP_VIEW_STATE.put(1, 1);
        GROUP_STATE_TO_GROUP_VIEW_STATE.put(2, 2);
        // Display codes 3 to 7 come from the plan state or the budget, so the group's own state is
        // 0 for them.
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(0, 0);
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(1, 1);
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(2, 2);
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(3, 0); // 计划暂停
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(4, 0); // 计划下线
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(5, 0); // 客户暂停
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(6, 0); // 客户下线
        GROUP_VIEW_STATE_TO_GROUP_STATE.put(7, 0); // 预算不足
        // Plan states 3, 4, 1, 2 become group codes 3, 4, 5, 6; plan state 0 has no entry because
        // getCproGroupViewState only reads this map when plan state is non-zero.
        PLAN_STATE_TO_GROUP_VIEW_STATE.put(3, 3);
        PLAN_STATE_TO_GROUP_VIEW_STATE.put(4, 4);
        PLAN_STATE_TO_GROUP_VIEW_STATE.put(1, 5);
        PLAN_STATE_TO_GROUP_VIEW_STATE.put(2, 6);
        // A null here leaves the plan state unset: getCproGroupState(1) gives planState null and
        // groupState 1, while getCproGroupState(5) gives planState 1 and groupState 0.
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(0, 0);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(1, null);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(2, null);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(3, 3);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(4, 4);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(5, 1);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(6, 2);
        GROUP_VIEW_STATE_TO_PLAN_STATE.put(7, 0);
        // Ranks give the order 6, 5, 4, 3, 7, 2, 1, 0, so code 6 sorts first and code 0 sorts
        // last.
        GROUP_VIEW_STATE_ORDER_MAP.put(0, 7);
        GROUP_VIEW_STATE_ORDER_MAP.put(1, 6);
        GROUP_VIEW_STATE_ORDER_MAP.put(2, 5);
        GROUP_VIEW_STATE_ORDER_MAP.put(3, 3);
        GROUP_VIEW_STATE_ORDER_MAP.put(4, 2);
        GROUP_VIEW_STATE_ORDER_MAP.put(5, 1);
        GROUP_VIEW_STATE_ORDER_MAP.put(6, 0);
        GROUP_VIEW_STATE_ORDER_MAP.put(7, 4);

        // 创意_unit级及unit级以上状态码映射
        UNIT_STATE_TO_UNIT_VIEW_STATE.put(1, 1);
        UNIT_STATE_TO_UNIT_VIEW_STATE.put(2, 2);
        UNIT_STATE_TO_UNIT_VIEW_STATE.put(3, 3);
        UNIT_STATE_TO_UNIT_VIEW_STATE.put(4, 4);
        // Unit codes 5 to 11 come from the plan, the budget or the group, so the unit's own state
        // is 0 for them.
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(0, 0);
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(1, 1);
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(2, 2);
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(3, 3);
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(4, 4);
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(5, 0); // 计划暂停
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(6, 0); // 计划下线
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(7, 0); // 预算不足
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(8, 0); // 客户暂停
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(9, 0); // 客户下线
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(10, 0);
        UNIT_VIEW_STATE_TO_UNIT_STATE.put(11, 0);
        // Plan states 3, 4, 1, 2 become unit codes 5, 6, 8, 9; code 7 is kept for budgetOver and
        // codes 10 and 11 for group states.
        PLAN_STATE_TO_UNIT_VIEW_STATE.put(3, 5);
        PLAN_STATE_TO_UNIT_VIEW_STATE.put(4, 6);
        PLAN_STATE_TO_UNIT_VIEW_STATE.put(1, 8);
        PLAN_STATE_TO_UNIT_VIEW_STATE.put(2, 9);
        // Null for codes 1 to 4 means these unit-level codes leave plan state unset; codes 7, 10
        // and 11 need plan state 0, because the budget and group branches are only reached when
        // plan state is 0.
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(0, 0);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(1, null);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(2, null);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(3, null);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(4, null);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(5, 3);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(6, 4);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(7, 0);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(8, 1);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(9, 2);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(10, 0);
        UNIT_VIEW_STATE_TO_PLAN_STATE.put(11, 0);
        // getCproUnitViewState reads this map only when group state is non-zero, so in practice
        // only the entries 1 to 10 and 2 to 11 are used there.
        GROUP_STATE_TO_UNIT_VIEW_STATE.put(0, 0);
        GROUP_STATE_TO_UNIT_VIEW_STATE.put(1, 10);
        GROUP_STATE_TO_UNIT_VIEW_STATE.put(2, 11);
        // Null for codes 1 to 9 leaves group state unset, because those codes are decided before
        // the group state is checked.
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(0, 0);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(1, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(2, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(3, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(4, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(5, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(6, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(7, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(8, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(9, null);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(10, 1);
        UNIT_VIEW_STATE_TO_GROUP_STATE.put(11, 2);
        // Ranks give the order 2, 0, 9, 8, 6, 5, 7, 11, 10, 1, 3, 4; for example code 2 sorts
        // first and code 4 sorts last.
        UNIT_VIEW_STATE_ORDER_MAP.put(0, 1);
        UNIT_VIEW_STATE_ORDER_MAP.put(1, 9);
        UNIT_VIEW_STATE_ORDER_MAP.put(2, 0);
        UNIT_VIEW_STATE_ORDER_MAP.put(3, 10);
        UNIT_VIEW_STATE_ORDER_MAP.put(4, 11);
        UNIT_VIEW_STATE_ORDER_MAP.put(5, 5);
        UNIT_VIEW_STATE_ORDER_MAP.put(6, 4);
        UNIT_VIEW_STATE_ORDER_MAP.put(7, 6);
        UNIT_VIEW_STATE_ORDER_MAP.put(8, 3);
        UNIT_VIEW_STATE_ORDER_MAP.put(9, 2);
        UNIT_VIEW_STATE_ORDER_MAP.put(10, 8);
        UNIT_VIEW_STATE_ORDER_MAP.put(11, 7);
    }

    /**
     * 获取计划状态
     * 
     * @param viewState
     *            计划显示状态码
     * @return 计划状态
     */
    public static CproPlanState getCproPlanState(int viewState) {
        // Only codes present in the reverse map, 0 to 5, are accepted; any other code throws a
        // RuntimeException.
        if (!PLAN_VIEW_STATE_TO_PLAN_STATE.containsKey(viewState)) {
            throw new RuntimeException("不支持的推广计划显示状态码:" + viewState);
        }

        // 创建CproPlanState
        CproPlanState state = new CproPlanState();
        Integer planState = PLAN_VIEW_STATE_TO_PLAN_STATE.get(viewState);
        state.setPlanState(planState);
        // budgetOver is set only for codes 5 (to 1) and 0 (to 0); codes 1 to 4 leave it as the new
        // object holds it. For example, code 5 gives planState 0 and budgetOver 1, which
        // getCproPlanViewState turns back into 5.
        if (viewState == 5) {
            state.setBudgetOver(1);
        } else if (viewState == 0) {
            state.setBudgetOver(0);
        }
        return state;
    }

    /**
     * 获取建议组状态
     * 
     * @param viewState
     *            组显示状态码
     * @return 组状态
     */
    public static CproGroupState getCproGroupState(int viewState) {
        if (!GROUP_VIEW_STATE_TO_GROUP_STATE.containsKey(viewState)) {
            throw new RuntimeException("不支持的推广组显示状态码:" + viewState);
        }

        // 创建CproGroupState
        CproGroupState state = new CproGroupState();
        // planState is null for codes 1 and 2 and is passed on as null.
        Integer planState = GROUP_VIEW_STATE_TO_PLAN_STATE.get(viewState);
        state.setPlanState(planState);
        Integer groupState = GROUP_VIEW_STATE_TO_GROUP_STATE.get(viewState);
        state.setGroupState(groupState);
        // Code 7 gives planState 0, groupState 0 and budgetOver 1. Otherwise budgetOver becomes 0
        // only when planState is 0, which leaves code 0. The null check keeps null from being
        // unboxed for codes 1 and 2. For example, code 3 gives planState 3, groupState 0 and
        // leaves budgetOver untouched.
        if (viewState == 7) {
            state.setBudgetOver(1);
        } else if ((planState != null) && (planState == 0)) {
            state.setBudgetOver(0);
        }
        return state;
    }

    /**
     * 获取创意状态
     * 
     * @param viewState
     *            创意显示状态码
     * @return 创意状态
     */
    public static CproUnitState getCproUnitState(int viewState) {
        if (!UNIT_VIEW_STATE_TO_UNIT_STATE.containsKey(viewState)) {
            throw new RuntimeException("不支持的推广创意显示状态码:" + viewState);
        }

        // 创建CproUnitState
        CproUnitState state = new CproUnitState();
        // Plan and group states may each be null. For example, code 10 gives planState 0,
        // groupState 1, unitState 0, and then budgetOver 0.
        Integer planState = UNIT_VIEW_STATE_TO_PLAN_STATE.get(viewState);
        state.setPlanState(planState);
        Integer groupState = UNIT_VIEW_STATE_TO_GROUP_STATE.get(viewState);
        state.setGroupState(groupState);
        Integer unitState = UNIT_VIEW_STATE_TO_UNIT_STATE.get(viewState);
        state.setUnitState(unitState);
        // Code 7 gives budgetOver 1 with groupState null. Codes 0, 10 and 11 have planState 0, so
        // they get budgetOver 0. All other codes leave budgetOver untouched.
        if (viewState == 7) {
            state.setBudgetOver(1);
        } else if ((planState != null) && (planState == 0)) {
            state.setBudgetOver(0);
        }
        return state;
    }

    /**
     * 获取计划显示状态码
     * 
     * @param state
     *            计划状态VO
     * @return 计划显示状态码
     */
    public static int getCproPlanViewState(CproPlanState state) {
        int planViewState;
        // A non-zero plan state wins over budgetOver. For example, planState 3 with budgetOver 1
        // gives 3, while planState 0 with budgetOver 1 gives 5.
        if (state.getPlanState() != 0) {
            // 非0-在投状态，以计划状态码为准
            planViewState = PLAN_STATE_TO_PLAN_VIEW_STATE.get(state.getPlanState());
        } else if (state.getBudgetOver() == 1) {
            // 计划为0-在投且预算下线，以预算下线状态码为准
            planViewState = 5;
        } else {
            planViewState = 0;
        }
        return planViewState;
    }

    /**
     * 获取组显示状态码
     * 
     * @param state
     *            组状态VO
     * @return 组显示状态码
     */
    public static int getCproGroupViewState(CproGroupState state) {
        int groupViewState;
        // Priority is group state, then plan state, then budget. For example, groupState 0 with
        // planState 1 gives 5, while groupState 2 with planState 1 gives 2.
        if (state.getGroupState() != 0) {
            // 非0-在投状态，以建议组状态码为准
            groupViewState = GROUP_STATE_TO_GROUP_VIEW_STATE.get(state.getGroupState());
        } else if (state.getPlanState() != 0) {
            // 0-在投状态，且计划状态为非0-在投，以计划状态码为准
            groupViewState = PLAN_STATE_TO_GROUP_VIEW_STATE.get(state.getPlanState());
        } else if (state.getBudgetOver() == 1) {
            // 计划和建议组状态都为0-在投状态，且计划预算下线，以预算下线状态码为准
            groupViewState = 7;
        } else {
            groupViewState = 0;
        }
        return groupViewState;
    }

    /**
     * 获取创意显示状态码
     * 
     * @param state
     *            创意状态VO
     * @return 创意显示状态码
     */
    public static int getCproUnitViewState(CproUnitState state) {
        int unitViewState;
        // Priority is unit state, then plan state, then budgetOver, then group state. For example,
        // unitState 0, planState 0, budgetOver 1 and groupState 2 give 7, because the budget is
        // checked before the group.
        if (state.getUnitState() != 0) {
            // 创意unit_state非0-在投状态，以unit_state状态码为准
            unitViewState = UNIT_STATE_TO_UNIT_VIEW_STATE.get(state.getUnitState());
        } else if (state.getPlanState() != 0) {
            // 创意unit_state为0-在投状态，且计划状态为非0-在投，以计划状态码为准
            unitViewState = PLAN_STATE_TO_UNIT_VIEW_STATE.get(state.getPlanState());
        } else if ((state.getBudgetOver() != null) && (state.getBudgetOver() == 1)) {
            // 创意unit_state为0-在投状态，且计划为0-在投，且计划预算下线，以预算下线状态码为准
            unitViewState = 7;
        } else if (state.getGroupState() != 0) {
            // 创意unit_state为0-在投状态，计划为0-在投，且计划预算不下线，组状态为非0-在投，以组状态码为准
            unitViewState = GROUP_STATE_TO_UNIT_VIEW_STATE.get(state.getGroupState());
        } else {
            // 创意unit_state为0-在投状态，计划为0-在投，计划预算不下线，组状态为0-在投，则为在投
            unitViewState = 0;
        }
        return unitViewState;
    }

    /**
     * 获取计划的排序值
     * 
     * @param planViewState
     *            计划显示状态码
     * @return 计划排序值
     */
    public static int getPlanViewStateOrder(int planViewState) {
        // Unknown codes get 100, which is above every mapped rank (at most 5), so they sort after
        // all known plan codes.
        if (PLAN_VIEW_STATE_ORDER_MAP.containsKey(planViewState)) {
            return PLAN_VIEW_STATE_ORDER_MAP.get(planViewState);
        }
        return VIEW_STATE_NO_ORDER;
    }

    /**
     * 获取组的排序值
     * 
     * @param groupViewState
     *            组显示状态码
     * @return 组排序值
     */
    public static int getGroupViewStateOrder(int groupViewState) {
        // As for plans, an unmapped group code ranks 100, after the highest mapped rank of 7.
        if (GROUP_VIEW_STATE_ORDER_MAP.containsKey(groupViewState)) {
            return GROUP_VIEW_STATE_ORDER_MAP.get(groupViewState);
        }
        return VIEW_STATE_NO_ORDER;
    }

    /**
     * 获取创意的排序值
     * 
     * @param unitViewState
     *            创意显示状态码
     * @return 创意排序值
     */
    public static int getUnitViewStateOrder(int unitViewState) {
        // An unmapped unit code ranks 100, after the highest mapped rank of 11.
        if (UNIT_VIEW_STATE_ORDER_MAP.containsKey(unitViewState)) {
            return UNIT_VIEW_STATE_ORDER_MAP.get(unitViewState);
        }
        return VIEW_STATE_NO_ORDER;
    }
}
