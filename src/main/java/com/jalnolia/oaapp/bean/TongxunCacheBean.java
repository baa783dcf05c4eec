/*
 * Caches one contact per row in the local greenDAO database, mapping a user id to the user's name
 * and avatar file path so they can be shown from local storage.
 */
package com.jalnolia.oaapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Contact cache: a user's name and local avatar file (greenDAO entity).
 */
@Entity
public class TongxunCacheBean {
    /**
     * Null until insert, when the database assigns the next number.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Not unique here: nothing in the entity stops two rows with the same userId.
     */
    private String userId;
    private String userName;
    private String userImg;//local file path of the avatar

    public TongxunCacheBean() {
    }

    public TongxunCacheBean(Long id, String userId, String userName, String userImg) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userImg = userImg;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
