// Stands in for the unbiz common library's stream helpers.
// Holds only the members this project calls.
package com.baidu.unbiz.common.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Closes the stream, ignoring null and any IOException from close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that fails to close
        }
    }
}
