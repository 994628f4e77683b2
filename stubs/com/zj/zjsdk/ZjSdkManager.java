// Stand-in for the zj ad SDK's manager: init keeps the application, and until then the
// stand-in's ads answer with an error.
package com.zj.zjsdk;

import android.app.Application;

public class ZjSdkManager {
    private static final ZjSdkManager INSTANCE = new ZjSdkManager();
    private Application application;

    public static ZjSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialised() {
        return application != null;
    }
}
