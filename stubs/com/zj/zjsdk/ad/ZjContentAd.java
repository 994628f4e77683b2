// Stand-in for the zj ad SDK's content feed: shows the placeholder in the activity's view with
// the given id and enters its first page.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsContentPage;

public class ZjContentAd {
    private final Activity activity;
    private final ZjContentAdListener listener;
    private final String adId;

    public ZjContentAd(Activity activity, ZjContentAdListener listener, String adId) {
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
    }

    public void showAd(int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        StandIn.answer(adId, container, listener::onZjAdError, () -> {
            container.addView(StandIn.placeholder(activity));
            listener.onPageEnter(new KsContentPage.ContentItem());
        });
    }
}
