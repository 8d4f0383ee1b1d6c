// Stand-in for the app's backend: work orders (工单): who may create them, the list, the detail
// with its log, the fault types, creating one and its steps (respond, deal, check).
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;

/**
 * Work orders are the shared area "work_orders" (rows {wid, name, desc, ips, creator, assignee,
 * status, status_label, act, act_label, cate1, cate2, info, create_time, logs[{act_label,
 * act_info}]}). Steps: a new order waits for its assignee to respond ("resp"), then to deal with it
 * ("deal": fault type and remark), then for its creator to check it ("check": ok "1" closes it, "0"
 * sends it back to "resp"). Assignee 0 is the operations team: any account with the role "opera".
 * An account's roles are its area "wo_roles" (default ["opera"]); "opera" and "sp_miner" may create
 * orders ("new_wo"). Each step leaves a "jobs" message for whoever acts next.
 */
public class WorkOrderEndpoints implements StandInServer.Area {

    /** Fault types: code, label, sub-types (none: GZ and OTHER). */
    static final Object[][] CATEGORIES = {
            {"GZ", "硬件故障", new String[0]},
            {"NET", "网络故障", new String[]{"断网", "丢包", "带宽不足"}},
            {"SYS", "系统故障", new String[]{"无法启动", "频繁重启"}},
            {"OTHER", "其他", new String[0]},
    };

    @Override
    public void register(StandInServer server) {
        server.route(Constant.authAndRoles, this::authAndRoles);
        server.route(Constant.workOrderList, this::list);
        server.route(Constant.workOrderListDetail, this::detail);
        server.route(Constant.workOrderCateType, r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Object[] c : CATEGORIES) {
                list.add(map("cate", c[0], "label", c[1], "child", Arrays.asList((String[]) c[2])));
            }
            return ok(list);
        });
        server.route(Constant.createWorkOrder, this::create);
        server.route(Constant.workOrderHandlder, this::handle);
    }

    public static List<String> roles(Store.Account a) {
        return a.area("wo_roles", () -> new ArrayList<>(Arrays.asList("opera")));
    }

    static List<Map<String, Object>> orders(Store store) {
        return store.area("work_orders", ArrayList::new);
    }

    private static int num(Map<String, Object> order, String key) {
        return ((Number) order.get(key)).intValue();
    }

    /** May account a take the order's next step? */
    static boolean canDo(Map<String, Object> order, Store.Account a) {
        String act = String.valueOf(order.get("act"));
        if ("check".equals(act)) {
            return num(order, "creator") == a.uid;
        }
        if ("resp".equals(act) || "deal".equals(act)) {
            int assignee = num(order, "assignee");
            return assignee == a.uid || assignee == 0 && roles(a).contains("opera");
        }
        return false;
    }

    private static boolean visible(Map<String, Object> order, Store.Account a) {
        return num(order, "creator") == a.uid || canDo(order, a) || num(order, "assignee") == a.uid;
    }

    private Reply authAndRoles(Request r) {
        Store.Account a = r.user();
        List<String> roles = roles(a);
        List<String> auths = new ArrayList<>();
        if (roles.contains("opera") || roles.contains("sp_miner")) {
            auths.add("new_wo");
        }
        return ok(map("auths", auths, "roles", roles));
    }

    /** GET ?page=&pagesize=: the orders the user made or has to act on, newest first; the jobs messages are read. */
    private Reply list(Request r) {
        Store.Account a = r.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> all = orders(r.store);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (visible(all.get(i), a)) {
                mine.add(all.get(i));
            }
        }
        int size = r.integer("pagesize") > 0 ? r.integer("pagesize") : 12;
        int page = Math.max(1, r.integer("page"));
        if (page == 1) {
            for (Map<String, Object> m : a.list("msg_jobs")) {
                m.put("is_read", true);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Map<String, Object> o = mine.get(i);
            list.add(map("wid", o.get("wid"), "title", o.get("name"), "create_time", o.get("create_time"), "can_do", canDo(o, a) ? 1 : 0));
        }
        return ok(map("total_page", (mine.size() + size - 1) / size, "list", list));
    }

    private static Map<String, Object> find(Request r, String wid) {
        for (Map<String, Object> o : orders(r.store)) {
            if (String.valueOf(o.get("wid")).equals(wid.trim())) {
                return o;
            }
        }
        return null;
    }

    private static String duration(long seconds) {
        long minutes = Math.max(0, seconds) / 60;
        if (minutes >= 1440) {
            return minutes / 1440 + "天" + minutes % 1440 / 60 + "小时";
        }
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** GET ?wid=: the order, the user's next step on it and its log. */
    @SuppressWarnings("unchecked")
    private Reply detail(Request r) {
        Store.Account a = r.user();
        Map<String, Object> o = find(r, r.query("wid"));
        if (o == null || !visible(o, a)) {
            return fail("ERR_WO_NOT_EXIST");
        }
        List<Map<String, Object>> logs = (List<Map<String, Object>>) o.get("logs");
        long age = System.currentTimeMillis() / 1000 - ((Number) o.get("create_time")).longValue();
        Map<String, Object> order = map("act", o.get("act"), "act_label", o.get("act_label"), "can_do", canDo(o, a) ? 1 : 0,
                "cate1", o.get("cate1"), "cate2", o.get("cate2"), "desc", o.get("desc"), "duration", duration(age),
                "info", o.get("info"), "last_progress_label", logs.get(logs.size() - 1).get("act_label"), "miners", o.get("ips"),
                "name", o.get("name"), "status", o.get("status"), "status_label", o.get("status_label"),
                "wid_label", String.format("WO%06d", num(o, "wid")));
        List<Object> newestFirst = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            newestFirst.add(logs.get(i));
        }
        return ok(map("order", order, "logs", newestFirst));
    }

    /** Leaves a jobs message for whoever takes the order's next step. */
    private static void notifyNext(Store store, Map<String, Object> o, String title) {
        for (Store.Account a : store.accounts) {
            if (canDo(o, a)) {
                MessageEndpoints.addMessage(a, "jobs", title + ": " + o.get("name"), "");
            }
        }
    }

    private static void step(Map<String, Object> o, String status, String statusLabel, String act, String actLabel) {
        o.put("status", status);
        o.put("status_label", statusLabel);
        o.put("act", act);
        o.put("act_label", actLabel);
    }

    @SuppressWarnings("unchecked")
    private static void log(Map<String, Object> o, Store.Account a, String label, String info) {
        ((List<Object>) o.get("logs")).add(map("act_label", label, "act_info", (a.nick.isEmpty() ? a.username : a.nick) + ": " + info));
    }

    /** POST {"name","desc","ips","assignee"}. */
    private Reply create(Request r) {
        Store.Account a = r.user();
        List<String> roles = roles(a);
        if (!roles.contains("opera") && !roles.contains("sp_miner")) {
            return fail("ERR_WO_NO_AUTH");
        }
        String name = r.str("name").trim();
        String desc = r.str("desc").trim();
        if (name.isEmpty() || name.length() > 10) {
            return fail("ERR_WO_NAME");
        }
        if (desc.isEmpty() || desc.length() > 300) {
            return fail("ERR_WO_DESC");
        }
        String[] ips = r.str("ips").trim().split("[,，\\s]+");
        for (String ip : ips) {
            if (!ip.matches(StandInServer.IPV4)) {
                return fail("ERR_WO_IP");
            }
        }
        int assignee;
        try {
            assignee = Integer.parseInt(r.str("assignee").trim());
        } catch (NumberFormatException e) {
            return fail("ERR_WO_ASSIGNEE");
        }
        if (assignee == 0 ? !roles.contains("sp_miner") : r.store.account(assignee) == null) {
            return fail("ERR_WO_ASSIGNEE");
        }
        List<Map<String, Object>> all = orders(r.store);
        Map<String, Object> o = map("wid", all.size() + 1, "name", name, "desc", desc, "ips", String.join(",", ips),
                "creator", a.uid, "assignee", assignee, "cate1", "", "cate2", "", "info", "",
                "create_time", System.currentTimeMillis() / 1000, "logs", new ArrayList<>());
        step(o, "WAIT", "待响应", "resp", "响应工单");
        log(o, a, "创建工单", desc);
        all.add(o);
        notifyNext(r.store, o, "新工单");
        return ok();
    }

    private static Object[] category(String code) {
        for (Object[] c : CATEGORIES) {
            if (c[0].equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** POST {"act","wid","info","cate1","cate2","ok"}: the order's next step, by one who may take it. */
    private Reply handle(Request r) {
        Store.Account a = r.user();
        Map<String, Object> o = find(r, r.str("wid"));
        if (o == null) {
            return fail("ERR_WO_NOT_EXIST");
        }
        String act = r.str("act");
        if (!act.equals(o.get("act")) || !canDo(o, a)) {
            return fail("ERR_WO_NO_AUTH");
        }
        String info = r.str("info").trim();
        switch (act) {
            case "resp":
                if (num(o, "assignee") == 0) {
                    o.put("assignee", a.uid);
                }
                step(o, "DOING", "处理中", "deal", "处理工单");
                log(o, a, "已响应", "开始处理");
                break;
            case "deal": {
                Object[] c = category(r.str("cate1"));
                List<String> children = c == null ? null : Arrays.asList((String[]) c[2]);
                if (c == null || (children.isEmpty() ? !r.str("cate2").isEmpty() : !children.contains(r.str("cate2")))) {
                    return fail("ERR_WO_CATE");
                }
                if (info.isEmpty() || info.length() > 300) {
                    return fail("ERR_WO_INFO");
                }
                o.put("cate1", c[1]);
                o.put("cate2", r.str("cate2"));
                o.put("info", info);
                step(o, "CHECK", "待验收", "check", "验收工单");
                log(o, a, "已处理", info);
                notifyNext(r.store, o, "工单待验收");
                break;
            }
            case "check":
                if (info.isEmpty() || !("0".equals(r.str("ok")) || "1".equals(r.str("ok")))) {
                    return fail("ERR_WO_INFO");
                }
                o.put("info", info);
                if ("1".equals(r.str("ok"))) {
                    step(o, "OK", "已完成", "", "");
                    log(o, a, "验收通过", info);
                } else {
                    step(o, "WAIT", "待响应", "resp", "响应工单");
                    log(o, a, "验收不通过", info);
                    notifyNext(r.store, o, "工单验收不通过");
                }
                break;
            default:
                return fail("ERR_WO_NO_AUTH");
        }
        return ok();
    }
}
