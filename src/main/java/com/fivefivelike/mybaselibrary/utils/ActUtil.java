/*
 * Keeps the list of live activities, in creation order, through the Application's activity
 * lifecycle callbacks, so the app can ask whether a screen of some class is open and close all
 * screens of a class. One instance per Application: BaseLibrary.init makes it register.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fivefivelike.mybaselibrary.BaseLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks activities through lifecycle callbacks registered in the constructor and answers class
 * queries against that list. getInstance builds a new tracker whenever BaseLibrary reports a
 * different Application, so each tracker only knows activities created after it registered. Both
 * queries skip activities that are already finishing.
 */
public class ActUtil {

    private static ActUtil instance;

    /**
     * The Application this tracker registered with; getInstance compares it to decide whether to
     * rebuild.
     */
    private final Application application;
    /**
     * An activity stays here from onActivityCreated until onActivityDestroyed, including while it
     * is finishing.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActUtil(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static synchronized ActUtil getInstance() {
        Application app = BaseLibrary.getApplication();
        if (instance == null || instance.application != app) {
            instance = new ActUtil(app);
        }
        return instance;
    }

    public boolean isHaveActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Compared with ==, so an instance of a subclass of cls does not count as a match.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public void killActivity(Class<?> cls) {
        // Loops over a copy so changes to the list while activities finish do not break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
