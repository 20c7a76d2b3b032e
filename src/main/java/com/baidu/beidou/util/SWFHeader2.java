package com.baidu.beidou.util;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Header of a Flash (SWF) file held in memory: compression ("FWS" none, "CWS" zlib, "ZWS"
 * LZMA) and stage size in pixels. Data that is not SWF leaves the
 * compression type null. The stage size of LZMA files is not read (stays 0).
 */
public class SWFHeader2 {

    private String compressionType;
    private int width;
    private int height;

    public SWFHeader2(byte[] data) {
        if (data == null || data.length < 9) {
            return;
        }
        String signature = new String(data, 0, 3, java.nio.charset.Charset.forName("US-ASCII"));
        if (!"FWS".equals(signature) && !"CWS".equals(signature) && !"ZWS".equals(signature)) {
            return;
        }
        byte[] body;
        if ("FWS".equals(signature)) {
            body = new byte[data.length - 8];
            System.arraycopy(data, 8, body, 0, body.length);
        } else if ("CWS".equals(signature)) {
            body = inflateStart(data);
            if (body == null) {
                return;
            }
        } else {
            compressionType = signature;
            return;
        }
        if (!readRect(body)) {
            return;
        }
        compressionType = signature;
    }

    /**
     * The first bytes after the 8 byte header, enough for the frame rectangle.
     */
    private static byte[] inflateStart(byte[] data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data, 8, data.length - 8);
            byte[] out = new byte[32];
            int n = 0;
            while (n < out.length && !inflater.finished()) {
                int r = inflater.inflate(out, n, out.length - n);
                if (r == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                n += r;
            }
            if (n == 0) {
                return null;
            }
            byte[] result = new byte[n];
            System.arraycopy(out, 0, result, 0, n);
            return result;
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    /**
     * RECT: 5 bit field size then Xmin, Xmax, Ymin, Ymax in twips (1/20 pixel).
     */
    private boolean readRect(byte[] body) {
        if (body.length < 1) {
            return false;
        }
        int nbits = (body[0] & 0xFF) >>> 3;
        int totalBits = 5 + 4 * nbits;
        if (body.length * 8 < totalBits) {
            return false;
        }
        int pos = 5;
        int[] v = new int[4];
        for (int i = 0; i < 4; i++) {
            int value = 0;
            for (int b = 0; b < nbits; b++, pos++) {
                int bit = (body[pos >>> 3] >>> (7 - (pos & 7))) & 1;
                value = (value << 1) | bit;
            }
            if (nbits > 0 && (value & (1 << (nbits - 1))) != 0) {
                value -= 1 << nbits;
            }
            v[i] = value;
        }
        width = (v[1] - v[0]) / 20;
        height = (v[3] - v[2]) / 20;
        return true;
    }

    public String getCompressionType() {
        return compressionType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
