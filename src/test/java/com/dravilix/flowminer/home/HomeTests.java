/*
 * Helpers the home tests share: a login through the backend's login endpoint that leaves the same
 * preferences LoginActivity would, and adding mills to an account under the store lock.
 */
package com.dravilix.flowminer.home;

import static com.dravilix.flowminer.StandInBackend.call;
import static com.dravilix.flowminer.Steps.context;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.StandInBackend;
import com.dravilix.flowminer.backend.MillEndpoints;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.SpUtils;

import java.util.Map;

/** What the home tests share: the demo account logged in as LoginActivity leaves it, and mills. */
final class HomeTests {

    private HomeTests() {
    }

    /** Logs the demo account in through the stand-in and stores what LoginActivity stores. */
    static Store.Account login(StandInBackend backend) throws Exception {
        // The login body is built from the demo account's user name and password, and no token is
        // sent.
        String reply = call(Constant.LOGIN, "{\"account\":\"" + Store.DEMO_USER + "\",\"password\":\"" + Store.DEMO_PASSWORD + "\"}", null);
        String token = JSON.parseObject(reply).getJSONObject("data").getString("token");
        // The token and the full login reply are saved in preferences under the keys the screens
        // read them from.
        SpUtils.putString(context(), "Token", token);
        SpUtils.putString(context(), "LoginUserAccountInfo", reply);
        // Turning the guide off lets Splash go straight to Home.
        SpUtils.putBoolean(context(), "isNeedGuide", false);
        synchronized (backend.store()) {
            return backend.store().find(Store.DEMO_USER);
        }
    }

    /** A mill bound to the account. */
    static Map<String, Object> addMill(StandInBackend backend, Store.Account account, String mac, String name, String today, String yest, String total) {
        synchronized (backend.store()) {
            Map<String, Object> mill = MillEndpoints.newMill(mac, "192.0.2." + (account.list("miners").size() + 10), today, yest, total);
            mill.put("name", name);
            account.list("miners").add(mill);
            return mill;
        }
    }

    /**
     * Reads a row's value under the store lock, so a value written by a backend thread is seen.
     */
    static Object field(StandInBackend backend, Map<String, Object> row, String key) {
        synchronized (backend.store()) {
            return row.get(key);
        }
    }
}
