// Stands in for the RPC client library's network/internal error.
// Holds only the members this project calls.
package com.baidu.rpc.exception;

/**
 * The remote call failed on the network or inside the server.
 */
public class InternalErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InternalErrorException(String message) {
        super(message);
    }

    public InternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
