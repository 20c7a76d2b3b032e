/*
 * Manages audience groups on the Holmes side by forwarding each operation to HolmesPeopleDriver
 * with the fixed list number DSP_NO. Apart from getNextDmpGroupId, each method logs the request,
 * calls the driver and treats any status other than 0 as a failure. It also wraps the driver's
 * ParseErrorException and InternalErrorException in HolmesServiceException, so callers deal with
 * one exception type. Some methods also reject arguments before calling the driver, throwing the
 * same exception. The driver must be injected through setHolmesPeopleDriver before any call, since
 * every method uses it.
 */
package com.baidu.beidou.tool.service.impl;

import com.baidu.beidou.tool.driver.HolmesPeopleDriver;
import com.baidu.beidou.tool.driver.exception.HolmesServiceException;
import com.baidu.beidou.tool.driver.vo.HMSinanGroupRes;
import com.baidu.beidou.tool.service.HolmesPeopleMgr;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.vo.Response;
import com.baidu.rpc.exception.InternalErrorException;
import com.baidu.rpc.exception.ParseErrorException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HolmesPeopleMgrImpl implements HolmesPeopleMgr {

    private static final Log log = LogFactory.getLog(HolmesPeopleMgrImpl.class);
    /** 始终为默认列表：1 */
    private static final int DSP_NO = 1;
    private HolmesPeopleDriver holmesPeopleDriver;

    @Override
    public Integer addHolmesPeople(Integer siteId, String peopleName, Integer expiration,
            List<String> urlList, Integer userId) throws HolmesServiceException {
        // The name must be non-empty, the expiration at least 1 minute and siteId positive. For
        // example, expiration 0 or siteId 0 takes the else branch and throws without contacting
        // the driver. urlList and userId are not checked.
        if (!StringUtils.isEmpty(peopleName) && expiration != null && expiration >= 1
                && siteId != null && siteId > 0) {
            try {
                log.info("HolmesPeopleMgr-addHolmesPeople, siteId=" + siteId + ",peopleName="
                        + peopleName + ",expiration=" + expiration + ", url="
                        + StringUtils.makeStrFromStringCollection(urlList, ","));
                HMSinanGroupRes res = holmesPeopleDriver.saveGroup(DSP_NO, siteId, peopleName,
                        expiration, urlList, userId);
                if (res.getStatus() == 0) {
                    // On success, only the group id of the first element in the response data is
                    // returned.
                    return res.getData().get(0).getGroupId();
                } else {
                    // The non-zero status is put into the message so the caller can see which code
                    // Holmes returned. This throw is not caught by the clauses below, because they
                    // catch only the two driver exceptions.
                    throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
                }
            } catch (ParseErrorException e) {
                throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
            } catch (InternalErrorException e) {
                throw new HolmesServiceException("Network anomaly.", e);
            }
        } else {
            throw new HolmesServiceException("No param value for addHolmesPeople");
        }
    }

    @Override
    public void updateHolmesPeopleName(Integer siteId, Integer hpid, String peopleName,
            Integer userId) throws HolmesServiceException {
        // Only the name is checked; hpid and userId go to the driver as given.
        if (!StringUtils.isEmpty(peopleName)) {
            try {
                log.info("HolmesPeopleMgr-updateHolmesPeopleName,hpid" + hpid + ",peopleName="
                        + peopleName);
                HMSinanGroupRes res = holmesPeopleDriver.updateGroupName(DSP_NO, hpid, peopleName,
                        userId);
                if (res.getStatus() != 0) {
                    throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
                }
            } catch (ParseErrorException e) {
                throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
            } catch (InternalErrorException e) {
                throw new HolmesServiceException("Network anomaly.", e);
            }
        } else {
            throw new HolmesServiceException("No param value for updateHolmesPeopleName");
        }
    }

    @Override
    public void updateHolmesPeopleExpiration(Integer siteId, Integer hpid, Integer expiration,
            Integer userId) throws HolmesServiceException {
        // An expiration of 0 is accepted here, unlike in addHolmesPeople, which requires at least
        // 1. Only null or negative values throw.
        if (expiration != null && expiration >= 0) {
            try {
                log.info("HolmesPeopleMgr-updateHolmesPeopleExpiration,hpid" + hpid
                        + ",expiration=" + expiration);
                HMSinanGroupRes res = holmesPeopleDriver.updateGroupExpiration(DSP_NO, hpid,
                        expiration, userId);
                if (res.getStatus() != 0) {
                    throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
                }
            } catch (ParseErrorException e) {
                throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
            } catch (InternalErrorException e) {
                throw new HolmesServiceException("Network anomaly.", e);
            }
        } else {
            throw new HolmesServiceException("No param value for updateHolmesPeopleExpiration");
        }
    }

    @Override
    public void updateHolmesPeopleUrlList(Integer siteId, Integer hpid, List<String> urlList,
            Integer userId) throws HolmesServiceException {
        // No argument is checked before logging and the driver call; any rejection comes from the
        // driver's status.
        try {
            log.info("HolmesPeopleMgr-updateHolmesPeopleUrlList, siteId=" + siteId + ",hpid" + hpid
                    + ",url=" + StringUtils.makeStrFromStringCollection(urlList, ","));
            HMSinanGroupRes res = holmesPeopleDriver.updateGroupUrlList(DSP_NO, siteId, hpid,
                    urlList, userId);
            if (res.getStatus() != 0) {
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    @Override
    public void updateHolmesPeople(Integer siteId, Integer hpid, String peopleName,
            Integer expiration, List<String> urlList, Integer userId)
            throws HolmesServiceException {
        // Name, expiration and url list are sent in one driver call. None of them is checked here,
        // unlike in the single-field updates.
        try {
            log.info("HolmesPeopleMgr-updateHolmesPeople, siteId=" + siteId + ",hpid=" + hpid
                    + ",peopleName=" + peopleName + ",expiration=" + expiration + ", url="
                    + StringUtils.makeStrFromStringCollection(urlList, ","));
            HMSinanGroupRes res = holmesPeopleDriver.updateGroup(DSP_NO, siteId, hpid, peopleName,
                    expiration, urlList, userId);
            if (res.getStatus() != 0) {
                throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
            }
        } catch (ParseErrorException e) {
            throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
        } catch (InternalErrorException e) {
            throw new HolmesServiceException("Network anomaly.", e);
        }
    }

    @Override
    public void deleteHolmesPeople(Integer siteId, Integer hpid, Integer userId)
            throws HolmesServiceException {

        // hpid 0 is accepted; null or negative values throw before any driver call.
        if (hpid != null && hpid >= 0) {
            try {
                log.info("HolmesPeopleMgr-deleteHolmesPeople,hpid=" + hpid);
                HMSinanGroupRes res = holmesPeopleDriver.delGroup(DSP_NO, hpid, userId);
                if (res.getStatus() != 0) {
                    throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
                }
            } catch (ParseErrorException e) {
                throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
            } catch (InternalErrorException e) {
                throw new HolmesServiceException("Network anomaly.", e);
            }
        } else {
            throw new HolmesServiceException("No param value for deleteHolmesPeople");
        }
    }

    @Override
    public void breakHolmesPeopleRelation(Integer siteId, Integer hpid)
            throws HolmesServiceException {
        // Same hpid rule as deleteHolmesPeople; this driver call takes no user id.
        if (hpid != null && hpid >= 0) {
            try {
                log.info("HolmesPeopleMgr-breakHolmesPeopleRelation, hpid=" + hpid);
                HMSinanGroupRes res = holmesPeopleDriver.breakGroupRelation(DSP_NO, hpid);
                if (res.getStatus() != 0) {
                    throw new HolmesServiceException("Holmes Exception:" + res.getStatus());
                }
            } catch (ParseErrorException e) {
                throw new HolmesServiceException("Mcpack error when pack or unpack data.", e);
            } catch (InternalErrorException e) {
                throw new HolmesServiceException("Network anomaly.", e);
            }
        } else {
            throw new HolmesServiceException("No param value for breakHolmesPeopleRelation");
        }
    }

    @Override
    public long getNextDmpGroupId() throws HolmesServiceException {
        // Driver exceptions are not wrapped here and the call is not logged, so they reach the
        // caller as thrown.
        Response res = holmesPeopleDriver.getDmpGroupId(DSP_NO);
        if (res != null && res.getStatus() == 0) {
            // On success, only the first id in the response is returned.
            return res.getIds()[0];
        } else {
            // A null response yields the message "Holmes Exception:null"; otherwise the non-zero
            // status is shown.
            throw new HolmesServiceException("Holmes Exception:" + (res == null ? null : res.getStatus()));
        }
    }

    public HolmesPeopleDriver getHolmesPeopleDriver() {
        return holmesPeopleDriver;
    }

    public void setHolmesPeopleDriver(HolmesPeopleDriver holmesPeopleDriver) {
        this.holmesPeopleDriver = holmesPeopleDriver;
    }

}
