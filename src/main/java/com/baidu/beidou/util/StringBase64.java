package com.baidu.beidou.util;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 of the UTF-8 bytes of a string.
 */
public class StringBase64 {

    public static String bc_base64_enc(String str) {
        if (str == null) {
            return null;
        }
        return new String(Base64.encodeBase64(str.getBytes(Charset.forName("UTF-8"))), Charset.forName("US-ASCII"));
    }
}
