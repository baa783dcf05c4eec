package com.jalnolia.oaapp;

import android.app.Application;
import android.content.Context;

/**
 * The application: a static handle on itself for code that has no Context of its own.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication instance() {
        return instance;
    }
}
