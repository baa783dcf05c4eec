// Stand-in of the OA back end (stubs/server): the attendance server's calls (form posts under /api/...) — today's
// plan of a user's attendance group with the punches made so far (late/early/missing from the shift times) or on
// leave, a clock-in by place, Wi-Fi or field, the photo upload of a field clock-in, whether a company has attendance
// rules — and the OA call that hands out a module's page token (CompanyUser/GetCompanyUserModuleUrl).
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AttendanceRoutes {

    static final String LOCATION = "2", WIFI = "1", FIELD = "3";
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private AttendanceRoutes() {
    }

    public static void register(OaServer s) {
        s.route("api/Group/clock", AttendanceRoutes::clockPlan);
        s.route("api/Clock/add", AttendanceRoutes::add);
        s.route("api/AttendanceStatistics/hasAttendanceRule", AttendanceRoutes::hasRule);
        s.route("api/Upload/uploadFile", AttendanceRoutes::upload);
        s.route("CompanyUser/GetCompanyUserModuleUrl", AttendanceRoutes::moduleUrl);
    }

    /** The attendance group of the company that has the user as a member, or null. */
    static JsonObject group(State st, String userID, String companyID) {
        for (JsonObject g : st.all("attendanceGroups", "companyID", companyID)) {
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (m.getAsString().equals(userID)) return g;
            }
        }
        return null;
    }

    /** Today's shifts of the group (none on a day that is not one of its work days, 1 = Monday). */
    static JsonArray shifts(JsonObject group, LocalDate day) {
        for (JsonElement d : group.getAsJsonArray("workdays")) {
            if (d.getAsInt() == day.getDayOfWeek().getValue()) return group.getAsJsonArray("shifts");
        }
        return new JsonArray();
    }

    /** The user's punches of that day in that company, in the order made. */
    static List<JsonObject> punches(State st, String userID, String companyID, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.all("clocks", "companyUserID", userID)) {
            if (State.str(c, "companyID").equals(companyID) && State.str(c, "date").equals(day.toString())) out.add(c);
        }
        return out;
    }

    /** The punch that fills a row of the plan (row 2i = on duty of shift i, 2i+1 = off duty), or null. */
    static JsonObject punchOf(List<JsonObject> punches, int row) {
        JsonObject last = null;
        for (JsonObject p : punches) {
            if (p.get("row").getAsInt() == row) last = p;
        }
        return last;
    }

    static LocalTime shiftTime(JsonArray shifts, int row) {
        JsonObject s = shifts.get(row / 2).getAsJsonObject();
        return LocalTime.parse(State.str(s, row % 2 == 0 ? "on" : "off"));
    }

    /** The row the next punch fills: the first without a punch; when all have one, the last (an update). */
    static int nextRow(int rows, List<JsonObject> punches) {
        for (int r = 0; r < rows; r++) {
            if (punchOf(punches, r) == null) return r;
        }
        return rows - 1;
    }

    /**
     * Form user_id, company_id: data {any ("2" not in a group), button ("1" on duty next / "2" off duty), type,
     * count (shifts today; "0" rest day; "3" on leave), out_field ("1" field clock-in allowed), time[] (the plan's
     * rows), group_address[], group_wify[]}.
     */
    static String clockPlan(Call c) {
        State st = c.state();
        String userID = c.str("user_id"), companyID = c.str("company_id");
        if (st.user(userID) == null) return c.fail("用户不存在");
        JsonObject g = group(st, userID, companyID);
        JsonObject data = new JsonObject();
        JsonArray time = new JsonArray();
        data.add("time", time);
        if (g == null) {
            data.addProperty("any", "2");
            data.add("group_address", new JsonArray());
            data.add("group_wify", new JsonArray());
            return c.ok(data);
        }
        ZonedDateTime now = ZonedDateTime.now();
        LocalDate today = now.toLocalDate();
        JsonArray shifts = shifts(g, today);
        List<JsonObject> punches = punches(st, userID, companyID, today);
        int rows = shifts.size() * 2;
        for (int r = 0; r < rows; r++) {
            LocalTime at = shiftTime(shifts, r);
            JsonObject p = punchOf(punches, r);
            LocalTime done = p == null ? null : LocalTime.parse(State.str(p, "time"));
            // A row is missing its punch once the next row's time has passed (the last row: never today).
            boolean missed = p == null && r + 1 < rows && now.toLocalTime().isAfter(shiftTime(shifts, r + 1));
            JsonObject row = new JsonObject();
            row.addProperty("timestamp", String.valueOf(at.atDate(today).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            row.addProperty("time", at.format(HM));
            row.addProperty("daka", done == null ? "" : done.format(HM));
            row.addProperty("late", r % 2 == 0 && done != null && done.withSecond(0).isAfter(at) ? "0" : "1");
            row.addProperty("early", r % 2 == 1 && done != null && done.isBefore(at) ? "0" : "1");
            row.addProperty("card_no", missed ? "1" : "0");
            row.addProperty("out_field", p == null ? "" : State.str(p, "clockType"));
            time.add(row);
        }
        String button;
        if (rows == 0) button = punches.isEmpty() ? "1" : "2";
        else {
            int next = nextRow(rows, punches);
            button = next % 2 == 0 && punchOf(punches, next) == null ? "1" : "2";
        }
        data.addProperty("any", "1");
        data.addProperty("button", button);
        data.addProperty("type", State.str(g, "type"));
        data.addProperty("count", onLeave(st, userID, companyID, today) ? "3" : String.valueOf(shifts.size()));
        data.addProperty("out_field", State.str(g, "outField"));
        data.add("group_address", g.get("addresses").deepCopy());
        data.add("group_wify", g.get("wifis").deepCopy());
        return c.ok(data);
    }

    /**
     * Form user_id, user_name, clock_type ("2" place: lat/lng within an address's range; "1" Wi-Fi: wify is a listed
     * BSSID; "3" field: allowed by the group, file = the address of a photo uploaded here, field_remark), address, company_id.
     * Records the punch in the next row of today's plan (or updates the last off-duty punch).
     */
    static String add(Call c) {
        State st = c.state();
        String userID = c.str("user_id"), companyID = c.str("company_id"), type = c.str("clock_type");
        JsonObject g = group(st, userID, companyID);
        if (g == null) return c.fail("您不在考勤组内");
        if (type.equals(LOCATION)) {
            if (!inRange(g, c.str("lat"), c.str("lng"))) return c.fail("不在考勤范围内");
        } else if (type.equals(WIFI)) {
            if (!listedWifi(g, c.str("wify"))) return c.fail("未连接考勤Wi-Fi");
        } else if (type.equals(FIELD)) {
            if (!State.str(g, "outField").equals("1")) return c.fail("考勤组不允许外勤打卡");
            String file = c.str("file");
            if (!c.server.files.containsKey(file.substring(file.lastIndexOf('/') + 1))) return c.fail("请上传照片");
        } else {
            return c.fail("打卡方式错误");
        }
        ZonedDateTime now = ZonedDateTime.now();
        LocalDate today = now.toLocalDate();
        List<JsonObject> punches = punches(st, userID, companyID, today);
        int rows = shifts(g, today).size() * 2;
        int row = rows == 0 ? -1 : nextRow(rows, punches);
        if (row >= 0) {
            JsonObject old = punchOf(punches, row);
            if (old != null) st.list("clocks").remove(old);
        }
        JsonObject p = new JsonObject();
        p.addProperty("clockID", State.newId());
        p.addProperty("companyID", companyID);
        p.addProperty("companyUserID", userID);
        p.addProperty("userName", c.str("user_name"));
        p.addProperty("date", today.toString());
        p.addProperty("time", now.toLocalTime().withNano(0).toString());
        p.addProperty("row", row);
        p.addProperty("clockType", type);
        for (String k : new String[]{"address", "lng", "lat", "wify", "file", "field_remark"}) p.addProperty(k, c.str(k));
        st.add("clocks", p);
        return c.ok("");
    }

    /** Whether a completed 请假 apply of the user in that company covers the day (its startDate to endDate). */
    static boolean onLeave(State st, String userID, String companyID, LocalDate day) {
        for (JsonObject a : st.all("applies", "createCompanyUserID", userID)) {
            if (State.str(a, "companyID").equals(companyID) && State.str(a, "applyType").equals("请假")
                    && State.str(a, "applyState").equals("3") && day.toString().compareTo(State.str(a, "startDate")) >= 0
                    && day.toString().compareTo(State.str(a, "endDate")) <= 0) return true;
        }
        return false;
    }

    static boolean inRange(JsonObject g, String lat, String lng) {
        double la, ln;
        try {
            la = Double.parseDouble(lat);
            ln = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return false;
        }
        for (JsonElement e : g.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (distance(la, ln, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()) <= a.get("range").getAsDouble()) {
                return true;
            }
        }
        return false;
    }

    static boolean listedWifi(JsonObject g, String bssid) {
        for (JsonElement e : g.getAsJsonArray("wifis")) {
            if (State.str(e.getAsJsonObject(), "wify_mac").equalsIgnoreCase(bssid.trim())) return true;
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Multipart file: kept and served; data.path = its address. */
    static String upload(Call c) {
        Call.Upload u = c.uploads().get("file");
        if (u == null || u.bytes.length == 0) return c.fail("请选择文件");
        String name = u.fileName;
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        JsonObject data = new JsonObject();
        data.addProperty("path", c.server.putFile(State.newId() + ext, u.bytes));
        return c.ok(data);
    }

    /** Form token, user_id, company_id: data.has "1" when the company has an attendance group. */
    static String hasRule(Call c) {
        JsonObject s = c.server.session(c.str("token"));
        if (s == null || !State.str(s, "companyUserID").equals(c.str("user_id"))) return c.fail("登录已失效，请重新登录");
        JsonObject data = new JsonObject();
        boolean has = !c.state().all("attendanceGroups", "companyID", c.str("company_id")).isEmpty();
        data.addProperty("has", has ? "1" : "0");
        return OaServer.reply("0", has ? "成功" : "该企业暂未设置考勤规则", data);
    }

    /** Body {companyID, moduleID}: data.moduleToken, a token for the module's pages (kept in moduleTokens). */
    static String moduleUrl(Call c) {
        String userID = c.userID(), companyID = c.str("companyID"), moduleID = c.str("moduleID");
        if (c.state().member(userID, companyID) == null) return c.fail("您不是该企业成员");
        boolean known = false;
        for (JsonObject b : c.state().all("workbenchButtons", "companyID", companyID)) {
            known |= State.str(b, "moduleID").equals(moduleID);
        }
        if (!known) return c.fail("模块不存在");
        String token = State.newId();
        JsonObject t = new JsonObject();
        t.addProperty("companyUserID", userID);
        t.addProperty("companyID", companyID);
        t.addProperty("moduleID", moduleID);
        c.state().object("moduleTokens").add(token, t);
        JsonObject data = new JsonObject();
        data.addProperty("moduleToken", token);
        return c.ok(data);
    }
}
