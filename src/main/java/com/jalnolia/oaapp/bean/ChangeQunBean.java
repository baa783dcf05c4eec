/*
 * Carries four strings about a group, all set by the one constructor in the order owner, name,
 * announcement, description; the fields are package-private, so classes in this package can read
 * or overwrite them directly.
 */
package com.jalnolia.oaapp.bean;

public class ChangeQunBean {
    String ownerAccount;  //群主的accid
    String topicName; //群名称
    String bulletin;  //群公告
    String extra;      //群描述

    public ChangeQunBean(String ownerAccount, String topicName, String bulletin, String extra) {
        this.ownerAccount = ownerAccount;
        this.topicName = topicName;
        this.bulletin = bulletin;
        this.extra = extra;
    }
}
