// Stand-in for the zj ad SDK's JS object ZjJSSdk of its H5 game page: keeps the page it serves.
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

public class ZjJSSdk {
    Activity activity;
    WebView webView;
    ZjUser user;

    public ZjJSSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.webView = webView;
        this.user = user;
        return this;
    }
}
