package com.baidu.beidou.common.sequence.service.impl;

import com.baidu.beidou.common.sequence.service.SequenceService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Hands out ids of the database sequences (beidou.get_next_values). Ids are fetched in blocks per
 * sequence; a block starting at s holds s, s + step, s + 2 * step, ...
 */
public class SequenceServiceImpl implements SequenceService {

    private JdbcTemplate jdbcTemplate;

    /** spacing of the ids of one block */
    private int step = 8;

    private final Map<String, Integer> blockSizes = new HashMap<String, Integer>();

    /** sequence -> {next id, ids left} */
    private final Map<String, long[]> blocks = new HashMap<String, long[]>();

    @Override
    public synchronized long getKey(String tableName) {
        long[] block = blocks.get(tableName);
        if (block == null || block[1] == 0) {
            Integer size = blockSizes.get(tableName);
            int n = size == null ? 1 : size;
            Long start = jdbcTemplate.queryForObject("select beidou.get_next_values(?, ?)",
                    new Object[] { tableName, n }, Long.class);
            if (start == null || start < 1) {
                throw new IllegalStateException("sequence " + tableName + " returned " + start);
            }
            block = new long[] { start, n };
            blocks.put(tableName, block);
        }
        long id = block[0];
        block[0] += step;
        block[1]--;
        return id;
    }

    @Override
    public synchronized long[] getKeys(String tableName, int nums) {
        long[] keys = new long[nums];
        for (int i = 0; i < nums; i++) {
            keys[i] = getKey(tableName);
        }
        return keys;
    }

    @Override
    public int getIntKey(String tableName) {
        return (int) getKey(tableName);
    }

    @Override
    public synchronized int[] getIntKeys(String tableName, int nums) {
        int[] keys = new int[nums];
        for (int i = 0; i < nums; i++) {
            keys[i] = getIntKey(tableName);
        }
        return keys;
    }

    /**
     * @param initialValue how many ids to fetch from the database at a time
     */
    @Override
    public synchronized void initialSequence(String tableName, int initialValue) {
        blockSizes.put(tableName, initialValue);
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
