package com.netease.lava.nertc.impl.channel;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticAudioDeviceStats;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.statistic.StatisticChannelStats;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.statistic.StatisticSystemInfo;
import com.netease.lava.nertc.reporter.statistic.StatisticTx;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import java.util.Iterator;
import java.util.List;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink,
        ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver,
        VideoViewActionListener {

    private String TAG = "RtcChannelImpl";
    private ILavaRtcEngine mRtcEngine;

    private volatile int mStatus = 1;

    /**
     * 用于标记 用户当前视频/音频状态
     */
    public final RtcUserInfo mUserSelf = new RtcUserInfo();

    /**
     * 用户缓存
     */
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private NERtcStatsObserver mStatsObserver;

    private volatile boolean mASLEnable;
    private final PluginManager mPluginManager;

    private final RtcChannelManager mRtcChannelManager;
    private StatisticBean mStatisticCur;

    /**
     * Null means no per-channel override; the config's auto-subscribe setting applies.
     */
    private Boolean mAutoSubscribeAllAudio = null;

    private RtcConfigParam mConfigParam;

    private void statsToObserver() {
        try {
            // Returns without firing any callback when the observer or the current snapshot is
            // missing.
            if (mStatsObserver == null || mStatisticCur == null) {
                return;
            }
            final StatisticChannelStats statisticChannelStats = mStatisticCur.getChannelStats();
            final StatisticSystemInfo systemInfo = mStatisticCur.getSystemInfo();
            // A snapshot without channel or system info also produces no callbacks, not even local
            // ones.
            if (statisticChannelStats == null || systemInfo == null) {
                return;
            }

            // 0. 设置 NERtcStats
            final NERtcStats eventStats = new NERtcStats();
            eventStats.cpuTotalUsage = systemInfo.cpuTotalUsage;
            eventStats.memoryAppUsageRatio = systemInfo.appMemoryLoad;
            eventStats.memoryTotalUsageRatio = systemInfo.memoryLoad;
            eventStats.memoryAppUsageInKBytes = systemInfo.appMemoryUsage;
            eventStats.cpuAppUsage = systemInfo.cpuAppUsage;
            eventStats.totalDuration = statisticChannelStats.totalDuration;
            eventStats.txBytes = statisticChannelStats.txBytes;
            eventStats.txAudioBytes = statisticChannelStats.txAudioBytes;
            eventStats.txVideoBytes = statisticChannelStats.txVideoBytes;
            eventStats.rxBytes = statisticChannelStats.rxBytes;
            eventStats.rxAudioBytes = statisticChannelStats.rxAudioBytes;
            eventStats.rxVideoBytes = statisticChannelStats.rxVideoBytes;
            eventStats.txAudioKBitRate = statisticChannelStats.txAudioKBitRate;
            eventStats.rxAudioKBitRate = statisticChannelStats.rxAudioKBitRate;
            eventStats.txVideoKBitRate = statisticChannelStats.txVideoKBitRate;
            eventStats.rxVideoKBitRate = statisticChannelStats.rxVideoKBitRate;
            eventStats.upRtt = statisticChannelStats.upRtt;
            eventStats.downRtt = statisticChannelStats.downRtt;
            eventStats.rxAudioPacketLossRate = statisticChannelStats.rxAudioPacketLossRate;
            eventStats.rxVideoPacketLossRate = statisticChannelStats.rxVideoPacketLossRate;
            eventStats.rxAudioPacketLossSum = statisticChannelStats.rxAudioPacketLossSum;
            eventStats.rxVideoPacketLossSum = statisticChannelStats.rxVideoPacketLossSum;
            eventStats.rxAudioJitter = statisticChannelStats.rxAudioJitter;
            eventStats.rxVideoJitter = statisticChannelStats.rxVideoJitter;

            eventStats.txVideoPacketLossRate = statisticChannelStats.txVideoPacketLossRate;
            eventStats.txVideoPacketLossSum = statisticChannelStats.txVideoPacketLossSum;
            eventStats.txVideoJitter = statisticChannelStats.txVideoJitter;
            eventStats.txAudioPacketLossRate = statisticChannelStats.txAudioPacketLossRate;
            eventStats.txAudioPacketLossSum = statisticChannelStats.txAudioPacketLossSum;
            eventStats.txAudioJitter = statisticChannelStats.txAudioJitter;

            // 1.  自己是发送端 设置 NERtcAudioSendStats NERtcVideoSendStats
            final StatisticTx statisticTx = mStatisticCur.getStatisticTx();
            final NERtcAudioSendStats audioSendStats = new NERtcAudioSendStats();
            final NERtcVideoSendStats videoSendStats = new NERtcVideoSendStats();
            // Without tx stats the local audio and video callbacks still fire, with empty layer
            // lists.
            if (statisticTx != null) {
                final SparseArray<StatisticTx.AudioTxStats> aSparseArray = statisticTx.audioTxStatsMap;
                final StatisticAudioDeviceStats audioRecordStats = mStatisticCur.getRecordAudioDeviceStats();
                for (int i = 0; i < aSparseArray.size(); i++) {
                    final StatisticTx.AudioTxStats audioTxStats = aSparseArray.valueAt(i);
                    NERtcAudioLayerSendStats audioLayerSendStats = new NERtcAudioLayerSendStats();
                    // Type 0 maps to the main stream; any other value maps to sub.
                    audioLayerSendStats.streamType = audioTxStats.type == 0
                        ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                    audioLayerSendStats.rtt = audioTxStats.rtt;

                    // 音频 静音状态 音量直接返回0
                    boolean isCurrentMuted = getAudioInfo(mUserSelf, audioTxStats.type).isAudioMuted;
                    // While the local stream is muted, both volumes report 0 whatever level the
                    // engine measured.
                    audioLayerSendStats.volume = isCurrentMuted ? 0 : audioTxStats.mixVolume;
                    audioLayerSendStats.capVolume = isCurrentMuted ? 0 : audioTxStats.capVolume;
                    // Converts bytes per second to kilobits per second with integer division, e.g.
                    // 16000 B/s gives 128; anything under 125 B/s reports 0.
                    audioLayerSendStats.kbps = audioTxStats.bytesSentPerSec * 8 / 1000;
                    audioLayerSendStats.lossRate = audioTxStats.packetsLostRate;
                    // The sub stream always reports 2 channels at 48000 Hz. The main stream takes
                    // its values from the record device, where the rate is scaled by 1000, e.g. 48
                    // gives 48000. With no record stats, both fields keep their defaults.
                    if (audioLayerSendStats.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub) {
                        audioLayerSendStats.numChannels = 2;
                        audioLayerSendStats.sentSampleRate = 48 * 1000;
                    } else {
                        if (audioRecordStats != null) { // 仅仅对主音频
                            audioLayerSendStats.numChannels = audioRecordStats.channels;
                            audioLayerSendStats.sentSampleRate = audioRecordStats.sampleRate * 1000;
                        }
                    }
                    audioSendStats.audioLayers.add(audioLayerSendStats);
                }

                final SparseArray<StatisticTx.VideoTxStats> vSparseArray = statisticTx.videoTxStatsMap;
                for (int i = 0; i < vSparseArray.size(); i++) {
                    final StatisticTx.VideoTxStats videoTxStats = vSparseArray.get(vSparseArray.keyAt(i));
                    final NERtcVideoLayerSendStats videoLayerSendStats = new NERtcVideoLayerSendStats();
                    videoLayerSendStats.layerType = videoTxStats.videoType;
                    videoLayerSendStats.capWidth = videoTxStats.capWidth;
                    videoLayerSendStats.capHeight = videoTxStats.capHeight;
                    videoLayerSendStats.width = videoTxStats.width;
                    videoLayerSendStats.height = videoTxStats.height;
                    videoLayerSendStats.sendBitrate = videoTxStats.bytesSentPerSec * 8 / 1000;

                    // calc sum of layer bitrates, pick layer FPS
                    int encoderOutputFrameRateHigh = -1;
                    int encoderOutputFrameRateLow = -1;
                    int layerTargetEncodeBitrate = 0;
                    int layerBitrate = 0;
                    // With no simulcast entries, target and encoder bitrate stay 0 and the output
                    // frame rate ends up 0.
                    if (videoTxStats.simulcastStats != null) {
                        for (RTCEngineVideoSendSimulcastStats simulcastStats : videoTxStats.simulcastStats) {
                            layerBitrate += simulcastStats.getLayerRelKbps();
                            layerTargetEncodeBitrate += simulcastStats.getLayerTargetEncodeBitrate();
                            if (simulcastStats.getLevel() == 0) {
                                encoderOutputFrameRateHigh = simulcastStats.getLayerSendFPS();
                            } else if (simulcastStats.getLevel() == 2) {
                                encoderOutputFrameRateLow = simulcastStats.getLayerSendFPS();
                            }
                        }
                    }

                    videoLayerSendStats.targetBitrate = layerTargetEncodeBitrate;
                    // The summed per-layer values are divided by 1000 and truncated, e.g. a sum of
                    // 1500000 gives 1500 and a sum below 1000 gives 0.
                    videoLayerSendStats.encoderBitrate = layerBitrate / 1000;
                    // Frame rate comes from level 0 if present, otherwise level 2; level 1 never
                    // sets it. With neither level it stays -1 and is clamped to 0.
                    if (encoderOutputFrameRateHigh == -1) {
                        encoderOutputFrameRateHigh = encoderOutputFrameRateLow;
                    }

                    videoLayerSendStats.encoderOutputFrameRate = Math.max(encoderOutputFrameRateHigh, 0);
                    videoLayerSendStats.captureFrameRate = videoTxStats.captureFrameRate;
                    // Sent frame rate mirrors the encoder output rate, including the clamp to 0.
                    videoLayerSendStats.sentFrameRate = videoLayerSendStats.encoderOutputFrameRate;

                    // 本地 预览数据
                    final RtcUserInfo.VideoInfo videoInfo = findVideoInfo(mUserSelf.userId, videoTxStats.videoType);

                    // Without a local video info entry for this type, render fps reports 0.
                    videoLayerSendStats.renderFrameRate = videoInfo != null ? videoInfo.renderFps : 0;
                    videoLayerSendStats.encoderName = videoTxStats.codecName;
                    videoSendStats.videoLayers.add(videoLayerSendStats);
                }
            }

            // 发送事件
            mStatsObserver.onRtcStats(eventStats);
            mStatsObserver.onLocalAudioStats(audioSendStats);
            mStatsObserver.onLocalVideoStats(videoSendStats);

            // 2 作为接收端 ，解析 NERtcAudioRecvStats NERtcVideoRecvStats
            final LongSparseArray<StatisticRx> statisticRxSparseArray = mStatisticCur.getStatisticRxSparseArray();
            final int rxUserSize = statisticRxSparseArray != null ? statisticRxSparseArray.size() : 0;
            // These arrays are null only when there are no remote users. The remote callbacks
            // below are skipped in that case, so null is never passed to the observer.
            final NERtcAudioRecvStats[] audioRecvStats = rxUserSize > 0 ? new NERtcAudioRecvStats[rxUserSize] : null;
            final NERtcVideoRecvStats[] videoRecvStats = rxUserSize > 0 ? new NERtcVideoRecvStats[rxUserSize] : null;
            for (int i = 0; i < rxUserSize; i++) {
                final long rxUserId = statisticRxSparseArray.keyAt(i);
                final StatisticRx statisticRx = statisticRxSparseArray.valueAt(i);

                final NERtcVideoRecvStats videoStats = new NERtcVideoRecvStats();
                final SparseArray<StatisticRx.VideoRxStats> rxVideoSparseArray = statisticRx.videoRxStatsMap;
                videoStats.uid = rxUserId;
                for (int j = 0; j < rxVideoSparseArray.size(); j++) {
                    final StatisticRx.VideoRxStats videoRxStats = rxVideoSparseArray.get(rxVideoSparseArray.keyAt(j));
                    NERtcVideoLayerRecvStats videoLayerRecvStats = new NERtcVideoLayerRecvStats();
                    videoLayerRecvStats.layerType = videoRxStats.videoType;  // 主流或者辅流 类型
                    videoLayerRecvStats.fps = videoRxStats.framerate;
                    videoLayerRecvStats.width = videoRxStats.width;
                    videoLayerRecvStats.height = videoRxStats.height;
                    videoLayerRecvStats.receivedBitrate = videoRxStats.bytesRecvPerSec * 8 / 1000;
                    videoLayerRecvStats.packetLossRate = videoRxStats.packetLossRate;

                    videoLayerRecvStats.decoderOutputFrameRate = videoRxStats.framerate;
                    videoLayerRecvStats.rendererOutputFrameRate = videoRxStats.renderFrameRate;
                    videoLayerRecvStats.totalFrozenTime = videoRxStats.totalFrozenTime;
                    videoLayerRecvStats.frozenRate = videoRxStats.frozenRate;
                    videoLayerRecvStats.decoderName = videoRxStats.codecName;
                    videoStats.layers.add(videoLayerRecvStats);
                }
                videoRecvStats[i] = videoStats;

                // 最后生成音频
                final NERtcAudioRecvStats audioStats = new NERtcAudioRecvStats();
                final SparseArray<StatisticRx.AudioRxStats> rxAudioSparseArray = statisticRx.audioRxStatsMap;
                audioStats.uid = rxUserId;

                for (int j = 0; j < rxAudioSparseArray.size(); j++) {
                    final StatisticRx.AudioRxStats audioRxStats = rxAudioSparseArray.valueAt(j);

                    final NERtcAudioLayerRecvStats audioLayerRecvStats = new NERtcAudioLayerRecvStats();
                    audioLayerRecvStats.streamType = audioRxStats.type == 0
                        ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                    audioLayerRecvStats.volume = audioRxStats.outputLevel;
                    audioLayerRecvStats.kbps = audioRxStats.bytesRecvPerSec * 8 / 1000;
                    audioLayerRecvStats.lossRate = audioRxStats.packetsLostRate;
                    audioLayerRecvStats.totalFrozenTime = audioRxStats.totalFrozenTime;
                    audioLayerRecvStats.frozenRate = audioRxStats.frozenRate;
                    audioStats.layers.add(audioLayerRecvStats);
                }
                audioRecvStats[i] = audioStats;
            }

            // With no remote users, no remote callbacks fire at all.
            if (rxUserSize > 0) {
                mStatsObserver.onRemoteAudioStats(audioRecvStats);
                mStatsObserver.onRemoteVideoStats(videoRecvStats);
            }

            // 3 网络质量 获取 主流状态
            final NERtcNetworkQualityInfo[] networkQuality = new NERtcNetworkQualityInfo[mUserSparseArray.size() + 1];
            final NERtcNetworkQualityInfo me = new NERtcNetworkQualityInfo();
            me.userId = mUserSelf.userId;
            me.upStatus = mUserSelf.upStatus;
            me.downStatus = mUserSelf.downStatus;
            networkQuality[0] = me;
            final int size = mUserSparseArray.size();
            for (int i = 0; i < size; i++) {
                final RtcUserInfo value = mUserSparseArray.valueAt(i);
                NERtcNetworkQualityInfo info = new NERtcNetworkQualityInfo();
                info.userId = value.userId;
                info.upStatus = value.upStatus;
                info.downStatus = value.downStatus;
                networkQuality[i + 1] = info;
            }
            mStatsObserver.onNetworkQuality(networkQuality);
        } catch (Exception e) {
            Trace.w(TAG, "statsToObserver failed: " + e.getMessage());
        }
    }

    /**
     * 停止 视频和音频
     */
    private void stopAllMedia() {
        // Uses the internal stop calls, which leave the started flags set. The stored state
        // therefore still shows the media as started after this returns.
        boolean isVideoStarted = getVideoInfo(this.mUserSelf, "video-default").isVideoStarted;
        if (isVideoStarted) { // 调用 engine 停止视频
            stopLocalVideoInternal("stopAllMedia");
        }
        boolean isVideoStarted2 = getVideoInfo(this.mUserSelf, "screen-share-default").isVideoStarted;
        if (isVideoStarted2) { // 调用 engine 停止屏幕共享
            stopLocalScreenInternal("stopAllMedia");
        }
        // 停音频
        for (int i = 0; i < mUserSelf.audioMap.size(); i++) {
            final RtcUserInfo.AudioInfo audio = mUserSelf.audioMap.valueAt(i);
            if (audio == null) {
                continue;
            }
            // Only streams marked as started are stopped; null entries in the map are skipped.
            if (audio.isAudioStarted) { // 音频
                stopLocalAudioInternal(audio.audioType, "stopAllMedia");
            }
        }
    }

    private int stopLocalAudio(int streamType) {
        Trace.i(TAG, "stopLocalAudio , type:" + streamType);
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLocalAudio failed rtcEngine is null");
            return 30005;
        }
        final RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, streamType);
        if (audioInfo.isAudioStarted) {
            int ret = 0;
            // The flag is cleared before the engine call, so local state reads stopped even if the
            // engine reports failure.
            audioInfo.isAudioStarted = false; // 先做标记
            ret = stopLocalAudioInternal(streamType, "stopLocalAudio");
            return engineCodeToRtcCode(ret);
        }
        return 0;
    }

    private int stopLocalScreen() { // 直接调 engine
        // Screen-cast mode on the encoder is turned off before any check, even when the engine is
        // null or no screen share is running.
        HardwareVideoEncoder.setScreenCast(false);
        if (mRtcEngine != null) {
            final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
            if (videoInfo.isVideoStarted) {
                videoInfo.isVideoStarted = false; // 停止视频
                // Stopping also clears the mute flag, so the next start begins unmuted.
                videoInfo.isVideoMuted = false; // 停止视频后 取消 数据屏蔽
                // Returns the engine code unconverted, unlike the camera and audio stop paths. A
                // share that was never started returns 30005 rather than 0.
                return stopLocalScreenInternal("stopLocalScreen");
            }
        }
        return 30005;
    }

    private int stopLocalScreenInternal(final String reason) {
        if (mRtcEngine == null) {
            // The internal stop helpers return -1 for a missing engine, while the public-facing
            // ones return 30005.
            return -1;
        }
        final int ret = mRtcEngine.stopScreenCast(getChannelId());
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, "screen ret: " + ret + " , reason: " + reason, mPluginManager);
        return ret;
    }

    private int stopLocalVideo() {
        Trace.i(TAG, "stopLocalVideo");
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLocalVideo failed rtcEngine is null");
            return 30005;
        }
        final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            videoInfo.isVideoStarted = false; // 停止视频
            int ret = stopLocalVideoInternal("stopLocalVideo");
            return engineCodeToRtcCode(ret);
        }
        return 0;
    }

    private int stopLocalVideoInternal(final String reason) {
        if (mRtcEngine == null) {
            return -1;
        }

        // The external capturer is released before the engine stops video.
        if (mRtcChannelManager.isExternalVideoEnabled()){
            mRtcChannelManager.releaseExternalCapturerIfNeeded();
        }
        final int ret = mRtcEngine.stopVideo(getChannelId());
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, "ret: " + ret + " , reason: " + reason, mPluginManager);
        return ret;
    }

    /**
     * Stops camera and screen in the engine but keeps the started flags, so state still records
     * them as running.
     */
    private void stopVideoForReconnect() {
        // 停视频
        final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("stopVideoForReconnect");
        }
        // 停屏幕
        final RtcUserInfo.VideoInfo screenInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (screenInfo.isVideoStarted) {
            stopLocalScreenInternal("stopVideoForReconnect");
        }
    }

    private int subscribeAudioInner(long userId, RtcUserInfo.AudioInfo audioInfo, boolean subscribe) {
        if (mRtcEngine == null || audioInfo == null) {
            return 30005;
        }
        // A stream that has not started is not subscribed here. The call returns 0 and leaves the
        // subscribed flag unchanged.
        if (!audioInfo.isAudioStarted) {
            return 0;
        }
        // While adaptive subscription is on for this stream, the engine manages subscription and
        // this call does nothing.
        if (audioInfo.aslEnable) { // 开启音频自适应订阅
            return 0;
        }
        // A non-null per-channel override takes precedence over the config value. mConfigParam is
        // read only when the override is null, so it must be set by then. An earlier subscription,
        // or an explicit request, also forces a subscribe.
        final boolean autoSubscribe = (mAutoSubscribeAllAudio != null) ?
            (mAutoSubscribeAllAudio || subscribe || audioInfo.isAudioSubscribed)
            :
            (mConfigParam.isAutoSubscribeAudio || subscribe || audioInfo.isAudioSubscribed);

        int ret = 0;
        if (autoSubscribe) {
            // 调用NERtcEngine
            ret = mRtcEngine.subscribeAudio(userId, getChannelId(), audioInfo.audioType);
            // The flag is set even if the engine call failed.
            audioInfo.isAudioSubscribed = true; // 标记为已订阅
        }
        return engineCodeToRtcCode(ret);
    }

    private int subscribeRemoteAudioStreamInternal(long userId, int type, boolean subscribe) {
        if (!isValidStatus()) {
            Trace.e(TAG, "subscribeRemoteAudioStreamInternal invalid status :" + mStatus);
            return 30005;
        }
        // The uid is normalised first, and lookups into the user cache use the normalised value.
        final long targetUserId = NERtcImpl.checkUid(userId);
        final RtcUserInfo info = mUserSparseArray.get(targetUserId);
        if (info == null) {
            Trace.e(TAG, "subscribeRemoteAudioStreamInternal, but user not found, uid: " + targetUserId + " subscribe: " + subscribe + ", type: " + type);
            // Users not in the cache get 30105, and no state is recorded for them.
            return 30105;
        }

        final RtcUserInfo.AudioInfo audioInfo = getAudioInfo(info, type);

        int ret = 0;
        //  开启音频自适应 更新黑名单
        if (mASLEnable) {
            audioInfo.inAslBlackList = !subscribe;
            return mRtcEngine.updateAslBlackLst(getChannelId(), targetUserId, type, subscribe);
        } else {
            // Manual subscription is refused only when the config enables auto-subscribe. A
            // per-channel override does not cause this rejection.
            if (mConfigParam.isAutoSubscribeAudio) {
                Trace.e(TAG, "subscribeRemoteAudioStreamInternal but auto sub ");
                return 30004; // 不支持
            }
            // Repeating the current choice does nothing. If the stream has not started, the
            // desired state is stored without an engine call.
            if (audioInfo.isAudioSubscribed != subscribe) {
                if (audioInfo.isAudioStarted) {
                    FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO_SUB, subscribe, "ret :" + ret, targetUserId, mPluginManager);
                    if (subscribe) {
                        ret = subscribeAudioInner(targetUserId, audioInfo, true);
                    } else {
                        ret = unsubscribeAudioInner(targetUserId, audioInfo, true);
                    }
                }
                // Stores the requested state whether or not the engine was called. A later
                // subscribeAudioInner for a started stream then subscribes because this flag is
                // true.
                audioInfo.isAudioSubscribed = subscribe;
            }
        }
        return engineCodeToRtcCode(ret);
    }
}
