/*
 * Full-screen activity that shows a splash ad. onCreate inflates the layout and binds the
 * container and logo views. It then reads "posId" and an optional "logo" from the launching intent
 * and starts FnSplashAd into the container. Each splash callback is relayed to the AdEventHandler
 * singleton as an event tagged with posId. Close and error also finish the activity with a
 * fade-out.
 */
package com.fn.flutter_fn_sdk.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.fn.flutter_fn_sdk.R;
import com.fn.flutter_fn_sdk.event.AdErrorEvent;
import com.fn.flutter_fn_sdk.event.AdEvent;
import com.fn.flutter_fn_sdk.event.AdEventHandler;
import com.fn.sdk.api.splash.FnSplashAd;
import com.fn.sdk.api.splash.FnSplashAdListener;

public class AdSplashActivity extends AppCompatActivity implements FnSplashAdListener {
    private final String TAG = AdSplashActivity.class.getSimpleName();
    private FrameLayout ad_container;
    private String posId;
    private AppCompatImageView ad_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_splash);
        initView();
        // initView must run first, because initData uses ad_logo and ad_container.
        initData();
    }

    private void initView() {
        ad_container = findViewById(R.id.splash_ad_container);
        ad_logo = findViewById(R.id.splash_ad_logo);
    }

    private void initData() {
        posId = getIntent().getStringExtra("posId");
        String logo = getIntent().getStringExtra("logo");
        FnSplashAd fnSplashAd = new FnSplashAd();
        // With no logo name, the logo view is hidden. Otherwise it is shown only when the name
        // resolves to a mipmap resource; an unresolved name leaves the view at its layout
        // visibility. Both branches load the same ad.
        if (TextUtils.isEmpty(logo)) {
            ad_logo.setVisibility(View.GONE);
            fnSplashAd.loadAd(this, ad_container, posId, this);
        } else {
            int mipmapId = getMipmapId(logo);
            if (mipmapId > 0) {
                ad_logo.setVisibility(View.VISIBLE);
                ad_logo.setImageResource(mipmapId);
            }
            fnSplashAd.loadAd(this, ad_container, posId, this);
        }
    }

    private void finishPage() {
        finish();
        // An enter animation of 0 and an exit of fade_out make the splash fade away over the
        // screen beneath it.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the activity is not closed by back while the ad
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private int getMipmapId(String logo) {
        // getIdentifier returns 0 when no mipmap of that name exists in this package, which is why
        // initData checks for a positive id.
        return getResources().getIdentifier(logo, "mipmap", getPackageName());
    }

    @Override
    public void onClose() {
        Log.d(TAG, "onClose");
        // The page is finished before onAdClosed is sent, so listeners hear of the close while the
        // splash is already going away.
        finishPage();
        AdEventHandler.getInstance().sendEvent(new AdEvent(posId, "onAdClosed"));
    }

    @Override
    public void onClick() {
        Log.d(TAG, "onADClicked");
        AdEventHandler.getInstance().sendEvent(new AdEvent(posId, "onAdClicked"));
    }

    @Override
    public void onExposure() {
        Log.d(TAG, "onADExposure");
        AdEventHandler.getInstance().sendEvent(new AdEvent(posId, "onAdExposure"));
    }

    @Override
    public void onLoaded() {
        Log.d(TAG, "onADLoaded");
        AdEventHandler.getInstance().sendEvent(new AdEvent(posId, "onAdLoaded"));
    }

    @Override
    public void onError(int adError, String s, String s1) {
        Log.d(TAG, "onError adError:" + adError + "s:" + s + "s1:" + s1);
        finishPage();
        AdEventHandler.getInstance().sendEvent(new AdErrorEvent(posId, adError, s));
    }
}
