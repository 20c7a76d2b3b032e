package com.baidu.beidou.util;

import com.baidu.unbiz.atom.client.AtomDriver;

import org.springframework.context.ApplicationContext;

/**
 * Gives clients of outside services to code that is not wired by Spring. A bean of the same
 * name in the context held by {@link ApplicationContextHolder} wins; otherwise the client is
 * built from {@link BeidouConfig}.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private volatile AtomDriver atomDriver;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Bean "atomDriver", else a driver for the first "host:port" of BeidouConfig.ATOM_SERVER_MASTER.
     */
    public AtomDriver getAtomDriver() {
        if (atomDriver == null) {
            synchronized (this) {
                if (atomDriver == null) {
                    ApplicationContext ctx = ApplicationContextHolder.getApplicationContext();
                    if (ctx != null && ctx.isTypeMatch("atomDriver", AtomDriver.class)) {
                        atomDriver = (AtomDriver) ctx.getBean("atomDriver");
                    } else {
                        String server = BeidouConfig.ATOM_SERVER_MASTER.split(",")[0].trim();
                        int colon = server.lastIndexOf(':');
                        atomDriver = new AtomDriver(server.substring(0, colon),
                                Integer.parseInt(server.substring(colon + 1)));
                    }
                }
            }
        }
        return atomDriver;
    }
}
