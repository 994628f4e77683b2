package com.evvenor.plugin.adzjsdk;

import io.flutter.plugin.common.EventChannel.EventSink;

/**
 * The sink of one event channel, set once Dart listens on it. Events sent before that are dropped,
 * as the engine drops events on a channel that nobody listens to.
 */
class ChannelSink implements EventSink {
    EventSink sink;

    @Override
    public void success(Object event) {
        if (sink != null) sink.success(event);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (sink != null) sink.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void endOfStream() {
        if (sink != null) sink.endOfStream();
    }
}
