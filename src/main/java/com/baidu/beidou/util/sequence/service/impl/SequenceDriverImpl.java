/*
 * Offers the same id-fetching contract as the REST driver, but calls an injected SequenceIdService
 * directly. It uses getJson for one id and getCompressJson for a block list, which it expands into
 * a flat array. The service arrives by @Resource or the setter and must be present before any
 * call. Every failure throws SequenceDriverException.
 */
package com.baidu.beidou.util.sequence.service.impl;

import com.baidu.beidou.action.SequenceIdService;
import com.baidu.beidou.util.sequence.exception.SequenceDriverException;
import com.baidu.beidou.util.sequence.service.SequenceDriver;
import com.baidu.beidou.vo.CompressResponse;
import com.baidu.beidou.vo.IdBlock;
import com.baidu.beidou.vo.Response;

import java.util.List;

import javax.annotation.Resource;

/**
 * 
 * <p>Title: SequenceDriverImpl.java</p>
 */
public class SequenceDriverImpl implements SequenceDriver {
    
    @Resource
    private SequenceIdService sequenceIdService;

    @Override
    public long getNextId(String typeName) {
        // Requests exactly one id, so the returned ids array must have length 1.
        Response res = sequenceIdService.getJson(typeName, 1);
        if (res.getStatus() != 0) {
            throw new SequenceDriverException("query nextid status error!" + res.getErrmsg());
        }
        
        long[] ids = res.getIds();
        if (ids == null || ids.length != 1) {
            throw new SequenceDriverException("query nextid ids error!" + res.getIds());
        }
        return ids[0];
    }

	public void setSequenceIdService(SequenceIdService sequenceIdService) {
		this.sequenceIdService = sequenceIdService;
	}
	
	     /**
		 * 获取下一个序列号集合
		 * @param typeName
		 * @param num
		 * @return
		 */
		@Override
	 	public long[] getNextIds(String typeName, int num){
			CompressResponse res = sequenceIdService.getCompressJson(typeName, num);
	        if (res.getStatus() != 0) {
	            throw new SequenceDriverException("query nextid status error!" + res.getErrmsg());
	        }
	        
	        List<IdBlock> idBlockList = res.getIdBlockList();
	        if(idBlockList == null || idBlockList.size() <=0){
				throw new SequenceDriverException("query nextids response idBlockList is empty !");
	        }
	        // Blocks expand in order; for example, (beginid 7, num 2) and (20, 1) give [7, 8, 20].
	        // A total that differs from num throws.
	        long[] ids = decompressionIdBlockList(idBlockList);
	        if (ids == null || ids.length != num) {
	            throw new SequenceDriverException("get ids is null or size not match!!");
	        }
	        return ids;
	 	}
		
		/**
		 * Works in two passes: the first totals the block counts, the second fills the array. A
		 * null list or a non-positive total yields null for the caller to reject.
		 */
		private long[] decompressionIdBlockList(List<IdBlock> idBlockList) {
			if (idBlockList == null) {// 参数为null 则返回null
				return null;
			}

			int totalResponseNum = 0; //Bean中Num本身为long，去掉高位上的0
			for (IdBlock b : idBlockList) {
				totalResponseNum += b.getNum();
			}
			
			if (totalResponseNum <= 0) {
				return null;
			}
			
			long[] ids = new long[totalResponseNum];
			int index = 0;
			for (IdBlock b : idBlockList) {
				for (int i = 0; i < b.getNum(); i++) {
					if(index < totalResponseNum){
						ids[index] = b.getBeginid() + i;
						index++;
					}
				}
			}
			if(index != totalResponseNum){
				throw new SequenceDriverException("decompressionIdBlockList error!! need "+totalResponseNum+"but only"+index);
			}
			return ids;
		}
}
