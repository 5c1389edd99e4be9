// Stand-in for the RTC engine's live-push audio config (com.netease.lava.nertc.sdk.live.NERtcLiveConfig).
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveConfig {
    public enum NERtcLiveStreamAudioSampleRate {
        NERtcLiveStreamAudioSampleRate32000, NERtcLiveStreamAudioSampleRate44100, NERtcLiveStreamAudioSampleRate48000
    }

    public enum NERtcLiveStreamAudioCodecProfile {
        NERtcLiveStreamAudioCodecProfileLCAAC, NERtcLiveStreamAudioCodecProfileHEAAC
    }

    public boolean singleVideoPassThrough;
    public int audioBitrate = 64;
    public int channels = 2;
    public NERtcLiveStreamAudioSampleRate sampleRate = NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100;
    public NERtcLiveStreamAudioCodecProfile audioCodecProfile = NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC;
}
