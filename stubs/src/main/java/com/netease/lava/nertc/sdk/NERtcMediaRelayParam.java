// Stand-in for the RTC engine's cross-channel relay parameters (com.netease.lava.nertc.sdk.NERtcMediaRelayParam).
package com.netease.lava.nertc.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class NERtcMediaRelayParam {
    public class ChannelMediaRelayInfo {
        public final String token;
        public final String channelName;
        public final long uid;

        public ChannelMediaRelayInfo(String token, String channelName, long uid) {
            this.token = token;
            this.channelName = channelName;
            this.uid = uid;
        }

        public String getChannelName() { return channelName; }

        public String getChannelToken() { return token; }

        public long getChannelUid() { return uid; }
    }

    public class ChannelMediaRelayConfiguration {
        public final Map<String, ChannelMediaRelayInfo> destInfos = new LinkedHashMap<>();

        public void setDestChannelInfo(String channelName, ChannelMediaRelayInfo info) {
            destInfos.put(channelName, info);
        }

        public Map<String, ChannelMediaRelayInfo> getDstMediaInfo() { return destInfos; }
    }
}
