// Stand-in for the RTC engine's video stream kind (com.netease.lava.nertc.sdk.video.NERtcVideoStreamType).
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType { kNERtcVideoStreamTypeMain, kNERtcVideoStreamTypeSub }
