// Stands in for the RTC engine's Trace log (the maker's SDK, not in the tree): writes to android.util.Log.
package com.netease.lava.api;

import android.util.Log;

public class Trace {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
