// Stand-in for the RTC engine's local video settings (com.netease.lava.nertc.sdk.video.NERtcVideoConfig).
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
}
