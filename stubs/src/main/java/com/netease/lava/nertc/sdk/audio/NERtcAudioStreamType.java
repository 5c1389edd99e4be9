// Stand-in for the RTC engine's audio stream kind (com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType).
package com.netease.lava.nertc.sdk.audio;

public enum NERtcAudioStreamType { kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub }
