// Stand-in of the OA back end (stubs/server): the me part's calls — file upload, avatar, nickname and OA number
// changes, the personal details form, and the app's latest version.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ProfileRoutes {

    /** The details kept in userBasics (the names, sex and e-mail stay on the user). */
    static final String[] BASICS = {"companyUserOnceName", "companyUserRegisteredResidence", "companyUserHeight",
            "companyUserHealthyStatus", "companyUserNation", "companyUserNative", "companyUserMaxEducation",
            "companyUserBirthday", "companyUserCardNO", "companyUserResidentialAddressProvincesName",
            "companyUserResidentialAddressCiteName", "companyUserResidentialAddressProvincesNO",
            "companyUserResidentialAddressCiteNO", "companyUserResidentialAddress", "companyUserEmergencyContact",
            "companyUserEmergencyPhone", "companyUserMaritalStatus", "companyUserPolitics", "companyUserSocialSecurity",
            "companyUserAccumulationFund"};

    private ProfileRoutes() {
    }

    public static void register(OaServer s) {
        s.route("SystemFile/UploadFile", c -> uploadFile(s, c));
        s.route("CompanyUser/UpdateCompanyUserLogo", ProfileRoutes::updateLogo);
        s.route("CompanyUser/UpdateCompanyUserNickName", ProfileRoutes::updateNickName);
        s.route("CompanyUser/UpdateCompanyUserOaNo", ProfileRoutes::updateOaNo);
        s.route("CompanyUserBasics/GetMeCompanyUserBasics", ProfileRoutes::getBasics);
        s.route("CompanyUserBasics/SaveCompanyUserBasics", ProfileRoutes::saveBasics);
        s.route("SystemAppVersion/GetSystemAppVersion", ProfileRoutes::getAppVersion);
    }

    /** Multipart field file: keeps it and serves it back; data {fileID, fileUrl, fileName}. */
    static String uploadFile(OaServer s, Call c) {
        c.user();
        Call.Upload up = c.uploads().get("file");
        if (up == null || up.bytes.length == 0) return c.fail("请选择文件");
        String id = State.newId();
        int dot = up.fileName.lastIndexOf('.');
        String url = s.putFile(id + (dot < 0 ? "" : up.fileName.substring(dot)), up.bytes);
        JsonObject file = new JsonObject();
        file.addProperty("fileID", id);
        file.addProperty("fileUrl", url + "?fileID=" + id);
        file.addProperty("fileName", up.fileName);
        return c.ok(c.state().add("files", file));
    }

    /** Body {companyUserImg: fileID}: the uploaded file becomes the user's avatar. */
    static String updateLogo(Call c) {
        JsonObject user = c.user();
        String id = c.str("companyUserImg");
        JsonObject file = c.state().find("files", "fileID", id);
        if (file == null) return c.fail("文件不存在");
        user.addProperty("companyUserImg", State.str(file, "fileUrl"));
        user.addProperty("companyUserImgID", id);
        return OaServer.reply("0", "修改成功", "");
    }

    /** Body {companyUserNickName}. */
    static String updateNickName(Call c) {
        JsonObject user = c.user();
        String name = c.str("companyUserNickName").trim();
        if (name.isEmpty()) return c.fail("昵称不能为空");
        user.addProperty("companyUserNickName", name);
        return OaServer.reply("0", "修改成功", "");
    }

    /** Body {companyUserOANO}: 6 to 20 characters, a letter first, not held by another user. */
    static String updateOaNo(Call c) {
        JsonObject user = c.user();
        String no = c.str("companyUserOANO");
        if (no.length() < 6 || no.length() > 20 || !Character.isLetter(no.charAt(0))) return c.fail("信号格式不正确");
        JsonObject holder = c.state().find("users", "companyUserOANO", no);
        if (holder != null && holder != user) return c.fail("该信号已被使用");
        user.addProperty("companyUserOANO", no);
        return OaServer.reply("0", "修改成功", "");
    }

    /** Body "": the signed-in user's details, with the names of the chosen nation, native place and education. */
    static String getBasics(Call c) {
        JsonObject user = c.user();
        JsonObject data = State.pick(basics(c, user), BASICS);
        for (String k : new String[]{"companyUserName", "companyUserNickName", "companyUserEmail", "companyUserSex"}) {
            data.addProperty(k, State.str(user, k));
        }
        JsonObject img = new JsonObject();
        img.addProperty("fileID", State.str(user, "companyUserImgID"));
        img.addProperty("fileUrl", State.str(user, "companyUserImg"));
        data.add("companyUserImg", img);
        data.addProperty("companyUserNationStr", name(c, "nation", State.str(data, "companyUserNation")));
        data.addProperty("companyUserNativeStr", name(c, "native", State.str(data, "companyUserNative")));
        data.addProperty("companyUserMaxEducationStr", name(c, "education", State.str(data, "companyUserMaxEducation")));
        return c.ok(data);
    }

    /** Body: the form's fields (companyUserImg = fileID); the name is required. */
    static String saveBasics(Call c) {
        JsonObject user = c.user();
        if (c.str("companyUserName").trim().isEmpty()) return c.fail("请输入姓名");
        user.addProperty("companyUserName", c.str("companyUserName").trim());
        user.addProperty("companyUserSex", c.str("companyUserSex"));
        for (String k : new String[]{"companyUserNickName", "companyUserEmail"}) {
            if (!c.str(k).isEmpty()) user.addProperty(k, c.str(k));
        }
        JsonObject file = c.state().find("files", "fileID", c.str("companyUserImg"));
        if (file != null) {
            user.addProperty("companyUserImg", State.str(file, "fileUrl"));
            user.addProperty("companyUserImgID", State.str(file, "fileID"));
        }
        JsonObject b = basics(c, user);
        for (String k : BASICS) b.addProperty(k, c.str(k));
        return OaServer.reply("0", "保存成功", "");
    }

    /** Body {systemAppType, systemAppVersionNO}: the latest version of that type when it is newer, else code 1. */
    static String getAppVersion(Call c) {
        JsonObject latest = null;
        for (JsonObject v : c.state().all("appVersions", "systemAppType", c.str("systemAppType"))) {
            if (latest == null || compare(State.str(v, "systemAppVersionNO"), State.str(latest, "systemAppVersionNO")) > 0) latest = v;
        }
        if (latest == null || compare(State.str(latest, "systemAppVersionNO"), c.str("systemAppVersionNO")) <= 0) {
            return c.fail("已是最新版本");
        }
        return c.ok(State.pick(latest, "systemAppVersionNO", "systemAppVersionState", "systemAppVersionRemark", "systemAppVersionUrl"));
    }

    private static JsonObject basics(Call c, JsonObject user) {
        String id = State.str(user, "companyUserID");
        JsonObject b = c.state().find("userBasics", "companyUserID", id);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("companyUserID", id);
            c.state().add("userBasics", b);
        }
        return b;
    }

    /** The name of a 1-based choice in the seed's userBasicsNames lists; "未选择" when unset. */
    private static String name(Call c, String list, String code) {
        JsonArray names = c.state().object("userBasicsNames").getAsJsonArray(list);
        try {
            return names.get(Integer.parseInt(code) - 1).getAsString();
        } catch (RuntimeException e) {
            return "未选择";
        }
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
