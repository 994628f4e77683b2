/*
 * Builds the native ad views that Flutter embeds, giving each one the shared messenger and the
 * host activity so that it can open its own method channel.
 */
package com.evvenor.plugin.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * 创建广告视图
 */
public class ADViewFactory extends PlatformViewFactory {
    public Activity mActivity;
    private final BinaryMessenger messenger;

    public ADViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        mActivity = activity;
    }


    /**
     * Flutter decodes the creation params with the standard codec and they are cast to a
     * string-keyed map, while the view id keeps each view's channel name distinct.
     */
    @Override
    public PlatformView create(Context context, int id, Object args) {
        Map<String, Object> params = (Map<String, Object>) args;
        return new AdView(context, mActivity, messenger, id, params);
    }


}
