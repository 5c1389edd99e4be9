// Stand-in for the IM client's chatroom message (com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;
import java.util.Map;

public class ChatRoomMessage extends IMMessage {
    private Map<String, Object> remoteExtension;
    private List<String> toAccounts;
    private String fromNick;
    private ChatRoomMessageExtension chatRoomMessageExtension;
    private String attachStr;
    private long serverId;

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String fromAccount, String content) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType, fromAccount, content);
    }

    public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    public List<String> getToAccounts() { return toAccounts; }

    public void setToAccounts(List<String> toAccounts) { this.toAccounts = toAccounts; }

    public String getFromNick() { return fromNick; }

    public void setFromNick(String fromNick) { this.fromNick = fromNick; }

    public ChatRoomMessageExtension getChatRoomMessageExtension() { return chatRoomMessageExtension; }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) { this.chatRoomMessageExtension = extension; }

    public String getAttachStr() { return attachStr; }

    public void setAttachStr(String attachStr) { this.attachStr = attachStr; }

    public long getServerId() { return serverId; }

    public void setServerId(long serverId) { this.serverId = serverId; }

    public void setTime(long time) { this.time = time; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
}
