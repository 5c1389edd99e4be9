// Stand-in for the RTC engine's video view (com.netease.lava.nertc.sdk.video.NERtcVideoView): a plain
// View the stand-in engine can be told to render into; it keeps the display settings it is given.
package com.netease.lava.nertc.sdk.video;

import com.netease.lava.api.LavaRtcView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.video.VideoViewActionListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.netease.lava.api.IVideoRender;

public class NERtcVideoView extends View implements IVideoRender {
    public boolean mirror;
    public IVideoRender.ScalingType scalingType = IVideoRender.ScalingType.SCALE_ASPECT_BALANCED;
    public boolean zOrderMediaOverlay;

    public NERtcVideoView(Context context) { super(context); }

    public NERtcVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public LavaRtcView mVideoView = new LavaRtcView();
    public long uid;
    public VideoViewActionListener viewActionListener;
    public NERtcCanvasWatermarkConfig watermarkConfig;

    public void setUId(long uid) { this.uid = uid; }

    public void setViewActionListener(VideoViewActionListener listener) { this.viewActionListener = listener; }

    public void setWatermarkConfig(NERtcCanvasWatermarkConfig config) { this.watermarkConfig = config; }

    public void setScalingType(IVideoRender.ScalingType type) { this.scalingType = type; }

    public void setZOrderMediaOverlay(boolean overlay) { this.zOrderMediaOverlay = overlay; }
}
