// Stands in for the RTC engine's RTCAudioLevelInfo (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCAudioLevelInfo {
    private long userId;
    private int level;

    public RTCAudioLevelInfo(long userId, int level) {
        this.userId = userId;
        this.level = level;
    }

    public long getUserId() {
        return userId;
    }

    public int getLevel() {
        return level;
    }
}
