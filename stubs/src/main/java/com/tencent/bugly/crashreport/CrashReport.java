// Plain stand-in for the Bugly crash-report service (com.tencent.bugly:crashreport), which sends
// reports to the maker's servers: it keeps the app id it was given and logs each reported exception.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;

    /**
     * isDebug is ignored here; Bugly uses it to turn on its debug output.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        Log.i("CrashReport", "initialised for " + appId);
    }

    public static void postCatchedException(Throwable thr) {
        Log.e("CrashReport", "caught exception reported for " + appId, thr);
    }
}
