package com.netease.lava.nertc.impl.channel;

// Stands in for the RTC engine's MainChannelObserver (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface MainChannelObserver {
    void clearEngineConfig();
    void resetEngineConfig();
}
