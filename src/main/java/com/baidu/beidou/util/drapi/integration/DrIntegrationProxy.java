/*
 * Turns an annotated interface into an object whose calls reach DR.
 */
package com.baidu.beidou.util.drapi.integration;

public interface DrIntegrationProxy {
	public <T> T createProxy(Class<T> clazz);
}
