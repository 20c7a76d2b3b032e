// Stands in for the mcpack codec library's checked exception.
// Holds only the members this project calls.
package com.baidu.mcpack;

/**
 * Failure while packing or unpacking an mcpack body.
 */
public class McpackException extends Exception {

    private static final long serialVersionUID = 1L;

    public McpackException(String message) {
        super(message);
    }

    public McpackException(String message, Throwable cause) {
        super(message, cause);
    }
}
