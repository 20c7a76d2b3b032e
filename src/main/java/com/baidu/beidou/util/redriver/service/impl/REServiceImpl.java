/*
 * Turns a keyword query into per-word search volume items. getREResultBo checks the request, lets
 * prepare adjust the region part, and calls the inherited getUVInfoForWords. It then pairs each
 * requested word with the basic UV at the same index. Every rejected request or reply yields null,
 * not an empty list; only transport failures surface as REWordException.
 */
package com.baidu.beidou.util.redriver.service.impl;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.util.redriver.bo.REResultItemBO;
import com.baidu.beidou.util.redriver.constant.REConstant;
import com.baidu.beidou.util.redriver.dto.KeywordQueryDTO;
import com.baidu.beidou.util.redriver.dto.RERequestDTO;
import com.baidu.beidou.util.redriver.dto.REResponseDTO;
import com.baidu.beidou.util.redriver.exception.REWordException;
import com.baidu.beidou.util.redriver.service.REService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class REServiceImpl extends AbstractRECommonService implements REService{
    private static Log log = LogFactory.getLog(REServiceImpl.class);
    
    
    /**
     * Returns null on a rejected request, a failed reply, or a basic_uv list whose size differs
     * from the keyword count.
     */
    @Override
    @RpcMonitor(tagValue = "2", sourceValue = "RE")
    public List<REResultItemBO> getREResultBo(RERequestDTO reRequestDTO) throws REWordException {
        List<REResultItemBO> reResultItemBOList = null;

        // 如果请求信息为空，则不发送RE请求
        if (isRequestInfoNull(reRequestDTO)) {
            return reResultItemBOList;
        }
        
        this.prepare(reRequestDTO);

        REResponseDTO reResponseDTO = getUVInfoForWords(reRequestDTO);
        // 请求结果的数据处理、转移
        if (isREResponseNotSuccess(reResponseDTO)) {
            // RE响应为空，则错误返回
            return reResultItemBOList;
        }

        List<Integer> basicUVList = reResponseDTO.getBasic_uv();

        // Not null here, because isRequestInfoNull has already rejected a missing keyword target
        // query or list.
        List<KeywordQueryDTO> requestWordList = reRequestDTO.getKeywordTargetQuery().getKeywordList();

        // 检查ack与请求是否符合
        if (basicUVList == null) {
            log.error("reserver result error: requestNum is " + requestWordList.size()
                    + " ack list is null !!");
            return reResultItemBOList;
        }
        // Pairing is by position: words [a, b, c] with basic_uv [10, 0, 7] make item b carry 0,
        // while a reply with only 2 values for 3 words gives no results.
        if (basicUVList.size() != requestWordList.size()) {
            // 请求关键词和返回的词数不相同
            log.error("reserver result error: requestNum is " + requestWordList.size());
            return reResultItemBOList;
        }

        reResultItemBOList = new ArrayList<REResultItemBO>(requestWordList.size());
        for (int i =0; i< requestWordList.size(); i++) {
            REResultItemBO itemBO = new REResultItemBO();
            itemBO.setWordId(requestWordList.get(i).getWordid());
            itemBO.setWordName(requestWordList.get(i).getWord());
            itemBO.setBasicUV(basicUVList.get(i));
            reResultItemBOList.add(itemBO);
        }
        
        return reResultItemBOList;
    }
    
    private boolean isREResponseNotSuccess(REResponseDTO reResponseDTO) {
        // Errcode must be present and equal RE_SUCCESS_CODE (0); null or any other code counts as
        // failure.
        return reResponseDTO == null || reResponseDTO.getErrcode() == null
                || reResponseDTO.getErrcode().intValue() != REConstant.RE_SUCCESS_CODE;
    }

    private boolean isRequestInfoNull(RERequestDTO reRequestDTO) {
        // An empty keyword list passes this check, so it is still sent to the server.
        return reRequestDTO == null || reRequestDTO.getKeywordTargetQuery() == null
                || reRequestDTO.getKeywordTargetQuery().getKeywordList() == null;
    }
    
    @Override
    public void prepare(RERequestDTO reRequestDTO) {
        // CollectionUtils.isEmpty is true for a null or empty list, so a region query with no
        // regions has select turned off, and a request without a region query is left unchanged.
        if (null != reRequestDTO && null != reRequestDTO.getRegionQuery()) {
            if (CollectionUtils.isEmpty(reRequestDTO.getRegionQuery().getRegionList())) {
                reRequestDTO.getRegionQuery().setSelect(false);
            }
        }
    }


}
