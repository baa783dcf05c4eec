/*
 * Stand-in for TUIKit's ContactItemBean (TUIKit is not served here): a friend in the contact list.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

/**
 * Holds only id, nickname, remark and avatar URL, fewer fields than TUIKit's contact bean.
 */
public class ContactItemBean implements Serializable {
    private String id;
    private String nickname;
    private String remark;
    private String avatarurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }
}
