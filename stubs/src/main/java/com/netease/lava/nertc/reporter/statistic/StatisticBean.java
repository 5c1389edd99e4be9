// Stands in for the RTC engine's StatisticBean (the maker's SDK, not in the tree): gathers one interval's
// engine statistics (channel, system, sent and received per user) as the engine reports them.
package com.netease.lava.nertc.reporter.statistic;

import android.util.LongSparseArray;

import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;

public class StatisticBean {
    private StatisticChannelStats channelStats;
    private StatisticSystemInfo systemInfo;
    private StatisticAudioDeviceStats recordAudioDeviceStats;
    private final StatisticTx tx = new StatisticTx();
    private final LongSparseArray<StatisticRx> rx = new LongSparseArray<>();
    public int targetBitrate;

    public void setChannelStats(RTCEngineChannelStats s) {
        StatisticChannelStats c = new StatisticChannelStats();
        c.totalDuration = s.totalDuration;
        c.txBytes = s.txBytes;
        c.rxBytes = s.rxBytes;
        c.upRtt = s.upRtt;
        c.downRtt = s.downRtt;
        channelStats = c;
    }

    public void setSystemStats(RTCEngineSystemStats s) {
        StatisticSystemInfo i = new StatisticSystemInfo();
        i.cpuTotalUsage = s.cpuTotalUsage;
        i.cpuAppUsage = s.cpuAppUsage;
        i.memoryLoad = s.memoryLoad;
        i.appMemoryLoad = s.appMemoryLoad;
        i.appMemoryUsage = s.appMemoryUsage;
        systemInfo = i;
    }

    public void setAudioDeviceStats(RTCEngineAudioDeviceStats s) {
        StatisticAudioDeviceStats d = new StatisticAudioDeviceStats();
        d.channels = s.channels;
        d.sampleRate = s.sampleRate;
        recordAudioDeviceStats = d;
    }

    public void setAudioSendStats(RTCEngineAudioSendStats s) {
        StatisticTx.AudioTxStats a = new StatisticTx.AudioTxStats();
        a.type = s.type;
        a.bytesSentPerSec = s.bytesSentPerSec;
        a.mixVolume = s.mixVolume;
        a.capVolume = s.capVolume;
        a.rtt = s.rtt;
        a.packetsLostRate = s.packetsLostRate;
        tx.audioTxStatsMap.put(s.type, a);
    }

    public void setVideoSendStats(RTCEngineVideoSendStats s) {
        StatisticTx.VideoTxStats v = new StatisticTx.VideoTxStats();
        v.videoType = s.videoType;
        v.bytesSentPerSec = s.bytesSentPerSec;
        v.width = s.width;
        v.height = s.height;
        v.captureFrameRate = s.captureFrameRate;
        tx.videoTxStatsMap.put(s.videoType, v);
    }

    public void setSendBweStats(RTCEngineSendBweStats s) {
        targetBitrate = s.targetBitrate;
    }

    private StatisticRx rxOf(long uid) {
        StatisticRx r = rx.get(uid);
        if (r == null) {
            r = new StatisticRx();
            rx.put(uid, r);
        }
        return r;
    }

    public void setAudioRecvStats(RTCEngineAudioRecvStats s) {
        StatisticRx.AudioRxStats a = new StatisticRx.AudioRxStats();
        a.type = s.type;
        a.bytesRecvPerSec = s.bytesRecvPerSec;
        a.outputLevel = s.outputLevel;
        a.packetsLostRate = s.packetsLostRate;
        rxOf(s.userId).audioRxStatsMap.put(s.type, a);
    }

    public void setVideoRecvStats(RTCEngineVideoRecvStats s) {
        StatisticRx.VideoRxStats v = new StatisticRx.VideoRxStats();
        v.videoType = s.getVideoType();
        v.bytesRecvPerSec = s.bytesRecvPerSec;
        v.framerate = s.framerate;
        v.width = s.width;
        v.height = s.height;
        rxOf(s.getUserID()).videoRxStatsMap.put(s.getVideoType(), v);
    }

    /** Render figures the channel measured itself, added to a received video stream. */
    public void setVideoRecvExtraStats(long uid, int renderFps, int toRenderFps, int videoType) {
        StatisticRx.VideoRxStats v = rxOf(uid).videoRxStatsMap.get(videoType);
        if (v != null) {
            v.renderFrameRate = renderFps;
        }
    }

    public StatisticChannelStats getChannelStats() {
        return channelStats;
    }

    public StatisticSystemInfo getSystemInfo() {
        return systemInfo;
    }

    public StatisticAudioDeviceStats getRecordAudioDeviceStats() {
        return recordAudioDeviceStats;
    }

    public StatisticTx getStatisticTx() {
        return tx;
    }

    public LongSparseArray<StatisticRx> getStatisticRxSparseArray() {
        return rx;
    }
}
