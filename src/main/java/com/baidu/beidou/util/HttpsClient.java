/*
 * Sends one GET or POST per call over HttpURLConnection, which serves both http and https by the
 * url's scheme. Both methods set timeouts on a fresh connection and share readResponse, which
 * checks the status, reads the whole body into memory and always disconnects.
 */
package com.baidu.beidou.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain GET and POST over http or https.
 */
public class HttpsClient {

    /**
     * Body of a GET as UTF-8 text. Timeouts are milliseconds; a status other than 2xx throws.
     */
    public static String get(String url, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // Timeouts of 0 mean waiting without limit, as HttpURLConnection defines them.
        return readResponse(conn, url);
    }

    /**
     * POSTs body (UTF-8, with contentType) and returns the reply body as UTF-8 text. headers may
     * be null. A status other than 2xx throws.
     */
    public static String post(String url, String body, String contentType, Map<String, String> headers,
            int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // Headers are set after Content-Type, so an entry named Content-Type replaces it.
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        java.io.OutputStream out = conn.getOutputStream();
        try {
            // The body is always encoded as UTF-8, whatever charset contentType names.
            out.write(body.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return readResponse(conn, url);
    }

    private static String readResponse(HttpURLConnection conn, String url) throws IOException {
        try {
            // getResponseCode sends the request if needed and waits for the status line; a status
            // outside 200..299 throws before any body is read, so CommonMcpackProxyFactory treats
            // it like a network failure and tries the next endpoint.
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("http status " + status + " for " + url);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // The reply is decoded as UTF-8 regardless of any charset the server announces.
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, including the status exception and read failures.
            conn.disconnect();
        }
    }
}
