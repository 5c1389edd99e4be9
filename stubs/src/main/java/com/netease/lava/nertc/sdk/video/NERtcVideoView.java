// Stand-in for the RTC engine's video view (com.netease.lava.nertc.sdk.video.NERtcVideoView): a plain
// View the stand-in engine can be told to render into; it draws nothing and keeps its watermarks.
package com.netease.lava.nertc.sdk.video;

import com.netease.lava.api.LavaRtcView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.video.VideoViewActionListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.netease.lava.api.IVideoRender;

public class NERtcVideoView extends View implements IVideoRender {
    public NERtcVideoView(Context context) { super(context); }

    public NERtcVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMirror(boolean mirror) {}

    public LavaRtcView mVideoView = new LavaRtcView();
    public NERtcCanvasWatermarkConfig watermarkConfig;

    public void setUId(long uid) {}

    public void setViewActionListener(VideoViewActionListener listener) {}

    public void setWatermarkConfig(NERtcCanvasWatermarkConfig config) { this.watermarkConfig = config; }

    public void setScalingType(IVideoRender.ScalingType type) {}

    public void setZOrderMediaOverlay(boolean overlay) {}
}
