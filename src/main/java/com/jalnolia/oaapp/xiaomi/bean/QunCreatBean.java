package com.jalnolia.oaapp.xiaomi.bean;

/**
 * Gson bean of the reply to a topic creation: data.topicInfo of the new group (same shape as
 * ChatXinxiQunBean's).
 */
public class QunCreatBean {
    private ChatXinxiQunBean.DataBean data;

    public ChatXinxiQunBean.DataBean getData() {
        return data;
    }
}
