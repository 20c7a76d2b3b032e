package com.baidu.beidou.util;

import com.baidu.unbiz.common.able.Transformer;
import com.baidu.unbiz.common.io.StreamUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;

/**
 * Stream读取的工具类。
 *  
 * 注意:此工具类在读取stream后会自动进行close，不需要调用者再次close。若读取时有错误，将直接抛错，返回的数据不完整。
 *    
 */
public class StreamReaderUtil {

	/**
	 * 从Stream中读取出一个Bean的Collection，Bean可以是任意自定义的类型<T>，需要提供一个Transformer<String, T>将String转换为Bean。<br/>
	 * 运行完后自动关闭Stream。
	 * 
	 * @param inputStream 输入流，将被自动关闭
	 * @param lineTransformer 将String转换为Bean
	 * @param container 将生成的Bean加入到此Collection中。
	 * @param charset 输入流的charset
	 * @return 加入到此Collection中后的结果。
	 * @throws IOException IO异常
	 */
	public static <T, C extends Collection<T>> C readBeanCollectionAndClose(InputStream inputStream,
			Transformer<String, T> lineTransformer, C container, String charset) throws IOException {
		
		// The given container is filled and returned as the same instance, and lines that
		// transform to null are skipped.
		ReadBeanCollectionProcessor<T, C> processor = new ReadBeanCollectionProcessor<T, C>(lineTransformer, container);
		// If reading or transforming fails, the stream is still closed. The container then holds
		// only beans from lines processed before the failure.
		processLinesAndClose(inputStream, processor, charset);
		return processor.getResult();
	}
	
	/**
	 * 文本行处理器接口
	 * 
	 *  
	 */
	interface FileLineProcessor {
		/**
		 * 对于文本行进行处理。
		 * 
		 * @param line 文本行
		 */
		void process(String line);
	}
	
	/**
	 * 对输入流的每一行文本使用指定FileLineProcessor进行处理，运行完自动关闭输入流。
	 * 
	 * @param inputStream 输入流，将被自动关闭
	 * @param processor 文本处理器
	 * @param charset 输入流charset
	 * @throws IOException  IO异常
	 */
	public static void processLinesAndClose(InputStream inputStream, FileLineProcessor processor, String charset) throws IOException {
		// Lines are split by readLine with terminators removed; a final line without a terminator
		// is still processed.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				// An exception thrown by the processor propagates after the finally block has
				// closed the reader.
				processor.process(line);
			}
		} finally {
			// 使用StreamUtil中的close方法关闭
			StreamUtil.close(reader);
		}
	}
	
	/**
	 * 将文本转化为Bean的文本行处理器
	 * 
	 *  
	 * @param <T> 任意Bean 类型
	 */
	static class ReadBeanCollectionProcessor<T, C extends Collection<T>> implements FileLineProcessor {
		private Transformer<String, T> lineTransformer;
		private C collection;
		
		/**
		 * 使用了Transformer将文本行转化为Bean，并将非null的Bean加入到collection中。
		 * 
		 * @param lineTransformer 文本行转化器
		 * @param collection 容器
		 */
		public ReadBeanCollectionProcessor(Transformer<String, T> lineTransformer, C collection) {
			this.lineTransformer = lineTransformer;
			this.collection = collection;
		}
		
		@Override
    	public void process(String line) {
			T bean = lineTransformer.transform(line);
			// A transformer returning null drops that line instead of adding a null element.
			if (bean != null) {
				collection.add(bean);
			}
    	}
		
		/**
		 * Returns the collection passed in, not a copy.
		 */
		public C getResult() {
			return collection;
		}
	}

}
