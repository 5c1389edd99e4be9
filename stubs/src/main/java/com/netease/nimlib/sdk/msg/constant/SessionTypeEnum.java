// Stand-in for the IM client's session kinds (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum { None, P2P, Team, SUPER_TEAM, ChatRoom }
