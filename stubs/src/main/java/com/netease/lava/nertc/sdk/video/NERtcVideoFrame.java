// Stand-in for the RTC engine's video frame (com.netease.lava.nertc.sdk.video.NERtcVideoFrame).
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoFrame {
    public enum Format { I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB }

    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int textureId;
    public long timeStamp;
    public float[] transformMatrix;
    public Format format;
}
