// Stands in for the RTC engine's CompatibleKey (the maker's SDK, not in the tree): names of the
// compatibility switches the channel reads.
package com.netease.lava.nertc.compat;

public class CompatibleKey {
    public static final String KEY_1V1_MODEL_ENABLE = "1v1_model_enable";
    public static final String KEY_NET_SERVER_TURN = "net_server_turn";
    public static final String KEY_SWITCH_IP_ENABLE = "switch_ip_enable";
    public static final String KEY_SWITCH_IP_JOIN_DELAY = "switch_ip_join_delay";
    public static final String KEY_VIDEO_COLOR_FORMAT = "video_color_format";
}
