// Stand-in for the RTC engine's remote stream choice (com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType).
package com.netease.lava.nertc.sdk.video;

public enum NERtcRemoteVideoStreamType { kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow }
