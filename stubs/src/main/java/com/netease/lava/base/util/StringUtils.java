// Stands in for the RTC engine's StringUtils (the maker's SDK, not in the tree).
package com.netease.lava.base.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
