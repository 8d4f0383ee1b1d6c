// Stand-in for the app's backend: Kuaibi recharge and the WeChat prepay / pay result, the Kuaibi
// market (order book, deals, buy and sell orders), the gift store (banners, compensation bill,
// real-name check, mobile / game / JD card top-ups paid with Kuaibi), the exchange records and the
// Kuaibi gifts.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.dravilix.flowminer.backend.SecurityEndpoints.setting;
import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.html;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.now;
import static com.dravilix.flowminer.backend.StandInServer.ok;
import static com.dravilix.flowminer.backend.StandInServer.prepay;

/**
 * Money lives in Account.balance (the keys accountBalanceUrl answers with): kb_amount (free
 * Kuaibi), kb_lock_amount (Kuaibi in open sell orders or waiting gifts), kb_total_amount (their
 * sum), lq_amount / lq_lock_amount (pocket money, free / in open buy orders) and cash_amount (the
 * Kuaibi that may still be sold). Per-account lists: "kb_recharges" (WeChat orders for Kuaibi),
 * "lq_recharges" (WeChat orders for pocket money), "kb_vouchers", "gifts_ex" (top-up orders),
 * "kb_gives" (gifts), "sa_records", "gc_records"; the flow-box orders are FlowBoxEndpoints'
 * "fb_orders". The market (all accounts' orders and the deals) is shared. Settings:
 * "real_name" ("1" = verified), "undeal_ticket" (the amount of an unpaid compensation bill).
 * <p>
 * The pay service answers "unknow" for every order unless a test calls {@link #confirmPayments}.
 */
public class KuaibiEndpoints implements StandInServer.Area {

    /** A page of every record list: a shorter page is the last one. */
    public static final int PAGE = 12;
    /** Top-ups one account may order per day, of each kind. */
    public static final int DAY_TOP_UPS = 5;
    /** Kuaibi one account may sell per day. */
    public static final int DAY_SELL_LIMIT = 1000;
    /** The account of the stand-in's own market orders (no balance is kept for it). */
    static final int MARKET_UID = 0;

    private static final String[] STATUS_TITLES = {"", "挂单中", "已成交", "已撤单", "", "", "", "部分成交"};
    private static final int OPEN = 1, DONE = 2, CANCELLED = 3, PART = 7;
    /** Gift statuses: confirmed, waiting for the giver, cancellation under review, cancelled. */
    private static final int GIVE_DONE = 1, GIVE_WAIT = 3, GIVE_CANCELLING = 4, GIVE_CANCELLED = 5;

    /** Face values of the mobile top-up and their price in Kuaibi. */
    private static final int[] MOBILE_VALUES = {10, 20, 30, 50, 100, 200};
    private static final double MOBILE_RATE = 0.98;

    /** The shared market: every account's orders and the deals, newest last. */
    public static class Market {
        public final List<Map<String, Object>> orders = new ArrayList<>();
        public final List<Map<String, Object>> deals = new ArrayList<>();
        int nextOrder = 1;
    }

    /** The stand-in WeChat pay service: whether it reports the orders as paid (only tests set it). */
    public static class PayService {
        boolean confirms;
    }

    /** The gift store's goods: games and JD cards. */
    public static class Shop {
        /** shopid → corp, kb_ratio, rightvalue (the amounts, comma separated). */
        public final List<Map<String, Object>> games = new ArrayList<>();
        /** JD cards: amount (face value), price (Kuaibi), left (stock). */
        public final List<Map<String, Object>> jdCards = new ArrayList<>();
    }

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        seed(server.store());
        server.route(Constant.queryAvailableKuaibiUrl, r -> ok(map("amount", r.user().balance.get("kb_amount"))));
        server.route(Constant.queryVoucherUrl, r -> ok(r.user().list("kb_vouchers")));
        server.route(Constant.flowMinerPayUrl, this::kbRecharge);
        server.route(Constant.flowMinerPayResultUrl, r -> payResult(r, "kb_recharges", "kb_amount"));
        server.route(Constant.pocketMonetRecharge, this::lqRecharge);
        server.route(Constant.flowMinerBuyKuaibiPayResultUrl, r -> payResult(r, "lq_recharges", "lq_amount"));

        server.route(Constant.kuaibiPriceTop, this::priceTop);
        server.route(Constant.kuaibikDealRecordUrl, this::latestDeals);
        server.route(Constant.getSellKuaibiLimit, r -> ok(map("day_order_limit", DAY_SELL_LIMIT,
                "today_order_limit", DAY_SELL_LIMIT - soldToday(r.store, r.user()))));
        server.route(Constant.buyAndSellKuaibi, this::placeOrder);
        server.route(Constant.buyAndSellKuaibiRecordOredeDetail, r -> ok(orderDetail(order(r, r.user(), r.query("order_id")))));
        server.route(Constant.kuaibikDealCancleOrder, this::cancelOrder);

        server.route(Constant.getBannerRes, r -> {
            r.user();
            return ok(banners());
        });
        server.route(server.url("/kuaibi/banner/"), r -> html("活动", "<p>礼包商城活动: " + r.path.substring(r.path.lastIndexOf('/') + 1) + "</p>"));
        server.route(Constant.hasUndealTicket, r -> ok(!setting(r.user(), "undeal_ticket").isEmpty()));
        server.route(Constant.dealTicketWebUrl, this::dealTicketPage);
        server.route(server.url("/kuaibi/deal_ticket/pay"), this::payDealTicket);
        server.route(Constant.mRealNameCheck, r -> ok(map("real_name", "1".equals(setting(r.user(), "real_name")))));

        server.route(Constant.mMobileRechargeEntry, this::mobileEntry);
        server.route(Constant.mNumberRegion, this::numberRegion);
        server.route(Constant.mMobileRecharge, this::mobileRecharge);
        server.route(Constant.mGameRechargeTypeList, r -> {
            r.user();
            return ok(map("products", shop(r.store).games));
        });
        server.route(Constant.mGameRecharge, this::gameRecharge);
        server.route(Constant.mJDECardStock, this::jdStock);
        server.route(Constant.mJDECard, this::jdCard);
        server.route(Constant.exchangeGoodsOrderDetailUrl, this::exchangeOrderDetail);

        server.route(Constant.flowMinerRechargeRecord, r -> records(r, r.user().list("kb_recharges"), "deno", null));
        server.route(Constant.kbDealRecord, this::dealRecords);
        server.route(Constant.giftsExRecord, r -> records(r, r.user().list("gifts_ex"), null, "deno"));
        server.route(Constant.kbGiveRecord, r -> records(r, r.user().list("kb_gives"), "in", "out"));
        server.route(Constant.selectedAcivityRecord, r -> records(r, r.user().list("sa_records"), null, "deno"));
        server.route(Constant.gameCenterRecord, r -> records(r, r.user().list("gc_records"), "prize_deno", "deno"));
        server.route(Constant.buyProductRecordUrl, r -> records(r, r.user().list("fb_orders"), null, "total_price"));
        server.route(Constant.kbGiveRecordConfirm, r -> give(r, 0, GIVE_WAIT, GIVE_DONE));
        server.route(Constant.kbGiveRecordCancle, r -> give(r, 0, GIVE_WAIT, GIVE_CANCELLING));
        server.route(Constant.kbGiveRecordConfirmCancle, r -> give(r, 1, GIVE_CANCELLING, GIVE_CANCELLED));
    }

    // ---- seeds and test hooks ----

    private void seed(Store store) {
        Shop shop = shop(store);
        if (shop.games.isEmpty()) {
            shop.games.add(map("corp", "王者荣耀", "shopid", "G1001", "kb_ratio", 0.95, "rightvalue", "10,30,50,100"));
            shop.games.add(map("corp", "梦幻西游", "shopid", "G1002", "kb_ratio", 1.0, "rightvalue", "15,30,60"));
            shop.jdCards.add(map("amount", "50", "price", 49.0, "left", 20));
            shop.jdCards.add(map("amount", "100", "price", 98.0, "left", 10));
            shop.jdCards.add(map("amount", "200", "price", 196.0, "left", 0));
        }
        Market market = market(store);
        if (market.orders.isEmpty()) {
            long now = now();
            addMarketOrder(market, 2, 200, 0.52, now - 7200);
            addMarketOrder(market, 2, 300, 0.55, now - 7200);
            addMarketOrder(market, 1, 100, 0.45, now - 7200);
            addMarketOrder(market, 1, 500, 0.40, now - 7200);
            market.deals.add(map("price", 0.48, "amount", 120, "total_price", 57.6, "deal_time", now - 3 * 3600));
            market.deals.add(map("price", 0.50, "amount", 60, "total_price", 30.0, "deal_time", now - 3600));
        }
        Store.Account demo = store.find(Store.DEMO_USER);
        if (demo != null && demo.list("kb_vouchers").isEmpty()) {
            demo.settings.put("real_name", "1");
            demo.list("kb_vouchers").add(map("base", "50", "value", "5"));
            addRecord(demo.list("sa_records"), map("activity", "新春抽奖", "deno", "10", "order_num", "SA" + (now() - 86400),
                    "status", "已参与"), now() - 86400);
            addRecord(demo.list("gc_records"), map("game", "幸运转盘", "deno", "5", "prize_deno", "20", "order_num", "GC" + (now() - 43200),
                    "status", "win", "status_label", "中奖"), now() - 43200);
        }
    }

    private static void addMarketOrder(Market market, int type, int amount, double price, long ts) {
        market.orders.add(map("order_id", "KB" + String.format("%06d", market.nextOrder++), "uid", MARKET_UID, "order_type", type,
                "amount", amount, "price", price, "deal_amount", 0, "deal_total_price", 0.0, "lock_amount", 0.0,
                "refund_amount", 0.0, "status", OPEN, "create_time", ts));
    }

    public static Market market(Store store) {
        return store.area("kb_market", Market::new);
    }

    public static Shop shop(Store store) {
        return store.area("kb_shop", Shop::new);
    }

    /** Test hook: from now on the pay service reports every WeChat order as paid (or, false, unpaid again). */
    public static void confirmPayments(Store store, boolean confirms) {
        store.area("kb_pay", PayService::new).confirms = confirms;
    }

    /**
     * A Kuaibi gift from one account to another, waiting for the giver's confirmation: the giver's
     * Kuaibi are locked until then. Gifts are made on the web site, not in the app.
     */
    public static String give(Store store, Store.Account from, Store.Account to, int deno) {
        long now = now();
        String orderNum = "GV" + now + from.uid + from.list("kb_gives").size();
        add(from, "kb_amount", -deno);
        add(from, "kb_lock_amount", deno);
        addRecord(from.list("kb_gives"), giveRow(0, deno, to.username, orderNum), now);
        addRecord(to.list("kb_gives"), giveRow(1, deno, from.username, orderNum), now);
        return orderNum;
    }

    private static Map<String, Object> giveRow(int type, int deno, String other, String orderNum) {
        return map("type", type, "type_label", type == 0 ? "转出" : "转入", "deno", String.valueOf(deno), "for_username", other,
                "order_num", orderNum, "status", GIVE_WAIT, "status_label", "等待确认", "ext_info", "6222000000000000",
                "ext_type_label", "银行卡");
    }

    // ---- recharge and pay results ----

    /** POST {"amount","cheap","channel"}: a WeChat order for amount Kuaibi, cheap off with a voucher. */
    private Reply kbRecharge(Request r) {
        Store.Account a = r.user();
        int amount = r.integer("amount");
        int cheap = r.integer("cheap");
        if (amount <= 0 || num(r.str("amount")) != amount) {
            return fail("ERR_AMOUNT");
        }
        if (!r.str("channel").isEmpty() && !"wechat".equals(r.str("channel"))) {
            return fail("ERR_ARGS");
        }
        if (cheap > 0 && voucher(a, cheap, amount) == null) {
            return fail("ERR_ARGS");
        }
        Map<String, Object> order = map("deno", String.valueOf(amount), "pay", amount - cheap, "cheap", cheap,
                "order_num", "RC" + now() + a.uid + a.list("kb_recharges").size(), "paytype", "微信支付",
                "status_label", "待支付", "paid", false);
        addRecord(a.list("kb_recharges"), order, now());
        return ok(prepay("order_num", order.get("order_num")));
    }

    /** POST {"amount","channel","fr"}: a WeChat order for pocket money. */
    private Reply lqRecharge(Request r) {
        Store.Account a = r.user();
        double amount = num(r.str("amount"));
        if (!(amount > 0)) {
            return fail("ERR_AMOUNT");
        }
        Map<String, Object> order = map("deno", money(amount), "order_num", "LQ" + now() + a.uid + a.list("lq_recharges").size(),
                "paid", false);
        addRecord(a.list("lq_recharges"), order, now());
        return ok(prepay("order_num", order.get("order_num")));
    }

    /** GET ?order_num=: "ok" once paid (the order's amount is then credited to key), else "unknow". */
    private Reply payResult(Request r, String list, String key) {
        Store.Account a = r.user();
        Map<String, Object> order = null;
        for (Map<String, Object> o : a.list(list)) {
            if (o.get("order_num").equals(r.query("order_num"))) {
                order = o;
            }
        }
        if (order == null) {
            return fail("ERR_PAY_INFO_NOT_EXIST");
        }
        if (!(Boolean) order.get("paid") && r.store.area("kb_pay", PayService::new).confirms) {
            order.put("paid", true);
            order.put("status_label", "充值成功");
            add(a, key, num(String.valueOf(order.get("deno"))));
            if (order.containsKey("cheap") && ((Number) order.get("cheap")).intValue() > 0) {
                a.list("kb_vouchers").remove(voucher(a, ((Number) order.get("cheap")).intValue(), Integer.parseInt((String) order.get("deno"))));
            }
        }
        return ok(map("result", (Boolean) order.get("paid") ? "ok" : "unknow"));
    }

    private static Map<String, Object> voucher(Store.Account a, int value, int amount) {
        for (Map<String, Object> v : a.list("kb_vouchers")) {
            if (num((String) v.get("value")) == value && amount >= num((String) v.get("base"))) {
                return v;
            }
        }
        return null;
    }

    // ---- the market ----

    /** GET: the five best sell prices (lowest first) and buy prices (highest first), amounts summed. */
    private Reply priceTop(Request r) {
        r.user();
        Market market = market(r.store);
        return ok(map("sell", top(market, 2), "buy", top(market, 1)));
    }

    private static List<Map<String, Object>> top(Market market, int type) {
        Map<Double, Integer> byPrice = new java.util.TreeMap<>(type == 2 ? Comparator.<Double>naturalOrder() : Comparator.<Double>reverseOrder());
        for (Map<String, Object> o : market.orders) {
            if (open(o) && ((Number) o.get("order_type")).intValue() == type) {
                byPrice.merge(price(o), left(o), Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Double, Integer> e : byPrice.entrySet()) {
            if (rows.size() < 5) {
                rows.add(map("price", money2(e.getKey()), "amount", String.valueOf(e.getValue()),
                        "title", (type == 2 ? "卖" : "买") + (rows.size() + 1)));
            }
        }
        return rows;
    }

    /** GET: the latest deals, newest first. */
    private Reply latestDeals(Request r) {
        r.user();
        List<Map<String, Object>> deals = new ArrayList<>(market(r.store).deals);
        java.util.Collections.reverse(deals);
        return ok(deals.subList(0, Math.min(10, deals.size())));
    }

    /**
     * POST {"order_type":"1"|"2","amount","price","deal_pwd"[,"lock_amount"]}: a buy order locks
     * amount × price of pocket money, a sell order locks the Kuaibi (and uses the sell quota);
     * both are matched at once against the other side's best prices.
     */
    private Reply placeOrder(Request r) {
        Store.Account a = r.user();
        String pwdReason = checkTradePassword(a, r.str("deal_pwd"));
        if (pwdReason != null) {
            return fail(pwdReason);
        }
        int type = r.integer("order_type");
        double amountNum = num(r.str("amount"));
        int amount = (int) amountNum;
        double price = round2(num(r.str("price")));
        if ((type != 1 && type != 2) || amount <= 0 || amount != amountNum || !(price > 0) || price > 1) {
            return fail("ERR_ARGS");
        }
        double total = round2(amount * price);
        if (type == 1) {
            if (bal(a, "lq_amount") + 1e-9 < total) {
                return fail("ERR_LQ_NOT_ENOUGH");
            }
            add(a, "lq_amount", -total);
            add(a, "lq_lock_amount", total);
        } else {
            if (bal(a, "kb_amount") < amount) {
                return fail("ERR_KB_NOT_ENOUGH");
            }
            if (bal(a, "cash_amount") < amount) {
                return fail("ERR_CASH_OVER_LIMIT");
            }
            if (amount > DAY_SELL_LIMIT - soldToday(r.store, a)) {
                return fail("ERR_KB_SALE_OVER_LIMIT");
            }
            add(a, "kb_amount", -amount);
            add(a, "kb_lock_amount", amount);
            add(a, "cash_amount", -amount);
        }
        Market market = market(r.store);
        Map<String, Object> order = map("order_id", "KB" + String.format("%06d", market.nextOrder++), "uid", a.uid, "order_type", type,
                "amount", amount, "price", price, "deal_amount", 0, "deal_total_price", 0.0, "lock_amount", type == 1 ? total : 0.0,
                "refund_amount", 0.0, "status", OPEN, "create_time", now());
        market.orders.add(order);
        match(r.store, market, order);
        return ok(map("order_id", order.get("order_id"), "status", order.get("status")));
    }

    /** Fills the new order against the other side, best price first, at the resting order's price. */
    private static void match(Store store, Market market, Map<String, Object> taker) {
        int type = ((Number) taker.get("order_type")).intValue();
        while (left(taker) > 0) {
            Map<String, Object> best = null;
            for (Map<String, Object> o : market.orders) {
                if (open(o) && ((Number) o.get("order_type")).intValue() != type && !o.get("uid").equals(taker.get("uid"))
                        && (type == 1 ? price(o) <= price(taker) : price(o) >= price(taker))
                        && (best == null || (type == 1 ? price(o) < price(best) : price(o) > price(best)))) {
                    best = o;
                }
            }
            if (best == null) {
                return;
            }
            int qty = Math.min(left(taker), left(best));
            double dealPrice = price(best);
            fill(store, type == 1 ? taker : best, qty, dealPrice);
            fill(store, type == 1 ? best : taker, qty, dealPrice);
            market.deals.add(map("price", dealPrice, "amount", qty, "total_price", round2(qty * dealPrice), "deal_time", now()));
        }
    }

    /** One fill of qty at dealPrice: the buyer gets Kuaibi (and back what it locked above the price), the seller pocket money. */
    private static void fill(Store store, Map<String, Object> order, int qty, double dealPrice) {
        order.put("deal_amount", ((Number) order.get("deal_amount")).intValue() + qty);
        order.put("deal_total_price", round2(((Number) order.get("deal_total_price")).doubleValue() + qty * dealPrice));
        order.put("status", left(order) == 0 ? DONE : PART);
        Store.Account owner = store.account(((Number) order.get("uid")).intValue());
        boolean buy = ((Number) order.get("order_type")).intValue() == 1;
        if (buy) {
            double refund = round2(qty * (price(order) - dealPrice));
            order.put("refund_amount", round2(((Number) order.get("refund_amount")).doubleValue() + refund));
            if (owner != null) {
                add(owner, "lq_lock_amount", -round2(qty * price(order)));
                add(owner, "lq_amount", refund);
                add(owner, "kb_amount", qty);
            }
        } else if (owner != null) {
            add(owner, "kb_lock_amount", -qty);
            add(owner, "lq_amount", round2(qty * dealPrice));
        }
    }

    /** POST {"order_type","order_id"}: cancels what is left of an open order and frees its lock. */
    private Reply cancelOrder(Request r) {
        Store.Account a = r.user();
        Map<String, Object> order = order(r, a, r.str("order_id"));
        if (!open(order)) {
            return fail("ERR_KB_ORDER_STATUS_NOT_MATCH");
        }
        int rest = left(order);
        if (((Number) order.get("order_type")).intValue() == 1) {
            double back = round2(rest * price(order));
            add(a, "lq_lock_amount", -back);
            add(a, "lq_amount", back);
            order.put("refund_amount", round2(((Number) order.get("refund_amount")).doubleValue() + back));
        } else {
            add(a, "kb_lock_amount", -rest);
            add(a, "kb_amount", rest);
            add(a, "cash_amount", rest);
        }
        order.put("status", CANCELLED);
        return ok();
    }

    private static Map<String, Object> order(Request r, Store.Account a, String orderId) {
        for (Map<String, Object> o : market(r.store).orders) {
            if (o.get("order_id").equals(orderId) && o.get("uid").equals(a.uid)) {
                return o;
            }
        }
        throw new StandInServer.Failure(fail("ERR_KB_ORDER_NOT_EXIST"));
    }

    /** An order as the order detail reads it. */
    private static Map<String, Object> orderDetail(Map<String, Object> o) {
        int type = ((Number) o.get("order_type")).intValue();
        int status = ((Number) o.get("status")).intValue();
        return map("order_id", o.get("order_id"), "order_type", type, "order_type_title", type == 1 ? "买入快币" : "卖出快币",
                "status", status, "status_title", STATUS_TITLES[status], "amount", o.get("amount"), "price", o.get("price"),
                "lock_amount", o.get("lock_amount"), "refund_amount", o.get("refund_amount"), "deal_amount", o.get("deal_amount"),
                "deal_total_price", o.get("deal_total_price"), "create_time", o.get("create_time"));
    }

    private Reply dealRecords(Request r) {
        Store.Account a = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : market(r.store).orders) {
            if (o.get("uid").equals(a.uid)) {
                Map<String, Object> row = orderDetail(o);
                int n = Integer.parseInt(((String) o.get("order_id")).substring(2));
                row.put("kid", n);
                row.put("ts", o.get("create_time"));
                row.put("in", row.get("order_type").equals(1) ? o.get("deal_amount") : 0);
                row.put("out", row.get("order_type").equals(2) ? o.get("deal_amount") : 0);
                rows.add(row);
            }
        }
        return records(r, rows, "in", "out");
    }

    private static int soldToday(Store store, Store.Account a) {
        long dayStart = dayStart();
        int sold = 0;
        for (Map<String, Object> o : market(store).orders) {
            if (o.get("uid").equals(a.uid) && ((Number) o.get("order_type")).intValue() == 2
                    && ((Number) o.get("create_time")).longValue() >= dayStart && ((Number) o.get("status")).intValue() != CANCELLED) {
                sold += ((Number) o.get("amount")).intValue();
            }
        }
        return sold;
    }

    private static boolean open(Map<String, Object> o) {
        int status = ((Number) o.get("status")).intValue();
        return status == OPEN || status == PART;
    }

    private static int left(Map<String, Object> o) {
        return ((Number) o.get("amount")).intValue() - ((Number) o.get("deal_amount")).intValue();
    }

    private static double price(Map<String, Object> o) {
        return ((Number) o.get("price")).doubleValue();
    }

    // ---- gift store ----

    private List<Map<String, Object>> banners() {
        List<Map<String, Object>> banners = new ArrayList<>();
        banners.add(map("img", server.url(StandInServer.IMAGE_PATH), "title", "新春活动", "url", server.url("/kuaibi/banner/1")));
        banners.add(map("img", server.url(StandInServer.IMAGE_PATH), "title", "流量宝盒", "url", "flowminer://my/store/flowbox"));
        return banners;
    }

    /** The compensation bill page: its pay button settles the bill with Kuaibi, then the page can close the screen. */
    private Reply dealTicketPage(Request r) {
        Store.Account a = r.store.tokens.get(String.valueOf(r.header("Token")));
        if (a == null) {
            return html("赔偿账单", "<p>请先登录</p>");
        }
        String bill = setting(a, "undeal_ticket");
        String close = "<button onclick=\"DealTicketJs2JavaInterface.dealTicketAndroidMethod()\">返回</button>";
        if (bill.isEmpty()) {
            return html("赔偿账单", "<p>您没有待处理的赔偿账单。</p>" + close);
        }
        return html("赔偿账单", "<p>待支付赔偿: " + bill + " 快币</p><form method=\"post\" action=\""
                + server.url("/kuaibi/deal_ticket/pay") + "?token=" + r.header("Token") + "\"><button>支付</button></form>" + close);
    }

    /** POST ?token=: pays the bill from the free Kuaibi. */
    private Reply payDealTicket(Request r) {
        Store.Account a = r.store.tokens.get(r.query("token"));
        if (a == null) {
            return html("赔偿账单", "<p>请先登录</p>");
        }
        String bill = setting(a, "undeal_ticket");
        if (!bill.isEmpty()) {
            if (bal(a, "kb_amount") < num(bill)) {
                return html("赔偿账单", "<p>快币余额不足</p>");
            }
            add(a, "kb_amount", -num(bill));
            a.settings.remove("undeal_ticket");
        }
        return html("赔偿账单", "<p>赔偿账单已处理。</p><button onclick=\"DealTicketJs2JavaInterface.dealTicketAndroidMethod()\">返回</button>");
    }

    private Reply mobileEntry(Request r) {
        Store.Account a = r.user();
        List<Map<String, Object>> result = new ArrayList<>();
        for (int v : MOBILE_VALUES) {
            result.add(map("amount", v, "price", round2(v * MOBILE_RATE)));
        }
        return ok(map("lc", DAY_TOP_UPS - topUpsToday(a, "mobile_direct"), "result", result));
    }

    /** Home regions of the stand-in's numbers, by their fourth digit. */
    private static final String[] AREAS = {"北京", "上海", "广东", "江苏", "浙江", "四川", "湖北", "山东", "河南", "福建"};

    /** GET ?mobile=: the region (by the fourth digit) and the carrier (by the first three) of the number. */
    private Reply numberRegion(Request r) {
        r.user();
        String mobile = r.query("mobile");
        if (!mobile.matches(StandInServer.MOBILE)) {
            return fail("ERR_MOBILE");
        }
        String p3 = mobile.substring(0, 3);
        String provider = "中国移动";
        if ("130 131 132 145 155 156 166 175 176 185 186".contains(p3)) {
            provider = "中国联通";
        } else if ("133 149 153 173 177 180 181 189 199".contains(p3)) {
            provider = "中国电信";
        }
        return ok(map("area", AREAS[mobile.charAt(3) - '0'], "provider", provider));
    }

    /** POST {"mobile","value","pwd"}. */
    private Reply mobileRecharge(Request r) {
        Store.Account a = r.user();
        int value = r.integer("value");
        Double price = null;
        for (int v : MOBILE_VALUES) {
            if (v == value) {
                price = round2(v * MOBILE_RATE);
            }
        }
        if (price == null || !r.str("mobile").matches(StandInServer.MOBILE)) {
            return fail("ERR_ARGS");
        }
        return exchange(r, a, "mobile_direct", "话费充值", "手机话费" + value + "元", price, r.str("mobile"), "");
    }

    /** POST {"shop_id","worth","account","pwd"}. */
    private Reply gameRecharge(Request r) {
        Store.Account a = r.user();
        Map<String, Object> game = null;
        for (Map<String, Object> g : shop(r.store).games) {
            if (g.get("shopid").equals(r.str("shop_id"))) {
                game = g;
            }
        }
        String worth = r.str("worth");
        if (game == null || !("," + game.get("rightvalue") + ",").contains("," + worth + ",") || r.str("account").trim().isEmpty()) {
            return fail("ERR_ARGS");
        }
        double price = round2(Integer.parseInt(worth) * ((Number) game.get("kb_ratio")).doubleValue());
        return exchange(r, a, "game", "游戏充值", game.get("corp") + " " + worth + "元", price, r.str("account"), "");
    }

    private Reply jdStock(Request r) {
        Store.Account a = r.user();
        return ok(map("lc", DAY_TOP_UPS - topUpsToday(a, "jd_card"), "result", shop(r.store).jdCards));
    }

    /** POST {"worth","send_sms","pwd"}: a card of that face value, if one is left; the order keeps send_sms. */
    private Reply jdCard(Request r) {
        Store.Account a = r.user();
        Map<String, Object> card = null;
        for (Map<String, Object> c : shop(r.store).jdCards) {
            if (c.get("amount").equals(r.str("worth"))) {
                card = c;
            }
        }
        if (card == null) {
            return fail("ERR_ARGS");
        }
        if (a.mobile.isEmpty()) {
            return fail("ERR_MOBILE_NOT_SET");
        }
        if (((Number) card.get("left")).intValue() <= 0) {
            return fail("ERR_PRODUCT_HAS_SOLD_OUT");
        }
        int before = a.list("gifts_ex").size();
        Reply reply = exchange(r, a, "jd_card", "京东E卡", "京东E卡" + card.get("amount") + "元", ((Number) card.get("price")).doubleValue(),
                String.format("JD%012d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 1000000000000L),
                String.format("%08d", Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 100000000L));
        if (a.list("gifts_ex").size() > before) {
            card.put("left", ((Number) card.get("left")).intValue() - 1);
            a.list("gifts_ex").get(before).put("send_sms", r.str("send_sms"));
        }
        return reply;
    }

    /**
     * A top-up paid with Kuaibi: trade password, today's count, then the balance; the order is
     * answered as ExchangeRechargeEnrty reads it.
     */
    private Reply exchange(Request r, Store.Account a, String type, String typeLabel, String product, double price,
                           String cardNum, String cardPass) {
        String pwdReason = checkTradePassword(a, r.str("pwd"));
        if (pwdReason != null) {
            return fail(pwdReason);
        }
        if (topUpsToday(a, type) >= DAY_TOP_UPS) {
            return fail("ERR_COUNT_LIMIT");
        }
        if (bal(a, "kb_amount") + 1e-9 < price) {
            return fail("ERR_KB_NOT_ENOUGH");
        }
        add(a, "kb_amount", -price);
        Map<String, Object> order = map("type", type, "type_label", typeLabel, "product_name", product, "deno", money(price),
                "order_num", "EX" + now() + a.uid + a.list("gifts_ex").size(), "status", 1, "status_label", "兑换成功",
                "card_num", cardNum, "card_pass", cardPass);
        addRecord(a.list("gifts_ex"), order, now());
        return ok(exchangeEntry(order));
    }

    private static Map<String, Object> exchangeEntry(Map<String, Object> order) {
        return map("type", order.get("type"), "order_num", order.get("order_num"), "product_name", order.get("product_name"),
                "deno", num((String) order.get("deno")), "status", order.get("status_label"), "ts", order.get("ts"),
                "card_num", order.get("card_num"), "card_pass", order.get("card_pass"));
    }

    private Reply exchangeOrderDetail(Request r) {
        for (Map<String, Object> o : r.user().list("gifts_ex")) {
            if (o.get("order_num").equals(r.query("order_num"))) {
                return ok(exchangeEntry(o));
            }
        }
        return fail("ERR_ORDER_NOT_EXIST");
    }

    private static int topUpsToday(Store.Account a, String type) {
        int n = 0;
        for (Map<String, Object> o : a.list("gifts_ex")) {
            if (type.equals(o.get("type")) && ((Number) o.get("ts")).longValue() >= dayStart()) {
                n++;
            }
        }
        return n;
    }

    // ---- gifts ----

    /**
     * POST {"order_num"}: moves the account's gift (of the given side, 0 = out, 1 = in) from one
     * status to the next, on both sides; a confirmed gift goes to the receiver, a cancelled one
     * back to the giver.
     */
    private Reply give(Request r, int side, int from, int to) {
        Store.Account a = r.user();
        String orderNum = r.str("order_num");
        Map<String, Object> row = null;
        for (Map<String, Object> g : a.list("kb_gives")) {
            if (g.get("order_num").equals(orderNum) && ((Number) g.get("type")).intValue() == side) {
                row = g;
            }
        }
        if (row == null) {
            return fail("ERR_ORDER_NOT_EXIST");
        }
        int status = ((Number) row.get("status")).intValue();
        if (status != from) {
            return fail(status == GIVE_DONE ? "ERR_ORDER_HAS_CONFIRM" : "ERR_KB_ORDER_STATUS_NOT_MATCH");
        }
        String label = to == GIVE_DONE ? "赠送成功" : to == GIVE_CANCELLING ? "取消审核中" : "取消成功";
        Store.Account giver = side == 0 ? a : r.store.find((String) row.get("for_username"));
        Store.Account receiver = side == 1 ? a : r.store.find((String) row.get("for_username"));
        for (Store.Account party : new Store.Account[]{giver, receiver}) {
            if (party != null) {
                for (Map<String, Object> g : party.list("kb_gives")) {
                    if (g.get("order_num").equals(orderNum)) {
                        g.put("status", to);
                        g.put("status_label", label);
                    }
                }
            }
        }
        int deno = Integer.parseInt((String) row.get("deno"));
        if (to == GIVE_DONE) {
            add(giver, "kb_lock_amount", -deno);
            if (receiver != null) {
                add(receiver, "kb_amount", deno);
            }
        } else if (to == GIVE_CANCELLED && giver != null) {
            add(giver, "kb_lock_amount", -deno);
            add(giver, "kb_amount", deno);
        }
        return ok();
    }

    // ---- record lists ----

    /**
     * A page of a record list (rows with "kid" and "ts", oldest first): no query = the newest;
     * pos=up&kid = newer than kid; pos=down&kid = older than kid; year_month = that month and
     * older; year_month&pos=up = that month and newer. Newest first, PAGE rows at most, with the
     * month totals (of inKey / outKey) of the months on the page.
     */
    private static Reply records(Request r, List<Map<String, Object>> all, String inKey, String outKey) {
        List<Map<String, Object>> rows = new ArrayList<>(all);
        rows.sort(Comparator.comparingLong(o -> kid(o)));
        String pos = r.query("pos");
        String yearMonth = r.query("year_month");
        List<Map<String, Object>> picked = new ArrayList<>();
        boolean up = "up".equals(pos);
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        if (!yearMonth.isEmpty()) {
            long[] month = month(yearMonth);
            if (month == null) {
                return fail("ERR_ARGS");
            }
            if (up) {
                from = month[0];
            } else {
                to = month[1];
            }
        }
        String kid = r.query("kid");
        for (Map<String, Object> row : rows) {
            long ts = ((Number) row.get("ts")).longValue();
            boolean in = ts >= from && ts < to;
            if (!kid.isEmpty()) {
                long k = (long) num(kid);
                in = in && ("down".equals(pos) ? kid(row) < k : kid(row) > k);
            }
            if (in) {
                picked.add(row);
            }
        }
        // oldest PAGE after a month or kid going up, else the newest PAGE
        List<Map<String, Object>> page = up ? picked.subList(0, Math.min(PAGE, picked.size()))
                : picked.subList(Math.max(0, picked.size() - PAGE), picked.size());
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, double[]> stats = new LinkedHashMap<>();
        for (int i = page.size() - 1; i >= 0; i--) {
            Map<String, Object> row = new LinkedHashMap<>(page.get(i));
            row.put("kid", String.valueOf(kid(row)));
            row.remove("paid");
            list.add(row);
            stats.put(monthOf(((Number) row.get("ts")).longValue()), new double[2]);
        }
        for (Map<String, Object> row : all) {
            double[] s = stats.get(monthOf(((Number) row.get("ts")).longValue()));
            if (s != null) {
                if (inKey != null && !Boolean.FALSE.equals(row.get("paid"))) {
                    s[0] += side(row, inKey, 1);
                }
                if (outKey != null) {
                    s[1] += side(row, outKey, 0);
                }
            }
        }
        List<Map<String, Object>> monthStat = new ArrayList<>();
        for (Map.Entry<String, double[]> e : stats.entrySet()) {
            monthStat.add(map("month", e.getKey(), "in", money(e.getValue()[0]), "out", money(e.getValue()[1])));
        }
        return ok(map("list", list, "month_stat", monthStat));
    }

    /** A row's amount under key (0 if none); for gifts ("in"/"out") the deno of the gifts of that side. */
    private static double side(Map<String, Object> row, String key, int giftType) {
        if (row.containsKey("for_username") && ("in".equals(key) || "out".equals(key))) {
            int status = ((Number) row.get("status")).intValue();
            boolean counted = ((Number) row.get("type")).intValue() == giftType && status != GIVE_CANCELLED;
            return counted ? num((String) row.get("deno")) : 0;
        }
        double v = row.get(key) == null ? 0 : num(String.valueOf(row.get(key)));
        return Double.isNaN(v) ? 0 : v;
    }

    private static long kid(Map<String, Object> row) {
        return (long) num(String.valueOf(row.get("kid")));
    }

    /** Appends a row with the next kid and the time. */
    static Map<String, Object> addRecord(List<Map<String, Object>> list, Map<String, Object> row, long ts) {
        row.put("kid", list.isEmpty() ? 1 : kid(list.get(list.size() - 1)) + 1);
        row.put("ts", ts);
        list.add(row);
        return row;
    }

    // ---- helpers ----

    private static String checkTradePassword(Store.Account a, String pwd) {
        if (!SecurityEndpoints.tradePasswordSet(a)) {
            return "ERR_DEAL_PWD_NOT_SET";
        }
        return SecurityEndpoints.setting(a, "trade_password").equals(pwd) ? null : "ERR_DEAL_PWD_ERROR";
    }

    static double bal(Store.Account a, String key) {
        String value = a.balance.get(key);
        return value == null ? 0 : num(value);
    }

    /** Changes a balance; kb_total_amount follows kb_amount + kb_lock_amount. */
    static void add(Store.Account a, String key, double delta) {
        if (a == null) {
            return;
        }
        a.balance.put(key, money(bal(a, key) + delta));
        if (key.startsWith("kb_") && !key.equals("kb_total_amount")) {
            a.balance.put("kb_total_amount", money(bal(a, "kb_amount") + bal(a, "kb_lock_amount")));
        }
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 100 → "100", 99.5 → "99.5", 0.1 + 0.2 → "0.3". */
    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String money2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** "yyyy-M" of a time in seconds, as the app's month headers and picker write it. */
    static String monthOf(long ts) {
        return new SimpleDateFormat("yyyy-M", Locale.getDefault()).format(new Date(ts * 1000));
    }

    /** [start, end) in seconds of a "yyyy-M" month, null if it is not one. */
    private static long[] month(String yearMonth) {
        if (!yearMonth.matches("\\d{4}-\\d{1,2}")) {
            return null;
        }
        String[] parts = yearMonth.split("-");
        int m = Integer.parseInt(parts[1]);
        if (m < 1 || m > 12) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(parts[0]), m - 1, 1);
        long start = c.getTimeInMillis() / 1000;
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis() / 1000};
    }
}
