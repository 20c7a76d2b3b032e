/*
 * Builds the binary request for the map (word lookup) service. The request is a 28-byte header of
 * seven ints followed by a body, both written in ConstantFile.ATOM_PROTOCOL_NETBYTEORDER. The body
 * is either one 4-byte int per id (getIdBodyBytes) or a 4-byte length plus encoded bytes per
 * element (getBodyBytes). The caller builds the body first and passes its length to
 * getHeaderBytes, which stores it in header_bodylen before writing the header. The no-argument
 * constructor leaves bodySet null, so setBodySet must be called before either body method.
 */
package com.baidu.beidou.util.atomdriver.protocol;

import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.exception.ByteArrayTransferException;
import com.baidu.beidou.util.atomdriver.exception.ParamIllegalException;
import com.baidu.beidou.util.net.NetBytesSwitch;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
 * <p>
 * 类描述:用于构造Map请求的协议
 * 
 */
public class MapRequestProtocol {
    private static Logger log = Logger.getLogger(MapRequestProtocol.class);

    /**
     * Count of 4-byte ints in the header, so getHeaderBytes always allocates 7 × 4 = 28 bytes.
     */
    public static final int MAP_REQUEST_HEADER_NUM = 7;

    /**
     * Header ints are written in the order these fields are declared: version, reqnum, keepalive,
     * type, bodylen, extone, exttwo. The two ext fields have no setter, so they are always sent as
     * 0.
     */
    private int header_version = 1;

    private int header_reqnum;

    private int header_keepalive = 0;

    private int header_type;

    /**
     * The constructor does not set this; getHeaderBytes overwrites it with its argument on each
     * call.
     */
    private int header_bodylen;

    private int header_extone = 0;

    private int header_exttwo = 0;

    private byte[] headerBytes;

    private byte[] bodyBytes;

    /**
     * getIdBodyBytes needs every element to be a Long or an Integer, while getBodyBytes turns each
     * element into text through toString.
     */
    private Set bodySet;
    
    public MapRequestProtocol() {
    }

    /**
     * A null or empty set is rejected before anything is stored, so a constructed request has at
     * least one element; the set is kept by reference.
     */
    public MapRequestProtocol(int reqnum, int type, Set body)
            throws ParamIllegalException {

        if (body == null || body.size() == 0)
            throw new ParamIllegalException("set is null or size is 0");
        this.header_reqnum = reqnum;
        this.header_type = type;
        this.bodySet = body;
    }

    public int getHeader_keepalive() {
        return header_keepalive;
    }

    public void setHeader_keepalive(int header_keepalive) {
        this.header_keepalive = header_keepalive;
    }

    public int getHeader_reqnum() {
        return header_reqnum;
    }

    public void setHeader_reqnum(int header_reqnum) {
        this.header_reqnum = header_reqnum;
    }

    public int getHeader_type() {
        return header_type;
    }

    public void setHeader_type(int header_type) {
        this.header_type = header_type;
    }

    public int getHeader_version() {
        return header_version;
    }

    public void setHeader_version(int header_version) {
        this.header_version = header_version;
    }

    /**
     * Call this after the body is built so its length is known. For example, a 3-id body gives
     * bodylen 12 and a 28-byte header whose fifth int is 12.
     */
    public byte[] getHeaderBytes(int bodylen) throws ByteArrayTransferException {
        this.header_bodylen = bodylen;
        ByteBuffer headerByteBuffer = ByteBuffer
                .allocate(4 * MAP_REQUEST_HEADER_NUM);
        headerByteBuffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);
        try {
            headerByteBuffer.putInt(header_version);
            headerByteBuffer.putInt(header_reqnum);
            headerByteBuffer.putInt(header_keepalive);
            headerByteBuffer.putInt(header_type);
            headerByteBuffer.putInt(header_bodylen);
            headerByteBuffer.putInt(header_extone);
            headerByteBuffer.putInt(header_exttwo);
        } catch (Exception e) {
            log.error("ByteArrayTransferException", e);
            throw new ByteArrayTransferException(
                    "ByteArrayTransferException", e);
        }
        return headerByteBuffer.array();
    }

    /**
     * wordid为int类型，对int转化为byte数组
     * @throws ByteArrayTransferException
     */
    public byte[] getIdBodyBytes() throws ByteArrayTransferException {
        // The buffer is sized at 4 bytes per element up front, e.g. three ids give a 12-byte body.
        int num = this.bodySet.size();
        ByteBuffer bodyByteBuffer = ByteBuffer.allocate(num * 4);
        bodyByteBuffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);
        try {
            Iterator bodySetIt = bodySet.iterator();
            num = 0;
            while (bodySetIt.hasNext()) {
                Object bodySetItOb = bodySetIt.next();
                // A Long is narrowed with intValue, which keeps only its low 32 bits.
                if (bodySetItOb instanceof Long) {
                    Long temp = (Long) bodySetItOb;
                    int id = temp.intValue();
                    bodyByteBuffer.putInt(id);
                } else if (bodySetItOb instanceof Integer) {
                    Integer temp = (Integer) bodySetItOb;
                    int id = temp.intValue();
                    bodyByteBuffer.putInt(id);
                } else {
                    log.error("ByteArrayTransferException");
                    throw new ByteArrayTransferException(
                            "ByteArrayTransferException");
                }
            }
        } catch (Exception e) {
            log.error("ByteArrayTransferException", e);
            throw new ByteArrayTransferException(
                    "ByteArrayTransferException", e);
        }
        return bodyByteBuffer.array();
    }

    /**
     * Each element is written as a 4-byte length followed by its bytes. For example, elements that
     * encode to 3 and 5 bytes give 4+3+4+5 = 16 bytes.
     */
    public byte[] getBodyBytes() throws ByteArrayTransferException {
        int num = 0;
        Iterator bodySetIt = bodySet.iterator();
        // 先计算总长度：每个元素为4字节长度加上内容字节
        while (bodySetIt.hasNext()) {
            // This sizing pass runs outside the try, so a failure in toString or StringToBytes
            // here propagates without being wrapped.
            String bodySetItOb = bodySetIt.next().toString();
            byte[] byteTemp = NetBytesSwitch.StringToBytes(bodySetItOb);
            num += byteTemp.length;
            num += 4;
        }
        ByteBuffer bodyByteBuffer = ByteBuffer.allocate(num);
        bodyByteBuffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);
        try {
            // The second pass encodes each element again in the same iteration order. If an
            // encoding had a different length than in the first pass, put would overflow the
            // buffer, and that is reported as ByteArrayTransferException.
            bodySetIt = bodySet.iterator();
            num = 0;
            while (bodySetIt.hasNext()) {
                String bodySetItOb = bodySetIt.next().toString();
                byte[] byteTemp = NetBytesSwitch.StringToBytes(bodySetItOb);
                int len = byteTemp.length;
                bodyByteBuffer.putInt(len);
                bodyByteBuffer.put(byteTemp);
            }
        } catch (Exception e) {
            log.error("ByteArrayTransferException", e);
            throw new ByteArrayTransferException(
                    "ByteArrayTransferException", e);
        }
        return bodyByteBuffer.array();
    }

    public Set getBodySet() {
        return bodySet;
    }

    public void setBodySet(Set bodySet) {
        this.bodySet = bodySet;
    }

    public int getHeader_bodylen() {
        return header_bodylen;
    }

    public void setHeader_bodylen(int header_bodylen) {
        this.header_bodylen = header_bodylen;
    }

    

}
