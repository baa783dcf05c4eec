// Stand-in of the OA back end (stubs/server): the home and IM part's calls. A new server imports its users into
// the in-process IM cloud (as a back end imports its accounts into Tencent IM), so every seeded user can be found
// and added as a friend; verificationNewContact finds a user to add by phone number or OA number (信号); the home
// search finds the signed-in user's schedules (the schedule part's "schedules") by title.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloud;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(OaServer s) {
        ImCloud.reset();
        for (JsonElement e : s.state.list("users")) {
            JsonObject u = e.getAsJsonObject();
            String nick = State.str(u, "companyUserNickName");
            ImCloud.importAccount(State.str(u, "companyUserID"), nick.isEmpty() ? State.str(u, "companyUserName") : nick,
                    State.str(u, "companyUserImg"));
        }
        s.route("CompanyUser/verificationNewContact", HomeRoutes::verificationNewContact);
        s.route("Calendar/searchCompanyUserSchedule", HomeRoutes::searchCompanyUserSchedule);
    }

    /** Body {companyUserPhone}: the user with that phone number or OA number. */
    static String verificationNewContact(Call c) {
        c.userID();
        String key = c.str("companyUserPhone").trim();
        JsonObject user = key.isEmpty() ? null : c.state().userByPhone(key);
        if (user == null && !key.isEmpty()) user = c.state().find("users", "companyUserOANO", key);
        if (user == null) return c.fail("未找到该用户");
        return c.ok(State.pick(user, "companyUserID", "companyUserName", "companyUserNickName", "companyUserImg",
                "companyUserOANO"));
    }

    /** Body {companyUserScheduleTitle}: the signed-in user's schedules whose title holds the text. */
    static String searchCompanyUserSchedule(Call c) {
        String text = c.str("companyUserScheduleTitle").trim();
        JsonArray list = new JsonArray();
        for (JsonObject s : c.state().all("schedules", "companyUserID", c.userID())) {
            if (!text.isEmpty() && State.str(s, "companyUserScheduleTitle").contains(text)) {
                list.add(State.pick(s, "companyUserScheduleID", "companyUserScheduleTitle",
                        "companyUserScheduleStartTime", "companyUserScheduleStopTime"));
            }
        }
        return c.ok(list);
    }
}
