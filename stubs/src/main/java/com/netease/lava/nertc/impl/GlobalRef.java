// Stands in for the RTC engine's GlobalRef (the maker's SDK, not in the tree): process-wide engine state.
package com.netease.lava.nertc.impl;

import android.content.Context;

public class GlobalRef {
    public static Context applicationContext;
    public static String appKey;
    public static long localUid;
    public static long channelId;
    public static boolean isSpeakerphoneOn;
    public static boolean enableNegativeUid;

    /** A relay destination without its own uid uses the local user's. */
    public static long tryGetLocalUid(long uid) {
        return uid == 0 ? localUid : uid;
    }
}
