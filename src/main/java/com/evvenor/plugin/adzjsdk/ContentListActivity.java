/*
 * Shows a full-screen content feed for the ad id passed in its start intent. It sets the layout,
 * lets the window draw under a display cutout on newer devices, and gives the SDK a container id
 * to fill. Feed callbacks are ignored, except that errors are logged.
 */
package com.evvenor.plugin.adzjsdk;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsContentPage;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;

public class ContentListActivity extends FragmentActivity {
    ZjContentAd contentAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        // The cutout field exists only from API 28, so older devices skip the whole block,
        // including the fullscreen layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // SHORT_EDGES lets the window extend into a cutout on the short edges of the screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out behind the status bar while
            // leaving the bar visible.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        // Set by the plugin's startContent; it is null when the activity is started without that
        // extra.
        String adId = getIntent().getStringExtra("zj_adId");
        // Only onZjAdError does anything, and it only logs; the page and playback callbacks are
        // empty.
        contentAd = new ZjContentAd(this, new ZjContentAdListener() {
            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                Log.d("test", "onZjAdError.error=" + zjAdError.getErrorMsg());
            }

            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
            }
            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
            }
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
            }
        },adId);

        // Runs after setContentView, so main_frame_layout already exists in the window when the
        // SDK is given its id.
        contentAd.showAd(R.id.main_frame_layout);

    }
}
