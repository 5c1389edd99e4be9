// Stand-in for the IM client's chatroom member (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember).
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {
    private final String roomId;
    private final String account;
    private String nick;
    private String avatar;
    private final long enterTime;

    public ChatRoomMember(String roomId, String account, String nick, long enterTime) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
        this.enterTime = enterTime;
    }

    public String getRoomId() { return roomId; }

    public String getAccount() { return account; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public long getEnterTime() { return enterTime; }
}
