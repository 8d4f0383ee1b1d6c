// Test rule for the stand-in of the app's backend: starts the in-memory stand-in server
// (stubs/backend) on 127.0.0.1 before each test and stops it after. As each test is a fresh start of
// the app, the rule also clears what the app, its libraries and the stand-ins keep in statics
// from one test to the next.
package com.dravilix.flowminer;

import com.dravilix.flowminer.activity.LoginActivity;
import com.dravilix.flowminer.activity.PersonalInfoActivity;
import com.dravilix.flowminer.backend.StandInServer;
import com.dravilix.flowminer.backend.Store;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.manager.ActivityStack;
import com.dravilix.flowminer.util.SpUtils;
import com.sina.weibo.sdk.WeiboStandIn;
import com.tencent.mm.sdk.openapi.WXStandIn;
import com.tencent.tauth.QQStandIn;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import cn.bingoogolapple.qrcode.zbar.ScanStandIn;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * {@code @Rule public StandInBackend backend = new StandInBackend();}
 * Before the test the server runs on a free port, System property "flowminer.server" points at it,
 * Constant.init() has rebuilt every URL and the error texts are stored as the Application stores
 * them; after the test the server stops and the property is restored.
 * The seeded account is Store.DEMO_USER / Store.DEMO_PASSWORD; every code is Store.CODE.
 */
public class StandInBackend extends ExternalResource {
    /**
     * The server is started in before() and stopped in after().
     */
    private StandInServer server;
    /**
     * Holds the server property as it was before the test, or null if it was unset; after() puts
     * it back.
     */
    private String previous;

    @Override
    protected void before() throws Throwable {
        // ButterKnife takes one tap per main-looper pass: a pass an earlier test left undone would
        // keep every @OnClick of this one off.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests stay registered and would act on this test's events (a paid
        // order submitted again, for one); a new default bus has none of them.
        setStatic(EventBus.class, "defaultInstance", null);
        // Screens of earlier tests are dropped from the app's activity stack, as on a fresh start.
        ActivityStack.getStackInstance().clear();
        // The property is read before the server starts, so that after() can restore it.
        previous = System.getProperty(Constant.SERVER_PROPERTY);
        server = new StandInServer();
        server.start();
        // the error texts, as the Application stores them at start (it started before the stand-in)
        SpUtils.putString(RuntimeEnvironment.getApplication(), "ErrDoc", call(Constant.errDocUrl, null, null));
    }

    @Override
    protected void after() {
        // Requests still under way end while the server runs, instead of failing in the next test
        // with a "network" error toast.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms, for at most 5 seconds, while the app's OkHttpUtils client still has
        // calls running. Requests made through call() use their own client and are not waited for.
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The server stops only after that wait has ended or run out of time.
        server.stop();
        // The property is restored exactly, and removed if it was unset before.
        if (previous == null) {
            System.clearProperty(Constant.SERVER_PROPERTY);
        } else {
            System.setProperty(Constant.SERVER_PROPERTY, previous);
        }
        // no client, answer or session of this test's services in the next
        QQStandIn.clear();
        WXStandIn.uninstall();
        WeiboStandIn.clear();
        ScanStandIn.clear();
        // The static clients these screens hold are dropped, so the next test builds its own.
        LoginActivity.tencent = null;
        PersonalInfoActivity.mTencent = null;
    }

    /**
     * Sets a static field by reflection, private ones included; the null receiver is what a static
     * field takes.
     */
    private static void setStatic(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public StandInServer server() {
        return server;
    }

    /** The server's data; synchronize on it when reading or changing it during a test. */
    public Store store() {
        return server.store();
    }

    /** Logs the account in as LoginActivity leaves it: a new token of the stand-in is the stored "Token". */
    public Store.Account logIn(Store.Account account) {
        // The login runs under the store's lock, since the server's threads use the same store;
        // the token is then stored under "Token" in SpUtils.
        String token;
        synchronized (store()) {
            token = store().login(account);
        }
        SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", token);
        return account;
    }

    /** The seeded demo account, logged in. */
    public Store.Account logInDemo() {
        // find and login run under one lock, so no change comes between them; logIn takes the same
        // lock again, which Java allows the holding thread.
        synchronized (store()) {
            return logIn(store().find(Store.DEMO_USER));
        }
    }

    /** GET (json null) or POST of JSON to the stand-in, with the Token header if given; the reply's body. */
    public static String call(String url, String json, String token) throws Exception {
        // A null json sends a GET, otherwise a POST of the JSON; the Token header is added only
        // when a token is given.
        Request.Builder request = new Request.Builder().url(url);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        if (token != null) {
            request.addHeader("Token", token);
        }
        // Each call uses a new client, separate from the app's; try-with-resources closes the
        // response after its body has been read whole into a string.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
