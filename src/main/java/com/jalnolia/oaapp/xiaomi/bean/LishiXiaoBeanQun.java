/*
 * Same shape as LishiXiaoBean, but it keys on account and topicId instead of a receiver and
 * sender. All six fields are strings.
 */
package com.jalnolia.oaapp.xiaomi.bean;

public class LishiXiaoBeanQun {
    String account ;
    String topicId ;
    String utcToTime ;
    String bizType ;
    String extra ;
    String count ;

    public LishiXiaoBeanQun(String account, String topicId, String utcToTime, String bizType, String extra, String count) {
        this.account = account;
        this.topicId = topicId;
        this.utcToTime = utcToTime;
        this.bizType = bizType;
        this.extra = extra;
        this.count = count;
    }
}
