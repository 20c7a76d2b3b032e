package com.baidu.beidou.action;

import com.baidu.beidou.vo.CompressResponse;
import com.baidu.beidou.vo.IdBlock;
import com.baidu.beidou.vo.Response;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Id service answering with the reply beans of the id protocol (status 0 = ok). The ids of one
 * request come from beidou.get_next_values(type, n): start, start + step, ... start + (n-1) * step.
 */
public class SequenceIdService {

    private JdbcTemplate jdbcTemplate;

    /** spacing of the ids of one request */
    private int step = 8;

    public Response getJson(String type, int n) {
        Response res = new Response();
        try {
            long start = nextValues(type, n);
            long[] ids = new long[n];
            for (int i = 0; i < n; i++) {
                ids[i] = start + i * step;
            }
            res.setIds(ids);
        } catch (DataAccessException e) {
            res.setStatus(1);
            res.setErrmsg(e.getMessage());
        }
        return res;
    }

    /**
     * Same ids as {@link #getJson(String, int)}, as blocks of consecutive ids (one id each while
     * step &gt; 1).
     */
    public CompressResponse getCompressJson(String type, int n) {
        CompressResponse res = new CompressResponse();
        try {
            long start = nextValues(type, n);
            List<IdBlock> blocks = new ArrayList<IdBlock>();
            int perBlock = step == 1 ? n : 1;
            for (int i = 0; i < n; i += perBlock) {
                IdBlock block = new IdBlock();
                block.setBeginid(start + i * step);
                block.setNum(perBlock);
                blocks.add(block);
            }
            res.setIdBlockList(blocks);
        } catch (DataAccessException e) {
            res.setStatus(1);
            res.setErrmsg(e.getMessage());
        }
        return res;
    }

    private long nextValues(String type, int n) {
        Long start = jdbcTemplate.queryForObject("select beidou.get_next_values(?, ?)", new Object[] { type, n },
                Long.class);
        return start == null ? 0L : start;
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
