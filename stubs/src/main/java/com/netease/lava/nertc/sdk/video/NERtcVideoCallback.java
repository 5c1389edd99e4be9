// Stand-in for the RTC engine's captured-frame callback (com.netease.lava.nertc.sdk.video.NERtcVideoCallback).
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoCallback {
    boolean onVideoCallback(NERtcVideoFrame frame);
}
