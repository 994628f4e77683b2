// Stand-in for the zj ad SDK's web view of its H5 game page: a plain WebView.
package com.zj.zjsdk.js;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
