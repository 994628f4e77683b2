// Stand-in for the zj ad SDK's web settings holder of its H5 game page: the page's activity and
// web view, its clients, and the callbacks of a file chooser that waits for request 12.
package com.zj.zjsdk.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class c {
    public Activity a;
    public WebView b;
    public WebViewClient c_3 = new WebViewClient();
    public ValueCallback<Uri> d;
    public ValueCallback<Uri[]> e;
    public WebChromeClient g = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            e = filePathCallback;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            a.startActivityForResult(Intent.createChooser(pick, null), 12);
            return true;
        }
    };
}
