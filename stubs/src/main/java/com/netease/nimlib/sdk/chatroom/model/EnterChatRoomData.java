// Stand-in for the IM client's chatroom entry request (com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData).
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {
    private final String roomId;
    private String nick;

    public EnterChatRoomData(String roomId) { this.roomId = roomId; }

    public String getRoomId() { return roomId; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }
}
