/*
 * Gives the auction and message tests a fresh StandInBackend per test through a JUnit rule, plus a
 * demo login and store(), which applies a change while holding the store's monitor.
 */
package com.dravilix.flowminer.auction;

import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.Store;

import org.junit.Rule;

import java.util.function.Function;

/** The demo account logged in on the stand-in, for the auction and message screens. */
public abstract class AuctionMsgSupport {
    public static final String MOBILE = "13800000001";
    public static final String TRADE_PWD = "trade123";

    @Rule
    public StandInBackend backend = new StandInBackend();

    public Store.Account login() {
        return backend.logInDemo();
    }

    /** Changes the stand-in's data under its lock. */
    public <T> T store(Function<Store, T> change) {
        // This is the same monitor that tests hold elsewhere to keep the backend from answering.
        synchronized (backend.store()) {
            return change.apply(backend.store());
        }
    }
}
