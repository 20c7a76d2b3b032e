/*
 * Four typed close methods all delegate to one private helper, so a finally block can close a
 * stream or reader without its own null check or try/catch.
 */
package com.baidu.beidou.common.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Quiet closing of streams in finally blocks: null is ignored and a failure is only logged.
 */
public class FileUtils {

    private static final Log LOG = LogFactory.getLog(FileUtils.class);

    public static void closeInputStream(InputStream in) {
        close(in);
    }

    public static void closeOutputStream(OutputStream out) {
        close(out);
    }

    public static void closeReader(Reader reader) {
        close(reader);
    }

    public static void closeWriter(Writer writer) {
        close(writer);
    }

    /**
     * A close failure is logged at warn level and swallowed. The caller never sees it, and an
     * exception already leaving the finally block is not replaced.
     */
    private static void close(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            LOG.warn("close failed: " + e.getMessage(), e);
        }
    }
}
