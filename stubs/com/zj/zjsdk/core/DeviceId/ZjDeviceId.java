// Stand-in for the zj ad SDK's device id: the device's ANDROID_ID.
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;
import android.provider.Settings;

public class ZjDeviceId {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
