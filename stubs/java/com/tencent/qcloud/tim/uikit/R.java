/*
 * Stand-in for TUIKit's R (TUIKit was a source module of the app and is not in the tree): TUIKit's resources, as
 * the app's resource step makes them (res/values/home_im.xml and the layouts named here), under TUIKit's package.
 * Each value is the app's R value, so it is a compile-time constant as in a generated R.
 */
package com.tencent.qcloud.tim.uikit;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_set_remar = com.jalnolia.oaapp.R.layout.activity_set_remar;
        public static final int activity_file_web_view = com.jalnolia.oaapp.R.layout.activity_file_web_view;
        public static final int activity_group_ma = com.jalnolia.oaapp.R.layout.activity_group_ma;
    }

    public static final class id {
        public static final int web = com.jalnolia.oaapp.R.id.web;
        public static final int title = com.jalnolia.oaapp.R.id.title;
        public static final int iv_back = com.jalnolia.oaapp.R.id.iv_back;
        public static final int tv_title = com.jalnolia.oaapp.R.id.tv_title;
        public static final int et_shouji = com.jalnolia.oaapp.R.id.et_shouji;
        public static final int beizhu = com.jalnolia.oaapp.R.id.beizhu;
        public static final int tv_huoqu = com.jalnolia.oaapp.R.id.tv_huoqu;
        public static final int group_member_icon = com.jalnolia.oaapp.R.id.group_member_icon;
        public static final int group_member_name = com.jalnolia.oaapp.R.id.group_member_name;
        public static final int group_member_del_check = com.jalnolia.oaapp.R.id.group_member_del_check;
        public static final int chat_message_layout = com.jalnolia.oaapp.R.id.chat_message_layout;
        public static final int chat_message_input = com.jalnolia.oaapp.R.id.chat_message_input;
        public static final int send_btn = com.jalnolia.oaapp.R.id.send_btn;
    }

    public static final class color {
        public static final int colorWhite = com.jalnolia.oaapp.R.color.colorWhite;
    }

    public static final class string {
        public static final int modify_group_name = com.jalnolia.oaapp.R.string.modify_group_name;
        public static final int modify_group_notice = com.jalnolia.oaapp.R.string.modify_group_notice;
    }
}
