// Starts every stand-in for an outside server on the ports that the settings name: the socket servers
// (SocketStandIns), the HTTP servers (HttpStandIns) and, for the group trade words, an in-memory Mongo (the public
// mongo-java-server). Run with `mvn -q compile exec:java@standins`; it serves until the JVM is stopped.
package standin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public final class StandIns {

    private StandIns() {
    }

    public static void main(String[] args) throws Exception {
        SocketStandIns.startAll();
        HttpStandIns.startAll();
        String mongo = HttpStandIns.settings().getProperty("cproKTTradeMGDao.mongoServer");
        int colon = mongo.lastIndexOf(':');
        new MongoServer(new MemoryBackend()).bind(mongo.substring(0, colon), Integer.parseInt(mongo.substring(colon + 1)));
        System.out.println("stand-ins running; stop with Ctrl-C");
        Thread.currentThread().join();
    }
}
