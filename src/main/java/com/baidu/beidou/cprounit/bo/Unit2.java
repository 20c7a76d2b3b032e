/*
 * Unit2 declares no fields or logic of its own, so all state and behavior come from Unit. Each of
 * its three constructors passes its arguments unchanged and in the same order to the Unit
 * constructor with the matching parameter list.
 */
package com.baidu.beidou.cprounit.bo;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.user.bo.User;

import java.io.Serializable;
import java.util.Date;

public class Unit2 extends Unit implements Serializable {
    public Unit2() {
        super();
    }

    /**
     * Passes the submit and change details (state, submit type, submitter, changer and both dates)
     * straight through, with no null checks here.
     */
    public Unit2(long id, CproGroup group, CproPlan plan, User user, Integer state, Integer submitType,
            Integer submiter, Integer changer, Date subTime, Date chaTime) {
        super(id, group, plan, user, state, submitType, submiter, changer, subTime, chaTime);
    }

    public Unit2(long id, CproGroup group, CproPlan plan, User user) {
        super(id, group, plan, user);
    }

}
