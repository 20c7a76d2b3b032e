/*
 * Static lookups that turn keywords into IDs and IDs back into keywords through one shared
 * AtomDriver, fetched from ServiceLocator when the class is initialized. Any exception from the
 * driver is logged and rethrown as an unchecked RuntimeException, so callers get either the
 * driver's map or that RuntimeException with the original cause.
 */
package com.baidu.beidou.util.atomdriver;

import com.baidu.beidou.util.ServiceLocator;
import com.baidu.unbiz.atom.client.AtomDriver;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AtomUtils {

    private static final Logger LOG = Logger.getLogger(AtomUtils.class);

    /**
     * Fetched once during static initialization; an exception thrown here stops the class from
     * loading.
     */
    private static AtomDriver atomDriver = ServiceLocator.getInstance().getAtomDriver();

    /**
     * 通过atom client从atom server获取一组关键字对应的ID
     * @param wordList
     * @return
     */
    public static Map<String, Long> getManyWordIds(Set<String> wordList) {
        try {
            return atomDriver.getWordIdMap(wordList);
        } catch (Exception ex) {
            LOG.error("atom client get wordId by wordName cause exception " + ex.getMessage());
            // The cause is kept so the driver's stack trace survives; the log line carries only
            // its message.
            throw new RuntimeException("atom client get wordId by wordName cause exception", ex);
        }
    }
    
    /**
     * 通过atom client从atom server获取一组IDs对应的关键字
     * @param wordIdList
     * @return
     */
    public static Map<Long, String> getWordById(Set<Long> wordIdList) {
        try {
            return atomDriver.getWordNameMap(wordIdList);
        } catch (Exception ex) {
            LOG.error("atom client get wordName by wordId cause exception " + ex.getMessage());
            throw new RuntimeException("atom client get wordName by wordId cause exception", ex);
        }
    }
}
