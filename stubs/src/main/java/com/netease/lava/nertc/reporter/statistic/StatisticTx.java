// Stands in for the RTC engine's StatisticTx (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.statistic;

import android.util.SparseArray;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import java.util.List;

public class StatisticTx {
    public final SparseArray<AudioTxStats> audioTxStatsMap = new SparseArray<>();
    public final SparseArray<VideoTxStats> videoTxStatsMap = new SparseArray<>();

    public static class AudioTxStats {
    public int type;
    public int rtt;
    public int mixVolume;
    public int capVolume;
    public int bytesSentPerSec;
    public int packetsLostRate;
    }

    public static class VideoTxStats {
    public int videoType;
    public int capWidth;
    public int capHeight;
    public int width;
    public int height;
    public int bytesSentPerSec;
    public List<RTCEngineVideoSendSimulcastStats> simulcastStats;
    public int captureFrameRate;
    public String codecName;
    }
}
