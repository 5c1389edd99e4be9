// Stand-in for the IM client's own-member update (com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate).
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMemberUpdate {
    private String nick;
    private String avatar;

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    /**
     * This stub ignores the flag, unlike the SDK, which stores it.
     */
    public void setNeedSave(boolean needSave) {}
}
