// Stand-in for the IM client's chatroom member query kinds (com.netease.nimlib.sdk.chatroom.constant.MemberQueryType).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType { NORMAL, ONLINE_NORMAL, GUEST_DESC, GUEST_ASC }
