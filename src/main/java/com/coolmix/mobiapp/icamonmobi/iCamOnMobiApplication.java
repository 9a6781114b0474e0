package com.coolmix.mobiapp.icamonmobi;

import android.app.Application;

/**
 * The application; its files and resources are reached through getInstance().
 */
public class iCamOnMobiApplication extends Application {
    private static iCamOnMobiApplication instance;

    public static iCamOnMobiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
