package com.netease.lava.nertc.sdk.video;

import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;

import com.netease.lava.api.IVideoRender;

// Stands in for the RTC engine's NERtcVideoView (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcVideoView implements IVideoRender {
    public void setWatermarkConfig(Object a0) { }
    public int mVideoView;
    public void setUId(long a0) { }
    public void setViewActionListener(RtcChannelImpl a0) { }
    public void setWatermarkConfig(NERtcCanvasWatermarkConfig a0) { }
}
