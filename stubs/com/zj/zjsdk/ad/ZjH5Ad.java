// Stand-in for the zj ad SDK's H5 game ad: opens the game page for the user and turns the page's
// gameExit broadcast into onGameExit.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zj.zjsdk.ZjGameActivity;
import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;

public class ZjH5Ad {
    public ZjH5Ad(Activity activity, ZjUser user, ZjH5ContentListener listener, String adId) {
        Context app = activity.getApplicationContext();
        BroadcastReceiver exit = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("gameExit".equals(intent.getStringExtra("event"))) {
                    app.unregisterReceiver(this);
                    listener.onGameExit(user);
                }
            }
        };
        IntentFilter filter = new IntentFilter("ZJSDK_Message");
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(exit, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(exit, filter);
        }
        activity.startActivity(new Intent(activity, ZjGameActivity.class)
                .putExtra("uId", user.userId)
                .putExtra("uName", user.userName)
                .putExtra("uAvatar", user.userAvatar)
                .putExtra("uIntegral", user.userIntegral)
                .putExtra("deviceid", user.deviceId)
                .putExtra("adId", adId)
                .putExtra("url", "")
                .putExtra("appId", app.getPackageName())
                .putExtra("ptype", "android")
                .putExtra("ext", user.ext));
    }
}
