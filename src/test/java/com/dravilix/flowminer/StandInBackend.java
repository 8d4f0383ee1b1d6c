// Test rule for the stand-in of the app's backend: starts the in-memory stand-in server
// (stubs/backend) on 127.0.0.1 before each test and stops it after.
package com.dravilix.flowminer;

import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;

import org.junit.rules.ExternalResource;

/**
 * {@code @Rule public StandInBackend backend = new StandInBackend();}
 * Before the test the server runs on a free port, System property "flowminer.server" points at it
 * and Constant.init() has rebuilt every URL; after the test the server stops and the property is
 * restored. The seeded account is Store.DEMO_USER / Store.DEMO_PASSWORD; every code is Store.CODE.
 */
public class StandInBackend extends ExternalResource {

    private StandInServer server;
    private String previous;

    @Override
    protected void before() throws Throwable {
        previous = System.getProperty(Constant.SERVER_PROPERTY);
        server = new StandInServer();
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
        if (previous == null) {
            System.clearProperty(Constant.SERVER_PROPERTY);
        } else {
            System.setProperty(Constant.SERVER_PROPERTY, previous);
        }
    }

    public StandInServer server() {
        return server;
    }

    /** The server's data; synchronize on it when reading or changing it during a test. */
    public Store store() {
        return server.store();
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
