// Stand-in for the IM client's message kinds (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum { undef, text, image, audio, video, location, file, notification, tip, custom }
