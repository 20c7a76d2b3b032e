package com.baidu.beidou.util.akadriver.service;

import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.akadriver.bo.AkaCheckInfo;
import com.baidu.beidou.util.akadriver.bo.AkaKwCheckInfo;
import com.baidu.beidou.util.akadriver.bo.AkaUnitCheckInfo;
import com.baidu.beidou.util.akadriver.exception.AkaException;

import java.util.List;

/**
 * Audit server (AKA) client. Each answer has one result per checked item, in the same order;
 * token 0 means the item passed, otherwise msg tells why not.
 */
public interface AkaDriver {

    List<AkaBeidouResult> getAkaResultInfoListForKw(List<AkaKwCheckInfo> checkList) throws AkaException;

    List<AkaBeidouResult> getAkaUnitResultInfoListForUnit(List<AkaUnitCheckInfo> checkList) throws AkaException;

    List<AkaBeidouResult> getAkaPicResultInfoListForUnit(List<AkaCheckInfo> checkList) throws AkaException;
}
