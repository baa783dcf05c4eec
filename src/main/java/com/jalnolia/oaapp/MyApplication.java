package com.jalnolia.oaapp;

import android.app.Application;
import android.content.Context;

import com.jalnolia.oaapp.greendao.gen.DaoMaster;
import com.jalnolia.oaapp.greendao.gen.DaoSession;

/**
 * Temporary Application of part B (the local database): opens the greenDAO database and serves the
 * statics the code calls. The lead merges it with the full MyApplication.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "oaapp.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication instance() {
        return instance;
    }
}
