// Stand-in for the zj ad SDK's internals: answers on the main looper as the SDK answers later,
// refuses a request it can't serve, and makes the plain placeholder that stands for an ad.
package com.zj.zjsdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zj.zjsdk.ZjSdkManager;

import java.util.function.Consumer;

final class StandIn {
    private StandIn() {
    }

    static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** Later on the main looper: the error for a request that can't be served, else the answer. */
    static void answer(String adId, Object container, Consumer<ZjAdError> onError, Runnable answer) {
        post(() -> {
            if (!ZjSdkManager.getInstance().isInitialised()) {
                onError.accept(new ZjAdError(4001, "zj sdk is not initialised"));
            } else if (adId == null || adId.isEmpty()) {
                onError.accept(new ZjAdError(4002, "ad id is empty"));
            } else if (container == null) {
                onError.accept(new ZjAdError(4003, "no ad container"));
            } else {
                answer.run();
            }
        }, 0);
    }

    static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xD9, 0x6B, 0x1E));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
