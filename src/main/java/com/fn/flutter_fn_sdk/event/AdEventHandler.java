package com.fn.flutter_fn_sdk.event;

import io.flutter.plugin.common.EventChannel;

/**
 * Hands the ad pages' events to the sink of the plugin's event channel while Dart listens.
 */
public class AdEventHandler implements EventChannel.StreamHandler {
    private static final AdEventHandler INSTANCE = new AdEventHandler();
    private EventChannel.EventSink eventSink;

    public static AdEventHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    public void sendEvent(AdEvent event) {
        if (eventSink != null) {
            eventSink.success(event.toMap());
        }
    }
}
