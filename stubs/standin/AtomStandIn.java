// Stands in for the atom server (the word dictionary and id pool) that util/atomdriver and the
// atom client stub talk to: it gives each new word a stable id, answers names for ids and hands
// out ranges of new ids per type.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import com.baidu.beidou.util.atomdriver.bo.ConstantFile;
import com.baidu.beidou.util.net.NetBytesSwitch;

/**
 * The atom socket protocol, without nshead; header ints little-endian. LIST: 6 ints (version, count, keepalive,
 * type, 0, 0) answered by 7 ints (status 0, count, first id, last id, step 1, 0, 0). MAP: 7 ints (version, count,
 * keepalive, type, body length, 0, 0) and a body of [length][GBK word] (type 4 name to id, 6 exists) or [id] (type
 * 5 id to name), answered by 5 ints (status 0 all found or 1 some found, count, body length, 0, 0) and big-endian
 * records [id][length][word]. Words are kept in lower case; a word's id is its CRC-32 (31 bits), the next free one
 * on a clash.
 */
public class AtomStandIn implements SocketServer.Handler {

    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private final Map<Integer, String> words = new HashMap<Integer, String>();
    private final Map<Integer, Integer> nextIds = new HashMap<Integer, Integer>();

    @Override
    public synchronized byte[] answer(InputStream in) throws IOException {
        int[] head = SocketServer.readInts(in, 6);
        int count = head[1];
        int type = head[3];
        if (type != ConstantFile.REQUEST_TYPE_WORDID && type != ConstantFile.REQUEST_TYPE_WORDBYID
                && type != ConstantFile.REQUEST_TYPE_WORDEXISTS) {
            Integer first = nextIds.get(type);
            first = first == null ? 1 : first;
            nextIds.put(type, first + count);
            return ints(0, count, first, first + count - 1, 1, 0, 0);
        }
        SocketServer.readInts(in, 1);
        ByteBuffer body = ByteBuffer.wrap(SocketServer.readFully(in, head[4])).order(ByteOrder.LITTLE_ENDIAN);
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(records);
        int found = 0;
        for (int i = 0; i < count; i++) {
            Integer id;
            String word;
            if (type == ConstantFile.REQUEST_TYPE_WORDBYID) {
                id = body.getInt();
                word = words.get(id);
            } else {
                byte[] bytes = new byte[body.getInt()];
                body.get(bytes);
                word = NetBytesSwitch.bytesToString(bytes).toLowerCase();
                id = type == ConstantFile.REQUEST_TYPE_WORDID ? idOf(word) : ids.get(word);
            }
            if (word != null && id != null) {
                byte[] bytes = NetBytesSwitch.StringToBytes(word);
                out.writeInt(id);
                out.writeInt(bytes.length);
                out.write(bytes);
                found++;
            }
        }
        byte[] reply = ints(found == count ? 0 : 1, found, records.size(), 0, 0);
        ByteBuffer all = ByteBuffer.allocate(reply.length + records.size());
        return all.put(reply).put(records.toByteArray()).array();
    }

    private Integer idOf(String word) {
        Integer id = ids.get(word);
        if (id == null) {
            CRC32 crc = new CRC32();
            crc.update(NetBytesSwitch.StringToBytes(word));
            id = (int) (crc.getValue() & 0x7FFFFFFF);
            while (id == 0 || words.containsKey(id)) {
                id = (id + 1) & 0x7FFFFFFF;
            }
            ids.put(word, id);
            words.put(id, word);
        }
        return id;
    }

    private static byte[] ints(int... values) {
        ByteBuffer buf = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : values) {
            buf.putInt(value);
        }
        return buf.array();
    }
}
