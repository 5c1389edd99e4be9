package com.netease.lava.webrtc;

// Stands in for the RTC engine's HardwareVideoEncoder (the maker's SDK, not in the tree): only the
// screen-cast switch, kept as a flag (nothing is encoded).
public class HardwareVideoEncoder {
    private static volatile boolean screenCast;

    public static void setScreenCast(boolean on) {
        screenCast = on;
    }

    public static boolean isScreenCast() {
        return screenCast;
    }
}
