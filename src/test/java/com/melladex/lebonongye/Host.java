package com.melladex.lebonongye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Dart's side of the Flutter engine stand-in, as the tests and the start example play it. */
public class Host {
    public static final String END = "endOfStream";
    public static final String NOT_IMPLEMENTED = "notImplemented";
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final PlatformViewRegistry views = new PlatformViewRegistry();

    public FlutterPluginBinding binding(Activity activity) {
        return new FlutterPluginBinding(activity.getApplicationContext(), messenger, views);
    }

    /** Calls a method; the list gets each answer: the result, "error code desc" or notImplemented. */
    public List<Object> call(String channel, String method, Object arguments) {
        List<Object> answers = new ArrayList<>();
        ((MethodChannel.MethodCallHandler) messenger.getMessageHandler(channel)).onMethodCall(
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        answers.add("error " + code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                        answers.add(NOT_IMPLEMENTED);
                    }
                });
        return answers;
    }

    /** Listens on an event channel; the list gets each event, then END. */
    public List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        ((EventChannel.StreamHandler) messenger.getMessageHandler(channel)).onListen(null,
                new EventChannel.EventSink() {
                    @Override
                    public void success(Object event) {
                        events.add(event);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        events.add("error " + code + " " + message);
                    }

                    @Override
                    public void endOfStream() {
                        events.add(END);
                    }
                });
        return events;
    }

    /** Creates a platform view of a registered type and puts it into the activity's window. */
    public PlatformView create(String type, int id, Map<String, Object> params, Activity activity) {
        PlatformView view = views.getFactory(type).create(activity, id, params);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view.getView());
        return view;
    }

    public static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Runs the main looper's tasks that are due within the given seconds. */
    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The "event" names of a stream's events, END kept. */
    public static List<Object> names(List<Object> events) {
        List<Object> names = new ArrayList<>();
        for (Object event : events) {
            names.add(event instanceof Map ? ((Map<?, ?>) event).get("event") : event);
        }
        return names;
    }
}
