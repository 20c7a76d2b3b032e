/*
 * Builds the Visitor for a logged-in user and answers user lookups, privileges and settings by
 * combining UserDao, UserInfoMgr, MccMgr and several other DAOs, all injected through setters.
 * getUserByUserId(Integer) checks UserInfoCache for an MCC user name and passes the result to the
 * three-argument overload. That overload gathers roles and auths and rejects disabled customer
 * accounts with UserStateDisableException. hasDataPrivilege lets an operator touch another user's
 * data when canManage succeeds or, failing that, when MccMgr allows it. Most remaining methods
 * wrap single DAO calls, adding defaults for null or missing records.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.UserTrade;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.cache.UserInfoCache;
import com.baidu.beidou.user.dao.UserAvgCostDao;
import com.baidu.beidou.user.dao.UserDao;
import com.baidu.beidou.user.dao.UserTradeDao;
import com.baidu.beidou.user.exception.UserStateDisableException;
import com.baidu.beidou.user.service.MccMgr;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.user.util.MappingUtil;
import com.baidu.beidou.user.vo.NameStatusInfo;
import com.baidu.beidou.user.vo.TradeWhiteListEnum;
import com.baidu.beidou.user.vo.UserApplyInfo;
import com.baidu.beidou.util.dao.SequenceIdDaoOnCap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserMgrImpl implements UserMgr {

    private static final Log      LOG               = LogFactory
                                                            .getLog(UserMgrImpl.class);

    private UserDao               userDao           = null;
    private UserTradeDao userTradeDao;

    public UserTradeDao getUserTradeDao() {
        return userTradeDao;
    }

    public void setUserTradeDao(UserTradeDao userTradeDao) {
        this.userTradeDao = userTradeDao;
    }

    /**
     * Source of new ids for saveOrUpdateUser when a User has none.
     */
    private SequenceIdDaoOnCap    sequenceIdDao     = null;
    private UserInfoMgr           infoMgr           = null;
    private MccMgr                mccMgr            = null;
    private UserAvgCostDao userAvgCostDao = null;
    
    public MccMgr getMccMgr() {
        return mccMgr;
    }

    public void setMccMgr(MccMgr mccMgr) {
        this.mccMgr = mccMgr;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public Visitor getUserByUserId(Integer userId, boolean isMccRole,
                                   String mccUserName)
        throws UserStateDisableException {
        // 进行正确性检查
        if (userId == null) {
            return null;
        }
        // 初始化返回值
        Visitor person = new Visitor();
        String[] roles = null;
        // Auths are loaded from infoMgr for both MCC and ordinary logins; only the roles and the
        // name depend on the branch.
        String[] auths = infoMgr.getUserAuths(userId);
        String userName = null;
        // An MCC login gets the single role MCC_MANAGER and the supplied name, skipping the role
        // and name lookups. Since that role is none of the customer roles checked below, it also
        // skips the state check.
        if (isMccRole) {
             roles = new String[] { "MCC_MANAGER" };
             userName = mccUserName;
        } else {
             roles = infoMgr.getUserRoles(userId);

            // An ordinary user with no roles is not admitted and gets null instead of a Visitor.
            if (roles == null || roles.length < 1) {
                LOG.warn("用户" + userId + "不是beidou的角色");
                return null;
            }

            // 北斗账号
            // 查询用户的账户名/shifen状态
            NameStatusInfo statusInfo = infoMgr
                    .getUserNameAndShifenStatus(userId);
            if (statusInfo == null) {
                LOG.error("无法获取用户[" + userId + "]的shifen状态");
                return null;
            }

            userName = statusInfo.getUserName();
        }
       
        person.setUserid(userId);
        person.setUsername(userName);


        Set<String> userRole = new HashSet<String>();
        Set<String> userAuths = new HashSet<String>();

        CollectionUtils.addAll(userRole, roles);
        CollectionUtils.addAll(userAuths, auths);

        person.setRoles(userRole);
        person.setAuths(userAuths);

        // 针对普通账户，检查用户状态；
        if (person.getRoles().contains("BEIDOU_CUSTOMER_HEAVY")
                || person.getRoles().contains("BEIDOU_CUSTOMER_NORMAL")
                || person.getRoles().contains("BEIDOU_CUSTOMER_VIP")) {
            User user = userDao.findByUserid(userId);

            if (user == null) {
                // 获取用户失败;
                LOG.error("无法获取用户[" + userId + "]的信息");
                return null;
            }

            // Either value leads to UserStateDisableException rather than a null return, so
            // callers can tell a banned user from a missing one.
            if (user.getUstate().intValue() == 2
                    || user.getUshifenstatid().intValue() == 7) {
                // 用户被封禁掉了,特殊处理
                throw new UserStateDisableException("normal user["
                        + user.getUserid() + "] with state=" + user.getUstate()
                        + ", ushifenstate=" + user.getUshifenstatid());
            }
        }

        return person;
    }

    @Override
    public Visitor getUserByUserId(Integer userId)
        throws UserStateDisableException {
        // A non-empty MCC user name in the cache, keyed by the id as a string, marks the login as
        // MCC. A null userId becomes the key "null", and the overload then returns null.
        String mccUserName = UserInfoCache.getInstance().getMccUserName(String.valueOf(userId));
        boolean isMccRole = false;
        if(StringUtils.isNotEmpty(mccUserName)){
            isMccRole = true;
        }
        return getUserByUserId(userId, isMccRole, mccUserName);
    }

    @Override
    public User findUserBySFid(int sfid) {
        return this.userDao.findByUserid(sfid);
    }

    @Override
    public int pageEffectiveUser(int perPage) {
        // Ceiling division of the effective-user count: 25 users at 10 per page give 25/10+1 = 3
        // pages, 20 users give 3 then drop to 2, and 0 users give 0. perPage must be positive,
        // since 0 throws ArithmeticException.
        int count = this.userDao.countEffectiveUser();
        int pageNum = count / perPage + 1;

        if (count % perPage == 0) {
            pageNum--;
        }

        return pageNum;
    }

    @Override
    public List<User> findEffectiveUser(int perPage, int page) {
        if (perPage <= 0 || page < 0) {
            return Collections.emptyList();
        }

        // Pages are zero-based: page 2 with 10 per page starts at row offset 20.
        int from = page * perPage;

        return this.userDao.findEffectiveUser(from, perPage);

    }

    @Override
    public List<Integer> findAllEffectiveUserid() {
        return this.userDao.findAllEffectiveUserid();
    }

    @Override
    public boolean hasDataPrivilege(String requestPrivilege, int opuser,
                                    int datauser) {
        // A null requested privilege needs no check and is granted.
        if (requestPrivilege == null) {
            return true;
        }
        String[] auths = this.infoMgr.getUserAuths(opuser);
        Set<String> authSet = new HashSet<String>(Arrays.asList(auths));

        // Audit privileges are granted for any pair of users. Otherwise access is denied only when
        // both canManage and the MCC check fail, and mccMgr is asked only after canManage has said
        // no.
        if (MappingUtil.isAudit(requestPrivilege)) { // 审计
            return true;
        } else if (!canManage(authSet, opuser, datauser)
                && !mccMgr.canOptUser(datauser, opuser)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 判断是否能够管理该用户
     * 
     * @param authSet 当前登录用户权限集合
     * @param loginerid 当前登录用户id
     * @param userid 管理的用户id
     * @return 能否管理
     */
    private boolean canManage(Set<String> authSet, Integer loginerid,
                              Integer userid) {
        // Operating on one's own data is allowed before any auth is consulted.
        if (userid.equals(loginerid)) {
            return true;
        }

        // Beidou_ManageAllClient grants management of every user; without it, infoMgr decides
        // whether loginerid may manage userid.
        if (authSet.contains("Beidou_ManageAllClient")) {
            return true;
        } else if (infoMgr.checkOutuserCanBeManaged(userid, loginerid)) {
            return true;
        } else {
            return false;
        }
    }

    public UserInfoMgr getInfoMgr() {
        return infoMgr;
    }

    public void setInfoMgr(UserInfoMgr infoMgr) {
        this.infoMgr = infoMgr;
    }

    @Override
    public User saveOrUpdateUser(User user) {
        // An id that is null or not positive is treated as a new record and replaced by the next
        // sequence value before persisting; the same User, now changed, is returned.
        if (user.getId() == null || user.getId() <= 0) {
            Integer userAccountId = this.sequenceIdDao.getUserAccountId();
            user.setId(userAccountId);
        }

        userDao.makePersistent(user);

        return user;
    }

    /**
     * 更新用户余额不足状态
     * 
     * @param userId 用户id
     * @param balanceStat 余额状态
     */
    @Override
    public void modUserBalanceStat(Integer userId, Integer balanceStat) {
        // A null userId is ignored without error; a null balanceStat is still passed to the DAO.
        if (userId == null) {
            return;
        }
        userDao.updateUserBalanceStat(userId, balanceStat);
    }
    /**
     * 获取用户基本申请信息包括email，username,tradename
     * 
     * @param userid
     * @return UserApplyInfo
     */
    @Override
    public UserApplyInfo getUserApplyInfo(int userid) {
        // initial value
        User user = userDao.findByUserid(userid);
        if (user == null) {
            LOG.error("获取用户" + userid + " User信息发生错误");
            return null;
        }
        String email = this.infoMgr.getEmailByUserid(userid);
        Map<Integer, String> tradeMap = this.infoMgr
                .getUserTradeFromDrm(new int[] { userid });
        // A null trade map is replaced so that the lookup below yields a null trade instead of
        // throwing.
        if(tradeMap==null) tradeMap=new HashMap<Integer,String>();
        
        // op
        UserApplyInfo applyInfo = new UserApplyInfo();
        applyInfo.setEmail(email);
        applyInfo.setUserid(userid);
        applyInfo.setTrade(tradeMap.get(userid));
        // The user name comes from the User row, while email and trade come from infoMgr.
        applyInfo.setUsername(user.getUsername());
        return applyInfo;
    }

    @Override
    public List<User> findUserByUserName(String userName) {
        return userDao.findByName(userName);
    }

    @Override
    public void updateUserSFStatus(User user) {
        // Only ushifenstatid and sfstattransfer are written, matched by the User's userid.
        userDao.updateUserSFStatus(user.getUserid(), 
        						   user.getUshifenstatid(), 
        						   user.getSfstattransfer());
    }


	/**
	 * 获取用户的周平日均消费
	 * @param userId 用户id
	 * @return 周平日均消费，userId为null时返回0
	 */
    @Override
	public double getWeekAvgCost(Integer userId) {
	   	if (userId == null) {
            return 0;
        }
        return userAvgCostDao.getWeekAvgCost(userId);
	}


	public void setUserAvgCostDao(UserAvgCostDao userAvgCostDao) {
		this.userAvgCostDao = userAvgCostDao;
	}

    public void setSequenceIdDao(SequenceIdDaoOnCap sequenceIdDao) {
        this.sequenceIdDao = sequenceIdDao;
    }

    @Override
    public void setUserBdClassify(int userId, int bdClassify) {
        userDao.updateUserBdClassify(userId, bdClassify);
    }

    @Override
    public int getUserBdClassify(int userId) {
        User user = userDao.findByUserid(userId);
        if(user == null) {
            // A missing user reads as 1 instead of failing.
            return 1;
        }
        
        return user.getIsBdClassify();
    }

	@Override
	public Integer getUserTradeId(int userId) {
		return userTradeDao.getUserTradeId(userId);
	}

	@Override
    public int getUserTradeIdInWhiteList(int userId) {
	    UserTrade userTrade = userTradeDao.get(userId);
	    // No trade record gives -1; null first or second trade ids are passed to
	    // TradeWhiteListEnum.isWhite as -1.
	    if (userTrade == null) {
	        return -1;
	    }
	    return TradeWhiteListEnum.isWhite(
                            userTrade.getFirstTradeId() == null ? -1 : userTrade.getFirstTradeId(),
                            userTrade.getTradeId() == null ? -1 : userTrade.getTradeId(),
                            userTrade.getKaTrade1());
    }

}
