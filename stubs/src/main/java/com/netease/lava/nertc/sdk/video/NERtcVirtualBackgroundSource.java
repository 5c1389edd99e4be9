// Stand-in for the RTC engine's virtual background description (com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource).
package com.netease.lava.nertc.sdk.video;

public class NERtcVirtualBackgroundSource {
    public int backgroundSourceType;
    public int color;
    public String source;
    public int blurDegree;

    public NERtcVirtualBackgroundSource(int backgroundSourceType, int color, String source, int blurDegree) {
        this.backgroundSourceType = backgroundSourceType;
        this.color = color;
        this.source = source;
        this.blurDegree = blurDegree;
    }

    public int blur_degree;
}
