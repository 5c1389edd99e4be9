// Stand-in for the RTC engine's music-mixing options (com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption).
package com.netease.lava.nertc.sdk.audio;

public class NERtcCreateAudioMixingOption {
    public String path;
    public int loopCount = 1;
    public boolean sendEnabled = true;
    public int sendVolume = 100;
    public boolean playbackEnabled = true;
    public int playbackVolume = 100;
}
