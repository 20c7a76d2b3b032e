/*
 * Base for client codecs that encode a request to bytes and decode a response from a stream, with
 * helpers for NsHead plus McPack framing. Decoding reads a fixed-length NsHead, uses its body
 * length to read exactly that many bytes, then unpacks them with McPacker. Encoding sets the
 * head's body length and concatenates head and body.
 */
package com.baidu.beidou.util.socket;

import com.baidu.beidou.exception.InternalException;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.mcpack.McpackException;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * describe : 使用固定的BUFFER读取数据的编码解码器
 *
 * @param <Request>
 * @param <Response>
 */
public abstract class SimpleClientCodec<Request, Response> {

    private static Log log = LogFactory.getLog(SimpleClientCodec.class);

    public abstract byte[] encode(Request request) throws Exception;

    public abstract Response decode(InputStream in) throws Exception;


    /**
     * Fills body from the stream in chunks of at most 1460 bytes, stopping early only at end of
     * stream, and returns how many bytes were filled; for a 3000-byte body the reads ask for 1460,
     * 1460 and 80. Callers compare the result with body.length to detect a truncated message.
     */
    protected int read(byte[] body, InputStream in) throws IOException {
        byte[] buffer = new byte[Constant.SYS_RECV_BUFFER_SIZE];
        int readlength = 0;
        int offset = 0;
        int bytesRead = -1;
        try {
            while (offset < body.length) {
                readlength =
                        (body.length - offset > buffer.length) ? buffer.length : (body.length - offset);
                bytesRead = in.read(buffer, 0, readlength);

                if (bytesRead != -1) {
                    System.arraycopy(buffer, 0, body, offset, bytesRead);
                    offset += bytesRead;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            log.warn("bytesRead:" + bytesRead + "; offset:" + offset + "; BODT_length:"
                    + body.length, e);
            // Any read failure becomes an IOException carrying only the original message; the
            // cause itself is logged above with the offsets.
            throw new IOException(e.getMessage());
        } finally {
            // On a normal exit this turns readlength into the byte count returned below.
            readlength = offset;
        }
        return readlength;
    }

    /**
     * 处理NsHead+McPack消息体
     * 
     * @param head 传入参数，存放解码的信息
     * @param bodyClass mcpack body对应类
     * @param in 要读取的内容
     * @return Object McPack反序列化内容
     * @throws McpackException
     * @throws IOException
     */
    protected <T> T resolveNsHeadMcPackBody(NsHead head, Class<T> bodyClass, InputStream in)
            throws McpackException, IOException {
        Preconditions.checkNotNull(head);
        Preconditions.checkNotNull(bodyClass);
        Preconditions.checkNotNull(in);

        resolveNsHead(head, in);
        byte[] bodyBytes = resolveBodyByNsHead(head, in);
        return McPacker.unpack(bodyBytes, bodyClass);
    }

    /**
     * 读NsHead信息
     * 
     * @param head 结果保存至此
     * @param in 读入
     * @throws McpackException
     * @throws IOException
     */
    protected void resolveNsHead(NsHead head, InputStream in) throws McpackException, IOException {
        Preconditions.checkNotNull(head);
        Preconditions.checkNotNull(in);

        byte[] nsHeadBytes = new byte[NsHead.HEAD_LENGTH];
        // A short read means the stream ended before a full head arrived.
        if (read(nsHeadBytes, in) < nsHeadBytes.length) {
            throw new IOException("incomplete ns head");
        }
        head.wrap(nsHeadBytes);
    }

    /**
     * 根据NS HEAD读取消息体的bytes信息
     * 
     * @param head 使用这里的bodyLength
     * @param in 读入
     * @return 消息体byte[]
     * @throws IOException
     */
    protected byte[] resolveBodyByNsHead(NsHead head, InputStream in) throws IOException {
        Preconditions.checkNotNull(head);
        Preconditions.checkNotNull(in);

        // A body length of zero gives an empty array, which passes the length check and is
        // returned as is.
        byte[] bodyBytes = new byte[(int) head.getBodyLen()];
        if (read(bodyBytes, in) < bodyBytes.length) {
            throw new IOException("incomplete body");
        }
        return bodyBytes;
    }

    /**
     * 把byte[] 配置好包头并返回完整的数据包
     * 
     * @param nsHead
     * @param body
     * @return 包头加消息体的byte[]
     * @throws InternalException
     */
    protected byte[] packNsHeadBody(NsHead nsHead, byte[] body) throws InternalException {
        Preconditions.checkNotNull(nsHead);
        Preconditions.checkNotNull(body);

        // Changes the caller's head so its body length matches this body before serializing it; a
        // 10-byte body yields a packet of the head's length plus 10.
        nsHead.setBodyLen(body.length);
        byte[] headerBytes = nsHead.toBytes();

        ByteBuffer buffer = ByteBuffer.allocate(headerBytes.length + body.length);
        buffer.put(headerBytes).put(body);
        // flip moves the position back to zero so get copies the whole packet.
        buffer.flip();

        byte[] packet = new byte[buffer.remaining()];
        buffer.get(packet);
        return packet;
    }
}
