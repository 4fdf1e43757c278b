/*
 * Creates, once at app start, the private SharedPreferences file that Utils reads and writes
 * everywhere else. The file is named after the package with an "_preferences" suffix.
 */
package com.telvoro.uandi;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import app.ui.Utils;

public class App extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = getPackageName();
        }
        Utils.preferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE);
    }
}
