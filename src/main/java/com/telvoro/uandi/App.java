package com.telvoro.uandi;

import android.app.Application;
import android.text.TextUtils;

import b.o.f_2;

import app.ui.Utils;

public class App extends Application implements f_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = getPackageName();
        }
        Utils.preferences = getSharedPreferences(packageName + "_preferences", 0);
    }
}
