/*
 * Checks that CproStateUtil turns view states into state objects and back without loss (plan
 * states 0 to 5, group states 0 to 7), and that group view state 99 throws a RuntimeException.
 */
package com.baidu.beidou.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CproStateUtilTest {

    @Test
    public void viewStatesSurviveTheRoundTripThroughTheStateVos() {
        for (int view = 0; view <= 5; view++) {
            assertEquals(view, CproStateUtil.getCproPlanViewState(CproStateUtil.getCproPlanState(view)));
        }
        for (int view = 0; view <= 7; view++) {
            assertEquals(view, CproStateUtil.getCproGroupViewState(CproStateUtil.getCproGroupState(view)));
        }
    }

    @Test(expected = RuntimeException.class)
    public void unknownGroupViewStateIsRefused() {
        CproStateUtil.getCproGroupState(99);
    }
}
