// Stand-in for the IM client's message (com.netease.nimlib.sdk.msg.model.IMMessage).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected MsgTypeEnum msgType;
    protected String fromAccount;
    protected String content;
    protected long time;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String fromAccount, String content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    public String getSessionId() { return sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public MsgTypeEnum getMsgType() { return msgType; }

    public String getFromAccount() { return fromAccount; }

    public String getContent() { return content; }

    public long getTime() { return time; }
}
