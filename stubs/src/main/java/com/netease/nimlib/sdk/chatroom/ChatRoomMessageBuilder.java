// Stand-in for the IM client's chatroom message builder (com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public final class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {}

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(roomId, MsgTypeEnum.text, NIMClient.getCurrentAccount(), text);
    }
}
