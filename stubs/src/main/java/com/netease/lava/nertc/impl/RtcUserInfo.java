// Stands in for the RTC engine's RtcUserInfo (the maker's SDK, not in the tree): the cached state of one
// user of a channel (its audio streams by type, its video streams by source id, and named flags).
package com.netease.lava.nertc.impl;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.SparseArray;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RtcUserInfo {
    public long userId;
    public long channelId;
    public String channelName;
    public long remoteHighPriorityUserId;
    public boolean isVideoPreview;
    public boolean isExternalVideoStart;
    public int upStatus;
    public int downStatus;
    public final SparseArray<AudioInfo> audioMap = new SparseArray<>();
    public final Map<String, VideoInfo> videoMap = new LinkedHashMap<>();
    private final Set<String> flags = new HashSet<>();

    public boolean hasFlag(String flag) {
        return flags.contains(flag);
    }

    public void markFlag(String flag, boolean on) {
        if (on) {
            flags.add(flag);
        } else {
            flags.remove(flag);
        }
    }

    public void clear() {
        audioMap.clear();
        videoMap.clear();
        flags.clear();
    }

    /** Keeps the local settings of each stream, forgets what the server had reported. */
    public void resetForReJoin() {
        flags.clear();
        for (int i = 0; i < audioMap.size(); i++) {
            AudioInfo a = audioMap.valueAt(i);
            a.isAudioStarted = false;
            a.isAudioSubscribed = false;
        }
        for (VideoInfo v : videoMap.values()) {
            v.videoStoped();
        }
    }

    public static class AudioInfo {
        public int audioType;
        public boolean isAudioMuted;
        public boolean isAudioStarted;
        public boolean isAudioSubscribed;
        public boolean isLocalAudioPublished;
        public boolean aslEnable;
        public boolean inAslBlackList;
    }

    public static class VideoInfo {
        public String sourceId;
        public int videoType;
        public IVideoRender videoRender;
        public boolean isVideoMuted;
        public boolean isVideoStarted;
        public boolean isVideoSubscribed;
        public boolean isVideoManualUnSub;
        public int maxProfile;
        public int pubProfile;
        public int subProfile;
        public int renderFps;
        public int toRenderFps;
        public NERtcVideoConfig videoConfig;
        public NERtcCameraCaptureConfig captureConfig;
        public NERtcScreenConfig screenConfig;
        public Intent screenIntent;
        public MediaProjection.Callback screenCallback;

        public void videoStoped() {
            isVideoStarted = false;
            isVideoSubscribed = false;
            maxProfile = 0;
        }
    }
}
