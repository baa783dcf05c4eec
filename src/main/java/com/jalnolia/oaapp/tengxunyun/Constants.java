/*
 * Holds string keys for user info, chat info, account and password, auto-login and logout flags,
 * icon URL and room, shared by name.
 */
package com.jalnolia.oaapp.tengxunyun;

public class Constants {


    public static final String USERINFO = "userInfo";
    public static final String CHAT_INFO="chatInfo";

    public static final String ACCOUNT = "account";
    public static final String PWD = "password";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String LOGOUT = "logout";
    public static final String ICON_URL = "icon_url";


    public static final  String ROOM = "room";
}
