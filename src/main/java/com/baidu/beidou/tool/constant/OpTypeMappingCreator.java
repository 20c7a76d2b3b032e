/*
 * Fills the static OptHistoryConstant.opType2Vo map while Spring post-processes the bean factory.
 * For each bean of type OptHistoryConstant, it calls every readable bean-property getter and
 * registers each OpTypeVo result under its getOpType() key, ignoring other values. A reflection
 * failure is logged and rethrown as NotReadablePropertyException naming the property, which ends
 * the post-processing.
 */
package com.baidu.beidou.tool.constant;

import com.baidu.beidou.tool.vo.OpTypeVo;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.NotReadablePropertyException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * 对{@link com.baidu.beidou.tool.constant#OptHistoryConstant#opType2Vo}进行初始化
 * 
 */
public class OpTypeMappingCreator implements BeanFactoryPostProcessor {

	private static final Log	LOG	= LogFactory.getLog(OpTypeMappingCreator.class);

	/**
	 * 对{@link com.baidu.beidou.tool.constant#OptHistoryConstant#opType2Vo}进行初始化
	 * @see org.springframework.beans.factory.config.BeanFactoryPostProcessor#postProcessBeanFactory(org.springframework.beans.factory.config.ConfigurableListableBeanFactory)
	 */
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
		// 找到所有OptHistoryConstant
		String[] beanNames = beanFactory.getBeanNamesForType(OptHistoryConstant.class);
		
		// 找到OptHistoryConstant的所有bean方法
		PropertyDescriptor[] propertyDescriptors = BeanUtils.getPropertyDescriptors(OptHistoryConstant.class);

		// 处理所有OptHistoryConstant
		for (int i = 0; i < beanNames.length; ++i) {
			// getBean instantiates the bean here, during bean factory post-processing.
			OptHistoryConstant bean = (OptHistoryConstant) beanFactory.getBean(beanNames[i]);

			// 逐个bean方法进行处理
			for (PropertyDescriptor property : propertyDescriptors) {
				// Write-only properties have no getter and are skipped; the class property from
				// getClass is read but is never an OpTypeVo.
				Method readMethod = property.getReadMethod();
				if (readMethod == null) {
					continue;
				}
				try {
					Object value = readMethod.invoke(bean);
					if (value instanceof OpTypeVo) {
						// The map is static, so all OptHistoryConstant beans write into it, and a
						// repeated opType keeps the last value put.
						OptHistoryConstant.opType2Vo.put(((OpTypeVo) value).getOpType(), ((OpTypeVo) value));
					}
				} catch (IllegalArgumentException e) {
					LOG.error(e.getMessage(), e);
					// The original exception is only logged; the exception that propagates names
					// just the class and the property.
					throw new NotReadablePropertyException(OptHistoryConstant.class, property.getName());
				} catch (IllegalAccessException e) {
					LOG.error(e.getMessage(), e);
					throw new NotReadablePropertyException(OptHistoryConstant.class, property.getName());
				} catch (InvocationTargetException e) {
					LOG.error(e.getMessage(), e);
					throw new NotReadablePropertyException(OptHistoryConstant.class, property.getName());
				}
			}
		}
	}

}
