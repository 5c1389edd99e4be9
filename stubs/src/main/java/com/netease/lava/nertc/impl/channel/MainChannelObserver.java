// Stands in for the RTC engine's MainChannelObserver (the maker's SDK, not in the tree): told when the main
// channel's engine settings are to be reset or cleared.
package com.netease.lava.nertc.impl.channel;

public interface MainChannelObserver {
    void resetEngineConfig();

    void clearEngineConfig();
}
