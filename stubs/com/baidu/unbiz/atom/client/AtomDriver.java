// Stands in for the unbiz atom client: looks up keyword name <-> atom id on one atom server, handing
// the MAP socket protocol on to util/atomdriver. Holds only the members this project calls.
package com.baidu.unbiz.atom.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.atomdriver.protocol.MapReponseProtocol;
import com.baidu.beidou.util.atomdriver.protocol.MapRequestProtocol;
import com.baidu.beidou.util.atomdriver.service.impl.ReponseProtocolParserImpl;
import com.baidu.beidou.util.commontools.PropertiesReader;
import com.baidu.beidou.util.socket.SimpleClientCodec;
import com.baidu.beidou.util.socket.SimpleSocketDriver;

/**
 * Atom server client, one connection per call, with the retry and timeout of the MAP settings file. Status 0 (all
 * found) and 1 (some found) are successes; the answer holds the words the server knows.
 */
public class AtomDriver {

    private final String server;

    public AtomDriver(String host, int port) {
        this.server = host + ":" + port;
    }

    /**
     * @return atom id by keyword name, for the names the server knows
     */
    @SuppressWarnings("unchecked")
    public Map<String, Long> getWordIdMap(Set<String> wordNames) throws Exception {
        if (wordNames == null || wordNames.isEmpty()) {
            return new LinkedHashMap<String, Long>();
        }
        return ReponseProtocolParserImpl.getInstance().parseBodyBytesToWordId(
                call(ConstantFile.REQUEST_TYPE_WORDID, wordNames));
    }

    /**
     * @return keyword name by atom id, for the ids the server knows
     */
    @SuppressWarnings("unchecked")
    public Map<Long, String> getWordNameMap(Set<Long> wordIds) throws Exception {
        Map<Long, String> result = new LinkedHashMap<Long, String>();
        if (wordIds == null || wordIds.isEmpty()) {
            return result;
        }
        Map<Integer, String> names = ReponseProtocolParserImpl.getInstance().parseBodyBytesToWordName(
                call(ConstantFile.REQUEST_TYPE_WORDBYID, wordIds));
        for (Map.Entry<Integer, String> name : names.entrySet()) {
            result.put(Long.valueOf(name.getKey()), name.getValue());
        }
        return result;
    }

    /**
     * Sends one MAP request and returns the body of the reply.
     */
    private byte[] call(final int type, Set<?> body) throws Exception {
        Properties properties = PropertiesReader.fillProperties(ConstantFile.CONFIG_FILE_NAME_MAP);
        properties.setProperty("server", server);
        MapReponseProtocol reply = new SimpleSocketDriver(properties).remoteInvoke(
                new MapRequestProtocol(body.size(), type, body),
                new SimpleClientCodec<MapRequestProtocol, MapReponseProtocol>() {
                    @Override
                    public byte[] encode(MapRequestProtocol request) throws Exception {
                        byte[] bodyBytes = type == ConstantFile.REQUEST_TYPE_WORDBYID ? request.getIdBodyBytes()
                                : request.getBodyBytes();
                        byte[] headerBytes = request.getHeaderBytes(bodyBytes.length);
                        byte[] bytes = new byte[headerBytes.length + bodyBytes.length];
                        System.arraycopy(headerBytes, 0, bytes, 0, headerBytes.length);
                        System.arraycopy(bodyBytes, 0, bytes, headerBytes.length, bodyBytes.length);
                        return bytes;
                    }

                    @Override
                    public MapReponseProtocol decode(InputStream in) throws Exception {
                        byte[] header = new byte[MapReponseProtocol.MAP_RESPONSE_HEADER_NUM * ConstantFile.INT_BYTE_LEN];
                        read(header, in);
                        MapReponseProtocol.MapReponseHead head = MapReponseProtocol.parseMapReponseHead(header);
                        byte[] replyBody = new byte[head.getHeader_bodylen()];
                        read(replyBody, in);
                        return new MapReponseProtocol(head, replyBody);
                    }
                });
        int status = reply.getHeader_status();
        if (status != MapReponseProtocol.STATUS_SG_SUCCESS && status != MapReponseProtocol.STATUS_SG_PART_SUCCESS) {
            throw new IOException("atom server status " + status);
        }
        return reply.getBodyBytes();
    }
}
