// Stand-in for the zj ad SDK's H5 game ad.
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;

public class ZjH5Ad {
    public ZjH5Ad(Activity activity, ZjUser user, ZjH5ContentListener listener, String adId) {
    }
}
