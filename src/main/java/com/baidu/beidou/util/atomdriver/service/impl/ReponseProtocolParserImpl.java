/*
 * Parses a reply body made of back-to-back records (4-byte id, 4-byte length, then that many word
 * bytes) into an insertion-ordered map, either word to Long id or Integer id to word. A single
 * shared instance comes from getInstance. Both parsers walk the body with one cursor and return an
 * empty map for a null or empty body. A short header, a failed byte conversion, an out-of-range
 * length or a null decoded word throws ParserBodyByteException, discarding any records already
 * parsed.
 */
package com.baidu.beidou.util.atomdriver.service.impl;

import com.baidu.beidou.util.atomdriver.exception.ParserBodyByteException;
import com.baidu.beidou.util.atomdriver.service.ReponseProtocolParser;
import com.baidu.beidou.util.net.NetBytesSwitch;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReponseProtocolParserImpl implements ReponseProtocolParser {

	/**
	 * Lazily created singleton, guarded by the class lock in getInstance.
	 */
	private static ReponseProtocolParserImpl reponseProtocolParserImpl;
	
	private ReponseProtocolParserImpl() {
	}
	
	/**
	 * Locks on every call, not only the first, so the instance is created at most once even under
	 * concurrent first calls.
	 */
	public static ReponseProtocolParserImpl getInstance() {
		synchronized(ReponseProtocolParserImpl.class) {
			if (reponseProtocolParserImpl == null) {
				reponseProtocolParserImpl = new ReponseProtocolParserImpl();
			}
			return reponseProtocolParserImpl;
		}
	}
	
	/*
	 * 将从qc服务器返回的bodyByte解析为
	 * 返回多个Key=值:Value=主键的Map
	 * @see com.baidu.beidou.util.atomdriver.service.ReponseProtocolParser#parseBodyBytesToWordId(byte[])
	 */
	public Map parseBodyBytesToWordId(byte[] bodyBytes) throws ParserBodyByteException {
		Map result = new LinkedHashMap();
		if (bodyBytes == null || bodyBytes.length == 0) {
			return result;
		}
		int i = 0;
		int len = bodyBytes.length;
		// body的格式
		// 4个字节id，大端序，4个字节的词长len，大端序，然后是词，假定len个字节，没有零字节
		// 然后是下一个id,len,词...
		byte[] idByte = new byte[4];
		byte[] wordLen = new byte[4];
		while (i < len) {
			// Each record needs a full 8-byte header; e.g. with 5 bytes left after the last word
			// the body is rejected rather than read past its end.
			if (len - i < 8) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			System.arraycopy(bodyBytes, i, idByte, 0, 4);
			i += 4;
			System.arraycopy(bodyBytes, i, wordLen, 0, 4);
			i += 4;
			
			Long wordId = NetBytesSwitch.BytesToLong(idByte);
			Long wordLength = NetBytesSwitch.BytesToLong(wordLen);
			if (wordId == null || wordLength == null) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}	
			// The declared length must fit in what remains; e.g. len 20, i 8, length 12 is
			// accepted and ends exactly at 20, length 13 throws.
			if (wordLength.longValue() < 0 || wordLength.longValue() > len - i) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			byte[] wordByte = new byte[wordLength.intValue()];
			System.arraycopy(bodyBytes, i, wordByte, 0, wordLength.intValue());
			String word = NetBytesSwitch.bytesToString(wordByte);
			if (word == null) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			i += wordLength.intValue();
			
			// A repeated word overwrites its earlier id but keeps its first position in the
			// LinkedHashMap.
			result.put(word, wordId);
		}
		
		return result;
	}
	
	/*
	 * 将从qc服务器返回的bodyByte解析为
	 * 返回多个value=值;Key=Value的Map
	 * @see com.baidu.beidou.util.atomdriver.service.ReponseProtocolParser#parseBodyBytesToWordName(byte[])
	 */
	public Map parseBodyBytesToWordName(byte[] bodyBytes) throws ParserBodyByteException {
		Map result = new LinkedHashMap();
		if (bodyBytes == null || bodyBytes.length == 0) {
			return result;
		}
		int i = 0;
		int len = bodyBytes.length;
		// body的格式
		// 4个字节id，大端序，4个字节的词长len，大端序，然后是词，假定len个字节，没有零字节
		// 然后是下一个id,len,词...
		byte[] idByte = new byte[4];
		byte[] wordLen = new byte[4];

		while (i < len) {
			if (len - i < 8) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			System.arraycopy(bodyBytes, i, idByte, 0, 4);
			i += 4;
			System.arraycopy(bodyBytes, i, wordLen, 0, 4);
			i += 4;
			
			Integer wordId = NetBytesSwitch.BytesToInt(idByte);
			Integer wordLength = NetBytesSwitch.BytesToInt(wordLen);
			
			if (wordId == null || wordLength == null) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			
			// Same bound as the word-keyed parser; checking before allocating stops a negative or
			// oversized length from sizing the array.
			if (wordLength.intValue() < 0 || wordLength.intValue() > len - i) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			byte[] wordByte = new byte[wordLength.intValue()];
			System.arraycopy(bodyBytes, i, wordByte, 0, wordLength);
			String word = NetBytesSwitch.bytesToString(wordByte);
			if (word == null) {
				throw new ParserBodyByteException("ParserBodyByteException");
			}
			i += wordLength.intValue();
			// Keyed by id here, so a repeated id keeps the last word read for it.
			result.put(wordId, word);
		}
		
		return result;
	}
}
