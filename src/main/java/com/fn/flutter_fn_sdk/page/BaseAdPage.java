/*
 * Base for the ad pages. showAd stores the activity and position id, then calls the subclass's
 * loadAd. The sendEvent helpers wrap posId into AdEvent or AdErrorEvent objects and post them to
 * the AdEventHandler singleton.
 */
package com.fn.flutter_fn_sdk.page;

import android.app.Activity;

import com.fn.flutter_fn_sdk.event.AdErrorEvent;
import com.fn.flutter_fn_sdk.event.AdEvent;
import com.fn.flutter_fn_sdk.event.AdEventHandler;

import io.flutter.plugin.common.MethodCall;

public abstract class BaseAdPage {
    protected String posId;
    protected Activity activity;

    public void showAd(Activity activity, String posId, MethodCall call) {
        this.activity = activity;
        // posId must be set before loadAd runs, because subclasses read the field while loading
        // and every later event carries it.
        this.posId = posId;
        loadAd(activity, call);
    }

    protected void sendEvent(AdEvent event) {
        AdEventHandler.getInstance().sendEvent(event);
    }

    protected void sendEvent(String eventName) {
        sendEvent(new AdEvent(posId, eventName));
    }

    protected void sendErrorEvent(int adError, String s) {
        sendEvent(new AdErrorEvent(posId, adError, s));
    }

    public abstract void loadAd(Activity activity, MethodCall call);

}
