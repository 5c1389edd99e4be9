// Stands in for the RTC engine's RTCRecordParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCRecordParam {
    private boolean host;
    private boolean caller;
    private int recordType;
    private boolean supportAudioRecord;
    private boolean supportVideoRecord;
    private Object layout;

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setCaller(boolean caller) {
        this.caller = caller;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSupportAudioRecord(boolean supportAudioRecord) {
        this.supportAudioRecord = supportAudioRecord;
    }

    public void setSupportVideoRecord(boolean supportVideoRecord) {
        this.supportVideoRecord = supportVideoRecord;
    }

    public void setLayout(Object layout) {
        this.layout = layout;
    }
}
