/*
 * Stand-in for TUIKit's GroupMemberInfo (TUIKit is not served here): a member of a group, by account.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
