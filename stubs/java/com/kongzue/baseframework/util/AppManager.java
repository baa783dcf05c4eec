// Stand-in for kongzue BaseFramework's AppManager: the live BaseActivity screens.
package com.kongzue.baseframework.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void deleteActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
