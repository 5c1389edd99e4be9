// Stands in for the RTC engine's HardwareVideoEncoder (the maker's SDK, not in the tree): only the
// screen-cast switch (nothing is encoded).
package com.netease.lava.webrtc;

public class HardwareVideoEncoder {
    public static void setScreenCast(boolean on) {
    }
}
