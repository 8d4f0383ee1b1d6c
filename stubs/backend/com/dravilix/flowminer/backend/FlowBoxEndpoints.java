// Stand-in for the app's backend: the flow boxes (binding by QR code page, device commands and
// their results, system info, firmware check, unbinding), the F codes and the box shop (product,
// booking, buy check, orders, pay check, pay info, order detail).
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.html;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;
import static com.dravilix.flowminer.backend.StandInServer.prepay;

/**
 * A box bound to an account is a row of the account's "miners" list (as minerListLLTUrl lists it,
 * is_box 1), holding also what minerDetailLLTUrl answers for it: name, ip, mac, sn, area, isp,
 * status, speed, cpu, mem, *_llt, *_mineral and box_data (sys, sys_in_ver, mode, sp_up, sp_down,
 * inner_ip, hex_mac, net, mask, gw, dns, dns1, dns2, cpu, mem, all_dk, ky_dk, yy_dk). Commands
 * change that row. Orders are the account's "fb_orders" list (rows with the keys the order detail
 * and the records list read: kid, ts, o_sn, p_title, color, amount, total_price, order_status ...).
 */
public class FlowBoxEndpoints implements StandInServer.Area {

    /** Path of the bind page a box's QR code points at: BIND_PATH?sn=<serial number>. */
    public static final String BIND_PATH = "/flowbox/bind";
    /** The newest firmware: a box below LATEST_IN_VER is offered LATEST_SYS. */
    public static final String LATEST_SYS = "V1.1.0";
    public static final int LATEST_IN_VER = 110;
    public static final String FIRST_SYS = "V1.0.2";
    public static final int FIRST_IN_VER = 102;

    private static final int FCODE_PAGE_SIZE = 10;
    private static final String[] ORDER_STATUS = {"待支付", "待发货", "已取消", "已发货", "订单异常"};

    private StandInServer server;

    /** The box shop: one product with its sale plan and goods; times in seconds. */
    public static class Shop {
        public String p_sn = "FBP2024";
        public String title = "流量宝盒";
        public String sub_title = "闲置带宽共享, 每天产出LLT";
        public int sp_id = 1;
        public boolean is_need_booking;
        public long booking_begin_time;
        public long booking_end_time;
        public long sale_begin_time;
        public long sale_end_time;
        public int booking_amount;
        /** Paid orders one account may place per day. */
        public int day_buy_limit_count = 2;
        public final List<Map<String, Object>> goods = new ArrayList<>();
        /** uids that booked this sale plan. */
        public final Set<Integer> bookers = new HashSet<>();

        Shop() {
            long now = System.currentTimeMillis() / 1000;
            booking_begin_time = now - 3 * 86400;
            booking_end_time = now - 2 * 86400;
            sale_begin_time = now - 86400;
            sale_end_time = now + 30 * 86400;
            goods.add(map("g_sn", "G101", "g_pic", "", "color", "白色", "price", "399", "market_price", "499",
                    "price_tips", "立省100元", "stock", 50, "amount", 1));
            goods.add(map("g_sn", "G102", "g_pic", "", "color", "黑色", "price", "399", "market_price", "499",
                    "price_tips", "立省100元", "stock", 50, "amount", 1));
            goods.add(map("g_sn", "G103", "g_pic", "", "color", "白色", "price", "758", "market_price", "998",
                    "price_tips", "立省240元", "stock", 20, "amount", 2));
        }

        /** 0 not yet, 1 booking, 2 booking ended, 3 on sale, 4 sold out or ended. */
        public int spStatus(long now) {
            if (is_need_booking && now < booking_begin_time) {
                return 0;
            }
            if (is_need_booking && now <= booking_end_time) {
                return 1;
            }
            if (now < sale_begin_time) {
                return is_need_booking ? 2 : 0;
            }
            if (now > sale_end_time) {
                return 4;
            }
            for (Map<String, Object> g : goods) {
                if (((Number) g.get("stock")).intValue() > 0) {
                    return 3;
                }
            }
            return 4;
        }

        public Map<String, Object> goods(String gSn) {
            for (Map<String, Object> g : goods) {
                if (g.get("g_sn").equals(gSn)) {
                    return g;
                }
            }
            return null;
        }
    }

    /** One F code; owner 0 while no account has bound it. */
    public static class FCode {
        public final String f_code;
        public int owner;
        /** 0 usable, 1 used; an expired code shows 2. */
        public int status;
        public long exp_time;
        public String enable_p_sn;
        public String enable_g_sn;

        public FCode(String fCode, long expTime, String enablePSn, String enableGSn) {
            this.f_code = fCode;
            this.exp_time = expTime;
            this.enable_p_sn = enablePSn;
            this.enable_g_sn = enableGSn;
        }

        int status(long now) {
            return status == 0 && exp_time < now ? 2 : status;
        }
    }

    public static Shop shop(Store store) {
        return store.area("fb_shop", Shop::new);
    }

    /** All F codes issued, by code; seeded with three not yet bound. */
    public static Map<String, FCode> fCodes(Store store) {
        return store.area("fb_fcodes", () -> {
            long now = System.currentTimeMillis() / 1000;
            Map<String, FCode> codes = new LinkedHashMap<>();
            for (FCode c : new FCode[]{new FCode("FC100001", now + 30 * 86400, "FBP2024", "G101,G102,G103"),
                    new FCode("FC100002", now + 10 * 86400, "FBP2024", "G103"),
                    new FCode("FC100003", now - 86400, "FBP2024", "G101,G102,G103")}) {
                codes.put(c.f_code, c);
            }
            return codes;
        });
    }

    /** The URL a box's QR code holds. */
    public static String bindUrl(StandInServer server, String sn) {
        return server.url(BIND_PATH + "?sn=" + sn);
    }

    /** The bound box of the account with this mac; null if none. */
    public static Map<String, Object> box(Store.Account account, String mac) {
        for (Map<String, Object> row : account.list("miners")) {
            if (Integer.valueOf(1).equals(row.get("is_box")) && row.get("mac").equals(mac)) {
                return row;
            }
        }
        return null;
    }

    /** A new box row for serial number sn, online, firmware FIRST_SYS, with a 64 GB disk. */
    public static Map<String, Object> newBox(String sn) {
        String hex = String.format("%012x", (sn.hashCode() & 0xffffffffL) | 0x0c0000000000L);
        StringBuilder hexMac = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            hexMac.append(i == 0 ? "" : ":").append(hex.substring(i, i + 2).toUpperCase());
        }
        int n = (sn.hashCode() & 0x7f) + 2;
        Map<String, Object> boxData = map("sys", FIRST_SYS, "sys_in_ver", FIRST_IN_VER, "mode", "0", "sp_up", 0, "sp_down", 0,
                "inner_ip", "192.0.2." + n, "mac", hex, "hex_mac", hexMac.toString(), "net", "0", "mask", "", "gw", "",
                "dns", "0", "dns1", "", "dns2", "", "cpu", "12%", "mem", "35%", "all_dk", "64 GB", "ky_dk", "60 GB", "yy_dk", "4 GB");
        return map("name", "", "ip", "192.0.2." + n, "mac", hex, "sn", sn, "area", "广东深圳", "isp", "电信",
                "status", "online", "speed", 512, "cpu", "12%", "mem", "35%", "disk", "64 GB", "is_sp", 0, "is_box", 1,
                "today_llt", "0", "yest_llt", "0", "total_llt", "0", "today_mineral", "0", "yest_mineral", "0",
                "total_mineral", "0", "box_data", boxData);
    }

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route(server.url(BIND_PATH), this::bindPage);
        server.route(Constant.sendCmdFlowBox, this::sendCmd);
        server.route(Constant.getCmdResultFlowBox, this::cmdResult);
        server.route(Constant.getSysInfoFlowBox, this::sysInfo);
        server.route(Constant.checkFlowBoxUpdate, this::checkUpdate);
        server.route(Constant.unbindFlowBox, this::unbind);
        server.route(Constant.getFCodeUrl, this::fCodeList);
        server.route(Constant.bindFCodeUrl, this::bindFCode);
        server.route(Constant.latestProductUrl, this::latestProduct);
        server.route(Constant.bookProductUrl, this::book);
        server.route(Constant.buyCheckProductUrl, this::buyCheck);
        server.route(Constant.buyProductUrl, this::buy);
        server.route(Constant.payCheckProductUrl, this::payCheck);
        server.route(Constant.getFbPayInfo, this::payInfo);
        server.route(Constant.getFlowBoxOrderDetailUrl, this::orderDetail);
    }

    // ---- boxes ----

    /** GET ?sn= with the Token header (the WebView sends it): binds the box to the account. */
    private Reply bindPage(Request r) {
        String token = r.header("Token");
        Store.Account account = token == null ? null : r.store.tokens.get(token);
        if (account == null) {
            return html("绑定设备", "<p>请先登录</p>");
        }
        String sn = r.query("sn");
        if (!sn.matches("^[A-Za-z0-9]{6,32}$")) {
            return html("绑定设备", "<p>二维码无效</p>");
        }
        String mac = String.valueOf(newBox(sn).get("mac"));
        for (Store.Account a : r.store.accounts) {
            if (box(a, mac) != null) {
                return html("绑定设备", a == account ? "<p>该设备已绑定到您的账号</p>" : "<p>该设备已被其他账号绑定</p>");
            }
        }
        account.list("miners").add(newBox(sn));
        return html("绑定设备", "<p>绑定成功</p><p>SN: " + sn + "</p>");
    }

    private static Map<String, Object> requireBox(Store.Account account, String mac) {
        Map<String, Object> row = box(account, mac);
        if (row == null) {
            throw new StandInServer.Failure(fail("ERR_PARAM_ERROR"));
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> boxData(Map<String, Object> row) {
        return (Map<String, Object>) row.get("box_data");
    }

    /** The commands sent, by cmd_id: mac, cmd, data, result ("" until the box has run it). */
    private static Map<String, Map<String, Object>> commands(Store.Account account) {
        return account.area("fb_commands", LinkedHashMap::new);
    }

    /** POST {"mac","cmd","data"?}: checks the command and queues it for the box. */
    private Reply sendCmd(Request r) {
        Store.Account account = r.user();
        Map<String, Object> row = requireBox(account, r.str("mac"));
        int cmd = r.integer("cmd");
        String data = r.str("data");
        if (!r.body.has("cmd") || cmd < 0 || cmd > 6 || (cmd == 3 && !validPlan(data)) || (cmd == 6 && !validNet(data))) {
            return fail("ERR_PARAM_ERROR");
        }
        String cmdId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        commands(account).put(cmdId, map("mac", row.get("mac"), "cmd", cmd, "data", data, "result", ""));
        return ok(map("cmd_id", cmdId));
    }

    /** "mode,up,down": mode 0, 1 or 2, speeds whole KB values. */
    private static boolean validPlan(String data) {
        String[] p = data.split(",", -1);
        return p.length == 3 && p[0].matches("[012]") && p[1].matches("\\d{1,7}") && p[2].matches("\\d{1,7}");
    }

    /** "ipMode,ip,mask,gw,dnsMode,dns1,dns2": manual parts are IPv4 addresses, automatic ones "0". */
    private static boolean validNet(String data) {
        String[] p = data.split(",", -1);
        if (p.length != 7 || !p[0].matches("[01]") || !p[4].matches("[01]")) {
            return false;
        }
        for (int i = 1; i < 7; i++) {
            boolean manual = i < 4 ? "1".equals(p[0]) : i > 4 && "1".equals(p[4]);
            if (i != 4 && (manual ? !p[i].matches(StandInServer.IPV4) : !"0".equals(p[i]))) {
                return false;
            }
        }
        return true;
    }

    /**
     * GET ?mac=&cmd=&cmd_id=: an online box runs a queued command when asked for its result and
     * answers "ok"; an offline one leaves it queued (result "").
     */
    private Reply cmdResult(Request r) {
        Store.Account account = r.user();
        Map<String, Object> row = requireBox(account, r.query("mac"));
        Map<String, Object> command = commands(account).get(r.query("cmd_id"));
        if (command == null || !command.get("mac").equals(row.get("mac"))
                || ((Number) command.get("cmd")).intValue() != r.integer("cmd")) {
            return fail("ERR_PARAM_ERROR");
        }
        if ("".equals(command.get("result")) && "online".equals(row.get("status"))) {
            run(row, ((Number) command.get("cmd")).intValue(), String.valueOf(command.get("data")));
            command.put("result", "ok");
        }
        return ok(map("result", command.get("result")));
    }

    /** What the box does for a command. */
    private static void run(Map<String, Object> row, int cmd, String data) {
        Map<String, Object> box = boxData(row);
        switch (cmd) {
            case 0: // 安全弹出磁盘
                box.put("all_dk", "");
                box.put("ky_dk", "");
                box.put("yy_dk", "");
                row.put("disk", "");
                break;
            case 2: // 恢复出厂
                row.put("name", "");
                box.putAll(map("mode", "0", "sp_up", 0, "sp_down", 0, "net", "0", "mask", "", "gw", "", "dns", "0", "dns1", "", "dns2", ""));
                break;
            case 3: { // 共享计划
                String[] p = data.split(",");
                box.putAll(map("mode", p[0], "sp_up", Integer.parseInt(p[1]), "sp_down", Integer.parseInt(p[2])));
                break;
            }
            case 5: // 固件升级
                box.put("sys", LATEST_SYS);
                box.put("sys_in_ver", LATEST_IN_VER);
                break;
            case 6: { // 网络设置
                String[] p = data.split(",", -1);
                box.put("net", p[0]);
                if ("1".equals(p[0])) {
                    box.putAll(map("inner_ip", p[1], "mask", p[2], "gw", p[3]));
                } else {
                    box.putAll(map("mask", "", "gw", ""));
                }
                box.put("dns", p[4]);
                box.putAll("1".equals(p[4]) ? map("dns1", p[5], "dns2", p[6]) : map("dns1", "", "dns2", ""));
                break;
            }
            default: // 1 重启, 4 系统检测: nothing on the box changes
                break;
        }
    }

    /** GET ?mac=: the result of the box's system check. */
    private Reply sysInfo(Request r) {
        Map<String, Object> row = requireBox(r.user(), r.query("mac"));
        Map<String, Object> box = boxData(row);
        boolean online = "online".equals(row.get("status"));
        boolean manual = "1".equals(box.get("net"));
        return ok(map("sys", box.get("sys"), "ver", String.valueOf(box.get("sys_in_ver")),
                "net", online ? (manual ? "正常(手动IP)" : "正常") : "异常", "nat", online ? "NAT1" : "未知",
                "io", "".equals(box.get("all_dk")) ? "--" : "45MB/S", "file_block", "".equals(box.get("all_dk")) ? "0" : "1024",
                "connect", online ? "36" : "0", "speed", String.valueOf(online ? row.get("speed") : 0),
                "all_dk", box.get("all_dk"), "free_dk", box.get("ky_dk")));
    }

    /** GET ?sys_in_ver=: the newest firmware when it is newer, else both fields empty. */
    private Reply checkUpdate(Request r) {
        r.user();
        if (r.integer("sys_in_ver") < LATEST_IN_VER) {
            return ok(map("ver", LATEST_SYS, "desc", "1. 提升共享稳定性;\n2. 优化磁盘读写速度;\n3. 修复已知问题。"));
        }
        return ok(map("ver", "", "desc", ""));
    }

    /** POST {"mac","cmd":0}: the box leaves the account. */
    private Reply unbind(Request r) {
        Store.Account account = r.user();
        Map<String, Object> row = requireBox(account, r.str("mac"));
        account.list("miners").remove(row);
        return ok();
    }

    // ---- F codes ----

    /** GET ?page=: the account's F codes, FCODE_PAGE_SIZE a page. */
    private Reply fCodeList(Request r) {
        Store.Account account = r.user();
        long now = System.currentTimeMillis() / 1000;
        List<FCode> mine = new ArrayList<>();
        for (FCode c : fCodes(r.store).values()) {
            if (c.owner == account.uid) {
                mine.add(c);
            }
        }
        int page = Math.max(1, r.integer("page"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * FCODE_PAGE_SIZE; i < Math.min(mine.size(), page * FCODE_PAGE_SIZE); i++) {
            FCode c = mine.get(i);
            int status = c.status(now);
            list.add(map("f_code", c.f_code, "f_status", status, "f_status_title", status == 0 ? "可使用" : status == 1 ? "已使用" : "已过期",
                    "exp_time", c.exp_time, "enable_g_sn", c.enable_g_sn, "enable_p_sn", c.enable_p_sn));
        }
        return ok(map("total_page", (mine.size() + FCODE_PAGE_SIZE - 1) / FCODE_PAGE_SIZE, "list", list));
    }

    /** POST {"f_code"}: binds an issued, unbound code to the account. */
    private Reply bindFCode(Request r) {
        Store.Account account = r.user();
        FCode c = fCodes(r.store).get(r.str("f_code").trim().toUpperCase());
        if (c == null) {
            return fail("ERR_F_CODE_NOT_EXIST");
        }
        if (c.owner != 0) {
            return fail("ERR_F_CODE_HAS_BIND");
        }
        c.owner = account.uid;
        return ok();
    }

    // ---- shop ----

    /** GET: the product, its sale plan, its goods and whether this account booked. */
    private Reply latestProduct(Request r) {
        Store.Account account = r.user();
        Shop shop = shop(r.store);
        long now = System.currentTimeMillis() / 1000;
        String img = server.url(StandInServer.IMAGE_PATH);
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> g : shop.goods) {
            Map<String, Object> copy = new LinkedHashMap<>(g);
            copy.put("g_pic", img);
            goods.add(copy);
        }
        Map<String, Object> plan = map("sp_id", shop.sp_id, "sp_status", shop.spStatus(now), "booking_amount", shop.booking_amount,
                "booking_begin_time", shop.booking_begin_time, "booking_end_time", shop.booking_end_time,
                "sale_begin_time", shop.sale_begin_time, "sale_end_time", shop.sale_end_time);
        return ok(map("title", shop.title, "sub_title", shop.sub_title, "pic", img + "," + img, "intro", img + "," + img,
                "parameter", img, "p_sn", shop.p_sn, "is_need_booking", shop.is_need_booking,
                "has_user_booking", shop.bookers.contains(account.uid), "sale_plan", plan, "goods", goods));
    }

    /** POST {"sp_id","p_sn"[,"code"]}: books the sale plan; an account's first booking needs the SMS code. */
    private Reply book(Request r) {
        Store.Account account = r.user();
        Shop shop = shop(r.store);
        long now = System.currentTimeMillis() / 1000;
        if (r.integer("sp_id") != shop.sp_id || !shop.p_sn.equals(r.str("p_sn"))) {
            return fail("ERR_PRODUCT_OFF_SALE");
        }
        if (!shop.is_need_booking) {
            return fail("ERR_PRODUCT_NO_NEED_BOOKING");
        }
        if (now < shop.booking_begin_time) {
            return fail("ERR_PRODUCT_NOT_BEGIN_BOOKING");
        }
        if (now > shop.booking_end_time) {
            return fail("ERR_PRODUCT_BOOKING_HAS_ENDED");
        }
        if (shop.bookers.contains(account.uid)) {
            return fail("ERR_HAS_BOOKING");
        }
        if (account.mobile.isEmpty()) {
            return fail("ERR_MOBILE_NOT_SET");
        }
        boolean bookedBefore = account.area("fb_booked_before", () -> new boolean[1])[0];
        if (!bookedBefore && r.str("code").isEmpty()) {
            return fail("ERR_FIRST_BOOKING_NEED_MOBILE_CODE");
        }
        if (!r.str("code").isEmpty() && !SecurityEndpoints.SMS_CODE.equals(r.str("code"))) {
            return fail("ERR_WRONG_MOBILE_CODE");
        }
        account.area("fb_booked_before", () -> new boolean[1])[0] = true;
        shop.bookers.add(account.uid);
        shop.booking_amount++;
        return ok();
    }

    /**
     * The checks of a purchase, shared by buyCheck and buy; returns the goods. With an F code the
     * sale plan's state is not checked, the code's goods are.
     */
    private Map<String, Object> checkPurchase(Request r, Store.Account account, int spId, String gSn, String fCode) {
        Shop shop = shop(r.store);
        long now = System.currentTimeMillis() / 1000;
        if (spId != shop.sp_id) {
            throw new StandInServer.Failure(fail("ERR_PRODUCT_OFF_SALE"));
        }
        Map<String, Object> goods = shop.goods(gSn);
        if (goods == null) {
            throw new StandInServer.Failure(fail("ERR_NOTHING"));
        }
        if (fCode.isEmpty()) {
            if (now < shop.sale_begin_time) {
                throw new StandInServer.Failure(fail("ERR_PRODUCT_NOT_BEGIN_SALE"));
            }
            if (now > shop.sale_end_time) {
                throw new StandInServer.Failure(fail("ERR_PRODUCT_SALE_HAS_ENDED"));
            }
            if (shop.is_need_booking && !shop.bookers.contains(account.uid)) {
                throw new StandInServer.Failure(fail("ERR_NO_BOOKING"));
            }
        } else {
            FCode c = fCodes(r.store).get(fCode);
            if (c == null || c.owner != account.uid || c.status(now) != 0) {
                throw new StandInServer.Failure(fail("ERR_F_CODE_NOT_EXIST"));
            }
            if (!list(c.enable_p_sn).contains(shop.p_sn) || !list(c.enable_g_sn).contains(gSn)) {
                throw new StandInServer.Failure(fail("ERR_NOT_ALLOWED_TO_BUY"));
            }
        }
        if (((Number) goods.get("stock")).intValue() <= 0) {
            throw new StandInServer.Failure(fail("ERR_PRODUCT_HAS_SOLD_OUT"));
        }
        int today = 0;
        long dayStart = now - now % 86400;
        for (Map<String, Object> o : account.list("fb_orders")) {
            int status = ((Number) o.get("order_status")).intValue();
            if (status == 0 && ((Number) o.get("sp_id")).intValue() == spId) {
                throw new StandInServer.Failure(fail("ERR_HAS_BUY"));
            }
            if ((status == 1 || status == 3) && ((Number) o.get("created_at")).longValue() >= dayStart) {
                today++;
            }
        }
        if (today >= shop.day_buy_limit_count) {
            throw new StandInServer.Failure(fail("ERR_DAY_BUY_LIMIT", map("day_buy_limit_count", shop.day_buy_limit_count)));
        }
        return goods;
    }

    private static List<String> list(String commaList) {
        List<String> items = new ArrayList<>();
        for (String s : commaList.split(",")) {
            items.add(s.trim());
        }
        return items;
    }

    /** GET ?sp_id=&g_sn=[&f_code=]. */
    private Reply buyCheck(Request r) {
        checkPurchase(r, r.user(), r.integer("sp_id"), r.query("g_sn"), r.query("f_code"));
        return ok();
    }

    /**
     * POST {"sp_id","g_sn","consignee","tel","address"[,"f_code","price"]}: an unpaid order, and
     * the WeChat prepay fields to pay it with.
     */
    private Reply buy(Request r) {
        Store.Account account = r.user();
        if (r.str("consignee").trim().isEmpty() || r.str("tel").trim().isEmpty() || r.str("address").trim().isEmpty()) {
            return fail("ERR_PARAM_ERROR");
        }
        String fCode = r.str("f_code");
        Map<String, Object> goods = checkPurchase(r, account, r.integer("sp_id"), r.str("g_sn"), fCode);
        if (!r.str("price").isEmpty() && !r.str("price").equals(goods.get("price"))) {
            return fail("ERR_PRICE_HAS_CHANGE");
        }
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> orders = account.list("fb_orders");
        String oSn = "FB" + now + String.format("%04d", account.uid % 10000) + (orders.size() + 1);
        Map<String, Object> order = map("kid", orders.size() + 1, "ts", now, "o_sn", oSn, "sp_id", r.integer("sp_id"),
                "g_sn", goods.get("g_sn"), "p_title", shop(r.store).title, "g_pic", server.url(StandInServer.IMAGE_PATH),
                "color", goods.get("color"), "amount", goods.get("amount"), "price", goods.get("price"),
                "total_price", goods.get("price"), "order_status", 0, "order_status_title", ORDER_STATUS[0],
                "created_at", now, "remark", "", "f_code", fCode,
                "shipping", map("consignee", r.str("consignee"), "tel", r.str("tel"), "address", r.str("address"),
                        "shipping_com", "", "shipping_num", ""));
        orders.add(order);
        goods.put("stock", ((Number) goods.get("stock")).intValue() - 1);
        if (!fCode.isEmpty()) {
            fCodes(r.store).get(fCode).status = 1;
        }
        Map<String, Object> data = prepay("o_sn", order.get("o_sn"));
        data.putAll(detail(order));
        return ok(data);
    }

    /** An order as the order detail reads it. */
    private static Map<String, Object> detail(Map<String, Object> order) {
        Map<String, Object> detail = new LinkedHashMap<>(order);
        detail.remove("sp_id");
        detail.remove("f_code");
        return detail;
    }

    private static Map<String, Object> order(Request r, Store.Account account, String reason) {
        for (Map<String, Object> o : account.list("fb_orders")) {
            if (o.get("o_sn").equals(r.query("o_sn"))) {
                return o;
            }
        }
        throw new StandInServer.Failure(fail(reason));
    }

    /** GET ?o_sn=: new prepay fields to pay an unpaid order again. */
    private Reply payCheck(Request r) {
        Map<String, Object> order = order(r, r.user(), "ERR_PAY_INFO_NOT_EXIST");
        if (((Number) order.get("order_status")).intValue() != 0) {
            return fail("ERR_PRODUCT_ORDER_STATUS_ERROR");
        }
        return ok(prepay("o_sn", order.get("o_sn")));
    }

    /** GET ?o_sn=: "ok" once the order is paid, "unknow" while it is not. */
    private Reply payInfo(Request r) {
        Map<String, Object> order = order(r, r.user(), "ERR_PAY_INFO_NOT_EXIST");
        int status = ((Number) order.get("order_status")).intValue();
        return ok(map("result", status == 1 || status == 3 ? "ok" : "unknow"));
    }

    /** GET ?o_sn=. */
    private Reply orderDetail(Request r) {
        return ok(detail(order(r, r.user(), "ERR_KB_ORDER_NOT_EXIST")));
    }
}
