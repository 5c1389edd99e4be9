// Stands in for the RTC engine's RTCUserInfo (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

import java.util.List;

public class RTCUserInfo {
    private long userID;
    private String userName;
    private List<RTCPublishMediaInfo> publishMediaInfo;

    public RTCUserInfo(long userID, String userName, List<RTCPublishMediaInfo> publishMediaInfo) {
        this.userID = userID;
        this.userName = userName;
        this.publishMediaInfo = publishMediaInfo;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public List<RTCPublishMediaInfo> getPublishMediaInfo() {
        return publishMediaInfo;
    }
}
