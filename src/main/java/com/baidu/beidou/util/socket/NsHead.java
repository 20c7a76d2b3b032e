package com.baidu.beidou.util.socket;

import com.baidu.beidou.exception.InternalException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The 36 byte little-endian frame header in front of every socket request and reply:
 * u16 id, u16 version, u32 log_id, char[16] provider, u32 magic_num (0xfb709394),
 * u32 reserved, u32 body_len.
 */
public class NsHead {

    public static final int HEAD_LENGTH = 36;
    public static final long MAGIC_NUM = 0xfb709394L;
    private static final int PROVIDER_LENGTH = 16;
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final AtomicLong LAST_LOG_ID = new AtomicLong();

    protected int id;
    protected int version;
    protected long logId;
    protected String provider = "";
    protected long reserved;
    protected long bodyLen;

    /**
     * A header with a fresh log id taken from the clock.
     */
    public NsHead() {
        this.logId = nextLogId();
    }

    public NsHead(byte[] input) {
        wrap(input);
    }

    /**
     * Log ids are the clock in milliseconds, cut to 32 bits and never repeated within a process.
     */
    private static long nextLogId() {
        while (true) {
            long last = LAST_LOG_ID.get();
            long next = System.currentTimeMillis() & 0xFFFFFFFFL;
            if (next <= last) {
                next = (last + 1) & 0xFFFFFFFFL;
            }
            if (LAST_LOG_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * Reads the fields from the first 36 bytes of input.
     */
    public void wrap(byte[] input) {
        ByteBuffer buf = ByteBuffer.wrap(input, 0, HEAD_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        id = buf.getShort() & 0xFFFF;
        version = buf.getShort() & 0xFFFF;
        logId = buf.getInt() & 0xFFFFFFFFL;
        byte[] p = new byte[PROVIDER_LENGTH];
        buf.get(p);
        int len = 0;
        while (len < p.length && p[len] != 0) {
            len++;
        }
        provider = new String(p, 0, len, ASCII);
        buf.getInt(); // magic number
        reserved = buf.getInt() & 0xFFFFFFFFL;
        bodyLen = buf.getInt() & 0xFFFFFFFFL;
    }

    /**
     * The 36 header bytes.
     *
     * @throws InternalException when the provider does not fit its 16 bytes
     */
    public byte[] toBytes() throws InternalException {
        byte[] p = provider == null ? new byte[0] : provider.getBytes(ASCII);
        if (p.length > PROVIDER_LENGTH) {
            throw new InternalException("nshead provider longer than 16 bytes: " + provider);
        }
        ByteBuffer buf = ByteBuffer.allocate(HEAD_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort((short) id);
        buf.putShort((short) version);
        buf.putInt((int) logId);
        buf.put(p);
        buf.position(buf.position() + PROVIDER_LENGTH - p.length);
        buf.putInt((int) MAGIC_NUM);
        buf.putInt((int) reserved);
        buf.putInt((int) bodyLen);
        return buf.array();
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getReserved() {
        return reserved;
    }

    public void setReserved(long reserved) {
        this.reserved = reserved;
    }

    public long getBodyLen() {
        return bodyLen;
    }

    public void setBodyLen(long bodyLen) {
        this.bodyLen = bodyLen;
    }
}
