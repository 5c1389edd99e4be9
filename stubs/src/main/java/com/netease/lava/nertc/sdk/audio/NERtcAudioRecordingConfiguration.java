// Stands in for the RTC engine's NERtcAudioRecordingConfiguration (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.sdk.audio;

public class NERtcAudioRecordingConfiguration {
    public String recordFilePath;
    public int recordSampleRate;
    public int recordQuality;
    public NERtcAudioRecordingPosition recordPosition = NERtcAudioRecordingPosition.MIXED_RECORDING_AND_PLAYBACK;
    public NERtcAudioRecordingCycleTime recordCycleTime = NERtcAudioRecordingCycleTime.CYCLE_TIME_0;

    public enum NERtcAudioRecordingPosition {
        RECORDING_PLAYBACK_ONLY, RECORDING_RECORD_ONLY, MIXED_RECORDING_AND_PLAYBACK;
    }

    public enum NERtcAudioRecordingCycleTime {
        CYCLE_TIME_0(0), CYCLE_TIME_10(10), CYCLE_TIME_60(60), CYCLE_TIME_360(360), CYCLE_TIME_900(900);
        private final int value;
        NERtcAudioRecordingCycleTime(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
