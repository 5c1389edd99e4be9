// Stand-in for the IM client's chatroom sender details (com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension).
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension {
    private final String senderNick;

    public ChatRoomMessageExtension(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderNick() { return senderNick; }
}
