/*
 * Application startup that runs the base Flutter setup first, then calls MspApp.initT with this
 * application.
 */
package com.melladex.lebonongye;

import com.callarex.adtest.MspApp;

import io.flutter.app.FlutterApplication;

public class MyApplication extends FlutterApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MspApp.initT(this);
    }
}
