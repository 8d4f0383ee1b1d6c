// Stand-in for the app's backend: the user's mills (the "miners" rows), their details, names,
// hourly and daily production, and the switch to LLT mode.
package com.dravilix.flowminer.backend;

import com.dravilix.flowminer.bean.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dravilix.flowminer.backend.StandInServer.Reply;
import static com.dravilix.flowminer.backend.StandInServer.Request;
import static com.dravilix.flowminer.backend.StandInServer.fail;
import static com.dravilix.flowminer.backend.StandInServer.map;
import static com.dravilix.flowminer.backend.StandInServer.ok;
import static com.dravilix.flowminer.backend.StandInServer.plain;

/**
 * A mill is a row of the account's "miners" list, with the keys minerListLLTUrl and
 * minerDetailLLTUrl answer: name, ip, mac, sn, area, isp, status (online / offline / unknow),
 * speed (KB/s), cpu, mem, disk, is_sp, is_box, today_llt, yest_llt, total_llt (and the *_mineral
 * ones), box_data. Older days of production are an optional "history" list (numeric strings,
 * oldest first, ending the day before yesterday); today and yesterday are today_llt and yest_llt.
 */
public class MillEndpoints implements StandInServer.Area {

    /** Longest mill name the rename accepts (as ModifyMillNameActivity checks). */
    static final int NAME_MAX = 16;

    /** A (non-box) mill row: online, producing today and yesterday the given LLT. */
    public static Map<String, Object> newMill(String mac, String ip, String todayLlt, String yestLlt, String totalLlt) {
        return map("name", "", "ip", ip, "mac", mac, "sn", "", "area", "广东深圳", "isp", "电信",
                "status", "online", "speed", 256, "cpu", "8%", "mem", "1024MB", "disk", "500GB", "is_sp", 0, "is_box", 0,
                "today_llt", todayLlt, "yest_llt", yestLlt, "total_llt", totalLlt,
                "today_mineral", "0", "yest_mineral", "0", "total_mineral", "0", "box_data", map());
    }

    @Override
    public void register(StandInServer server) {
        server.route(Constant.minerListLLTUrl, this::minerList);
        server.route(Constant.minerDetailLLTUrl, this::minerDetail);
        server.route(Constant.changeMillName, this::rename);
        server.route(Constant.day30ProductionLLTList, r -> ok(days(r.user().list("miners"))));
        server.route(Constant.singleMiner24hLLTUrl, r -> ok(hours(single(r))));
        server.route(Constant.singleMiner30DayLLTUrl, r -> ok(days(single(r))));
        server.route(Constant.upToLLTMillModeUlr, this::upToLlt);
    }

    /** The row as the lists and the detail show it (without the history). */
    private static Map<String, Object> shown(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.remove("history");
        return copy;
    }

    /** The user's mill with the mac of the query; ERR_PARAM_ERROR if the user has none. */
    private static Map<String, Object> mill(Store.Account account, String mac) {
        for (Map<String, Object> row : account.list("miners")) {
            if (String.valueOf(row.get("mac")).equals(mac)) {
                return row;
            }
        }
        throw new StandInServer.Failure(fail("ERR_PARAM_ERROR"));
    }

    private static List<Map<String, Object>> single(Request r) {
        List<Map<String, Object>> one = new ArrayList<>();
        one.add(mill(r.user(), r.query("mac")));
        return one;
    }

    /** GET: {num, list} of the user's mills. */
    private Reply minerList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : r.user().list("miners")) {
            list.add(shown(row));
        }
        return ok(map("num", list.size(), "list", list));
    }

    /** GET ?mac=: one mill. */
    private Reply minerDetail(Request r) {
        return ok(shown(mill(r.user(), r.query("mac"))));
    }

    /** POST {"mac","name"}: 1-16 characters. */
    private Reply rename(Request r) {
        Map<String, Object> row = mill(r.user(), r.str("mac"));
        String name = r.str("name").trim();
        if (name.isEmpty() || name.length() > NAME_MAX) {
            return fail("ERR_PARAM_ERROR");
        }
        row.put("name", name);
        return ok();
    }

    /** POST "": the account's mills count in LLT from now on; once is enough. */
    private Reply upToLlt(Request r) {
        Map<String, Object> mode = r.user().area("mill_mode", LinkedHashMap::new);
        if ("llt".equals(mode.get("mode"))) {
            return fail("ERR_ARGS");
        }
        mode.put("mode", "llt");
        return ok();
    }

    // ---- production ----

    static BigDecimal num(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
    }

    /** The change against the day (or hour) before, as the lists show it: "+0.5", "-0.2", "0". */
    static String compare(BigDecimal now, BigDecimal before) {
        BigDecimal d = now.subtract(before);
        return d.signum() > 0 ? "+" + plain(d) : plain(d);
    }

    /** The last 30 days of one mill, oldest first: history, yesterday, today. */
    @SuppressWarnings("unchecked")
    static List<BigDecimal> daysOf(Map<String, Object> row) {
        List<BigDecimal> days = new ArrayList<>();
        Object history = row.get("history");
        if (history instanceof List) {
            for (Object v : (List<Object>) history) {
                days.add(num(v));
            }
        }
        days.add(num(row.get("yest_llt")));
        days.add(num(row.get("today_llt")));
        while (days.size() < 31) {
            days.add(0, BigDecimal.ZERO);
        }
        return days.subList(days.size() - 31, days.size());
    }

    /** 30 daily points of the mills' summed LLT (MinerInfoLLT rows), oldest first, ts = start of the day. */
    static List<Object> days(List<Map<String, Object>> rows) {
        BigDecimal[] sum = new BigDecimal[31];
        Arrays.fill(sum, BigDecimal.ZERO);
        for (Map<String, Object> row : rows) {
            List<BigDecimal> days = daysOf(row);
            for (int i = 0; i < 31; i++) {
                sum[i] = sum[i].add(days.get(i));
            }
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        List<Object> points = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            points.add(map("bj", compare(sum[i], sum[i - 1]), "llt", plain(sum[i]), "mineral", "0",
                    "ts", today - (30 - i) * 86400L, "yest_llt", plain(sum[i - 1]), "yest_mineral", "0"));
        }
        return points;
    }

    /** 24 hourly points of the last day: today's and yesterday's LLT spread evenly over the hours. */
    static List<Object> hours(List<Map<String, Object>> rows) {
        BigDecimal today = BigDecimal.ZERO;
        BigDecimal yest = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            today = today.add(num(row.get("today_llt")));
            yest = yest.add(num(row.get("yest_llt")));
        }
        BigDecimal hours = BigDecimal.valueOf(24);
        BigDecimal hourToday = today.divide(hours, 4, RoundingMode.DOWN);
        BigDecimal hourYest = yest.divide(hours, 4, RoundingMode.DOWN);
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        List<Object> points = new ArrayList<>();
        for (int i = 23; i >= 0; i--) {
            points.add(map("bj", compare(hourToday, hourYest), "llt", plain(hourToday), "mineral", "0",
                    "ts", hour - i * 3600L, "yest_llt", plain(hourYest), "yest_mineral", "0"));
        }
        return points;
    }
}
