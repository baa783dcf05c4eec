/*
 * Static helpers over the app-wide greenDAO session returned by MyApplication.getDaoInstant().
 * Each method fetches one entity's DAO and does a single insert, insert-or-replace, update or
 * full-table read on the calling thread. The class holds no state of its own. The insert helpers
 * differ: plain insert fails on a row whose key already exists, while insertOrReplace overwrites
 * that row.
 */
package com.jalnolia.oaapp.xiaomi.bean;

import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.bean.MokuaiBean;
import com.jalnolia.oaapp.bean.TongxunCacheBean;
import com.jalnolia.oaapp.bean.WorkBean;

import java.util.List;

public class LiebiaoDao {
    /**
     * This uses plain insert, so passing a DataBean whose key is already stored makes the SQL
     * insert fail instead of replacing the row.
     */
    public static void insertMsg(DataBean msg) {
        MyApplication.getDaoInstant().getDataBeanDao().insert(msg);
    }

    /**
     * This helper alone wraps its write in a greenDAO transaction, through insertOrReplaceInTx.
     */
    public static void insertWork(WorkBean msg) {
        MyApplication.getDaoInstant().getWorkBeanDao().insertOrReplaceInTx(msg);
    }

    public static void insertChatMessMsg(ChatMessagesBean msg) {
        MyApplication.getDaoInstant().getChatMessagesBeanDao().insert(msg);
    }
    public static void insertSecondMes(SecondMesbean msg) {
        MyApplication.getDaoInstant().getSecondMesbeanDao().insertOrReplace(msg);
    }
    public static void insertChatMessageDan(SecondChatMessagesBean msg) {
        MyApplication.getDaoInstant().getSecondChatMessagesBeanDao().insertOrReplace(msg);
    }
    public static void insertChatMessageQun(SecondChatMessagesQunBean msg) {
        MyApplication.getDaoInstant().getSecondChatMessagesQunBeanDao().insertOrReplace(msg);
    }
    public static void insertTongxunlu(TongxunCacheBean msg) {
        MyApplication.getDaoInstant().getTongxunCacheBeanDao().insertOrReplace(msg);
    }
    public static void insertMokuai(MokuaiBean msg) {
        MyApplication.getDaoInstant().getMokuaiBeanDao().insertOrReplace(msg);
    }
    /**
     * SecondLastMessageBean has an autoincrement id. A bean whose id is null gets a new row on
     * every call, while a bean with an id already set replaces the stored row that has that id.
     */
    public static void insertSecLast(SecondLastMessageBean msg) {
        MyApplication.getDaoInstant().getSecondLastMessageBeanDao().insertOrReplace(msg);
    }
    /**
     * greenDAO updates by primary key, so the bean must already carry its id. A key that matches
     * no row changes nothing.
     */
    public static void updateMokuai(MokuaiBean msg) {
        MyApplication.getDaoInstant().getMokuaiBeanDao().update(msg);
    }
    public static void updateSecondMes(SecondMesbean msg) {
        MyApplication.getDaoInstant().getSecondMesbeanDao().update(msg);
    }

    public static void updateMsg(DataBean msg) {
        MyApplication.getDaoInstant().getDataBeanDao().update(msg);
    }

    /**
     * queryBuilder().list() with no conditions returns every row in storage order. An empty table
     * gives an empty list, not null.
     */
    public static List<DataBean> queryMsg() {
        return MyApplication.getDaoInstant().getDataBeanDao().queryBuilder().list();
    }

    public static List<SecondMesbean> querySecondMsg() {
        return MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder().list();
    }
    public static List<SecondChatMessagesBean> queryChatMessageDan() {
        return MyApplication.getDaoInstant().getSecondChatMessagesBeanDao().queryBuilder().list();
    }
    public static List<SecondChatMessagesQunBean> queryChatMessageQun() {
        return MyApplication.getDaoInstant().getSecondChatMessagesQunBeanDao().queryBuilder().list();
    }
    public static List<TongxunCacheBean> queryTongxunlu() {
        return MyApplication.getDaoInstant().getTongxunCacheBeanDao().queryBuilder().list();
    }
    public static List<MokuaiBean> queryMokuai() {
        return MyApplication.getDaoInstant().getMokuaiBeanDao().queryBuilder().list();
    }
    public static List<SecondLastMessageBean> querySecLat() {
        return MyApplication.getDaoInstant().getSecondLastMessageBeanDao().queryBuilder().list();
    }
    public static List<ChatBean> queryChatMsg() {
        return MyApplication.getDaoInstant().getChatBeanDao().queryBuilder().list();
    }

}
