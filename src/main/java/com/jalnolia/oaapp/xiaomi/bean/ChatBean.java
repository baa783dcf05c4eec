package com.jalnolia.oaapp.xiaomi.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity read back by LiebiaoDao.queryChatMsg(); no caller reads a field, so it holds its key
 * only.
 */
@Entity
public class ChatBean {
    @Id(autoincrement = true)
    private Long id;

    public ChatBean() {
    }

    public ChatBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
