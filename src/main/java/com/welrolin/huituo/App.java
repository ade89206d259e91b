package com.welrolin.huituo;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the utilities that have no other.
 */
public class App extends Application {

    /**
     * Null until onCreate has run; the application context lives as long as the process, so
     * holding it statically keeps no activity alive.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
