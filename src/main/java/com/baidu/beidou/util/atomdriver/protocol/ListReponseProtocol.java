/*
 * Decodes a fixed list response header of seven little-endian 4-byte ints and rejects null or
 * wrongly sized input with checked exceptions. The constructor does all the decoding, and the
 * getters then return the parsed values. headerBytes and infoBytes both keep the very array that
 * was passed in, so any later change to that array shows through both getters. The status
 * constants name values that the first header int can carry.
 */
package com.baidu.beidou.util.atomdriver.protocol;

import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.exception.ByteArrayIndexNotMatchException;
import com.baidu.beidou.util.atomdriver.exception.ByteArrayTransferException;
import com.baidu.beidou.util.atomdriver.exception.InputParamIsNullException;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;

/**
 * 给atom_server发送的获取列表数据的response协议
 * 
 */
public class ListReponseProtocol{
	
	private static Logger log = Logger.getLogger(ListReponseProtocol.class);
	
    /**
     * Seven ints times INT_BYTE_LEN 4 means the input must be exactly 28 bytes.
     */
    public static final int LIST_RESPONSE_HEADER_NUM=7;
    public static int STATUS_SG_SUCCESS=0;
    public static int STATUS_SG_FAIL=-1;
    public static int STATUS_SG_INVALID_REQ_ID=-2;
    
	private int header_status;
	private int header_repnum;
	private int header_startid;
	private int header_endid;	
	private int header_step;
	private int header_extone=0;
	private int header_exttwo=0;

	private byte[] infoBytes;
	private byte[] headerBytes;	
	
	/**
	 * @param input 字节数组 包括包体和包头
	 * @throws InputParamIsNullException
	 * @throws ByteArrayIndexNotMatchException
	 */
	public ListReponseProtocol(byte[] input) throws InputParamIsNullException, ByteArrayIndexNotMatchException, ByteArrayTransferException{
		if (input==null) {
			log.error("InputParamIsNullException:input==null");
			throw new InputParamIsNullException("InputParamIsNullException:input==null");
		}
		// Only an exact match passes, so a 32-byte array that carries extra body bytes is rejected
		// just like a short one.
		if (input.length!=LIST_RESPONSE_HEADER_NUM*ConstantFile.INT_BYTE_LEN) {
			log.error("input.length!=AKA_RESPONSE_HEADER_NUM*ConstantFile.INT_BYTE_LEN");
			throw new ByteArrayIndexNotMatchException("input.length!=AKA_RESPONSE_HEADER_NUM*ConstantFile.INT_BYTE_LEN");
		}
		//putbyte
		ByteBuffer byteBuffer = ByteBuffer.allocate(input.length);		
		// Little-endian decoding means the bytes 01 00 00 00 at offset 0 read as status 1.
		byteBuffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);
		byteBuffer.put(input);
		try {
			headerBytes=input;	
			infoBytes=input;
			int i=0;
			// Absolute reads at offsets 0, 4, 8 and on up to 24 ignore the buffer position left by
			// put, so no flip is needed.
			header_status = byteBuffer.getInt(i); i+=ConstantFile.INT_BYTE_LEN;
			header_repnum = byteBuffer.getInt(i); i+=ConstantFile.INT_BYTE_LEN;
			header_startid = byteBuffer.getInt(i); i+=ConstantFile.INT_BYTE_LEN;
			header_endid = byteBuffer.getInt(i); i+=ConstantFile.INT_BYTE_LEN;
			header_step = byteBuffer.getInt(i); i+=ConstantFile.INT_BYTE_LEN;
			header_extone = byteBuffer.getInt(i); i+=ConstantFile.INT_BYTE_LEN;
			header_exttwo = byteBuffer.getInt(i); 

		} catch (Exception e) {
			// Any runtime error from the reads becomes a checked ByteArrayTransferException with
			// the cause kept.
			log.error("ByteArrayTransferException",e);
			throw new ByteArrayTransferException("ByteArrayTransferException",e);
		}

	}


	//GET SET
	/**
	 * @return the headerBytes
	 */
	public byte[] getHeaderBytes() {
		return headerBytes;
	}
	/**
	 * @return the infoBytes
	 */
	public byte[] getInfoBytes() {
		return infoBytes;
	}
	/**
	 * @return the header_status
	 */
	public int getHeader_status() {
		return header_status;
	}
	/**
	 * @param headerStatus the header_status to set
	 */
	public void setHeader_status(int headerStatus) {
		// The only setter, it replaces the decoded status but leaves the raw byte arrays
		// untouched.
		header_status = headerStatus;
	}
	/**
	 * @return the header_endid
	 */
	public int getHeader_endid() {
		return header_endid;
	}
	/**
	 * @return the header_extone
	 */
	public int getHeader_extone() {
		return header_extone;
	}
    /**
     * @return the header_exttwo
     */
    public int getHeader_exttwo() {
        return header_exttwo;
    }
    /**
     * @return the header_repnum
     */
    public int getHeader_repnum() {
        return header_repnum;
    }
    /**
     * @return the header_startid
     */
    public int getHeader_startid() {
        return header_startid;
    }
    /**
     * @return the header_step
     */
    public int getHeader_step() {
        return header_step;
    }


}
