package com.jalnolia.oaapp.xiaomi.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity stored, updated and listed by LiebiaoDao (insertMsg, updateMsg, queryMsg); no caller
 * sets a field, so it holds its key only.
 */
@Entity
public class DataBean {
    @Id(autoincrement = true)
    private Long id;

    public DataBean() {
    }

    public DataBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
