/*
 * Abstraction for a targeting word that exposes only its text.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

/**
 * 定向词
 */
public interface AtLeftWord {

	String getAtWordText();
	
}
