package com.netease.lava.nertc.reporter.statistic;

import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;

// Stands in for the RTC engine's StatisticBean (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class StatisticBean {
    public void setVideoRecvExtraStats(Object a0, int a1, int a2, Object a3) { }
    public void setSystemStats(RTCEngineSystemStats a0) { }
    public Object getChannelStats() { return null; }
    public Object getSystemInfo() { return null; }
    public Object getStatisticTx() { return null; }
    public Object getRecordAudioDeviceStats() { return null; }
    public Object getStatisticRxSparseArray() { return null; }
    public void setAudioDeviceStats(RTCEngineAudioDeviceStats a0) { }
    public void setAudioRecvStats(RTCEngineAudioRecvStats a0) { }
    public void setAudioSendStats(RTCEngineAudioSendStats a0) { }
    public void setChannelStats(RTCEngineChannelStats a0) { }
    public void setSendBweStats(RTCEngineSendBweStats a0) { }
    public void setVideoRecvStats(RTCEngineVideoRecvStats a0) { }
    public void setVideoSendStats(RTCEngineVideoSendStats a0) { }
}
