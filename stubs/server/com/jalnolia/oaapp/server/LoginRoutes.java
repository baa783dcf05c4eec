// Stand-in of the OA back end (stubs/server): the sign-in part's calls — SMS code, sign-in with a token,
// the signed-in user and the user's companies.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class LoginRoutes {

    /** The user fields the replies carry (GetMeCompanyUser, Login). */
    static final String[] USER_FIELDS = {"companyUserID", "companyUserName", "companyUserNickName", "companyUserImg",
            "companyUserPhone", "companyUserOANO", "companyUserEmail", "companyUserSex"};

    private LoginRoutes() {
    }

    public static void register(OaServer s) {
        s.route("CompanyUserLogin/SendLoginSMS", LoginRoutes::sendLoginSms);
        s.route("CompanyUserLogin/Login", LoginRoutes::login);
        s.route("CompanyUser/GetMeCompanyUser", LoginRoutes::getMeCompanyUser);
        s.route("CompanyUser/GetCompanyList", LoginRoutes::getCompanyList);
    }

    /** Body {companyUserPhone}: a known phone gets a 6-digit code in the outbox. */
    static String sendLoginSms(Call c) {
        String phone = c.str("companyUserPhone");
        if (c.state().userByPhone(phone) == null) return c.fail("该手机号未注册");
        String code = OaServer.newSmsCode();
        c.server.pendingCodes.put(phone, code);
        OaServer.outbox.put(phone, code);
        return OaServer.reply("0", "验证码已发送", "");
    }

    /**
     * Body {companyUserPhone, companyUserPhoneCode, companyUserDeviceType}: checks the code (used once) and issues a
     * new token, which replaces the user's older ones. Data: the token, the user's fields and the current company
     * (the user's first company; "" fields when the user has none).
     */
    static String login(Call c) {
        String phone = c.str("companyUserPhone");
        JsonObject user = c.state().userByPhone(phone);
        if (user == null) return c.fail("该手机号未注册");
        String code = c.str("companyUserPhoneCode");
        if (code.isEmpty() || !code.equals(c.server.pendingCodes.get(phone))) return c.fail("验证码错误");
        c.server.pendingCodes.remove(phone);

        String userID = State.str(user, "companyUserID");
        JsonObject data = State.pick(user, USER_FIELDS);
        data.addProperty("token", c.server.issueToken(userID, c.str("companyUserDeviceType")));
        List<JsonObject> members = c.state().membersOf(userID);
        JsonObject company = members.isEmpty() ? new JsonObject() : c.state().companyEntry(members.get(0));
        for (String k : new String[]{"companyID", "companyName", "companyDepartmentID", "companyDepartmentName"}) {
            data.addProperty(k, State.str(company, k));
        }
        return c.ok(data);
    }

    /** Body "": the signed-in user. */
    static String getMeCompanyUser(Call c) {
        return c.ok(State.pick(c.user(), USER_FIELDS));
    }

    /** Body "": the signed-in user's companies with the user's department in each. */
    static String getCompanyList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject m : c.state().membersOf(c.userID())) {
            list.add(c.state().companyEntry(m));
        }
        return c.ok(list);
    }
}
