// Stand-in for the app's backend: the home shell and its tabs (menu switches, mining summary and
// 24-hour chart, message summary, version check and APK download, the auction list with its
// history and notice).
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;

public class HomeEndpoints implements StandInServer.Area {

    /** menuConfig keys and titles; every menu is switched on. */
    static final String[][] MENUS = {
            {"my_gift_store", "礼包商城"}, {"my_gift_store_all", "礼包商城"}, {"msg_jobs", "我的作业"},
            {"my_gift_store_banner", "新手指南"}, {"my_gift_store_buykb", "我要买快币"},
            {"my_gift_store_sellkb", "我要卖快币"}, {"my_gift_store_tel", "话费充值"},
            {"my_gift_store_game", "游戏充值"}, {"my_gift_store_jd", "京东E卡"},
            {"my_gift_store_product_sale_begin_time", "即将开售"}, {"my_gift_store_flowbox", "流量银行"},
            {"my_gift_store_flowbox_hot", "流量银行"}, {"my_accountinfo", "账户信息"},
            {"my_chargekb", "在线充值"}, {"my_flowbox", "流量银行"}, {"my_gift_store_accountinfo", "礼包商城"},
            {"my_lltin", "转入"}, {"my_lltout", "转出"}, {"my_infodetail_asset", "我的资产"},
            {"my_setting_review", "去评论"}, {"msg_question", "问题反馈"},
    };

    /** The message types messageUrl summarises; each is the per-user list "msg_" + type. */
    static final String[] MESSAGE_TYPES = {"activity", "jobs", "notice", "miner_notice", "deal_msg", "wallet_msg"};

    /** Where the stand-in serves the APK of the newest release. */
    public static final String APK_PATH = "/download/flowminer.apk";

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route(Constant.menuConfig, this::menuConfig);
        server.route(Constant.minerLLTDigUrl, this::minerDig);
        server.route(Constant.minerLLT24hUrl, this::miner24h);
        server.route(Constant.messageUrl, this::messages);
        server.route(Constant.upDataVersionUrl, this::version);
        server.route(server.url(APK_PATH), this::apk);
        server.route(Constant.getJingJiaInfo, this::auctions);
        server.route(Constant.getJingJiaHistory, this::auctionHistory);
        server.route(Constant.getJingJiaTx, r -> {
            r.user();
            return ok(map("notice", "<p>本期竞价商品已上线, 竞价期间每次出价需高于当前最高价。</p>",
                    "rule", "1. 竞价开始后方可出价, 每人每件商品最多出价10次;\n2. 竞价结束时出价最高者得;\n3. 出价冻结相应LLT, 未中标者竞价结束后解冻。"));
        });
    }

    private Reply menuConfig(Request r) {
        r.user();
        Map<String, Object> data = map();
        for (String[] menu : MENUS) {
            data.put(menu[0], map("is_open", true, "title", menu[1]));
        }
        return ok(data);
    }

    /** Sums a numeric-string column of the user's miners. */
    static String sum(List<Map<String, Object>> rows, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            Object v = row.get(key);
            if (v != null && !String.valueOf(v).isEmpty()) {
                total = total.add(new BigDecimal(String.valueOf(v)));
            }
        }
        return total.stripTrailingZeros().toPlainString();
    }

    /** GET: the mining summary of the user's mills ("miners" rows: status, speed, *_llt). */
    private Reply minerDig(Request r) {
        List<Map<String, Object>> miners = r.user().list("miners");
        int online = 0;
        int speed = 0;
        for (Map<String, Object> m : miners) {
            if ("online".equals(m.get("status"))) {
                online++;
                speed += ((Number) m.getOrDefault("speed", 0)).intValue();
            }
        }
        return ok(map("online_count", online, "speed", speed, "today_llt", sum(miners, "today_llt"),
                "total_count", miners.size(), "total_llt", sum(miners, "total_llt"), "yest_llt", sum(miners, "yest_llt")));
    }

    /** GET: 24 hourly points of the last day of the user's mills. */
    private Reply miner24h(Request r) {
        return ok(MillEndpoints.hours(r.user().list("miners")));
    }

    /** GET: unread count and last message per type, from the user's "msg_<type>" lists. */
    private Reply messages(Request r) {
        Store.Account account = r.user();
        Map<String, Object> data = map();
        for (String type : MESSAGE_TYPES) {
            List<Map<String, Object>> list = account.list("msg_" + type);
            int unread = 0;
            for (Map<String, Object> m : list) {
                if (!Boolean.TRUE.equals(m.get("is_read"))) {
                    unread++;
                }
            }
            Map<String, Object> last = list.isEmpty() ? map()
                    : map("title", list.get(list.size() - 1).get("title"), "create_time", list.get(list.size() - 1).get("create_time"));
            data.put(type, map("unread_count", unread, "last", last));
        }
        return ok(data);
    }

    /** The newest release of the app; the app asks with its own in_ver (23). */
    public static class Release {
        public int in_ver = 23;
        /** "1": the update is forced, "0": optional. */
        public String force = "0";
        public String title = "发现新版本";
        public String desc = "";
    }

    public static Release release(Store store) {
        return store.area("release", Release::new);
    }

    /**
     * GET ?in_ver=&plat=&ch=: the newest release when it is newer than in_ver, with the URL of its
     * APK; otherwise force "" (no dialog, "您已是最新版本").
     */
    private Reply version(Request r) {
        r.user();
        Release release = release(r.store);
        if (r.integer("in_ver") < release.in_ver) {
            return ok(map("force", release.force, "title", release.title, "desc", release.desc, "url", server.url(APK_PATH)));
        }
        return ok(map("force", "", "title", "", "desc", "", "url", ""));
    }

    /** GET: the APK of the newest release (a few bytes standing in for it), no token needed. */
    private Reply apk(Request r) {
        return new Reply("application/vnd.android.package-archive",
                ("flowminer " + release(r.store).in_ver).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Map<String, Object> goods(Store.Auction a) {
        return map("g_id", a.g_id, "title", a.title, "img", a.img.startsWith("/") ? server.url(a.img) : a.img,
                "min_price", a.min_price, "deal_price", a.deal_price, "bit_count", a.bit_count, "sell_count", a.sell_count);
    }

    /** GET: the auctions not yet ended, grouped into "today" and "tomorrow" (later) by start day. */
    @SuppressWarnings("unchecked")
    private Reply auctions(Request r) {
        r.user();
        long now = System.currentTimeMillis() / 1000;
        LocalDate today = LocalDate.now();
        Map<String, Object> todayGroup = map("type", "today", "title", "今日竞价", "date", today.toString(), "now", now, "list", new ArrayList<>());
        Map<String, Object> laterGroup = map("type", "tomorrow", "title", "明日竞价", "date", today.plusDays(1).toString(), "now", now, "list", new ArrayList<>());
        for (Store.Auction a : r.store.auctions) {
            if ("END".equals(a.status(now))) {
                continue;
            }
            LocalDate day = Instant.ofEpochSecond(a.begin_time).atZone(ZoneId.systemDefault()).toLocalDate();
            Map<String, Object> group = day.isAfter(today) ? laterGroup : todayGroup;
            List<Object> items = new ArrayList<>();
            items.add(goods(a));
            ((List<Object>) group.get("list")).add(map("bg_status", a.status(now), "status_txt", a.statusText(now),
                    "begin_time", a.begin_time, "end_time", a.end_time, "goods_list", items));
        }
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : Arrays.asList(todayGroup, laterGroup)) {
            if (!((List<?>) group.get("list")).isEmpty()) {
                groups.add(group);
            }
        }
        return ok(map("list", groups));
    }

    /** GET ?page=&page_size=: ended auctions, newest first. */
    private Reply auctionHistory(Request r) {
        r.user();
        long now = System.currentTimeMillis() / 1000;
        List<Store.Auction> ended = new ArrayList<>();
        for (Store.Auction a : r.store.auctions) {
            if ("END".equals(a.status(now))) {
                ended.add(0, a);
            }
        }
        int size = Math.max(1, r.integer("page_size") > 0 ? r.integer("page_size") : 20);
        int page = Math.max(1, r.integer("page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ended.size(), page * size); i++) {
            Store.Auction a = ended.get(i);
            list.add(map("begin_time", a.begin_time, "end_time", a.end_time, "goods", goods(a)));
        }
        return ok(map("total_page", (ended.size() + size - 1) / size, "list", list));
    }
}
