/*
 * Adds the ad library's error code and message to the base event, with the action fixed to
 * onAdError.
 */
package com.fn.flutter_fn_sdk.event;

import java.util.Map;

/**
 * An ad error for Dart: the ad library's code and message.
 */
public class AdErrorEvent extends AdEvent {
    private final int errCode;
    private final String errMsg;

    public AdErrorEvent(String posId, int errCode, String errMsg) {
        super(posId, "onAdError");
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public Map<String, Object> toMap() {
        // Starts from the base map, so posId and action stay.
        Map<String, Object> map = super.toMap();
        map.put("errCode", errCode);
        map.put("errMsg", errMsg);
        return map;
    }
}
