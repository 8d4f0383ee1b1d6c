// Stand-in for the app's backend: the message lists (notices, device warnings), marking them read
// and their pages, the featured activities, the trading-assistant messages, the Kuaibi price
// reminder and the feedback box. The per-type summary (messageUrl) is in HomeEndpoints.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.html;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;

/**
 * Messages are the account's "msg_&lt;type&gt;" rows, oldest first: {title, create_time (seconds),
 * is_read, content}; the server adds them (tests add rows, WorkOrderEndpoints adds "jobs" rows).
 * A message's page is PAGE_PATH + type + "/" + its index; reading it (with the Token header) marks it
 * read. Trading-assistant messages are the "msg_deal_msg" rows; reading the list marks them read.
 * Shared areas: "activities" {img, title, status ("1" running, "0" ended), content}, newest last;
 * "suggestions" (what feedback came in). The price reminder's market data comes from
 * KuaibiEndpoints' deals. Per account: "price_remind" {up, down, up_rate, down_rate} each {isset, value}.
 */
public class MessageEndpoints implements StandInServer.Area {

    public static final String PAGE_PATH = "/msg/page/";
    public static final String ACTIVITY_PATH = "/activity/";
    static final int PAGE_SIZE = 10;
    static final String[] REMINDS = {"up", "down", "up_rate", "down_rate"};

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        List<Map<String, Object>> activities = activities(server.store());
        if (activities.isEmpty()) {
            activities.add(map("img", StandInServer.IMAGE_PATH, "title", "新手注册送快币", "status", "0",
                    "content", "<p>活动已结束, 感谢参与。</p>"));
            activities.add(map("img", StandInServer.IMAGE_PATH, "title", "流量银行限时优惠", "status", "1",
                    "content", "<p>活动期间购买流量宝盒立省100元。</p>"));
        }
        server.route(Constant.messgeListUrl, this::messageList);
        server.route(Constant.markAllReadUrl, this::markAllRead);
        server.route(server.url(PAGE_PATH), this::messagePage);
        server.route(Constant.selectedActivityUrl, this::activityList);
        server.route(server.url(ACTIVITY_PATH), this::activityPage);
        server.route(Constant.tradingAssisListUrl, this::tradingList);
        server.route(Constant.priceRemindUrl, this::priceRemind);
        server.route(Constant.setPriceTipsUrl, this::setPriceTips);
        server.route(Constant.suggestionUrl, this::suggestion);
    }

    static List<Map<String, Object>> activities(Store store) {
        return store.area("activities", ArrayList::new);
    }

    /** Adds a message of a type to an account (newest last), unread. */
    public static Map<String, Object> addMessage(Store.Account account, String type, String title, String content) {
        Map<String, Object> row = map("title", title, "create_time", System.currentTimeMillis() / 1000, "is_read", false,
                "content", content);
        account.list("msg_" + type).add(row);
        return row;
    }

    private static boolean knownType(String type) {
        return Arrays.asList(HomeEndpoints.MESSAGE_TYPES).contains(type);
    }

    /** The rows of page (from 1) of size, newest first. */
    private static <T> List<T> page(List<T> oldestFirst, int page, int size) {
        List<T> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(oldestFirst.size(), page * size); i++) {
            list.add(oldestFirst.get(oldestFirst.size() - 1 - i));
        }
        return list;
    }

    /** GET ?type=&page=: one page of the user's messages of a type, newest first. */
    private Reply messageList(Request r) {
        Store.Account account = r.user();
        String type = r.query("type");
        if (!knownType(type)) {
            return fail("ERR_PARAMS");
        }
        List<Map<String, Object>> rows = account.list("msg_" + type);
        int page = Math.max(1, r.integer("page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            int index = rows.size() - 1 - i;
            Map<String, Object> m = rows.get(index);
            list.add(map("title", m.get("title"), "url", server.url(PAGE_PATH + type + "/" + index),
                    "is_read", Boolean.TRUE.equals(m.get("is_read")), "create_time", m.get("create_time")));
        }
        return ok(map("total_page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE, "total_count", rows.size(),
                "page_size", PAGE_SIZE, "list", list));
    }

    /** POST {"type"}: every message of the type is read. */
    private Reply markAllRead(Request r) {
        Store.Account account = r.user();
        String type = r.str("type");
        if (!knownType(type)) {
            return fail("ERR_PARAMS");
        }
        for (Map<String, Object> m : account.list("msg_" + type)) {
            m.put("is_read", true);
        }
        return ok();
    }

    /** GET PAGE_PATH + type/index with the Token header: the message's page; it is read now. */
    private Reply messagePage(Request r) {
        Store.Account account = r.store.tokens.get(String.valueOf(r.header("Token")));
        String[] parts = r.path.substring(PAGE_PATH.length()).split("/");
        if (account == null) {
            return html("消息", "<p>请先登录</p>");
        }
        List<Map<String, Object>> rows = parts.length == 2 && knownType(parts[0]) ? account.list("msg_" + parts[0]) : new ArrayList<>();
        int index;
        try {
            index = Integer.parseInt(parts.length == 2 ? parts[1] : "-1");
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= rows.size()) {
            return html("消息", "<p>消息不存在</p>");
        }
        Map<String, Object> m = rows.get(index);
        m.put("is_read", true);
        return html(String.valueOf(m.get("title")), String.valueOf(m.getOrDefault("content", "")));
    }

    /** GET ?page=&per_page=: the featured activities, newest first; the activity messages are read. */
    private Reply activityList(Request r) {
        Store.Account account = r.user();
        for (Map<String, Object> m : account.list("msg_activity")) {
            m.put("is_read", true);
        }
        List<Map<String, Object>> all = activities(r.store);
        int size = r.integer("per_page") > 0 ? r.integer("per_page") : 12;
        List<Object> list = new ArrayList<>();
        int page = Math.max(1, r.integer("page"));
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            int index = all.size() - 1 - i;
            Map<String, Object> a = all.get(index);
            String img = String.valueOf(a.get("img"));
            list.add(map("img", img.startsWith("/") ? server.url(img) : img, "title", a.get("title"), "status", a.get("status"),
                    "url", server.url(ACTIVITY_PATH + index)));
        }
        return ok(map("total_page", (all.size() + size - 1) / size, "list", list));
    }

    private Reply activityPage(Request r) {
        List<Map<String, Object>> all = activities(r.store);
        try {
            Map<String, Object> a = all.get(Integer.parseInt(r.path.substring(ACTIVITY_PATH.length())));
            return html(String.valueOf(a.get("title")), String.valueOf(a.get("content")));
        } catch (RuntimeException e) {
            return html("活动精选", "<p>活动不存在</p>");
        }
    }

    /** GET ?page=&page_size=: the trading-assistant messages, newest first; they are read now. */
    private Reply tradingList(Request r) {
        Store.Account account = r.user();
        List<Map<String, Object>> rows = account.list("msg_deal_msg");
        int size = r.integer("page_size") > 0 ? r.integer("page_size") : 12;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : page(rows, Math.max(1, r.integer("page")), size)) {
            m.put("is_read", true);
            Object content = m.get("content");
            list.add(map("content", content == null || "".equals(content) ? m.get("title") : content,
                    "createtime", String.valueOf(m.get("create_time"))));
        }
        return ok(map("total_page", (rows.size() + size - 1) / size, "list", list));
    }

    /**
     * The Kuaibi market data of the last 24 hours, from KuaibiEndpoints' deals: the last price, the
     * first price of the period (open_price), the change and its rate (%), the amount dealt.
     */
    static Map<String, Object> market(Store store) {
        long since = System.currentTimeMillis() / 1000 - 86400;
        double open = 0;
        double price = 0;
        int volume = 0;
        for (Map<String, Object> deal : KuaibiEndpoints.market(store).deals) {
            double p = ((Number) deal.get("price")).doubleValue();
            price = p;
            if (((Number) deal.get("deal_time")).longValue() >= since) {
                open = volume == 0 ? p : open;
                volume += ((Number) deal.get("amount")).intValue();
            }
        }
        open = volume == 0 ? price : open;
        double change = BigDecimal.valueOf(price - open).setScale(4, RoundingMode.HALF_UP).doubleValue();
        double rate = open == 0 ? 0 : BigDecimal.valueOf(change * 100 / open).setScale(2, RoundingMode.HALF_UP).doubleValue();
        return map("price", price, "change", change, "change_rate", rate, "open_price", open, "volume", volume);
    }

    /** The account's price reminders {up, down, up_rate, down_rate}, each {isset, value}. */
    public static Map<String, Object> reminds(Store.Account account) {
        return account.area("price_remind", () -> {
            Map<String, Object> m = map();
            for (String key : REMINDS) {
                m.put(key, map("isset", 0, "value", 0));
            }
            return m;
        });
    }

    /** GET: the Kuaibi market and the user's four price reminders. */
    private Reply priceRemind(Request r) {
        Store.Account account = r.user();
        Map<String, Object> data = map("market_data", market(r.store));
        data.putAll(reminds(account));
        return ok(data);
    }

    /** POST {"up","down","up_rate","down_rate"}: a number (two decimals at most) turns a reminder on, "0" off. */
    @SuppressWarnings("unchecked")
    private Reply setPriceTips(Request r) {
        Store.Account account = r.user();
        BigDecimal[] values = new BigDecimal[REMINDS.length];
        for (int i = 0; i < REMINDS.length; i++) {
            String text = r.str(REMINDS[i]).trim();
            if (!text.matches("^\\d+(\\.\\d{1,2})?$")) {
                return fail("ERR_PARAMS");
            }
            values[i] = new BigDecimal(text);
        }
        Map<String, Object> reminds = reminds(account);
        for (int i = 0; i < REMINDS.length; i++) {
            Map<String, Object> remind = (Map<String, Object>) reminds.get(REMINDS[i]);
            if (values[i].signum() == 0) {
                remind.put("isset", 0);
            } else {
                remind.put("isset", 1);
                remind.put("value", values[i].doubleValue());
            }
        }
        return ok();
    }

    /** POST {"content","contact","user_id","mobile","email"}: the text must have 10 to 300 characters. */
    private Reply suggestion(Request r) {
        Store.Account account = r.user();
        String content = r.str("content");
        if (content.trim().length() < 10 || content.length() > 300) {
            return fail("ERR_CONTENT_LENGTH");
        }
        List<Map<String, Object>> suggestions = r.store.area("suggestions", ArrayList::new);
        suggestions.add(map("uid", account.uid, "content", content, "contact", r.str("contact"),
                "mobile", r.str("mobile"), "email", r.str("email"), "create_time", System.currentTimeMillis() / 1000));
        return ok();
    }
}
