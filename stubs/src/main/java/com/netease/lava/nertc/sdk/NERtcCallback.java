package com.netease.lava.nertc.sdk;

// Stands in for the RTC engine's NERtcCallback (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface NERtcCallback {
    void onJoinChannel(int a0, Object a1, long a2, int a3);
    void onJoinChannel(int a0, Object a1, int a2, int a3);
    void onJoinChannel(int a0, long a1, int a2, int a3);
    void onClientRoleChange(int a0, int a1);
    void onUserVideoStart(long a0, int a1);
    void onUserVideoStop(long a0);
    void onDisconnect(int a0);
    void onLeaveChannel(int a0);
    void onUserLeave(long a0, int a1);
    void onUserJoined(long a0);
}
