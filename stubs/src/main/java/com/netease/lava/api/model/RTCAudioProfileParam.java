// Stands in for the RTC engine's RTCAudioProfileParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCAudioProfileParam {
    private int audioProfile;
    private int audioScenario;

    public int getAudioProfile() {
        return audioProfile;
    }

    public void setAudioProfile(int audioProfile) {
        this.audioProfile = audioProfile;
    }

    public int getAudioScenario() {
        return audioScenario;
    }
}
