package com.jalnolia.oaapp.xiaomi.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity stored by LiebiaoDao.insertChatMessMsg(); no caller sets a field, so it holds its
 * key only.
 */
@Entity
public class ChatMessagesBean {
    @Id(autoincrement = true)
    private Long id;

    public ChatMessagesBean() {
    }

    public ChatMessagesBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
