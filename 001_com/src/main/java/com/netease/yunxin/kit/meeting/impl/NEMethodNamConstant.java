/*
 * String constants naming methods that are called by name; MeetingServiceInstance passes
 * GET_CURRENT_MEETING_INFO_METHOD_NAME to invokeMethod, so changing a value changes which method
 * is called.
 */
package com.netease.yunxin.kit.meeting.impl;

/**
 * 接口方法名常量定义
 */
public final class NEMethodNamConstant {

    public final static String GET_ACCOUNT_INFO = "getAccountInfo";

    //MeetingService
    public final static String GET_CURRENT_MEETING_INFO_METHOD_NAME = "getCurrentMeetingInfo";

    public final static String SUBSCRIBE_ALL_REMOTE_AUDIO_STREAMS="subscribeAllRemoteAudioStreams";
    public final static String SUBSCRIBE_REMOTE_AUDIO_STREAMS="subscribeRemoteAudioStreams";
    public final static String SUBSCRIBE_REMOTE_AUDIO_STREAM="subscribeRemoteAudioStream";
}
