// Stand-in for the zj ad SDK's download listener of its H5 game page: opens the download's URL.
package com.zj.zjsdk.js;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class c$3 implements DownloadListener {
    private final c setting;

    public c$3(c setting) {
        this.setting = setting;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        setting.a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
