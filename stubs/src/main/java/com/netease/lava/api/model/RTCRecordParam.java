package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCRecordParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCRecordParam {
    public void setHost(boolean a0) { }
    public void setRecordType(int a0) { }
    public void setSupportAudioRecord(boolean a0) { }
    public void setSupportVideoRecord(boolean a0) { }
    public void setCaller(boolean a0) { }
    public void setLayout(Object a0) { }
}
