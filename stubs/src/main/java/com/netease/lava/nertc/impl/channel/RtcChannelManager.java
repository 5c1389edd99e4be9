// Stands in for the RTC engine's RtcChannelManager (the maker's SDK, not in the tree): creates the channels
// of one engine and keeps which is the main one, which carry audio, video and screen share, which are
// joined, and the settings they share.
package com.netease.lava.nertc.impl.channel;

import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtcChannelManager {
    private final ILavaRtcEngine engine;
    private final RtcConfigParam configParam;
    private final NERtcServerAddresses serverAddresses;
    private final NERtcCallback mainCallback;
    private final PluginManager pluginManager = new PluginManager();
    private final ApiCounter apiCounter = new ApiCounter();
    private final ChannelShareConfig shareConfig = new ChannelShareConfig();
    private final RTCAudioProfileParam audioProfileParam = new RTCAudioProfileParam();
    private final Map<String, RtcChannelImpl> channels = new LinkedHashMap<>();
    private final List<RtcChannelImpl> joined = new ArrayList<>();
    private final Map<Integer, RtcChannelImpl> audioChannels = new LinkedHashMap<>();
    private RtcChannelImpl mainChannel;
    private RtcChannelImpl videoChannel;
    private RtcChannelImpl screenChannel;
    private RtcChannelImpl lastmileProbeChannel;

    public RtcChannelManager(ILavaRtcEngine engine, RtcConfigParam configParam, NERtcServerAddresses serverAddresses,
                             NERtcCallback mainCallback) {
        this.engine = engine;
        this.configParam = configParam;
        this.serverAddresses = serverAddresses;
        this.mainCallback = mainCallback;
    }

    /**
     * The first channel created is the main one and gets the main callback; the others report through
     * their channel callback.
     */
    public synchronized RtcChannelImpl createChannel(String channelName, long uid) {
        boolean isMain = mainChannel == null;
        RtcChannelImpl channel = new RtcChannelImpl(this, configParam, serverAddresses, engine,
                isMain ? mainCallback : null, pluginManager, apiCounter);
        if (isMain) {
            mainChannel = channel;
        }
        channel.init(channelName, uid);
        channels.put(channelName, channel);
        return channel;
    }

    public synchronized boolean isChannelCreated(String channelName) {
        return channels.containsKey(channelName);
    }

    public synchronized void removeChannel(RtcChannelImpl channel) {
        channels.values().remove(channel);
        joined.remove(channel);
        audioChannels.values().remove(channel);
        if (videoChannel == channel) videoChannel = null;
        if (screenChannel == channel) screenChannel = null;
        if (mainChannel == channel) mainChannel = null;
    }

    public synchronized RtcChannelImpl getMainChannel() {
        return mainChannel;
    }

    public synchronized long getMainChannelId() {
        return mainChannel == null ? 0 : mainChannel.getChannelId();
    }

    public synchronized long getJoinedChannelId() {
        return joined.isEmpty() ? 0 : joined.get(0).getChannelId();
    }

    public synchronized void addJoinedMap(RtcChannelImpl channel) {
        if (!joined.contains(channel)) joined.add(channel);
    }

    public synchronized void removeJoinedMap(RtcChannelImpl channel) {
        joined.remove(channel);
    }

    public synchronized RtcChannelImpl getAudioChannel(int type) {
        return audioChannels.get(type);
    }

    public synchronized void setAudioChannel(int type, RtcChannelImpl channel) {
        if (channel == null) {
            audioChannels.remove(type);
        } else {
            audioChannels.put(type, channel);
        }
    }

    public synchronized RtcChannelImpl getVideoChannel() {
        return videoChannel;
    }

    public synchronized void setVideoChannel(RtcChannelImpl channel) {
        videoChannel = channel;
    }

    public synchronized RtcChannelImpl getScreenChannel() {
        return screenChannel;
    }

    public synchronized void setScreenChannel(RtcChannelImpl channel) {
        screenChannel = channel;
    }

    /** The channel the last-mile probe runs on: a channel of its own, not joined to any room. */
    public synchronized RtcChannelImpl createLastmileProbeChannel(String channelName) {
        lastmileProbeChannel = new RtcChannelImpl(this, configParam, serverAddresses, engine, null, pluginManager, apiCounter);
        lastmileProbeChannel.init(channelName, 0);
        return lastmileProbeChannel;
    }

    public synchronized RtcChannelImpl getLastmileProbeChannel() {
        return lastmileProbeChannel;
    }

    public ChannelShareConfig channelShareConfig() {
        return shareConfig;
    }

    public RTCAudioProfileParam getAudioProfileParam() {
        return audioProfileParam;
    }

    public Object getAudioSDKAPIEngineConfig() {
        return null;
    }

    public void initNtpTimeOffset(long offset) {
    }

    public boolean getAudioMixingStatus() {
        return false;
    }

    public void stopAudioMixingIfNeeded() {
    }

    public void stopAllEffectsIfNeeded() {
    }

    public boolean isExternalVideoEnabled() {
        return false;
    }

    public void createExternalCapturerIfNeeded() {
    }

    public void releaseExternalCapturerIfNeeded() {
    }
}
