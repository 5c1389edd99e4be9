// Stands in for the RTC engine's ILavaRTCStatsObserver (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.api;

import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;

public interface ILavaRTCStatsObserver {
    int onAudioDeviceStats(RTCEngineAudioDeviceStats stats);
    int onAudioRecvStats(RTCEngineAudioRecvStats stats);
    int onAudioSendStats(RTCEngineAudioSendStats stats);
    int onChannelStats(RTCEngineChannelStats stats);
    int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] audioLevelInfos, int count, int speechStatus);
    int onRecordingAudioLevelStats(int volume, boolean speech);
    int onSendBweStats(RTCEngineSendBweStats stats);
    int onStatsChanged(long provideUid, String provideKey, String value, int valueType);
    int onSystemStats(RTCEngineSystemStats stats);
    int onUserNetworkStats(RTCNetworkStatus[] statuss, int count);
    int onVideoRecvStats(RTCEngineVideoRecvStats stats);
    int onVideoSendStats(RTCEngineVideoSendStats stats);
}
