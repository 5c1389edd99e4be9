// Stand-in for the RTC engine's live-push image (com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo).
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamImageInfo {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
