package com.netease.lava.api;

// Stands in for the RTC engine's IVideoRender (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface IVideoRender {
    void setMirror(boolean a0);
}
