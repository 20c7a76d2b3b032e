/*
 * Declares two decoders that turn a map-response body into a Map and report unparseable bytes with
 * ParserBodyByteException. AtomDriverImpl uses the first for id and existence queries and the
 * second for name-by-id queries.
 */
package com.baidu.beidou.util.atomdriver.service;

import com.baidu.beidou.util.atomdriver.exception.ParserBodyByteException;

import java.util.Map;

public interface ReponseProtocolParser {

    /**
     * 把byte数组转换成以wordname为key,wordid为value的keyvalue字典
     * @param bodyBytes
     * @throws ParserBodyByteException
     */
    public Map parseBodyBytesToWordId(byte[] bodyBytes)
            throws ParserBodyByteException;
    
    /**
     * 把byte数组转换成以wordname为key,worid为wordlistitem的keyvalue字典
     * @param bodyBytes
     * @throws ParserBodyByteException
     */
    public Map parseBodyBytesToWordName (byte[] bodyBytes)
            throws ParserBodyByteException;
}
