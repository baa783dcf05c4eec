package com.jalnolia.oaapp;

import android.app.Application;
import android.content.Context;

import com.jalnolia.oaapp.greendao.gen.DaoMaster;
import com.jalnolia.oaapp.greendao.gen.DaoSession;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * The application: a static handle on itself for code that has no Context of its own, and the local database.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TUIKit.init(this, 0);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "oaapp.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication instance() {
        return instance;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
