package com.fensavio.scanandcheck;

import android.app.Application;

import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;

public class ScanAndCheckApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.initPreferenceManager(this);
    }
}
