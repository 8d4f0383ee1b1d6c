// Stand-in for the app's backend: the auction (竞价): an item's detail and bid records, the bid
// check and the bid, and the won orders with their confirmation (code, trade password, address or
// phone; card orders get their card secret). The list, history and notice are in HomeEndpoints.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.now;
import static com.dravilix.flowminer.backend.StandInServer.ok;
import static com.dravilix.flowminer.backend.StandInServer.plain;

/**
 * Works on Store.auctions: a bid is a row of Auction.bids {price, mobile, create_time, uid}; each
 * bid updates bit_count and deal_price (the price the item would go for if it ended now), so the
 * list and history of HomeEndpoints stay in step. The highest sell_count bids win. A bid holds back
 * (freezes) the bidder's LLT ("llt_total_amount") while the auction runs; once an auction has
 * ended, its winners pay and get an order in their "jj_orders" list {o_sn, auc_type, o_status,
 * title, img, price, price_attr, consignee, tel, address, secret, secret_exp, shipping_com,
 * shipping_num, create_time, exp_time}. The kind of goods (REAL, MOBILE or a card type) of each
 * auction is kept in the shared area "auction_goods" (see {@link #goodsOf}). An account has passed
 * the real-name check when Account.settings "real_name" is "1" (as in KuaibiEndpoints).
 */
public class AuctionEndpoints implements StandInServer.Area {

    /** Bid records a detail shows at most. */
    static final int BID_RECORD_MAX = 20;
    /** Seconds a confirmation code stays valid, and days a won order waits for confirmation. */
    static final int CODE_EXPIRE = 60;
    static final int CONFIRM_DAYS = 3;

    private StandInServer server;
    private final Random random = new Random();

    /** What is sold: REAL (goods sent by post), MOBILE (phone top-up) or a card (JD, ...); its face value. */
    public static class Goods {
        public String auc_type;
        public String name;
        public String unit;
        public int value;
        /** The winners have paid and have their orders. */
        boolean settled;

        Goods(String auc_type, String name, String unit, int value) {
            this.auc_type = auc_type;
            this.name = name;
            this.unit = unit;
            this.value = value;
        }
    }

    @Override
    public void register(StandInServer server) {
        this.server = server;
        Store store = server.store();
        Store.Account demo = store.find(Store.DEMO_USER);
        if (demo != null) {
            demo.settings.putIfAbsent("real_name", "1");
        }
        server.route(Constant.getJingJiaDetail, r -> detail(r));
        server.route(Constant.getJingJiaDetailPeriodic, r -> detail(r));
        server.route(Constant.jingJiaBidCheck, this::bidCheck);
        server.route(Constant.jingJiaBidSubmit, this::bidSubmit);
        server.route(Constant.getJingJiaBidOrderRecord, this::orders);
        server.route(Constant.jingjiaOrderConfirmAuth, r -> {
            Store.Account a = r.user();
            return realName(a) ? ok() : fail("ERR_REALNAME");
        });
        server.route(Constant.jingJiaBidOrderConfirmYzm, this::confirmCode);
        server.route(Constant.jingjiaOrderConfirm, this::confirm);
    }

    private static Map<Integer, Goods> goods(Store store) {
        return store.area("auction_goods", HashMap::new);
    }

    /** The goods of an auction; by default told from its title (话费: MOBILE, 卡: a JD card, else REAL). */
    static Goods goodsOf(Store store, Store.Auction a) {
        Goods g = goods(store).get(a.g_id);
        if (g == null) {
            int value = a.title.matches("^\\d+.*") ? Integer.parseInt(a.title.replaceAll("^(\\d+).*", "$1")) : 1;
            if (a.title.contains("话费")) {
                g = new Goods("MOBILE", "面值", "元", value);
            } else if (a.title.contains("卡")) {
                g = new Goods("JD", "面值", "元", value);
            } else {
                g = new Goods("REAL", "数量", "件", 1);
            }
            goods(store).put(a.g_id, g);
        }
        return g;
    }

    static String time(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static BigDecimal price(Map<String, Object> bid) {
        return new BigDecimal(String.valueOf(bid.get("price")));
    }

    /** The bids, highest first; equal prices (older data) by time. */
    static List<Map<String, Object>> ranked(Store.Auction a) {
        List<Map<String, Object>> list = new ArrayList<>(a.bids);
        list.sort((x, y) -> {
            int c = price(y).compareTo(price(x));
            return c != 0 ? c : Long.compare(((Number) x.get("create_time")).longValue(), ((Number) y.get("create_time")).longValue());
        });
        return list;
    }

    /** The least a new bid may offer: the sell_count-th price plus the increment once that many bids exist. */
    static BigDecimal nextMin(Store.Auction a) {
        List<Map<String, Object>> ranked = ranked(a);
        if (ranked.size() < Math.max(1, a.sell_count)) {
            return new BigDecimal(a.min_price);
        }
        return price(ranked.get(Math.max(1, a.sell_count) - 1)).add(new BigDecimal(a.inc_price));
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static boolean realName(Store.Account a) {
        return "1".equals(SecurityEndpoints.setting(a, "real_name"));
    }

    static BigDecimal balance(Store.Account a) {
        String v = a.balance.get("llt_total_amount");
        return new BigDecimal(v == null || v.isEmpty() ? "0" : v);
    }

    /** LLT the account's bids hold back in running auctions other than except (null: all). */
    static BigDecimal frozen(Store store, Store.Account a, Store.Auction except) {
        BigDecimal total = BigDecimal.ZERO;
        for (Store.Auction x : store.auctions) {
            if (x == except || goodsOf(store, x).settled) {
                continue;
            }
            BigDecimal highest = BigDecimal.ZERO;
            for (Map<String, Object> bid : x.bids) {
                if (((Number) bid.get("uid")).intValue() == a.uid && price(bid).compareTo(highest) > 0) {
                    highest = price(bid);
                }
            }
            total = total.add(highest);
        }
        return total;
    }

    /** Ended auctions: the winners pay their price and get a NEW order. */
    void settle(Store store) {
        long now = now();
        for (Store.Auction a : store.auctions) {
            Goods g = goodsOf(store, a);
            if (g.settled || !"END".equals(a.status(now))) {
                continue;
            }
            g.settled = true;
            List<Map<String, Object>> ranked = ranked(a);
            for (int i = 0; i < Math.min(Math.max(1, a.sell_count), ranked.size()); i++) {
                Map<String, Object> bid = ranked.get(i);
                Store.Account winner = store.account(((Number) bid.get("uid")).intValue());
                if (winner == null) {
                    continue;
                }
                winner.balance.put("llt_total_amount", plain(balance(winner).subtract(price(bid))));
                List<Map<String, Object>> orders = winner.list("jj_orders");
                orders.add(0, map("o_sn", "JJ" + a.g_id + "-" + winner.uid + "-" + (orders.size() + 1), "auc_type", g.auc_type,
                        "o_status", "NEW", "title", a.title, "img", image(a), "price", plain(price(bid)),
                        "price_attr", map("name", g.name, "unit", g.unit, "value", g.value),
                        "consignee", "", "tel", "", "address", "", "secret", "", "secret_exp", "",
                        "shipping_com", "", "shipping_num", "", "create_time", time(a.end_time, "yyyy-MM-dd HH:mm:ss"),
                        "exp_time", time(a.end_time + CONFIRM_DAYS * 86400L, "yyyy-MM-dd HH:mm")));
            }
        }
    }

    private String image(Store.Auction a) {
        return a.img.startsWith("/") ? server.url(a.img) : a.img;
    }

    private Store.Auction auction(Request r) {
        Store.Auction a;
        try {
            a = r.store.auction(Integer.parseInt(r.str("g_id").trim()));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null) {
            throw new StandInServer.Failure(fail("ERR_GOOD_NOT_EXIST"));
        }
        return a;
    }

    private static int userBids(Store.Auction a, Store.Account account) {
        int count = 0;
        for (Map<String, Object> bid : a.bids) {
            if (((Number) bid.get("uid")).intValue() == account.uid) {
                count++;
            }
        }
        return count;
    }

    /** POST {"g_id"}: the item, its state, the user's bid count and the best bid records. */
    private Reply detail(Request r) {
        Store.Account account = r.user();
        settle(r.store);
        Store.Auction a = auction(r);
        long now = now();
        String status = a.status(now);
        List<Map<String, Object>> ranked = ranked(a);
        int winners = Math.max(1, a.sell_count);
        List<Object> records = new ArrayList<>();
        for (int i = 0; i < Math.min(BID_RECORD_MAX, ranked.size()); i++) {
            Map<String, Object> bid = ranked.get(i);
            boolean ahead = i < winners;
            String tag = ahead ? ("END".equals(status) ? "WIN" : "LEAD") : "OUT";
            records.add(map("price", plain(price(bid)), "mobile", mask(String.valueOf(bid.get("mobile"))),
                    "create_time", time(((Number) bid.get("create_time")).longValue(), "yyyy-MM-dd HH:mm:ss"),
                    "self", ((Number) bid.get("uid")).intValue() == account.uid,
                    "tag", tag, "tag_txt", ahead ? ("END".equals(status) ? "中标" : "领先") : "出局"));
        }
        Map<String, Object> goods = map("g_id", a.g_id, "title", a.title, "img", image(a), "intro", a.intro, "rule", a.rule,
                "min_price", a.min_price, "start_price", a.start_price,
                "curr_price", ranked.isEmpty() ? "0" : plain(price(ranked.get(0))), "deal_price", a.deal_price,
                "inc_price", a.inc_price, "bit_count", a.bit_count, "sell_count", Math.max(1, a.sell_count), "max_bid_count", a.max_bid_count);
        return ok(map("begin_time", a.begin_time, "end_time", a.end_time, "now", now, "bg_status", status,
                "status_txt", a.statusText(now), "bid_record_max", BID_RECORD_MAX, "user_bid_count", userBids(a, account),
                "bp_id", a.g_id, "clock_begin", 0, "clock_end", 0, "g_id", String.valueOf(a.g_id), "goods", goods,
                "bid_record", records));
    }

    /** The reason a bid on a is refused before its price is looked at, or null. */
    private static String refusal(Store.Auction a, Store.Account account) {
        if (account.mobile.isEmpty()) {
            return "ERR_NOMOBILE";
        }
        String status = a.status(now());
        if ("WAITING".equals(status)) {
            return "ERR_BID_DO_NOT_START";
        }
        if ("END".equals(status)) {
            return "ERR_BID_IS_OVER";
        }
        if (userBids(a, account) >= a.max_bid_count) {
            return "ERR_BID_COUNT_LIMIT";
        }
        return null;
    }

    /** POST {"g_id"}: may the user bid now; the current price, the least bid and the LLT free to bid. */
    private Reply bidCheck(Request r) {
        Store.Account account = r.user();
        settle(r.store);
        Store.Auction a = auction(r);
        String refusal = refusal(a, account);
        if (refusal != null) {
            return fail(refusal);
        }
        List<Map<String, Object>> ranked = ranked(a);
        return ok(map("curr_price", ranked.isEmpty() ? "0" : plain(price(ranked.get(0))), "min_price", plain(nextMin(a)),
                "user_llt", plain(balance(account).subtract(frozen(r.store, account, null)))));
    }

    /** POST {"g_id","bid_price","jiaoyi_password"}. */
    private Reply bidSubmit(Request r) {
        Store.Account account = r.user();
        settle(r.store);
        Store.Auction a = auction(r);
        String refusal = refusal(a, account);
        if (refusal != null) {
            return fail(refusal);
        }
        if (!SecurityEndpoints.tradePasswordSet(account)) {
            return fail("ERR_DEAL_PWD_NOT_SET");
        }
        if (!SecurityEndpoints.setting(account, "trade_password").equals(r.str("jiaoyi_password"))) {
            return fail("ERR_DEAL_PWD_ERROR");
        }
        BigDecimal offer;
        try {
            offer = new BigDecimal(r.str("bid_price").trim());
        } catch (NumberFormatException e) {
            return fail("ERR_BID_PRICE_LESS_THAN_MIN_PRICE");
        }
        for (Map<String, Object> bid : a.bids) {
            if (price(bid).compareTo(offer) == 0) {
                return fail("ERR_PRICE_EXIST");
            }
        }
        if (offer.compareTo(nextMin(a)) < 0) {
            return fail("ERR_BID_PRICE_LESS_THAN_MIN_PRICE");
        }
        if (offer.compareTo(balance(account).subtract(frozen(r.store, account, a))) > 0) {
            return fail("ERR_NOT_ENOUGH");
        }
        a.bids.add(map("price", plain(offer), "mobile", account.mobile, "create_time", now(), "uid", account.uid));
        a.bit_count = a.bids.size();
        List<Map<String, Object>> ranked = ranked(a);
        a.deal_price = plain(price(ranked.get(Math.min(Math.max(1, a.sell_count), ranked.size()) - 1)));
        return ok();
    }

    /** GET ?page=&page_size=&o_status=: the user's won orders, newest first, of one status or all. */
    private Reply orders(Request r) {
        Store.Account account = r.user();
        settle(r.store);
        String status = r.query("o_status");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> order : account.list("jj_orders")) {
            if (status.isEmpty() || status.equals(order.get("o_status"))) {
                matching.add(order);
            }
        }
        int size = r.integer("page_size") > 0 ? r.integer("page_size") : 20;
        int page = Math.max(1, r.integer("page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            list.add(matching.get(i));
        }
        return ok(map("total_page", (matching.size() + size - 1) / size, "list", list));
    }

    /** GET: "sends" the confirmation code to the bound mobile. */
    private Reply confirmCode(Request r) {
        Store.Account account = r.user();
        if (account.mobile.isEmpty()) {
            return fail("ERR_NOMOBILE");
        }
        account.settings.put("jj_code_time", String.valueOf(now()));
        return ok(map("mobile", mask(account.mobile), "expire", CODE_EXPIRE));
    }

    /** POST {"vertify_code","o_sn","confirm_password","consignee","tel","address","o_auc"}. */
    private Reply confirm(Request r) {
        Store.Account account = r.user();
        settle(r.store);
        if (!realName(account)) {
            return fail("ERR_REALNAME");
        }
        Map<String, Object> order = null;
        for (Map<String, Object> o : account.list("jj_orders")) {
            if (o.get("o_sn").equals(r.str("o_sn"))) {
                order = o;
            }
        }
        if (order == null) {
            return fail("ERR_ORDER_NOT_EXIST");
        }
        if (!"NEW".equals(order.get("o_status"))) {
            return fail("ERR_ORDER_HAS_CONFIRM");
        }
        if (!SecurityEndpoints.tradePasswordSet(account)) {
            return fail("ERR_DEAL_PWD_NOT_SET");
        }
        if (!SecurityEndpoints.setting(account, "trade_password").equals(r.str("confirm_password"))) {
            return fail("ERR_DEAL_PWD_ERROR");
        }
        String sent = SecurityEndpoints.setting(account, "jj_code_time");
        if (sent.isEmpty() || now() - Long.parseLong(sent) > CODE_EXPIRE || !SecurityEndpoints.SMS_CODE.equals(r.str("vertify_code"))) {
            return fail("ERR_CAPTCHA");
        }
        String type = String.valueOf(order.get("auc_type"));
        Map<String, Object> data = map();
        if ("REAL".equals(type)) {
            if (r.str("consignee").trim().isEmpty() || r.str("address").trim().isEmpty() || !r.str("tel").matches(StandInServer.MOBILE)) {
                return fail("ERR_MOBILE");
            }
            order.put("consignee", r.str("consignee"));
            order.put("tel", r.str("tel"));
            order.put("address", r.str("address"));
            order.put("o_status", "CONFIRMED");
        } else if ("MOBILE".equals(type)) {
            if (!r.str("tel").matches(StandInServer.MOBILE)) {
                return fail("ERR_MOBILE");
            }
            order.put("tel", r.str("tel"));
            order.put("o_status", "SHIPPING");
        } else {
            StringBuilder secret = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                secret.append(random.nextInt(10));
            }
            order.put("secret", secret.toString());
            order.put("secret_exp", time(now() + 365 * 86400L, "yyyy-MM-dd"));
            order.put("o_status", "SUCCESS");
            data = map("secret", order.get("secret"), "secret_exp", order.get("secret_exp"));
        }
        account.settings.remove("jj_code_time");
        return ok(data);
    }
}
