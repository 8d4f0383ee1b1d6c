// Stand-in for the app's backend: the in-memory data of the stand-in server (accounts, tokens,
// auctions and whatever each area keeps), so that later reads reflect what the app wrote.
package com.dravilix.flowminer.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Everything the stand-in keeps. The server runs each handler while holding the Store's lock, so
 * handlers need no locking of their own; a test reading the Store from its own thread should
 * synchronize on it too.
 */
public class Store {

    /** The Google code the stand-in accepts; SMS/e-mail codes are its first five digits, captchas its first four. */
    public static final String CODE = "123456";
    /** The seeded account. */
    public static final String DEMO_USER = "demo";
    public static final String DEMO_PASSWORD = "demo123";

    public final List<Account> accounts = new ArrayList<>();
    /** token → account; a new log-in replaces the account's older tokens. */
    public final Map<String, Account> tokens = new HashMap<>();
    public final List<Auction> auctions = new ArrayList<>();
    private final Map<String, Object> areas = new HashMap<>();
    private int nextUid = 1001;

    Store() {
        Account demo = addAccount(DEMO_USER, DEMO_PASSWORD);
        demo.nick = "演示用户";
        demo.balance.put("llt_total_amount", "1000");
        demo.balance.put("kb_total_amount", "500");
        demo.balance.put("kb_amount", "500");
        demo.balance.put("lq_amount", "100");
        demo.balance.put("cash_amount", "100");

        long now = System.currentTimeMillis() / 1000;
        Auction ended = addAuction("100元京东E卡", now - 26 * 3600, now - 24 * 3600);
        ended.deal_price = "95.5";
        ended.bit_count = 12;
        ended.sell_count = 1;
        addAuction("50元话费充值卡", now - 3600, now + 2 * 3600);
        addAuction("流量盒一台", now + 22 * 3600, now + 24 * 3600);
    }

    public Account addAccount(String username, String password) {
        Account account = new Account(nextUid++, username, password);
        accounts.add(account);
        return account;
    }

    /** The account whose username, mobile or e-mail is name; null if none. */
    public Account find(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            if (name.equals(a.username) || name.equals(a.mobile) || name.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    /** The account with this uid; null if none. */
    public Account account(int uid) {
        for (Account a : accounts) {
            if (a.uid == uid) {
                return a;
            }
        }
        return null;
    }

    /** Logs the account in: a new token, the older ones of this account stop working. */
    public String login(Account account) {
        for (Iterator<Account> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next() == account) {
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    public Auction addAuction(String title, long begin, long end) {
        Auction auction = new Auction();
        auction.g_id = auctions.size() + 1;
        auction.title = title;
        auction.begin_time = begin;
        auction.end_time = end;
        auctions.add(auction);
        return auction;
    }

    public Auction auction(int gId) {
        for (Auction a : auctions) {
            if (a.g_id == gId) {
                return a;
            }
        }
        return null;
    }

    /** Shared (not per-account) state of an area, created on first use. */
    @SuppressWarnings("unchecked")
    public <T> T area(String key, Supplier<T> init) {
        return (T) areas.computeIfAbsent(key, k -> init.get());
    }

    /** One user account. Areas keep their per-user lists in list(key) / area(key, init). */
    public static class Account {
        public final int uid;
        public String username;
        public String password;
        public String nick = "";
        public String mobile = "";
        public String email = "";
        /** Avatar URL, "" for none. */
        public String image = "";
        public int bind_qq;
        public int bind_wx;
        public int bind_sina;
        /** Amounts as numeric strings, under the keys accountBalanceUrl answers with. */
        public final Map<String, String> balance = new LinkedHashMap<>();
        /** Safe-centre settings, e.g. "login_auth" / "cash_auth" = "" (none), "mobile", "google". */
        public final Map<String, String> settings = new HashMap<>();
        private final Map<String, Object> areas = new HashMap<>();

        Account(int uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
            for (String key : new String[]{"kb_total_amount", "kb_amount", "kb_lock_amount", "lq_amount",
                    "lq_lock_amount", "cash_amount", "kc_total_amount", "llt_total_amount"}) {
                balance.put(key, "0");
            }
        }

        @SuppressWarnings("unchecked")
        public <T> T area(String key, Supplier<T> init) {
            return (T) areas.computeIfAbsent(key, k -> init.get());
        }

        /** Sets bind_qq, bind_wx or bind_sina (org "qq", "wx", anything else: Weibo) to bound (1) or not (0). */
        public void setBound(String org, int bound) {
            switch (org) {
                case "qq":
                    bind_qq = bound;
                    break;
                case "wx":
                    bind_wx = bound;
                    break;
                default:
                    bind_sina = bound;
                    break;
            }
        }

        /**
         * A per-user list of JSON-like rows, e.g. "miners" (rows as minerListLLTUrl lists them)
         * or "msg_notice" (messages of one type: title, create_time, is_read, url).
         */
        public List<Map<String, Object>> list(String key) {
            return area(key, ArrayList::new);
        }
    }

    /** One auction (竞价) of one goods item; times in seconds. */
    public static class Auction {
        public int g_id;
        public String title;
        public String img = StandInServer.IMAGE_PATH;
        public String intro = "";
        public String rule = "价高者得，每人最多出价10次";
        public String start_price = "10";
        public String min_price = "10";
        public String inc_price = "1";
        public String deal_price = "0";
        public long begin_time;
        public long end_time;
        public int bit_count;
        public int sell_count;
        public int max_bid_count = 10;
        /** Bids, newest last: price, mobile, create_time, uid. */
        public final List<Map<String, Object>> bids = new ArrayList<>();

        /** WAITING, RUNNING or END at the given time (seconds). */
        public String status(long now) {
            return now < begin_time ? "WAITING" : now < end_time ? "RUNNING" : "END";
        }

        public String statusText(long now) {
            switch (status(now)) {
                case "WAITING":
                    return "即将开始";
                case "RUNNING":
                    return "竞价中";
                default:
                    return "已结束";
            }
        }
    }
}
