package com.baidu.beidou.util;

import com.baidu.unbiz.atom.client.AtomDriver;

/**
 * Gives clients of outside services to code that is not wired by Spring, built from
 * {@link BeidouConfig}.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private volatile AtomDriver atomDriver;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * A driver for the first "host:port" of BeidouConfig.ATOM_SERVER_MASTER.
     */
    public AtomDriver getAtomDriver() {
        if (atomDriver == null) {
            synchronized (this) {
                if (atomDriver == null) {
                    String server = BeidouConfig.ATOM_SERVER_MASTER.split(",")[0].trim();
                    int colon = server.lastIndexOf(':');
                    atomDriver = new AtomDriver(server.substring(0, colon),
                            Integer.parseInt(server.substring(colon + 1)));
                }
            }
        }
        return atomDriver;
    }
}
