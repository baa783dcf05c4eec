package com.jalnolia.oaapp.utils;

import android.app.Activity;

import com.jalnolia.oaapp.MyApplication;
import com.jalnolia.oaapp.greendao.gen.SecondMesbeanDao;
import com.jalnolia.oaapp.xiaomi.bean.SecondMesbean;
import com.kongzue.baseframework.util.Preferences;

/** The signed-in user's unread messages: the sum of the shown conversations' unread counts. */
public class DakaUtils {
    public static int with(Activity activity) {
        int unread = 0;
        for (SecondMesbean row : MyApplication.getDaoInstant().getSecondMesbeanDao().queryBuilder()
                .where(SecondMesbeanDao.Properties.IsDel.eq("1"),
                        SecondMesbeanDao.Properties.UserId.eq(Preferences.getInstance().getString(activity, "companyUserID", "companyUserID")))
                .list()) {
            unread += row.getRedPoint();
        }
        return unread;
    }
}
