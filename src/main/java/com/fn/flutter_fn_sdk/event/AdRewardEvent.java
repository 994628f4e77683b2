package com.fn.flutter_fn_sdk.event;

import java.util.Map;

/**
 * A reward for Dart: the ad library's trans id with the caller's custom data and user id.
 */
public class AdRewardEvent extends AdEvent {
    private final String transId;
    private final String customData;
    private final String userId;

    public AdRewardEvent(String posId, String action, String transId, String customData, String userId) {
        super(posId, action);
        this.transId = transId;
        this.customData = customData;
        this.userId = userId;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("transId", transId);
        map.put("customData", customData);
        map.put("userId", userId);
        return map;
    }
}
