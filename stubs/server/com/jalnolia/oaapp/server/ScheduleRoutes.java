// Stand-in of the OA back end (stubs/server): the schedule calendar (CompanySystem/Calendar/...). Schedules are kept
// per user in the state list "schedules"; a repeating one is laid out on each of its days when a month or a day is
// asked for. Rest days and make-up workdays come from the seeded list "vacations" (seed/schedule.json).
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ScheduleRoutes {

    private ScheduleRoutes() {
    }

    public static void register(OaServer s) {
        s.route("Calendar/GetVacation", ScheduleRoutes::vacation);
        s.route("Calendar/listCompanyUserScheduleCalendarByCompanyUserIDAndScheduleCalendarMonth", ScheduleRoutes::month);
        s.route("Calendar/listCompanyUserScheduleCalendarByCompanyUserIDAndScheduleCalendarDay", ScheduleRoutes::day);
        s.route("Calendar/saveCompanyUserSchedule", c -> save(c, false));
        s.route("Calendar/updateCompanyUserSchedule", c -> save(c, true));
        s.route("Calendar/getOneCompanyUserSchedule", ScheduleRoutes::one);
        s.route("Calendar/deleteCompanyUserScheduleByCompanyUserScheduleID", ScheduleRoutes::delete);
        s.route("Calendar/deleteCompanyUserScheduleCalendarByCompanyUserScheduleIDAndNext", ScheduleRoutes::deleteFrom);
    }

    /** {vacationContentMonth:"yyyy-MM"}: the month's rest days (type 1) and make-up workdays (type 2). */
    static String vacation(Call c) {
        c.user();
        String month = c.str("vacationContentMonth");
        JsonArray rest = new JsonArray();
        JsonArray work = new JsonArray();
        for (JsonObject v : c.state().all("vacations", null, null)) {
            String day = State.str(v, "vacationDay");
            if (!day.startsWith(month + "-")) continue;
            ("2".equals(State.str(v, "vacationType")) ? work : rest).add(day);
        }
        JsonObject data = new JsonObject();
        data.add("vacationType1List", rest);
        data.add("vacationType2List", work);
        return c.ok(data);
    }

    /** {scheduleCalendarMonth:"yyyy-MM"}: the days of the month on which the user has a schedule. */
    static String month(Call c) {
        String user = c.userID();
        LocalDate first = date(c.str("scheduleCalendarMonth") + "-01");
        JsonArray days = new JsonArray();
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            for (JsonObject s : c.state().all("schedules", "companyUserID", user)) {
                if (occursOn(s, d)) {
                    days.add(d.toString());
                    break;
                }
            }
        }
        return c.ok(days);
    }

    /** {scheduleCalendarDay:"yyyy-MM-dd"}: the user's schedules on that day, by start time. */
    static String day(Call c) {
        String user = c.userID();
        LocalDate d = date(c.str("scheduleCalendarDay"));
        List<JsonObject> on = new ArrayList<>();
        for (JsonObject s : c.state().all("schedules", "companyUserID", user)) {
            if (occursOn(s, d)) on.add(s);
        }
        on.sort(Comparator.comparing(s -> time(s, "companyUserScheduleStartDay", "00:00")));
        JsonArray out = new JsonArray();
        for (JsonObject s : on) {
            JsonObject e = State.pick(s, "companyUserScheduleID", "companyUserScheduleTitle");
            e.addProperty("companyUserScheduleStartTime", time(s, "companyUserScheduleStartDay", "00:00"));
            e.addProperty("companyUserScheduleStopTime", time(s, "companyUserScheduleStopDay", "23:59"));
            out.add(e);
        }
        return c.ok(out);
    }

    /** Saves a new schedule, or (update) changes the user's schedule companyUserScheduleID. */
    static String save(Call c, boolean update) {
        String user = c.userID();
        JsonObject in = c.json();
        JsonObject s;
        if (update) {
            s = mine(c, user);
        } else {
            s = new JsonObject();
            s.addProperty("companyUserScheduleID", State.newId());
            s.addProperty("companyUserID", user);
        }
        String title = State.str(in, "companyUserScheduleTitle").trim();
        if (title.isEmpty()) return c.fail("主题不可为空");
        LocalDate start = date(State.str(in, "companyUserScheduleStartDay"));
        LocalDate stop = date(State.str(in, "companyUserScheduleStopDay"));
        if (stop.isBefore(start)) return c.fail("结束时间需大于开始时间");
        for (String k : new String[]{"companyUserScheduleTitle", "companyUserScheduleAddress",
                "companyUserScheduleAddressLat", "companyUserScheduleAddressLon", "companyUserScheduleRemark",
                "companyUserScheduleAllDay", "companyUserScheduleStartDay", "companyUserScheduleStopDay",
                "companyUserScheduleRepeatType", "companyUserScheduleRepeatStopType",
                "companyUserScheduleRepeatStopDay", "companyUserScheduleRemindState"}) {
            s.addProperty(k, State.str(in, k));
        }
        // Kept with the record too, for the readers that list schedules without laying them out (the home search).
        s.addProperty("companyUserScheduleStartTime", time(s, "companyUserScheduleStartDay", "00:00"));
        s.addProperty("companyUserScheduleStopTime", time(s, "companyUserScheduleStopDay", "23:59"));
        JsonElement remind = in.get("companyUserScheduleRemindList");
        s.add("companyUserScheduleRemindList", remind != null && remind.isJsonArray() ? remind : new JsonArray());
        if (!update) c.state().add("schedules", s);
        return OaServer.reply("0", update ? "修改成功" : "保存成功", "");
    }

    /** {companyUserScheduleID}: the schedule as the detail and edit screens read it. */
    static String one(Call c) {
        JsonObject s = mine(c, c.userID());
        JsonObject data = State.pick(s, "companyUserScheduleID", "companyUserScheduleTitle",
                "companyUserScheduleAddress", "companyUserScheduleAddressLat", "companyUserScheduleAddressLon",
                "companyUserScheduleRemark", "companyUserScheduleAllDay", "companyUserScheduleRepeatType",
                "companyUserScheduleRepeatStopType", "companyUserScheduleRepeatStopDay",
                "companyUserScheduleRemindState", "companyUserScheduleRemindList");
        data.addProperty("companyUserScheduleStartDay", day(s, "companyUserScheduleStartDay").toString());
        data.addProperty("companyUserScheduleStopDay", day(s, "companyUserScheduleStopDay").toString());
        data.addProperty("companyUserScheduleStartTime", time(s, "companyUserScheduleStartDay", "00:00"));
        data.addProperty("companyUserScheduleStopTime", time(s, "companyUserScheduleStopDay", "23:59"));
        return c.ok(data);
    }

    /** {companyUserScheduleID}: deletes the schedule with all its days. */
    static String delete(Call c) {
        JsonObject s = mine(c, c.userID());
        c.state().remove("schedules", "companyUserScheduleID", State.str(s, "companyUserScheduleID"));
        return OaServer.reply("0", "删除成功", "");
    }

    /** {companyUserScheduleID, startDay}: ends a repeating schedule the day before startDay. */
    static String deleteFrom(Call c) {
        JsonObject s = mine(c, c.userID());
        LocalDate from = date(c.str("startDay"));
        LocalDate last = from.minusDays(1);
        LocalDate oldEnd = "2".equals(State.str(s, "companyUserScheduleRepeatStopType"))
                ? date(State.str(s, "companyUserScheduleRepeatStopDay")) : null;
        if (!last.isBefore(day(s, "companyUserScheduleStartDay"))) {
            if (oldEnd == null || last.isBefore(oldEnd)) {
                s.addProperty("companyUserScheduleRepeatStopType", "2");
                s.addProperty("companyUserScheduleRepeatStopDay", last.toString());
            }
        } else {
            c.state().remove("schedules", "companyUserScheduleID", State.str(s, "companyUserScheduleID"));
        }
        return OaServer.reply("0", "删除成功", "");
    }

    // ---- the days a schedule falls on ----

    /** Whether the schedule shows on day d: a one-off on each day from its start to its stop, a repeating one by its rule. */
    static boolean occursOn(JsonObject s, LocalDate d) {
        LocalDate start = day(s, "companyUserScheduleStartDay");
        if (d.isBefore(start)) return false;
        String type = State.str(s, "companyUserScheduleRepeatType");
        if (type.isEmpty() || "0".equals(type) || "1".equals(type)) {
            return !d.isAfter(day(s, "companyUserScheduleStopDay"));
        }
        if ("2".equals(State.str(s, "companyUserScheduleRepeatStopType"))
                && d.isAfter(date(State.str(s, "companyUserScheduleRepeatStopDay")))) {
            return false;
        }
        switch (type) {
            case "2": // every day
                return true;
            case "3": // Monday to Friday
                return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
            case "4": // every week, on the start's weekday
                return d.getDayOfWeek() == start.getDayOfWeek();
            case "5": // every month, the same nth weekday
                return d.getDayOfWeek() == start.getDayOfWeek()
                        && (d.getDayOfMonth() - 1) / 7 == (start.getDayOfMonth() - 1) / 7;
            case "6": // every month, the same date
                return d.getDayOfMonth() == start.getDayOfMonth();
            case "7": // every year, the same month and date
                return d.getMonth() == start.getMonth() && d.getDayOfMonth() == start.getDayOfMonth();
            default:
                return false;
        }
    }

    /** The user's schedule named by the body's companyUserScheduleID; fails when there is none. */
    private static JsonObject mine(Call c, String user) {
        JsonObject s = c.state().find("schedules", "companyUserScheduleID", c.str("companyUserScheduleID"));
        if (s == null || !State.str(s, "companyUserID").equals(user)) throw new OaServer.Fail("日程不存在");
        return s;
    }

    /** The date part of a field in "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". */
    private static LocalDate day(JsonObject s, String key) {
        return date(State.str(s, key));
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm:ss" field; the fallback for an all-day schedule or a date alone. */
    private static String time(JsonObject s, String key, String fallback) {
        String v = State.str(s, key);
        if ("1".equals(State.str(s, "companyUserScheduleAllDay")) || v.length() < 16) return fallback;
        return v.substring(11, 16);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw new OaServer.Fail("日期格式错误: " + text);
        }
    }
}
