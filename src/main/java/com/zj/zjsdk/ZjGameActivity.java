/*
 * Runs a web game inside a WebView in an AppCompat activity. onCreate configures the WebView,
 * hands the activity and WebView to the webViewSetting helper and installs its clients, then
 * builds a query string from intent extras. It registers three JavaScript interfaces sharing one
 * user object and loads the page with a Referer header. Back navigation walks the WebView history
 * first; leaving the game broadcasts a "gameExit" event. File choices returning under request code
 * 12 are passed to whichever of the helper's pending callbacks is set, and that callback is then
 * cleared.
 */
package com.zj.zjsdk;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.js.LollipopFixedWebView;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;
import com.zj.zjsdk.js.c;
import com.zj.zjsdk.js.c$3;

import java.util.HashMap;

public class ZjGameActivity extends AppCompatActivity {

    /**
     * The log tag is taken from ZjSdkManager's simple name, not from this class.
     */
    private final static String TAG = ZjSdkManager.class.getSimpleName();
    /**
     * Only ever set to true within this class, on each back step through WebView history.
     */
    boolean isGoBack = false;
    private LollipopFixedWebView webView;
    private ActionBar actionBar;
    private long resumeTime = 0;

    c webViewSetting;

    /**
     * With canBack true the caller lets normal back handling close the screen; with false this
     * method finishes the activity itself after broadcasting.
     */
    private void gameExit(boolean canBack) {
        Intent intent = new Intent();
        // 设置Action
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "gameExit");
        // 发送广播
        sendBroadcast(intent);
        if (!canBack)
            finish();
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Only a request 12 result with a pending multi-file callback is handled; anything else
        // returns without touching either callback.
        if (requestCode != 12 || webViewSetting.e == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip-data array, so a pick returning three clip items
                // plus a data string delivers a single Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancelled or empty pick delivers null, and clearing the callback afterwards keeps it
        // from being answered twice.
        webViewSetting.e.onReceiveValue(results);
        webViewSetting.e = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12) {
            // With no pending callback the result is ignored; when both are set, the multi-file
            // callback e takes precedence over d.
            if (webViewSetting.d == null && webViewSetting.e == null)
                return;
            // d receives the single Uri of a successful pick, or null when the pick failed or
            // returned no data.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (webViewSetting.e != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (webViewSetting.d != null) {
                webViewSetting.d.onReceiveValue(result);
                webViewSetting.d = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_activity_game);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        }
        setTitle("");

        webView = findViewById(R.id.zj_gm_webView);
        // Fields a and b are assigned right after construction, before the helper's g and c_3 are
        // installed on the WebView.
        webViewSetting = new c();
        //使用类变量直接给webview传参数
        webViewSetting.a = this;
        webViewSetting.b = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 gives an app cache limit of 8388608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);

        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A text zoom of 100 keeps page font size independent of the system font scale.
        settings.setTextZoom(100);

        // LOAD_NO_CACHE loads every resource from the network and skips the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);

        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(webViewSetting.g);

        webView.setWebViewClient(webViewSetting.c_3);

        //下载监听
        webView.setDownloadListener(new c$3(webViewSetting));

        //获取游戏传来的参数，并拼接传参
        Bundle bundle = getIntent().getExtras();
        String uId = bundle.getString("uId"); //游戏侧用户的uid
        String uName = bundle.getString("uName"); //游戏侧用户昵称
        String uAvatar = bundle.getString("uAvatar"); //游戏侧用户头像url
        // getInt yields 0 when the extra is absent.
        int uIntegral = bundle.getInt("uIntegral"); //游戏侧用户积分
        String ext = bundle.getString("ext"); //透传字段
        String url = bundle.getString("url");
        String adId = bundle.getString("adId");
        String appId = bundle.getString("appId");
        String ptype = bundle.getString("ptype");
        String deviceid = bundle.getString("deviceid");

        ZjUser user = new ZjUser(uId, uName, uAvatar, uIntegral, deviceid);
        // user.ext holds the ad id, while the "ext" extra only reaches the page through the query
        // string.
        user.ext = adId;

        //注入JS对象
        webView.addJavascriptInterface(new ZjJSSdk().setJSSDKCallBack(this, webView, user), "ZjJSSdk");
        webView.addJavascriptInterface(new ZjJSAdSdk().setJSSDKCallBack(this, webView, user), "ZjJSAdSdk");
        webView.addJavascriptInterface(new ZjJSAppSdk().setJSSDKCallBack(this, webView, user), "ZjJSAppSdk");

        // Only the nickname and avatar are URL-encoded; other values are inserted as given, and
        // null ones appear as the text "null".
        String parameters = String.format("uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s&deviceid=%s&ptype=%s", uId, Uri.encode(uName), Uri.encode(uAvatar), uIntegral, ext, deviceid, ptype);
        parameters += String.format("&appId=%s&adId=%s", appId, adId);

        String loadUrl = "https://static.sdk.example/game/bpbtz-default/home.html?".concat(parameters);
        if (!url.equals("")) {
            // A url without a query gets "?" plus the parameters, while one already ending in ?x=1
            // gets "&uid=..." appended; an empty url keeps the default page.
            if (!url.contains("?")) {
                loadUrl = url + "?" + parameters;
            } else {
                loadUrl = url + "&" + parameters;
            }
        }

        Log.i(TAG, loadUrl);
        HashMap<String, String> headerMap = new HashMap<>();
        // The Referer header carries the full URL being loaded, parameters included.
        headerMap.put("Referer", loadUrl);
        webView.loadUrl(loadUrl, headerMap);

    }


    @Override
    protected void onDestroy() {
        //销毁WebView
        if (webView != null) {
            // A blank page is loaded before detaching and destroying the WebView, and nulling the
            // field lets later checks see it as gone.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    //监听安卓手机键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key first steps back through WebView history, recording when that
        // happened in resumeTime.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            isGoBack = true;
            resumeTime = System.currentTimeMillis();
            webView.goBack();
            return true;
        } else {
            // At the first history page, back broadcasts the exit and then lets default key
            // handling proceed.
            if (keyCode == KeyEvent.KEYCODE_BACK)
                gameExit(true);//退出游戏
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button steps back through history like the hardware key, but at the
        // first page it finishes the activity itself and leaves resumeTime unchanged.
        if (item.getItemId() == android.R.id.home) {
            //返回
            if (webView.canGoBack()) {
                isGoBack = true;
                webView.goBack();
            } else {
                gameExit(false);//退出游戏
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
