// Stand-in for the RTC engine's live-push layout (com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout).
package com.netease.lava.nertc.sdk.live;

import java.util.ArrayList;

public class NERtcLiveStreamLayout {
    public int width;
    public int height;
    public int backgroundColor;
    public NERtcLiveStreamImageInfo backgroundImg;
    public ArrayList<NERtcLiveStreamUserTranscoding> userTranscodingList = new ArrayList<>();
}
