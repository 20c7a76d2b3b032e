/*
 * Entry point for callers: getREResultBo returns per-word results and prepare adjusts a request in
 * place; REServiceImpl calls prepare itself before sending.
 */
package com.baidu.beidou.util.redriver.service;

import com.baidu.beidou.util.redriver.bo.REResultItemBO;
import com.baidu.beidou.util.redriver.dto.RERequestDTO;
import com.baidu.beidou.util.redriver.exception.REWordException;

import java.util.List;

public interface REService {
    
    public List<REResultItemBO> getREResultBo(RERequestDTO reRequestDTO) throws REWordException;
    
    public void prepare(RERequestDTO reRequestDTO);

}
