package com.fn.flutter_fn_sdk.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad event for Dart: the placement id and what happened.
 */
public class AdEvent {
    private final String posId;
    private final String action;

    public AdEvent(String posId, String action) {
        this.posId = posId;
        this.action = action;
    }

    /** The map that goes to Dart, its fields by name. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("posId", posId);
        map.put("action", action);
        return map;
    }
}
