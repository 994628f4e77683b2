package com.callarex.adtest;

import android.app.Application;

import com.zj.zjsdk.ZjSdkManager;

/**
 * The app's one-time setup of the ad SDK that its plugin uses.
 */
public class MspApp {
    public static void initT(Application application) {
        ZjSdkManager.getInstance().init(application);
    }
}
