/*
 * Validates and unpacks a list of raw answers in a single pass. The first entry that is not a
 * byte[], or that does not unpack, stops the whole parse with ObjectClassNotMatchException, so a
 * partial list is never returned.
 */
package com.baidu.beidou.util.akadriver.service.impl;

import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.akadriver.exception.InputParamIsNullException;
import com.baidu.beidou.util.akadriver.exception.ObjectClassNotMatchException;
import com.baidu.beidou.util.akadriver.service.AkaResultParser;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.mcpack.McpackException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns AKA answer bodies (byte[], each a packed array of {token, msg}) into AkaBeidouResult
 * objects, in order.
 */
public class AkaResultParserImpl implements AkaResultParser {

    @Override
    public List parseAkaResult(List srcParamList) throws InputParamIsNullException, ObjectClassNotMatchException {
        // Null and empty input both count as missing input, so a caller never gets an empty list
        // back from here.
        if (srcParamList == null || srcParamList.isEmpty()) {
            throw new InputParamIsNullException("no aka answer to parse");
        }
        List<AkaBeidouResult> results = new ArrayList<AkaBeidouResult>();
        for (Object src : srcParamList) {
            // instanceof is false for null, so a null entry also lands here, with null as the
            // class name in the message.
            if (!(src instanceof byte[])) {
                throw new ObjectClassNotMatchException("aka answer is not a byte[]: "
                        + (src == null ? null : src.getClass().getName()));
            }
            try {
                // Results are flattened: two answers holding 2 and 3 results give one list of 5,
                // in answer order.
                results.addAll(Arrays.asList(McPacker.unpack((byte[]) src, AkaBeidouResult[].class)));
            } catch (McpackException e) {
                throw new ObjectClassNotMatchException("aka answer is not a result list", e);
            }
        }
        return results;
    }
}
