/*
 * Builds the six-int header sent to the atom server. Version defaults to 1, and keepalive and both
 * extension ints to 0, while the caller supplies the request count and type. getHeaderBytes writes
 * the fields in a fixed order into a new 24-byte little-endian array on every call, so changes
 * made through the setters appear in later calls.
 */
package com.baidu.beidou.util.atomdriver.protocol;

import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.exception.ByteArrayTransferException;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;

/**
 * atom_server列表数据请求协议
 * 
 *
 */
public class ListRequestProtocol {
    private static Logger log = Logger.getLogger(ListRequestProtocol.class);

    public static final int LIST_REQUEST_HEADER_NUM=6;
	private int header_version;
	private int header_reqnum;
	private int header_keepalive;
	private int header_type;
	private int header_extone;
	private int header_exttwo;
	
	/**
	 * 构造函数
	 */
	public ListRequestProtocol(){
		header_version=1;
		header_keepalive=0;
		header_extone=0;
		header_exttwo=0;
	}
	public ListRequestProtocol(int reqnum,int type){
		// Runs the no-argument constructor first to set the defaults, then applies the count and
		// type.
		this();
		header_reqnum=reqnum;
		header_type=type;
	}
		
	public int getHeader_keepalive() {
		return header_keepalive;
	}
	
	public void setHeader_keepalive(int headerKeepalive) {
		header_keepalive = headerKeepalive;
	}

	public int getHeader_reqnum() {
		return header_reqnum;
	}
	
	public void setHeader_reqnum(int headerReqnum) {
		header_reqnum = headerReqnum;
	}
	
	public int getHeader_type() {
		return header_type;
	}
	
	public void setHeader_type(int headerType) {
		header_type = headerType;
	}
	
	public int getHeader_version() {
		return header_version;
	}

	public void setHeader_version(int headerVersion) {
		header_version = headerVersion;
	}
    /**
     * 将请求的字节转化成BYTE
     * @return 包头 字节数组
     * @throws ByteArrayTransferException
     */
    public byte[] getHeaderBytes() throws ByteArrayTransferException {	
		// Six ints times 4 bytes gives 24 bytes, exactly enough for the six putInt calls below.
		ByteBuffer headerByteBuffer = ByteBuffer.allocate(LIST_REQUEST_HEADER_NUM*ConstantFile.INT_BYTE_LEN);		
		headerByteBuffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);	
		try {
			// Wire order is version, reqnum, keepalive, type, extone, exttwo, so the default
			// version 1 becomes the bytes 01 00 00 00 at offset 0.
			headerByteBuffer.putInt(header_version);
			headerByteBuffer.putInt(header_reqnum);
			headerByteBuffer.putInt(header_keepalive);
			headerByteBuffer.putInt(header_type);
			headerByteBuffer.putInt(header_extone);
			headerByteBuffer.putInt(header_exttwo);
		} catch (Exception e) {
			log.error("ByteArrayTransferException",e);
			throw new ByteArrayTransferException("ByteArrayTransferException",e);
		}
		
		// array() returns the heap buffer's backing array, and all 24 bytes of it have been
		// written.
		byte[] ret=headerByteBuffer.array();
		return ret;
	}
    
}
