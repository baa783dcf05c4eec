// Stand-in of the OA back end (stubs/server): the work tab's calls: a company's workbench buttons, its articles
// (notices, announcements, banner) page by page, one article, and one user's profile with the user's companies.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WorkRoutes {

    static final String[] ARTICLE_FIELDS = {"articleID", "articleClassID", "articleTitle", "articlePublicTime",
            "articleSource", "articleImageList"};

    private WorkRoutes() {
    }

    public static void register(OaServer s) {
        s.route("CompanyUser/GetCompanyUserModuleWorkbenchButton", WorkRoutes::workbenchButtons);
        s.route("CompanyArticle/getAllArticleTable", WorkRoutes::articleTable);
        s.route("CompanyArticle/getOneArticle", WorkRoutes::oneArticle);
        s.route("CompanyUser/GetOneCompanyUser", WorkRoutes::oneCompanyUser);
    }

    /** The signed-in user must belong to the company of the call. */
    static String memberCompany(Call c) {
        String companyID = c.str("companyID");
        if (c.state().member(c.userID(), companyID) == null) throw new OaServer.Fail("您不是该企业的成员");
        return companyID;
    }

    /**
     * Body {companyID, moduleWorkbenchButtonApproval}: the company's buttons (99 = all, 1 = approval forms only,
     * 0 = the others), each {moduleWorkbenchButtonID, moduleWorkbenchButtonName, moduleWorkbenchButtonLogo}.
     */
    static String workbenchButtons(Call c) {
        String companyID = memberCompany(c);
        String approval = c.str("moduleWorkbenchButtonApproval");
        JsonArray data = new JsonArray();
        for (JsonObject b : c.state().all("workbenchButtons", "companyID", companyID)) {
            boolean isForm = b.has("approval") && b.get("approval").getAsBoolean();
            if (approval.equals("1") && !isForm || approval.equals("0") && isForm) continue;
            data.add(State.pick(b, "moduleWorkbenchButtonID", "moduleWorkbenchButtonName", "moduleWorkbenchButtonLogo"));
        }
        return c.ok(data);
    }

    /**
     * Body {iStart, iLength, companyID, articleClassIDList[], title}: the company's articles of those classes whose
     * title holds the text, newest first, from iStart, at most iLength; data {listData, allSize}.
     */
    static String articleTable(Call c) {
        String companyID = memberCompany(c);
        Set<String> classes = new HashSet<>();
        JsonElement ids = c.json().get("articleClassIDList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) classes.add(e.getAsString());
        }
        String title = c.str("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : c.state().all("articles", "companyID", companyID)) {
            if (!classes.isEmpty() && !classes.contains(State.str(a, "articleClassID"))) continue;
            if (!State.str(a, "articleTitle").contains(title)) continue;
            found.add(a);
        }
        found.sort((x, y) -> State.str(y, "articlePublicTime").compareTo(State.str(x, "articlePublicTime")));
        int start = Math.max(0, number(c.str("iStart"), 0));
        int length = Math.max(0, number(c.str("iLength"), 10));
        JsonArray list = new JsonArray();
        for (int i = start; i < found.size() && i < start + length; i++) {
            list.add(State.pick(found.get(i), ARTICLE_FIELDS));
        }
        JsonObject data = new JsonObject();
        data.add("listData", list);
        data.addProperty("allSize", found.size());
        return c.ok(data);
    }

    /** Body {articleID, companyID}: the article with its content. */
    static String oneArticle(Call c) {
        String companyID = memberCompany(c);
        JsonObject a = c.state().find("articles", "articleID", c.str("articleID"));
        if (a == null || !State.str(a, "companyID").equals(companyID)) return c.fail("该公告不存在");
        JsonObject data = State.pick(a, ARTICLE_FIELDS);
        data.addProperty("articleContent", State.str(a, "articleContent"));
        return c.ok(data);
    }

    /**
     * Body {companyUserID}: data.userData (the user's fields) and data.companyData[] (one per company of the user:
     * company, department, the user's name, number, post, station and duties there).
     */
    static String oneCompanyUser(Call c) {
        c.user();
        JsonObject user = c.state().user(c.str("companyUserID"));
        if (user == null) return c.fail("该用户不存在");
        JsonArray companies = new JsonArray();
        for (JsonObject m : c.state().membersOf(State.str(user, "companyUserID"))) {
            JsonObject e = c.state().companyEntry(m);
            String name = State.str(m, "companyUserName");
            e.addProperty("companyUserName", name.isEmpty() ? State.str(user, "companyUserName") : name);
            e.addProperty("companyUserNO", State.str(m, "companyUserNO"));
            e.addProperty("companyUserPosition", State.str(m, "companyUserPosition"));
            // Read as numbers by the app: "0" = none.
            for (String k : new String[]{"companyUserStationMold", "companyUserDuties"}) {
                e.addProperty(k, State.str(m, k).isEmpty() ? "0" : State.str(m, k));
            }
            companies.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("userData", State.pick(user, LoginRoutes.USER_FIELDS));
        data.add("companyData", companies);
        return c.ok(data);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
