/*
 * Client for the atom pool: it generates new plan, unit, idea and keyword ids through the list
 * service and maps word names and ids through the map service. Each call builds a request protocol
 * object and sends it with a new SimpleSocketDriver configured from the static ConstantFile tables
 * that AtomDriverFactoryImpl.init fills. An anonymous SimpleClientCodec decodes the reply, and the
 * status and counts are checked before the result is returned. Word-name inputs are lowercased
 * before the request, and name-keyed results are rekeyed by lowercase name. Transport and codec
 * failures surface as RuntimeException, while a bad status or count raises the driver's own
 * exceptions.
 */
package com.baidu.beidou.util.atomdriver.service.impl;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.bo.WordListItem;
import com.baidu.beidou.util.atomdriver.exception.DataInconsistentException;
import com.baidu.beidou.util.atomdriver.exception.ParamIllegalException;
import com.baidu.beidou.util.atomdriver.exception.ResponseErrorException;
import com.baidu.beidou.util.atomdriver.protocol.ListReponseProtocol;
import com.baidu.beidou.util.atomdriver.protocol.ListRequestProtocol;
import com.baidu.beidou.util.atomdriver.protocol.MapReponseProtocol;
import com.baidu.beidou.util.atomdriver.protocol.MapRequestProtocol;
import com.baidu.beidou.util.atomdriver.service.AtomDriver;
import com.baidu.beidou.util.socket.SimpleClientCodec;
import com.baidu.beidou.util.socket.SimpleSocketDriver;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AtomDriverImpl implements AtomDriver {
    private static Log log = LogFactory.getLog(AtomDriverImpl.class);

    /**
     * Shared parser from ReponseProtocolParserImpl.getInstance; getMapId uses it to decode
     * response bodies.
     */
    private ReponseProtocolParserImpl reponseProtocolParserImpl;

    public AtomDriverImpl() {
        reponseProtocolParserImpl = ReponseProtocolParserImpl.getInstance();
    }

    /**
     * <p>
     * 描述 key-name转成key小写v-valueitem属性
     * 
     * @return Map
     */
    private Map transferToLowcaseMap(Map map) {
        // Returns a new HashMap, so response order is not kept; a null or empty input gives an
        // empty map.
        HashMap result = new HashMap();
        if (map == null || map.size() <= 0)
            return result;
        Set set = map.keySet();
        Iterator setIt = set.iterator();
        while (setIt.hasNext()) {
            String keyStr = (String) setIt.next();
            // Each value must be a Long id. The item keeps the original-case name while the key is
            // lowercased, so keys that differ only in case collapse to the last one iterated.
            WordListItem wordListItem = new WordListItem((Long) map.get(keyStr),
                    keyStr);
            result.put(keyStr.toLowerCase(), wordListItem);
        }
        return result;
    }
    
    /**
     * <p>
     * 描述 把list中的关键词都转为小写
     * 
     * @return set
     */
    private Set transferToLowcaseSet(Set set) {
        // The LinkedHashSet keeps first-seen order and merges names that differ only in case, e.g.
        // Car and car become the single entry car. The request count is therefore the size after
        // merging.
        LinkedHashSet result = new LinkedHashSet();
        if (set == null || set.size() <= 0)
            return result;
        String wordNameTemp;
        Iterator setIt = set.iterator();
        while (setIt.hasNext()) {
            // Each element must be a String, or the cast fails.
            wordNameTemp = (String) setIt.next();
            result.add(wordNameTemp.toLowerCase());
        }
        return result;
    }
    

    /**
     * 
     * 
     * <p>
     * 描述 获取id或者name
     * 
     * @return map
     */
    private Map getMapId(int type, Set set) throws Exception {
        // Stays empty when the type matches none of the decoding branches below.
        LinkedHashMap result = new LinkedHashMap();
        // An empty set is rejected before any connection is opened.
        if (set == null || set.size() == 0) {
            throw new ParamIllegalException("set is null or set size is 0");
        }
        MapReponseProtocol mapReponseProtocol = null;
        try {
            SimpleSocketDriver driver = new SimpleSocketDriver(ConstantFile.CONFIG_MEM_POP_MAP);
            MapRequestProtocol mapRequestProtocol = new MapRequestProtocol(
                    set.size(), type, set);
            mapReponseProtocol = driver.remoteInvoke(mapRequestProtocol,new SimpleClientCodec<MapRequestProtocol, MapReponseProtocol>(){
                @Override
                public byte[] encode(MapRequestProtocol mapRequestProtocol) throws Exception{
                    byte[] bodyBytes = null;
                    // Id lookups send 4-byte ints; every other type sends length-prefixed strings.
                    if (mapRequestProtocol.getHeader_type() == ConstantFile.REQUEST_TYPE_WORDBYID) {
                        bodyBytes = mapRequestProtocol
                        .getIdBodyBytes();
                    } else {
                        bodyBytes = mapRequestProtocol
                        .getBodyBytes();
                    }
                    // The body is built first because the header carries its length.
                    byte[] headerBytes = mapRequestProtocol
                    .getHeaderBytes(bodyBytes.length);
            
                    // For example, two 4-byte ids give an 8-byte body and a 36-byte request: a
                    // 28-byte header plus the body.
                    ByteBuffer buffer=ByteBuffer.allocate(bodyBytes.length+headerBytes.length);
                    buffer.order(ConstantFile.ATOM_PROTOCOL_NETBYTEORDER);
                    buffer.put(headerBytes);            
                    buffer.put(bodyBytes);
                    // flip sets the limit to the written size and the position to zero, so get
                    // copies the whole header and body.
                    buffer.flip();
                        
                    byte[] reqBytes = new byte[buffer.remaining()];
                    buffer.get(reqBytes);
                    return reqBytes;
                }
                
                @Override
                public MapReponseProtocol decode(InputStream in) throws Exception{
                    // The response header is a fixed number of ints and is read in full before the
                    // body length is known.
                    int headLength = MapReponseProtocol.MAP_RESPONSE_HEADER_NUM * ConstantFile.INT_BYTE_LEN;
                    byte[] header = readBody(in, headLength);
                    
                    MapReponseProtocol.MapReponseHead head = MapReponseProtocol.parseMapReponseHead(header);
                    
                    int bodyLen = head.getHeader_bodylen();
                    // A negative length from the header is rejected before any body bytes are
                    // read.
                    if (bodyLen < 0) {
                        throw new ResponseErrorException("invalid body length: " + bodyLen);
                    }
                    byte[] body = readBody(in, bodyLen);
                    
                    return new MapReponseProtocol(head, body);
                }
            });
        } catch (Exception e) {
            log.error("AtomDriverImpl", e);
            // Checked exceptions from connecting, encoding or decoding are logged and reach
            // callers wrapped in RuntimeException.
            throw new RuntimeException(e);
        }
        int status = mapReponseProtocol.getHeader_status();
        int rep_num = mapReponseProtocol.getHeader_repnum();
        int num = set.size();
        // Both full success and partial success are accepted; any other status fails.
        if ((status != MapReponseProtocol.STATUS_SG_SUCCESS)
                && (status != MapReponseProtocol.STATUS_SG_PART_SUCCESS)) {
            log
                    .error("status!=MapReponseProtocol.STATUS_SG_SUCCESS&&status!=MapReponseProtocol.STATUS_SG_PART_SUCCESS");
            throw new ResponseErrorException(
                    "status!=MapReponseProtocol.STATUS_SG_SUCCESS&&status!=MapReponseProtocol.STATUS_SG_PART_SUCCESS");
        } else if ((type == ConstantFile.REQUEST_TYPE_WORDID) && (num != rep_num)) {
            log.error("num!=rep_num");
            throw new DataInconsistentException("num!=rep_num");
        }
        // Id queries and existence queries share the name-keyed decoder; name-by-id queries use
        // the other one.
        if ((type == ConstantFile.REQUEST_TYPE_WORDID) || (type == ConstantFile.REQUEST_TYPE_WORDEXISTS)) {
            result = (LinkedHashMap) reponseProtocolParserImpl
                    .parseBodyBytesToWordId(mapReponseProtocol.getBodyBytes());
        } else if (type == ConstantFile.REQUEST_TYPE_WORDBYID) {
            result = (LinkedHashMap) reponseProtocolParserImpl
                    .parseBodyBytesToWordName(mapReponseProtocol.getBodyBytes());
        }
        // For name-to-id lookups every requested name must come back, e.g. 5 names sent and 4
        // parsed raises DataInconsistentException. Existence and name-by-id results are returned
        // whatever their size.
        if ((type == ConstantFile.REQUEST_TYPE_WORDID) && (num != result.size())) {
            log.error("num!=result.size()");
            throw new DataInconsistentException("num!=result.size()");
        }
        return result;
    }

    /**
     * Reads exactly bodyLen bytes, looping because read may return fewer than asked. For example,
     * 20000 bytes takes at least three reads of at most 8192, 8192 and 3616. A stream that ends
     * early raises EOFException.
     */
    private static byte[] readBody(InputStream in, int bodyLen) throws Exception {
        byte[] chunk = new byte[8192];
        // The initial capacity is capped at one chunk, so a large length is not preallocated in
        // full.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(bodyLen, chunk.length));
        int remaining = bodyLen;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException("unexpected end of stream");
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * 
     * 
     * <p>
     * 描述 获取id
     * 
     * @return id set
     */
    private Set getListId(int num, int type) throws Exception {
        ListReponseProtocol listReponseProtocol = null;
        try {
            ListRequestProtocol listRequestProtocol = new ListRequestProtocol(
                    num, type);
            // Id generation uses the list service configuration, separate from the map service
            // used for word lookups.
            SimpleSocketDriver driver = new SimpleSocketDriver(ConstantFile.CONFIG_MEM_POP_LIST);
            listReponseProtocol = driver.remoteInvoke(listRequestProtocol,new SimpleClientCodec<ListRequestProtocol, ListReponseProtocol>(){

                @Override
                public byte[] encode(ListRequestProtocol req) throws Exception {
                    // A list request has no body; the header alone carries the count and the type.
                    return req.getHeaderBytes();
                }

                @Override
                public ListReponseProtocol decode(InputStream in) throws Exception {
                    // The reply is a fixed-size header only, with no body to read.
                    return new ListReponseProtocol(
                            readBody(in, ListReponseProtocol.LIST_RESPONSE_HEADER_NUM * ConstantFile.INT_BYTE_LEN));
                }
                
            });
        } catch (Exception e) {
            log.error("AtomDriverImpl", e);
            throw new RuntimeException(e);
        }
        int status = listReponseProtocol.getHeader_status();
        int rep_num = listReponseProtocol.getHeader_repnum();
        int startid = listReponseProtocol.getHeader_startid();
        int endid = listReponseProtocol.getHeader_endid();
        int step = listReponseProtocol.getHeader_step();
        // Id generation accepts only full success, not partial success.
        if (status != ListReponseProtocol.STATUS_SG_SUCCESS) {
            log.error("status!=ListReponseProtocol.STATUS_SG_SUCCESS");
            throw new ResponseErrorException("gen id fail");
        } else if (num != rep_num) {
            log.error("num!=rep_num");
            throw new DataInconsistentException("num!=rep_num");
        } else if ((num > 1) && (step > 0) && (num != ((endid - startid) / step + 1))) {
            log.error("num>1&&step>0&&num!=(endid-startid)/step+1");
            throw new DataInconsistentException(
                    "num>1&&step>0&&num!=(endid-startid)/step+1");
        } else if ((num > 1) && (step == 0)) {
            log.error("num>1&&step==0");
            throw new DataInconsistentException("step==0 and num>1 dead loop");
        } else if ((num == 1) && (startid != endid)) {
            log.error("num==1&&startid!=endid");
            throw new DataInconsistentException("num==1&&startid!=endid");
        }
        // Expands the range into ids in ascending order. A negative step with num above 1 passes
        // the checks above but stops after one id, so the size check below rejects it.
        LinkedHashSet result = new LinkedHashSet();
        while (startid <= endid) {
            result.add(new Long(startid));
            // 步长不为正时只能取到一个id，否则会死循环
            if (step <= 0)
                break;
            startid += step;
        }
        // Final guard that the expanded range holds exactly num ids.
        if (num != result.size()) {
            log.error("num!=result.size()");
            throw new DataInconsistentException("num!=result.size()");
        }
        return result;
    }

    /**
     * <p>
     * 描述 获取平凡计划new出的planid
     * 
     */
    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Set getPlanId(int num) throws Exception {
        // The four id getters differ only in the request type they pass.
        return this.getListId(num, ConstantFile.REQUEST_TYPE_PLANID);
    }

    /**
     * <p>
     * 描述获取平凡单元new出的unitid
     * 
     */
    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Set getUnitId(int num) throws Exception {
        return this.getListId(num, ConstantFile.REQUEST_TYPE_UNITID);
    }

    
    /**
     * <p>
     * 描述 获取创意new出的ideaid
     * 
     */
    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Set getIdeaId(int num) throws Exception {
        return this.getListId(num, ConstantFile.REQUEST_TYPE_IDEAID);
    }

    /**
     * <p>
     * 描述 获取平凡关键词new出的wordid
     * 
     */
    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Set getKeywordId(int num) throws Exception {
        return this.getListId(num, ConstantFile.REQUEST_TYPE_KEYWORDID);
    }

    @SuppressWarnings("unchecked")
    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Map getWordIdList(Set wordNameList) throws Exception {
        // Names are lowercased first, so the request carries the merged set, and the reply is
        // rekeyed by lowercase name with WordListItem values.
        Set temp = transferToLowcaseSet(wordNameList);
        return transferToLowcaseMap(this.getMapId(ConstantFile.REQUEST_TYPE_WORDID,temp));
    }

    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Map getWordNameList(Set wordIdList) throws Exception {
        // Ids are sent unchanged, and the decoded map is returned as is, without lowercasing.
        return this.getMapId(ConstantFile.REQUEST_TYPE_WORDBYID, wordIdList);
    }

    @SuppressWarnings("unchecked")
    @RpcMonitor(tagValue = "2", sourceValue = "atom")
    public Map isWordExists(Set wordNameList) throws Exception {
        // Lowercases the names in the same way as getWordIdList, but getMapId skips the count
        // checks for this type, so the result may hold fewer entries than were asked for.
        Set temp = transferToLowcaseSet(wordNameList);
        return transferToLowcaseMap(this.getMapId(ConstantFile.REQUEST_TYPE_WORDEXISTS,temp));
    }
    
}
