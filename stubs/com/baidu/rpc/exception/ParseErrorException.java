// Stands in for the RPC client library's pack/unpack error.
// Holds only the members this project calls.
package com.baidu.rpc.exception;

/**
 * The request or reply of a remote call could not be packed or unpacked.
 */
public class ParseErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ParseErrorException(String message) {
        super(message);
    }

    public ParseErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
