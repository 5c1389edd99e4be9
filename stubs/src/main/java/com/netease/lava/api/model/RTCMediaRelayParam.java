// Stands in for the RTC engine's RTCMediaRelayParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCMediaRelayParam {
    private long roomID;
    private String roomName;
    private String token;
    private long userID;

    public long getRoomID() {
        return roomID;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
