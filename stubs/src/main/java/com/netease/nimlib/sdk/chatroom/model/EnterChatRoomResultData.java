// Stand-in for the IM client's chatroom entry result (com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData).
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
    private final String roomId;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(String roomId, ChatRoomMember member) {
        this.roomId = roomId;
        this.member = member;
    }

    public String getRoomId() { return roomId; }

    public ChatRoomMember getMember() { return member; }

    @Override
    public String toString() { return "EnterChatRoomResultData{roomId=" + roomId + "}"; }
}
