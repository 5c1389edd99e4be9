// Stands in for the RTC engine's Compat (the maker's SDK, not in the tree): compatibility switches kept in
// memory; a switch that was never set gives the caller's default.
package com.netease.lava.nertc.compat;

import java.util.HashMap;
import java.util.Map;

public class Compat {
    private static final Map<String, Object> VALUES = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    public static synchronized boolean contains(String key) {
        return VALUES.containsKey(key);
    }

    public static synchronized boolean adaptBoolean(String key, boolean def) {
        Object v = VALUES.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public static synchronized int adaptInt(String key, int def) {
        Object v = VALUES.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public static synchronized String adaptString(String key, String def) {
        Object v = VALUES.get(key);
        return v instanceof String ? (String) v : def;
    }
}
