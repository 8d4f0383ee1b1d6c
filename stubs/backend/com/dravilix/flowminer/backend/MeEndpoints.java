// Stand-in for the app's backend: the me tab's data: the avatar upload, delivery addresses,
// QQ / WeChat / Weibo binding, LLT deposit (turn-in) address and records, LLT withdrawal
// (turn-out) with its address book, and the pocket-money records.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;

/**
 * Per account (Account.list / Account.area):
 * <ul>
 * <li>"addresses": delivery addresses {aid,name,phone,province,city,area,desc}, the default first;</li>
 * <li>"llt_address": the deposit address (area, a one-element String[]; null until bindLltAddress);</li>
 * <li>"llt_recharges": deposits {amount,block_time,tx_hash}, newest first (the chain adds them, not
 * the app: tests add rows);</li>
 * <li>"llt_withdraws": withdrawals {addr,llt,status_label,tx_id,create_time}, newest first;</li>
 * <li>"llt_out_addresses": the turn-out address book {aid,title,content};</li>
 * <li>"pocket_records": pocket-money messages {title,content,createtime}, newest first (the server
 * writes them: tests add rows).</li>
 * </ul>
 * The trade password and the SMS code are those of SecurityEndpoints (Account.settings
 * "trade_password", SecurityEndpoints.SMS_CODE). Bound third-party accounts are kept in the shared
 * area "oauth" ("qq:&lt;access token&gt;" → account): the stand-in takes the access token or code
 * as the third-party user's id.
 */
public class MeEndpoints implements StandInServer.Area {

    /** Delivery addresses one account may keep. */
    static final int MAX_ADDRESSES = 6;
    /** Fee of one LLT withdrawal, kept back from the most that may be withdrawn. */
    static final double WITHDRAW_FEE = 2;
    /** Wrong trade passwords or SMS codes in a row before a withdrawal is locked, and for how long. */
    static final int MAX_WRONG = 5;
    static final int LOCK_MINUTES = 30;

    private static final String NAME = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,25}$";
    private static final String DETAIL = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,120}$";
    private static final String ETH = "^0x[a-fA-F0-9]{40}$";

    /** Where the stand-in serves the uploaded avatars: AVATAR_PATH + uid + "-" + upload number. */
    static final String AVATAR_PATH = "/avatar/";

    private int nextId = 1;
    private int avatarVersion = 0;

    @Override
    public void register(StandInServer server) {
        server.route(Constant.upLoadHeadImgUrl, r -> uploadAvatar(server, r));
        server.route(server.url(AVATAR_PATH), this::avatar);
        server.route(Constant.getAddressList, r -> ok(r.user().list("addresses")));
        server.route(Constant.newAddress, this::newAddress);
        server.route(Constant.editAddress, this::editAddress);
        server.route(Constant.setDefaultAddress, this::setDefaultAddress);
        server.route(Constant.deleteAddress, r -> remove(r.user().list("addresses"), r.str("aid")));
        server.route(Constant.QQBindUrl, r -> bind(r, "qq", r.str("access_token")));
        server.route(Constant.WeChatBindUrl, r -> bind(r, "wx", r.str("code")));
        server.route(Constant.WeiBoBindUrl, r -> bind(r, "sina", r.str("access_token")));
        server.route(Constant.unBindUrl, this::unbind);
        server.route(Constant.getLltAddress, r -> lltAddress(r, false));
        server.route(Constant.bindLltAddress, r -> lltAddress(r, true));
        server.route(Constant.getLltRechargeList, this::rechargeList);
        server.route(Constant.getMaxAmountServiceCharge, r -> ok(map("amount", llt(Double.parseDouble(amount(r.user()))),
                "max_withdraw_amount", llt(maxWithdraw(r.user())), "fee", format(WITHDRAW_FEE))));
        server.route(Constant.withdrawLllt, this::withdraw);
        server.route(Constant.getLltWithdrawList, r -> ok(r.user().list("llt_withdraws")));
        server.route(Constant.getTurnOutLltAddrList, r -> ok(r.user().list("llt_out_addresses")));
        server.route(Constant.setTurnOutLltAddr, this::setTurnOutAddress);
        server.route(Constant.deleteTurnOutLltAddr, r -> remove(r.user().list("llt_out_addresses"), r.str("aid")));
        server.route(Constant.pocketRecordMsgListUrl, this::pocketRecords);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 12.5 → "12.5", 3.0 → "3". */
    static String format(double value) {
        String s = String.valueOf(value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** LLT amounts with eight fraction digits, as the turn-out screen cuts them: 976.5 → "976.50000000". */
    static String llt(double value) {
        return String.format(Locale.ROOT, "%.8f", value);
    }

    // ---- avatar ----

    /** The uploaded pictures, by their path. */
    private static Map<String, byte[]> avatars(Store store) {
        return store.area("avatars", HashMap::new);
    }

    /**
     * postFile: the body is the JPEG. It is kept under a new URL, which is answered and kept as the
     * account's image; each upload gets its own URL.
     */
    private Reply uploadAvatar(StandInServer server, Request r) {
        Store.Account a = r.user();
        if (r.bytes.length == 0) {
            return fail("ERR_PARAM_ERROR");
        }
        String path = AVATAR_PATH + a.uid + "-" + (++avatarVersion);
        avatars(r.store).put(path, r.bytes);
        a.image = server.url(path);
        return ok(a.image);
    }

    /** GET AVATAR_PATH + ...: the picture uploaded under that path. */
    private Reply avatar(Request r) {
        byte[] picture = avatars(r.store).get(r.path);
        return picture == null ? fail("ERR_PARAM_ERROR") : new Reply("image/jpeg", picture);
    }

    // ---- delivery addresses ----

    /** null when the body is a valid address, else the reason. */
    private static String checkAddress(Request r) {
        if (!r.str("name").matches(NAME) || !r.str("phone").matches(StandInServer.MOBILE) || r.str("province").isEmpty()
                || r.str("city").isEmpty() || r.str("area").isEmpty() || !r.str("desc").matches(DETAIL)) {
            return "ERR_PARAM_ERROR";
        }
        return null;
    }

    private static void fill(Map<String, Object> address, Request r) {
        for (String key : new String[]{"name", "phone", "province", "city", "area", "desc"}) {
            address.put(key, r.str(key));
        }
    }

    /** POST {name,phone,province,city,area,desc}: the first address becomes the default. */
    private Reply newAddress(Request r) {
        List<Map<String, Object>> addresses = r.user().list("addresses");
        String wrong = checkAddress(r);
        if (wrong != null) {
            return fail(wrong);
        }
        if (addresses.size() >= MAX_ADDRESSES) {
            return fail("ERR_COUNT_LIMIT");
        }
        Map<String, Object> address = map("aid", nextId++);
        fill(address, r);
        addresses.add(address);
        return ok();
    }

    /** POST editAddress + aid, same body as newAddress. */
    private Reply editAddress(Request r) {
        Map<String, Object> address = find(r.user().list("addresses"),
                r.path.substring(r.path.lastIndexOf('/') + 1));
        if (address == null) {
            return fail("ERR_PARAM_ERROR");
        }
        String wrong = checkAddress(r);
        if (wrong != null) {
            return fail(wrong);
        }
        fill(address, r);
        return ok();
    }

    /** POST {"aid"}: that address moves to the front, where the default is. */
    private Reply setDefaultAddress(Request r) {
        List<Map<String, Object>> addresses = r.user().list("addresses");
        Map<String, Object> address = find(addresses, r.str("aid"));
        if (address == null) {
            return fail("ERR_PARAM_ERROR");
        }
        addresses.remove(address);
        addresses.add(0, address);
        return ok();
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String aid) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("aid")).equals(aid)) {
                return row;
            }
        }
        return null;
    }

    /** POST {"aid"}: removes the row with that aid. */
    private static Reply remove(List<Map<String, Object>> rows, String aid) {
        Map<String, Object> row = find(rows, aid);
        if (row == null) {
            return fail("ERR_PARAM_ERROR");
        }
        rows.remove(row);
        return ok();
    }

    // ---- QQ / WeChat / Weibo ----

    private static int bound(Store.Account a, String org) {
        return "qq".equals(org) ? a.bind_qq : "wx".equals(org) ? a.bind_wx : a.bind_sina;
    }

    /** Binds the third-party user of the token (or WeChat code) to the Token's account. */
    private Reply bind(Request r, String org, String thirdPartyId) {
        Store.Account a = r.user();
        if (thirdPartyId.trim().isEmpty()) {
            return fail("ERR_PARAM_ERROR");
        }
        Map<String, Store.Account> oauth = AccountEndpoints.oauth(r.store);
        Store.Account owner = oauth.get(org + ":" + thirdPartyId);
        if (owner != null && owner != a) {
            return fail("ERR_OAUTH_BIND_OID_EXIST");
        }
        if (owner == null && bound(a, org) == 1) {
            return fail("ERR_OAUTH_BIND_UID_EXIST");
        }
        oauth.put(org + ":" + thirdPartyId, a);
        a.setBound(org, 1);
        return ok();
    }

    /** POST {"org":"qq"|"wx"|"sina"}. */
    private Reply unbind(Request r) {
        Store.Account a = r.user();
        String org = r.str("org");
        if (!org.equals("qq") && !org.equals("wx") && !org.equals("sina")) {
            return fail("ERR_PARAM_ERROR");
        }
        if (bound(a, org) != 1) {
            return fail("ERR_OAUTH_NOT_BIND");
        }
        for (Iterator<Map.Entry<String, Store.Account>> it = AccountEndpoints.oauth(r.store).entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Store.Account> e = it.next();
            if (e.getValue() == a && e.getKey().startsWith(org + ":")) {
                it.remove();
            }
        }
        a.setBound(org, 0);
        return ok();
    }

    // ---- LLT turn-in ----

    /** GET: the deposit address or ERR_LLT_ADDRESS_NOT_EXIST; POST (bind): creates it once. */
    private Reply lltAddress(Request r, boolean create) {
        Store.Account a = r.user();
        String[] address = a.area("llt_address", () -> new String[1]);
        if (address[0] == null) {
            if (!create) {
                return fail("ERR_LLT_ADDRESS_NOT_EXIST");
            }
            address[0] = String.format("0x%040x", 0x10000000L * a.uid + nextId++);
        }
        return ok(map("llt_address", address[0]));
    }

    /** GET ?page=&page_size=: data.{total_count, list}. */
    private Reply rechargeList(Request r) {
        List<Map<String, Object>> rows = r.user().list("llt_recharges");
        return ok(map("total_count", rows.size(), "list", page(rows, r.integer("page"), r.integer("page_size"))));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + Math.max(size, 1), rows.size())));
    }

    // ---- LLT turn-out ----

    private static String amount(Store.Account a) {
        return a.balance.get("llt_total_amount");
    }

    private static double maxWithdraw(Store.Account a) {
        return Math.max(0, Double.parseDouble(amount(a)) - WITHDRAW_FEE);
    }

    /**
     * Counts a wrong trade password or SMS code; the MAX_WRONG-th in a row locks withdrawals for
     * LOCK_MINUTES. Returns the reply for the wrong entry.
     */
    private static Reply wrong(Store.Account a, String counter, String reason, String lockReason) {
        int count = Integer.parseInt(a.settings.getOrDefault(counter, "0")) + 1;
        if (count < MAX_WRONG) {
            a.settings.put(counter, String.valueOf(count));
            return fail(reason);
        }
        a.settings.remove(counter);
        a.settings.put("llt_withdraw_lock", lockReason + "|" + (System.currentTimeMillis() + LOCK_MINUTES * 60000L));
        return fail(lockReason, map("time", LOCK_MINUTES));
    }

    /** POST {"amount","address","deal_pwd","code"}. */
    private Reply withdraw(Request r) {
        Store.Account a = r.user();
        String lock = a.settings.get("llt_withdraw_lock");
        if (lock != null) {
            long left = Long.parseLong(lock.substring(lock.indexOf('|') + 1)) - System.currentTimeMillis();
            if (left > 0) {
                return fail(lock.substring(0, lock.indexOf('|')), map("time", (int) Math.ceil(left / 60000.0)));
            }
            a.settings.remove("llt_withdraw_lock");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.str("amount"));
        } catch (NumberFormatException e) {
            return fail("ERR_AMOUNT");
        }
        if (amount <= 0) {
            return fail("ERR_AMOUNT");
        }
        if (amount > maxWithdraw(a)) {
            return fail("ERR_NOT_ENOUGH");
        }
        if (!r.str("address").matches(ETH)) {
            return fail("ERR_PARAM_ERROR");
        }
        if (!SecurityEndpoints.tradePasswordSet(a)) {
            return fail("ERR_BUSINESS_NOT_SET");
        }
        if (!SecurityEndpoints.setting(a, "trade_password").equals(r.str("deal_pwd"))) {
            return wrong(a, "llt_wrong_pwd", "ERR_BUSINESS_AUTH_ERR", "ERR_DEAL_PWD_ERROR_EXCEED");
        }
        a.settings.remove("llt_wrong_pwd");
        if (!SecurityEndpoints.SMS_CODE.equals(r.str("code"))) {
            return wrong(a, "llt_wrong_code", "ERR_MOBILE_AUTH_ERROR", "ERR_MOBILE_CODE_ERROR_EXCEED");
        }
        a.settings.remove("llt_wrong_code");
        a.balance.put("llt_total_amount", format(Double.parseDouble(amount(a)) - amount - WITHDRAW_FEE));
        a.list("llt_withdraws").add(0, map("addr", r.str("address"), "llt", format(amount),
                "status_label", "审核中", "tx_id", "", "create_time", now()));
        return ok();
    }

    /** POST {"title","content","pwd"}: the remark, the address and the trade password. */
    private Reply setTurnOutAddress(Request r) {
        Store.Account a = r.user();
        if (r.str("title").isEmpty() || !r.str("content").matches(ETH)) {
            return fail("ERR_PARAM_ERROR");
        }
        if (!SecurityEndpoints.tradePasswordSet(a)) {
            return fail("ERR_BUSINESS_NOT_SET");
        }
        if (!SecurityEndpoints.setting(a, "trade_password").equals(r.str("pwd"))) {
            return fail("ERR_BUSINESS_AUTH_ERR");
        }
        a.list("llt_out_addresses").add(map("aid", nextId++, "title", r.str("title"), "content", r.str("content")));
        return ok();
    }

    // ---- pocket money ----

    /** GET ?page=&per_page=: data.{total_page, list}. */
    private Reply pocketRecords(Request r) {
        List<Map<String, Object>> rows = r.user().list("pocket_records");
        int size = Math.max(r.integer("per_page"), 1);
        return ok(map("total_page", (rows.size() + size - 1) / size, "list", page(rows, r.integer("page"), size)));
    }
}
