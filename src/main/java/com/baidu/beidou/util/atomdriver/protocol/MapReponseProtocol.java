/*
 * Reads a map response in two steps. parseMapReponseHead decodes the 20-byte header (five
 * little-endian ints) into a MapReponseHead, whose bodylen tells the caller how many body bytes
 * follow. The constructor then takes that head together with the body, checks the body length
 * against bodylen, and builds infoBytes as the header bytes followed by the body. Getters for
 * status, count and body length read from the stored head. The status constants name values that
 * the status field can carry.
 */
package com.baidu.beidou.util.atomdriver.protocol;

import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.exception.ByteArrayIndexNotMatchException;
import com.baidu.beidou.util.atomdriver.exception.ByteArrayTransferException;
import com.baidu.beidou.util.atomdriver.exception.InputParamIsNullException;
import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;

/**
 * 给atom_server发送的返回Map字典数据的设置协议
 * 
 *
 */
public class MapReponseProtocol {
	private static Logger log = Logger.getLogger(MapReponseProtocol.class);

    public static final int MAP_RESPONSE_HEADER_NUM=5;

    public static int STATUS_SG_SUCCESS=0;
    public static int STATUS_SG_PART_SUCCESS=1;
    public static int STATUS_SG_INVALID_ID=3;
    public static int STATUS_SG_INVALID_REQ_TYPE=4;
    public static int STATUS_EXCEED_ALLOWED_ID_NUM=5;
    public static int STATUS_SG_INVALID_PACK_BODY=6;
    public static int STATUS_SG_INVALID_PACK_HEADER=7;
    public static int STATUS_SG_EXCEED_MAX_PACK=8;
    
    private MapReponseHead head;
	private byte[] infoBytes;
	private byte[] bodyBytes;	


	   /**
     * 将返回的字节码转化成MapReponseHead
     * @param input
     * @return
     * @throws ByteArrayTransferException
     */
    public static MapReponseHead parseMapReponseHead(byte[] input) throws ByteArrayTransferException{
    	// These Guava checks throw unchecked NullPointerException or IllegalStateException instead
    	// of the declared checked exception, and the input must be exactly 5 times 4, or 20,
    	// bytes.
    	Preconditions.checkNotNull(input);
    	Preconditions.checkState(input.length==MAP_RESPONSE_HEADER_NUM*ConstantFile.INT_BYTE_LEN);
		ByteBuffer byteBuffer = ByteBuffer.allocate(input.length);
		byteBuffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);
		byteBuffer.put(input);
		// Flip moves the position back to 0; without it the first relative getInt would hit
		// BufferUnderflowException, and that would be wrapped as ByteArrayTransferException.
		byteBuffer.flip();
		try {
			int header_status=byteBuffer.getInt();
			int header_repnum=byteBuffer.getInt();
			int header_bodylen=byteBuffer.getInt();
			int header_extone=byteBuffer.getInt();
			int header_exttwo=byteBuffer.getInt();			
			// The head keeps the caller's input array itself as its headerBytes.
			return new MapReponseHead(header_status,header_repnum,header_bodylen,header_extone,header_exttwo,input);
		} catch (Exception e) {
			log.error("ByteArrayTransferException",e);
			throw new ByteArrayTransferException("ByteArrayTransferException",e);
		}


	}
    /**
     * @param head
     * @param body
     * @throws InputParamIsNullException
     * @throws ByteArrayIndexNotMatchException
     * @throws ByteArrayTransferException
     */
    public MapReponseProtocol(MapReponseHead head,byte[] body) throws InputParamIsNullException, ByteArrayIndexNotMatchException, ByteArrayTransferException{
		//1.非空
		if (head==null||body==null) {
			// Both arguments are required; either one being null ends construction here.
			log.error("InputParamIsNullException:input==null");
			throw new InputParamIsNullException("InputParamIsNullException:input==null");
		}
		//检查基本正确性
		Preconditions.checkState(body.length==head.getHeader_bodylen());
		//.如果长度正确，复制进自己
		try {
			this.head=head;
			byte[] headerb=head.getHeaderBytes();
			this.bodyBytes=body;
			//set to bytebuffer
			ByteBuffer b=ByteBuffer.allocate(headerb.length+body.length);
			b.put(headerb).put(body);
			// After the flip the position is 0 and the limit is the total, so get fills infoBytes
			// starting at the header's first byte.
			b.flip();
			//change to byte[]
			infoBytes=new byte[headerb.length+body.length];
			b.get(infoBytes);
		} catch (Exception e) {
			log.error("ByteArrayIndexNotMatchException");
			// Any failure while assembling, such as a null headerBytes, is reported as
			// ByteArrayIndexNotMatchException.
			throw new ByteArrayIndexNotMatchException("ByteArrayIndexNotMatchException"); 			
		}
	}


	//GET SET
	/**
	 * @return the packBodyBytes
	 */
	public byte[] getBodyBytes() {
		return bodyBytes;
	}

	/**
	 * @return the packHeaderBytes
	 */
	public byte[] getHeaderBytes() {
		// Comes from the head, so it is the same array that was handed to parseMapReponseHead.
		return this.head.getHeaderBytes();
	}

	/**
	 * @return the infoBytes
	 */
	public byte[] getInfoBytes() {
		return infoBytes;
	}

	/**
	 * @return the header_repnum
	 */
	public int getHeader_repnum() {
		return head.getHeader_repnum();
	}
    /**
     * @return the headStatus
     */
    public int getHeader_status() {
        return head.getHeader_status();
    }
    /**
     * @return the header bodylength
     */
    public int getHeader_bodylen(){
    	// A caller reads this after parsing the head to know how many body bytes to read before
    	// calling the constructor.
    	return head.getHeader_bodylen();
    }

    /**
     * 对外公开的预览head的类
     *
     */
    public static class MapReponseHead{
    	private int header_status;
    	private int header_repnum;
    	private int header_bodylen;
    	private int header_extone=0;
    	private int header_exttwo=0;
    	private byte[] headerBytes;
    	MapReponseHead(int header_status,int header_repnum,int header_bodylen,int header_extone,int header_exttwo,byte[] headerBytes){
    		this.header_status=header_status;
    		this.header_repnum=header_repnum;
    		this.header_bodylen=header_bodylen;
    		this.header_extone=header_extone;
    		this.header_exttwo=header_exttwo;
    		this.headerBytes=headerBytes;
    	}
    	
		/**
		 * @return the header_status
		 */
		public int getHeader_status() {
			return header_status;
		}
		/**
		 * @return the header_repnum
		 */
		public int getHeader_repnum() {
			return header_repnum;
		}
		/**
		 * @return the header_bodylen
		 */
		public int getHeader_bodylen() {
			return header_bodylen;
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
		 * @return the headerBytes
		 */
		public byte[] getHeaderBytes() {
			return headerBytes;
		}

    	
    }


}
