// Stand-in of the OA back end (stubs/server): the contacts part's calls — a company's department tree, the path
// from the root to a department and the company's people (paged, by department and name). One person's card
// (GetOneCompanyUser) is WorkRoutes'.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ContactRoutes {

    /** The fields of a person row (GetAllCompanyDepartmentUser). */
    static final String[] ROW_FIELDS = {"companyUserID", "companyUserName", "companyUserNickName", "companyUserImg",
            "companyUserPhone", "companyUserEmail", "companyUserSex"};
    static final String[] MEMBER_FIELDS = {"companyUserNO", "companyUserPosition", "companyUserStationMold",
            "companyUserDuties", "companyAdminState"};

    private ContactRoutes() {
    }

    public static void register(OaServer s) {
        s.route("CompanyUser/GetAllCompanyDepartmentTree", ContactRoutes::tree);
        s.route("CompanyUser/ListCompanyDepartmentClass", ContactRoutes::path);
        s.route("CompanyUser/GetAllCompanyDepartmentUser", ContactRoutes::users);
    }

    /** Body {companyID, companyDepartmentID ("0" = the top)}: data[] = the child departments {id, label, userNum}. */
    static String tree(Call c) {
        c.user();
        String cid = c.str("companyID");
        String parent = top(c.str("companyDepartmentID"));
        JsonArray out = new JsonArray();
        for (JsonObject d : c.state().all("departments", "companyID", cid)) {
            if (!top(State.str(d, "companyDepartmentParentID")).equals(parent)) continue;
            String id = State.str(d, "companyDepartmentID");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("label", State.str(d, "companyDepartmentName"));
            Set<String> under = subtree(c.state(), cid, id);
            int n = 0;
            for (JsonObject m : c.state().all("members", "companyID", cid)) {
                if (under.contains(State.str(m, "companyDepartmentID"))) n++;
            }
            row.addProperty("userNum", String.valueOf(n));
            out.add(row);
        }
        return c.ok(out);
    }

    /** Body {companyDepartmentID, companyID}: data[] = {companyDepartmentID, companyDepartmentName} from the company ("0") down to it. */
    static String path(Call c) {
        c.user();
        String cid = c.str("companyID");
        JsonObject company = c.state().company(cid);
        if (company == null) return c.fail("企业不存在");
        List<JsonObject> path = new ArrayList<>();
        JsonObject d = c.state().department(c.str("companyDepartmentID"));
        while (d != null && State.str(d, "companyID").equals(cid) && path.size() < 100) {
            path.add(0, entry(State.str(d, "companyDepartmentID"), State.str(d, "companyDepartmentName")));
            d = c.state().department(State.str(d, "companyDepartmentParentID"));
        }
        path.add(0, entry("0", State.str(company, "companyName")));
        JsonArray out = new JsonArray();
        for (JsonObject e : path) out.add(e);
        return c.ok(out);
    }

    /**
     * Body {iStart, iLength (0 = all), companyID, data: {companyDepartmentID: [ids], companyUserName}}: data.list = the
     * company's people in or under one of those departments ("0" = directly at the top), whose name holds the text; data.total.
     */
    static String users(Call c) {
        c.user();
        JsonObject body = c.json();
        String cid = c.str("companyID");
        JsonObject filter = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        Set<String> departments = null;
        if (filter.has("companyDepartmentID") && filter.get("companyDepartmentID").isJsonArray()) {
            departments = new HashSet<>();
            for (JsonElement e : filter.getAsJsonArray("companyDepartmentID")) {
                String id = e.isJsonNull() ? "0" : top(e.getAsString());
                // A department stands for its people and those of the departments under it, as its userNum counts.
                departments.addAll(id.equals("0") ? Collections.singleton(id) : subtree(c.state(), cid, id));
            }
        }
        String name = State.str(filter, "companyUserName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.state().all("members", "companyID", cid)) {
            JsonObject u = c.state().user(State.str(m, "companyUserID"));
            if (u == null) continue;
            if (departments != null && !departments.contains(top(State.str(m, "companyDepartmentID")))) continue;
            if (!State.str(u, "companyUserName").contains(name)) continue;
            rows.add(row(c.state(), u, m));
        }
        int start = Math.max(0, number(body, "iStart"));
        int length = number(body, "iLength");
        int end = length <= 0 ? rows.size() : Math.min(rows.size(), start + length);
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) list.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        return c.ok(data);
    }

    private static JsonObject row(State s, JsonObject u, JsonObject m) {
        JsonObject r = State.pick(u, ROW_FIELDS);
        for (String k : MEMBER_FIELDS) r.addProperty(k, State.str(m, k));
        r.addProperty("companyDepartmentID", State.str(m, "companyDepartmentID"));
        r.addProperty("companyDepartmentName", State.str(s.department(State.str(m, "companyDepartmentID")), "companyDepartmentName"));
        return r;
    }

    /** The department ids of the company at and under the given one. */
    private static Set<String> subtree(State s, String cid, String id) {
        Set<String> out = new HashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject d : s.all("departments", "companyID", cid)) {
                if (out.contains(State.str(d, "companyDepartmentParentID")) && out.add(State.str(d, "companyDepartmentID"))) grew = true;
            }
        }
        return out;
    }

    private static JsonObject entry(String id, String name) {
        JsonObject e = new JsonObject();
        e.addProperty("companyDepartmentID", id);
        e.addProperty("companyDepartmentName", name);
        return e;
    }

    /** "" and "0" both mean the company's top level. */
    private static String top(String departmentID) {
        return departmentID.isEmpty() ? "0" : departmentID;
    }

    private static int number(JsonObject o, String key) {
        try {
            return Integer.parseInt(State.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
