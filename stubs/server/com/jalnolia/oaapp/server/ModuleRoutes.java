// Stand-in of the OA back end (stubs/server): the address of a workbench module's page.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonObject;

public final class ModuleRoutes {

    private ModuleRoutes() {
    }

    public static void register(OaServer s) {
        s.route("CompanyUser/GetCompanyUserModuleWorkbenchButtonUrl", ModuleRoutes::buttonUrl);
    }

    /** Body {companyID, moduleWorkbenchButtonID}: data.url, the module's page on this server. */
    static String buttonUrl(Call c) {
        c.user();
        JsonObject button = c.state().find("workbenchButtons", "moduleWorkbenchButtonID", c.str("moduleWorkbenchButtonID"));
        if (button == null) return c.fail("模块不存在");
        JsonObject data = new JsonObject();
        data.addProperty("url", "{server}/files/module.html?id=" + State.str(button, "moduleWorkbenchButtonID"));
        return c.ok(data);
    }
}
