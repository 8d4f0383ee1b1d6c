// Stand-in for the app's backend: the safe centre (bound mobile and e-mail, trade password, Google
// authenticator, security questions, the verification tool of log-in / trade / cash operations),
// the codes it "sends", the cash-operation code check and the error-log upload.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;

/**
 * What the safe centre keeps is in Account.settings (plain strings, so other areas can read them):
 * <ul>
 * <li>"login_auth", "business_auth", "cash_auth": the tool each operation asks for, "" (none),
 * "business" (trade password), "google" or "mobile";</li>
 * <li>"trade_password": the trade (exchange) password, absent or "" while not set;</li>
 * <li>"google": "1" once a Google authenticator is bound (nothing in the app binds one);</li>
 * <li>"question1".."question3" / "answer1".."answer3": the security questions (nothing in the app
 * sets them);</li>
 * <li>"email_verified": "0" while Account.email is stored but not activated; absent = activated;</li>
 * <li>"safe_token": the last token of mobileEmailSafeVerify, needed to change a bound tool.</li>
 * </ul>
 * Codes: an SMS or e-mail code is {@link #SMS_CODE} (the app takes five digits), a Google code is
 * Store.CODE (six digits).
 */
public class SecurityEndpoints implements StandInServer.Area {

    /** SMS and e-mail codes are five digits in the app (CODE5): the first five of Store.CODE. */
    public static final String SMS_CODE = Store.CODE.substring(0, 5);
    /** Wrong codes in a row before ERR_ERROR_COUNT_EXCEED, and the minutes it then asks to wait. */
    public static final int MAX_WRONG = 5;
    public static final int WAIT_MINUTES = 30;

    private static final String PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$";

    @Override
    public void register(StandInServer server) {
        server.route(Constant.mSafeCenter, this::safeCenter);
        server.route(Constant.setAuthTool, this::setAuthTool);
        server.route(Constant.YzmUrl, this::sendCode);
        server.route(Constant.sendMsgUrl, this::sendSms);
        server.route(Constant.getVerifyInfo, this::verifyInfo);
        server.route(Constant.mobileEmailSafeVerify, this::safeVerify);
        server.route(Constant.mSafeCenterBindMobile, r -> bind(r, "mobile"));
        server.route(Constant.mSafeCenterBindEmail, r -> bind(r, "email"));
        server.route(Constant.validateMobileSetTradePassword, r -> requireTool(r.user(), "mobile"));
        server.route(Constant.validateEmailSetTradePassword, r -> requireTool(r.user(), "email"));
        server.route(Constant.setTradePassword, this::setTradePassword);
        server.route(Constant.changeTradePassword, this::changeTradePassword);
        server.route(Constant.checkDealPassword, this::checkDealPassword);
        server.route(Constant.SecurityLoginUrl, this::securityLogin);
        server.route(Constant.mErrorLogUrl, this::errorLog);
    }

    // ---- the account's tools ----

    static String setting(Store.Account a, String key) {
        String value = a.settings.get(key);
        return value == null ? "" : value;
    }

    static boolean mobileBound(Store.Account a) {
        return !a.mobile.isEmpty();
    }

    static boolean emailBound(Store.Account a) {
        return !a.email.isEmpty() && !"0".equals(setting(a, "email_verified"));
    }

    static boolean googleBound(Store.Account a) {
        return "1".equals(setting(a, "google"));
    }

    static boolean tradePasswordSet(Store.Account a) {
        return !setting(a, "trade_password").isEmpty();
    }

    static List<String> questions(Store.Account a) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            if (!setting(a, "question" + i).isEmpty()) {
                list.add(setting(a, "question" + i));
            }
        }
        return list;
    }

    /** GET: the tools, what is bound and which tool each operation asks for. */
    private Reply safeCenter(Request r) {
        Store.Account a = r.user();
        return ok(map(
                "auth_setting", map("login_auth", setting(a, "login_auth"), "business_auth", setting(a, "business_auth"),
                        "cash_auth", setting(a, "cash_auth"), "cash_expire", 0),
                "tool_info", map("mobile", a.mobile, "email", a.email),
                "tool_setting", map("mobile", mobileBound(a), "email", emailBound(a), "google", googleBound(a),
                        "business", tradePasswordSet(a), "question", !questions(a).isEmpty())));
    }

    /** null when the tool ("mobile", "email", "google", "business") is there, else the reason. */
    private static String missingTool(Store.Account a, String tool) {
        switch (tool) {
            case "mobile":
                return mobileBound(a) ? null : "ERR_MOBILE_NOT_SET";
            case "email":
                return emailBound(a) ? null : "ERR_EMAIL_NOT_VERIFIED";
            case "google":
                return googleBound(a) ? null : "ERR_GOOGLE_NOT_SET";
            case "business":
                return tradePasswordSet(a) ? null : "ERR_BUSINESS_NOT_SET";
            default:
                return "ERR_WRONG_AUTH_TOOL";
        }
    }

    /** ok when the tool is there, else its reason. */
    private static Reply requireTool(Store.Account a, String tool) {
        String missing = missingTool(a, tool);
        return missing == null ? ok() : fail(missing);
    }

    /**
     * Checks a code against a tool: the trade password, a Google code or an SMS code. Returns null
     * when it is right. Wrong codes in a row are counted; from MAX_WRONG on, the account's codes are
     * locked (ERR_ERROR_COUNT_EXCEED with data.time) for the rest of the stand-in's run.
     */
    private static Reply checkToolCode(Store.Account a, String tool, String code) {
        int wrong = Integer.parseInt(a.settings.getOrDefault("wrong_codes", "0"));
        if (wrong >= MAX_WRONG) {
            return fail("ERR_ERROR_COUNT_EXCEED", map("time", WAIT_MINUTES));
        }
        boolean right;
        switch (tool) {
            case "business":
                right = tradePasswordSet(a) && setting(a, "trade_password").equals(code);
                break;
            case "google":
                right = googleBound(a) && Store.CODE.equals(code);
                break;
            case "mobile":
                right = mobileBound(a) && SMS_CODE.equals(code);
                break;
            default:
                return fail("ERR_WRONG_SAFE_AUTH_TYPE");
        }
        if (right) {
            a.settings.remove("wrong_codes");
            return null;
        }
        a.settings.put("wrong_codes", String.valueOf(wrong + 1));
        return fail("ERR_WRONG_SAFE_AUTH_CODE");
    }

    /**
     * POST {"type":"login|business|cash","auth_tool":"none|login_pwd|business|google|mobile"[,"code"]}:
     * changing the tool of an operation that already has one needs that tool's code first
     * (ERR_NEED_AUTH_CURRENT_SAFE_TOOL gives data.auth_type / data.current_auth_tool).
     * POST {"type":"cash"} (no auth_tool, the cash gate's first use): switches the bound mobile on,
     * else the Google authenticator, and answers that tool's name.
     */
    private Reply setAuthTool(Request r) {
        Store.Account a = r.user();
        String type = r.str("type");
        if (!type.equals("login") && !type.equals("business") && !type.equals("cash")) {
            return fail("ERR_WRONG_TYPE");
        }
        String key = type + "_auth";
        if (!r.body.has("auth_tool")) {
            String tool = mobileBound(a) ? "mobile" : googleBound(a) ? "google" : "";
            if (tool.isEmpty()) {
                return fail("ERR_SETTING_CHECK_ERROR");
            }
            a.settings.put(key, tool);
            return ok(tool);
        }
        String wanted = r.str("auth_tool");
        if (wanted.equals("none") || wanted.equals("login_pwd")) {
            wanted = "";
        } else {
            String missing = missingTool(a, wanted);
            if (missing != null) {
                return fail(missing);
            }
        }
        String current = setting(a, key);
        if (!current.isEmpty()) {
            if (!r.body.has("code")) {
                return fail("ERR_NEED_AUTH_CURRENT_SAFE_TOOL", map("auth_type", type, "current_auth_tool", current));
            }
            Reply wrong = checkToolCode(a, current, r.str("code"));
            if (wrong != null) {
                return wrong;
            }
        }
        a.settings.put(key, wanted);
        return ok();
    }

    /**
     * POST {"mobile"|"email","ct"[,"yzm","yzm_token"]}: "sends" a code. bind_mobile / bind_email
     * name the new address (it must be free); mobile_safe / email_safe go to the account's own
     * bound one; reg (registration, no Token) is AccountEndpoints.registerCode.
     */
    private Reply sendCode(Request r) {
        String ct = r.str("ct");
        if (ct.equals("reg")) {
            return AccountEndpoints.registerCode(r);
        }
        Store.Account a = r.user();
        switch (ct) {
            case "bind_mobile": {
                String mobile = r.str("mobile");
                if (!mobile.matches(StandInServer.MOBILE)) {
                    return fail("ERR_MOBILE");
                }
                Store.Account owner = r.store.find(mobile);
                if (owner != null) {
                    return fail("ERR_MOBILE_EXIST");
                }
                a.settings.put("code_sent_bind_mobile", mobile);
                return ok();
            }
            case "bind_email": {
                String email = r.str("email");
                if (!email.matches(StandInServer.EMAIL)) {
                    return fail("ERR_EMAIL_INVALID");
                }
                Store.Account owner = r.store.find(email);
                if (owner != null && owner != a) {
                    return fail("ERR_EMAIL_EXIST");
                }
                a.settings.put("code_sent_bind_email", email);
                return ok();
            }
            case "mobile_safe":
                return requireTool(a, "mobile");
            case "email_safe":
                return requireTool(a, "email");
            default:
                return fail("ERR_WRONG_TYPE");
        }
    }

    /** GET: an SMS code to the bound mobile. */
    private Reply sendSms(Request r) {
        return requireTool(r.user(), "mobile");
    }

    /** GET: the bound mobile and (activated) e-mail, and the security questions. */
    private Reply verifyInfo(Request r) {
        Store.Account a = r.user();
        return ok(map("mobile", a.mobile, "email", emailBound(a) ? a.email : "", "questions", questions(a)));
    }

    /**
     * POST {"yzm","ct":"mobile_safe"|"email_safe"} or {"ct":"mibao_safe","an1","an2","an3"}: proves
     * the user holds a bound tool; data.token (the "safe_token") then allows changing a bound tool.
     */
    private Reply safeVerify(Request r) {
        Store.Account a = r.user();
        switch (r.str("ct")) {
            case "mobile_safe":
            case "email_safe": {
                String missing = missingTool(a, r.str("ct").startsWith("mobile") ? "mobile" : "email");
                if (missing != null) {
                    return fail(missing);
                }
                if (!SMS_CODE.equals(r.str("yzm").trim())) {
                    return fail("ERR_CODE_ERROR");
                }
                break;
            }
            case "mibao_safe":
                if (questions(a).isEmpty()) {
                    return fail("ERR_QUESTION_NOT_SET");
                }
                for (int i = 1; i <= 3; i++) {
                    if (!setting(a, "answer" + i).equals(r.str("an" + i).trim())) {
                        return fail("ERR_WRONG_ANSWER");
                    }
                }
                break;
            default:
                return fail("ERR_WRONG_TYPE");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        a.settings.put("safe_token", token);
        return ok(map("token", token));
    }

    /**
     * POST {"mobile"|"email","yzm","safe_token"}: binds the address the code was sent to. An account
     * that already has a bound mobile or e-mail must send the safe_token of a verification first.
     */
    private Reply bind(Request r, String what) {
        Store.Account a = r.user();
        String address = r.str(what);
        if ((mobileBound(a) || emailBound(a))
                && (setting(a, "safe_token").isEmpty() || !setting(a, "safe_token").equals(r.str("safe_token")))) {
            return fail("NEED_AUTH");
        }
        if (!address.equals(setting(a, "code_sent_bind_" + what)) || !SMS_CODE.equals(r.str("yzm"))) {
            return fail("ERR_CODE_ERROR");
        }
        Store.Account owner = r.store.find(address);
        if (owner != null && owner != a) {
            return fail(what.equals("mobile") ? "ERR_MOBILE_EXIST" : "ERR_EMAIL_EXIST");
        }
        if (what.equals("mobile")) {
            a.mobile = address;
        } else {
            a.email = address;
            a.settings.remove("email_verified");
        }
        a.settings.remove("code_sent_bind_" + what);
        a.settings.remove("safe_token");
        return ok();
    }

    /** The trade password rules: letters and digits, 6-16, confirmed, not the log-in password. */
    private static Reply checkNewTradePassword(Store.Account a, String pwd, String confirm) {
        if (!pwd.matches(PASSWORD)) {
            return fail("ERR_PWD_FORMAT_ERROR");
        }
        if (!pwd.equals(confirm)) {
            return fail("ERR_CONFIRM_PWD_ERROR");
        }
        if (pwd.equals(a.password)) {
            return fail("ERR_BUSINESS_SAME_AS_LOGIN");
        }
        return null;
    }

    /** POST {"pwd","confirm_pwd","code"}: sets (or resets) the trade password with an SMS/e-mail code. */
    private Reply setTradePassword(Request r) {
        Store.Account a = r.user();
        if (!mobileBound(a) && !emailBound(a)) {
            return fail("ERR_SETTING_CHECK_ERROR");
        }
        if (!SMS_CODE.equals(r.str("code"))) {
            return fail("ERR_CODE_ERROR");
        }
        Reply bad = checkNewTradePassword(a, r.str("pwd"), r.str("confirm_pwd"));
        if (bad != null) {
            return bad;
        }
        a.settings.put("trade_password", r.str("pwd"));
        return ok();
    }

    /** POST {"old_pwd","pwd","confirm_pwd"}: changes a set trade password. */
    private Reply changeTradePassword(Request r) {
        Store.Account a = r.user();
        if (!tradePasswordSet(a)) {
            return fail("ERR_DEAL_PWD_NOT_SET");
        }
        if (!setting(a, "trade_password").equals(r.str("old_pwd"))) {
            return fail("OLD_PWD_ERROR");
        }
        Reply bad = checkNewTradePassword(a, r.str("pwd"), r.str("confirm_pwd"));
        if (bad != null) {
            return bad;
        }
        a.settings.put("trade_password", r.str("pwd"));
        return ok();
    }

    /** POST {"pwd"}: is it the trade password? */
    private Reply checkDealPassword(Request r) {
        Store.Account a = r.user();
        if (!tradePasswordSet(a)) {
            return fail("ERR_DEAL_PWD_NOT_SET");
        }
        return setting(a, "trade_password").equals(r.str("pwd")) ? ok() : fail("ERR_DEAL_PWD_ERROR");
    }

    /**
     * POST {"type":"login"|"cash","code"}: the second step of an operation whose tool is set
     * ("type_auth"): a Google code or an SMS code, as that tool is.
     */
    private Reply securityLogin(Request r) {
        Store.Account a = r.user();
        String tool = setting(a, r.str("type") + "_auth");
        if (!tool.equals("google") && !tool.equals("mobile") && !tool.equals("business")) {
            return fail("ERR_WRONG_SAFE_AUTH_TYPE");
        }
        Reply wrong = checkToolCode(a, tool, r.str("code").trim());
        return wrong != null ? wrong : ok();
    }

    /** POST ErrorLog {platform,version,url,param,result,info,error_time}: kept in "error_logs". */
    private Reply errorLog(Request r) {
        List<Map<String, Object>> logs = r.store.area("error_logs", ArrayList::new);
        logs.add(map("platform", r.str("platform"), "version", r.str("version"), "url", r.str("url"),
                "param", r.str("param"), "result", r.str("result"), "info", r.str("info"),
                "error_time", r.integer("error_time")));
        return ok();
    }
}
