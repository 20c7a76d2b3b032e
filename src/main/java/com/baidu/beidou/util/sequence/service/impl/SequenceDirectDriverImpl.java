/*
 * Fetches sequence ids from an HTTP service through a Spring RestTemplate, filling the configured
 * URI templates with the sequence type and count. A single id comes from the single URI as a
 * Response whose ids array must hold exactly one value. Several ids come from the compress URI as
 * a list of blocks, each a start id and a count, which are expanded into a flat array. The
 * template and both URIs must be set through the setters before either call. A nonzero status or a
 * count mismatch throws instead of returning partial results.
 */
package com.baidu.beidou.util.sequence.service.impl;

import com.baidu.beidou.util.sequence.exception.SequenceDirectDriverException;
import com.baidu.beidou.util.sequence.exception.SequenceDriverException;
import com.baidu.beidou.util.sequence.service.SequenceDirectDriver;
import com.baidu.beidou.vo.CompressResponse;
import com.baidu.beidou.vo.IdBlock;
import com.baidu.beidou.vo.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.client.RestTemplate;

/**
 * 
 * <p>Title: SequenceDirectDriverImpl.java</p>
 */
public class SequenceDirectDriverImpl implements SequenceDirectDriver {
    
    /**
     * RestTemplate fills {type} and {num} placeholders in this template by name from the variable
     * map built in each fetch method.
     */
    private String SEQUENCE_SIGNLE_URI;
    private String SEQUENCE_COMPRESS_URI;
    
    private RestTemplate restTemplate;
    
    @Override
    public long getNextId(String typeName) {
        
      // The keys are the URI template variable names; num is 1 here, which is why exactly one id
      // is demanded below.
      Map<String, String> urlVariables = new HashMap<String,String>();
      urlVariables.put("type", typeName);
      urlVariables.put("num", "1");
      Response res = restTemplate.getForObject(SEQUENCE_SIGNLE_URI, Response.class, urlVariables);
      // Any status other than 0 aborts with the service's own error message appended.
      if (res.getStatus() != 0) {
          throw new SequenceDirectDriverException("query nextid status error!" + res.getErrmsg());
      }
      
      long[] ids = res.getIds();
      if (ids == null || ids.length != 1) {
          throw new SequenceDirectDriverException("query nextid ids error!" + res.getIds());
      }
      return ids[0];
    }
    
    @Override
    public long[] getNextIds(String typeName, int num) {
        
        Map<String, String> urlVariables = new HashMap<String,String>();
        urlVariables.put("type", typeName);
        urlVariables.put("num", String.valueOf(num));
        CompressResponse res = restTemplate.getForObject(SEQUENCE_COMPRESS_URI, CompressResponse.class, urlVariables);
        if (res.getStatus() != 0) {
            throw new SequenceDirectDriverException("query nextid status error!" + res.getErrmsg());
        }
        
        List<IdBlock> idBlockList = res.getIdBlockList();
        if (idBlockList == null || idBlockList.size() <= 0) {
            throw new SequenceDirectDriverException("query nextids response idBlockList is empty !");
        }
        
        // Example: blocks (beginid 100, num 3) and (200, 2) expand to [100, 101, 102, 200, 201];
        // with num = 5 this array is returned, with num = 4 the length check throws.
        long[] ids = decompressionIdBlockList(idBlockList);
        if (ids == null || ids.length != num) {
            throw new SequenceDirectDriverException("get ids is null or size not match!!");
        }
        
        return ids;
    }
    
	/**
	 * First pass totals the block counts to size the array; second pass writes beginid, beginid+1
	 * and so on for each block in list order. A null list or a total of zero or less returns null,
	 * which getNextIds turns into an exception.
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
				// Keeps every write inside the array sized by the first pass.
				if(index < totalResponseNum){
					ids[index] = b.getBeginid() + i;
					index++;
				}
			}
		}
		if(index != totalResponseNum){
			// A mismatch here is raised as SequenceDriverException rather than
			// SequenceDirectDriverException.
			throw new SequenceDriverException("decompressionIdBlockList error!! need "+totalResponseNum+"but only"+index);
		}
		return ids;
	}
    
    public String getSEQUENCE_SIGNLE_URI() {
        return SEQUENCE_SIGNLE_URI;
    }
    
    public void setSEQUENCE_SIGNLE_URI(String sEQUENCE_SIGNLE_URI) {
        SEQUENCE_SIGNLE_URI = sEQUENCE_SIGNLE_URI;
    }
    
    public String getSEQUENCE_COMPRESS_URI() {
        return SEQUENCE_COMPRESS_URI;
    }
    
    public void setSEQUENCE_COMPRESS_URI(String sEQUENCE_COMPRESS_URI) {
        SEQUENCE_COMPRESS_URI = sEQUENCE_COMPRESS_URI;
    }
    
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }
    
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }
    
    /**
     * 测试入口函数
     * @param args
     */
    public static  void main(String[] args) {  
        // Manual check that loads the core Spring context from the classpath, takes the
        // sequenceDirectDriver bean and prints one id of type monitor; it needs the remote service
        // reachable.
        String[] paths = {"classpath:/com/baidu/beidou/util/applicationContext-core.xml"};  
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(paths);  
        SequenceDirectDriverImpl util = (SequenceDirectDriverImpl)context.getBean("sequenceDirectDriver");
        long id = util.getNextId("monitor");
        System.out.println(id);
    }
}
