// Stand-in for the DuoYou ad wall SDK: keeps its settings and opens the ad wall's list as a web
// page for the user, titled as set.
package com.duoyou.ad.openapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();
    private String oaid;
    private String appId;
    private String appSecret;
    private int titleBarColor;
    private String title;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setOAID(Context context, String oaid) {
        this.oaid = oaid;
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void jumpAdList(Context context, String userId, int adType) {
        Uri list = Uri.parse("https://ad-wall.example/list").buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("adType", String.valueOf(adType))
                .appendQueryParameter("oaid", oaid)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, list)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", title)
                .putExtra("titleBarColor", titleBarColor));
    }
}
