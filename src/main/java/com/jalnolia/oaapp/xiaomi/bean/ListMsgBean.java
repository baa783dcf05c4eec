package com.jalnolia.oaapp.xiaomi.bean;

import java.util.List;

/**
 * Gson bean of the MIMC contact list (GET /api/contact/): one DataBean per conversation, with its
 * last message (payload is Base64 of a CeshiBean1 JSON).
 */
public class ListMsgBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ListMsgBean{code=" + code + ", message='" + message + "', data=" + data + "}";
    }

    public static class DataBean {
        /** The peer's account (USER) or the topic id (TOPIC). */
        private String name;
        private String timestamp;
        private String userType;
        private String extra;
        private LastMessageBean lastMessage;
        private String username;
        private String userImg;

        public String getName() {
            return name;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUserType() {
            return userType;
        }

        public String getExtra() {
            return extra;
        }

        public LastMessageBean getLastMessage() {
            return lastMessage;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }
}
