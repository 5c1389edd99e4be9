package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCAudioProfileParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCAudioProfileParam {
    public Object getAudioScenario() { return null; }
    public Object getAudioProfile() { return null; }
}
