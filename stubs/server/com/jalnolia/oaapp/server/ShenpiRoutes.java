// Stand-in of the OA back end (stubs/server): the approvals part — a company's approval modules with their form
// buttons, the apply lists (started by me / to handle / CC'd to me) with paging and filters, the apply types, and
// one apply's workflow page with its attachments.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShenpiRoutes {

    /** applyState: 1 draft, 2 in approval, 3 done, 4 rejected, 5 withdrawn, 6 processing. */
    static final String[] STATES = {"", "待提交", "审批中", "已完成", "已驳回", "已撤销", "处理中"};

    private ShenpiRoutes() {
    }

    public static void register(OaServer s) {
        s.route("CompanyUser/GetCompanyUserModuleWorkbenchButtonApproval", ShenpiRoutes::approvalButtons);
        s.route("CompanyApply/GetAllCompanyApplyTable", ShenpiRoutes::applyTable);
        s.route("CompanyApply/listCompanyApplyType", ShenpiRoutes::applyTypes);
        s.route("CompanyApply/GetCompanyApplyUrl", ShenpiRoutes::applyUrl);
    }

    /** The company of the body, which the signed-in user must belong to. */
    static String company(Call c) {
        String companyID = c.str("companyID");
        if (c.state().member(c.userID(), companyID) == null) throw new OaServer.Fail("不是该企业成员");
        return companyID;
    }

    /** Body {companyID}: the company's approval form buttons, grouped by module in seed order. */
    static String approvalButtons(Call c) {
        String companyID = company(c);
        Map<String, JsonObject> modules = new LinkedHashMap<>();
        for (JsonObject b : c.state().all("workbenchButtons", "companyID", companyID)) {
            if (!b.has("approval") || !b.get("approval").getAsBoolean()) continue;
            String moduleID = State.str(b, "moduleID");
            JsonObject m = modules.get(moduleID);
            if (m == null) {
                m = State.pick(b, "moduleID", "moduleName");
                m.add("moduleWorkbenchButtonList", new JsonArray());
                modules.put(moduleID, m);
            }
            m.getAsJsonArray("moduleWorkbenchButtonList").add(State.pick(b, "moduleWorkbenchButtonID",
                    "moduleWorkbenchButtonName", "moduleWorkbenchButtonLogo", "moduleID", "moduleName"));
        }
        return c.ok(new ArrayList<>(modules.values()));
    }

    /** The user's approval step of the apply, or null. */
    static JsonObject approver(JsonObject apply, String userID) {
        for (JsonElement e : apply.getAsJsonArray("approvers")) {
            if (State.str(e.getAsJsonObject(), "companyUserID").equals(userID)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean copied(JsonObject apply, String userID) {
        for (JsonElement e : apply.getAsJsonArray("copyUserIDs")) {
            if (e.getAsString().equals(userID)) return true;
        }
        return false;
    }

    /** Whether the user sees the apply in the list of that type: 1 started by me, 2 to handle, 3 CC'd to me. */
    static boolean inRole(JsonObject apply, String userID, String type) {
        boolean sent = !State.str(apply, "applyState").equals("1");
        switch (type) {
            case "1":
                return State.str(apply, "createCompanyUserID").equals(userID);
            case "2":
                return sent && approver(apply, userID) != null;
            case "3":
                return sent && copied(apply, userID);
            default:
                return false;
        }
    }

    /** The user's own approval state of the apply ("0" pending, "1" handled; "" when not an approver). */
    static String meState(JsonObject apply, String userID) {
        return State.str(approver(apply, userID), "approvalState");
    }

    /**
     * Body {iStart, iLength, companyID, data{applyType, type, applyState, meApprovalState}} ("" type and "99"
     * states = all): data.allSize and the page data.list, newest first.
     */
    static String applyTable(Call c) {
        String companyID = company(c);
        String userID = c.userID();
        JsonObject f = c.json().has("data") && c.json().get("data").isJsonObject()
                ? c.json().getAsJsonObject("data") : new JsonObject();
        String type = State.str(f, "type");
        String applyType = State.str(f, "applyType");
        String applyState = State.str(f, "applyState");
        String meApprovalState = State.str(f, "meApprovalState");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.state().all("applies", "companyID", companyID)) {
            if (!inRole(a, userID, type)) continue;
            if (!applyType.isEmpty() && !applyType.equals(State.str(a, "applyType"))) continue;
            if (!applyState.isEmpty() && !applyState.equals("99") && !applyState.equals(State.str(a, "applyState"))) continue;
            if (!meApprovalState.isEmpty() && !meApprovalState.equals("99")
                    && !meApprovalState.equals(meState(a, userID))) continue;
            found.add(a);
        }
        found.sort((x, y) -> State.str(y, "updateTime").compareTo(State.str(x, "updateTime")));
        int start = Math.max(0, c.json().has("iStart") ? c.json().get("iStart").getAsInt() : 0);
        int length = c.json().has("iLength") ? c.json().get("iLength").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = start; i < found.size() && i < start + length; i++) {
            JsonObject a = found.get(i);
            JsonObject row = State.pick(a, "companyApplyID", "applyTitle", "applyContent", "applyType", "updateTime",
                    "applyState");
            row.addProperty("meApprovalState", meState(a, userID));
            row.addProperty("createCompanyUserName",
                    State.str(c.state().user(State.str(a, "createCompanyUserID")), "companyUserName"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("allSize", found.size());
        data.add("list", list);
        return c.ok(data);
    }

    /** Body {companyID}: the company's apply types, data[]{applyType}. */
    static String applyTypes(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : c.state().all("applyTypes", "companyID", company(c))) {
            out.add(State.pick(t, "applyType"));
        }
        return c.ok(out);
    }

    /**
     * Body {companyID, companyApplyID, type}: the apply's workflow page (data.url, made from the apply's record) and
     * its attachments data.fileList[]{fileName, fileUrl}; only for a user who sees the apply under that type.
     */
    static String applyUrl(Call c) {
        String companyID = company(c);
        String userID = c.userID();
        JsonObject a = c.state().find("applies", "companyApplyID", c.str("companyApplyID"));
        if (a == null || !State.str(a, "companyID").equals(companyID)) return c.fail("审批不存在");
        if (!inRole(a, userID, c.str("type"))) return c.fail("无权查看该审批");

        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(State.str(a, "applyTitle"))).append("</title></head><body>");
        html.append("<h3>").append(esc(State.str(a, "applyTitle"))).append("</h3>");
        line(html, "申请人", State.str(c.state().user(State.str(a, "createCompanyUserID")), "companyUserName"));
        line(html, "审批类型", State.str(a, "applyType"));
        line(html, "状态", stateName(State.str(a, "applyState")));
        line(html, "更新时间", State.str(a, "updateTime"));
        line(html, "内容", State.str(a, "applyContent"));
        for (JsonElement e : a.getAsJsonArray("approvers")) {
            JsonObject s = e.getAsJsonObject();
            line(html, "审批人", State.str(c.state().user(State.str(s, "companyUserID")), "companyUserName")
                    + (State.str(s, "approvalState").equals("1") ? "（已处理）" : "（未处理）"));
        }
        for (JsonElement e : a.getAsJsonArray("copyUserIDs")) {
            line(html, "抄送人", State.str(c.state().user(e.getAsString()), "companyUserName"));
        }
        html.append("</body></html>");
        String name = "apply-" + State.str(a, "companyApplyID") + ".html";
        JsonObject data = new JsonObject();
        data.addProperty("url", c.server.putFile(name, html.toString().getBytes(StandardCharsets.UTF_8)));
        data.add("fileList", a.get("files").deepCopy());
        return c.ok(data);
    }

    static String stateName(String state) {
        try {
            return STATES[Integer.parseInt(state)];
        } catch (RuntimeException e) {
            return state;
        }
    }

    private static void line(StringBuilder html, String label, String value) {
        html.append("<p>").append(label).append("：").append(esc(value)).append("</p>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
