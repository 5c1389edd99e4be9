// Stand-in for the RTC engine's sound-effect options (com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption).
package com.netease.lava.nertc.sdk.audio;

public class NERtcCreateAudioEffectOption {
    public String path;
    public int loopCount = 1;
    public boolean sendEnabled = true;
    public int sendVolume = 100;
    public boolean playbackEnabled = true;
    public int playbackVolume = 100;
}
