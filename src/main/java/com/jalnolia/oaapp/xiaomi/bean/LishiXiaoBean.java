/*
 * A package-private holder for six string fields, set only by the constructor. It has no getters,
 * so only code in this package reads them, and count stays a String.
 */
package com.jalnolia.oaapp.xiaomi.bean;

public class LishiXiaoBean {
    String toAccount ;
    String fromAccount ;
    String utcToTime ;
    String bizType ;
    String extra ;
    String count ;

    public LishiXiaoBean(String toAccount, String fromAccount, String utcToTime, String bizType, String extra, String count) {
        this.toAccount = toAccount;
        this.fromAccount = fromAccount;
        this.utcToTime = utcToTime;
        this.bizType = bizType;
        this.extra = extra;
        this.count = count;
    }
}
