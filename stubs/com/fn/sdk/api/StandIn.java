// Stand-in for the fn ad SDK's internals: answers on the main looper as the SDK answers later,
// refuses a placement it can't serve, and makes the plain placeholder that stands for an ad.
package com.fn.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class StandIn {
    public interface OnError {
        void onError(int code, String message, String detail);
    }

    private StandIn() {
    }

    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** Later on the main looper: an error for a placement that can't be served, else the answer. */
    public static void answer(String posId, Object container, OnError onError, Runnable answer) {
        post(() -> {
            if (posId == null || posId.isEmpty()) {
                onError.onError(5001, "posId is empty", "no placement id");
            } else if (container == null) {
                onError.onError(5002, "no ad container", "placement " + posId);
            } else {
                answer.run();
            }
        }, 0);
    }

    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xF2, 0xC1, 0x2E));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
