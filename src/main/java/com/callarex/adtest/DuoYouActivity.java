/*
 * Reads app credentials, OAID, user id and ad type from the launching intent, configures the ad
 * SDK singleton with them and opens its ad list straight after the layout is set; the activity
 * finishes itself as soon as it stops being visible.
 */
package com.callarex.adtest;

import android.app.Activity;
import android.os.Bundle;

import com.duoyou.ad.openapi.DyAdApi;

public class DuoYouActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appid = getIntent().getStringExtra("appid");
        appsecret = getIntent().getStringExtra("appsecret");
        oaid = getIntent().getStringExtra("oaid");
        userid = getIntent().getStringExtra("userid");
        adType = getIntent().getStringExtra("adType");
        setContentView(R.layout.weixin);
        toAd();
    }

    /**
     * These defaults are overwritten in onCreate, and getStringExtra yields null for any extra the
     * intent lacks.
     */
    private String appid = "";
    private String oaid = "";
    private String userid = "";
    private String appsecret = "";
    private String adType = "0";

    void toAd() {
        DyAdApi.getDyAdApi().setOAID(this.getApplicationContext(), oaid);
        DyAdApi.getDyAdApi().init(appid, appsecret);
        DyAdApi.getDyAdApi().setTitleBarColor(R.color.colorPrimary);
        DyAdApi.getDyAdApi().setTitle("示例乐园");
        System.out.println(Integer.valueOf(adType));
        // adType must hold a decimal integer, otherwise Integer.valueOf throws
        // NumberFormatException before the list opens.
        DyAdApi.getDyAdApi().jumpAdList(this.getApplication(), userid, Integer.valueOf(adType));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps this activity out of the back stack once something covers it.
        finish();
    }
}
