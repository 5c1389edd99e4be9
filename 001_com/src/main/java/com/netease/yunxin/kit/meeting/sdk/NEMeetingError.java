/*
 * Result codes and matching message strings, with 0 as success. Codes fall into small negatives
 * from -1 to -9, a block from -100000 to -100002, and positive values such as 1019 and 112001.
 */
package com.netease.yunxin.kit.meeting.sdk;

public interface NEMeetingError {
    int ERROR_CODE_SUCCESS = 0;
    int ERROR_CODE_FAILED = -1;
    int ERROR_CODE_IM_LOGIN_ERROR = -2;
    int ERROR_CODE_NO_NETWORK = -3;
    int ERROR_CODE_MEETING_ALREADY_EXIST = -4;
    int ERROR_CODE_PARAM_ERROR = -5;
    int ERROR_CODE_ALREADY_INMEETING = -6;
    int ERROR_CODE_NO_AUTH = -7;
    int ERROR_CODE_BAD_PASSWORD = 1020;
    int ERROR_CODE_MEETING_PASSWORD_ERROR = -8;
    int ERROR_CODE_CANCELLED = -9;
    int ERROR_CODE_REUSE_IM_NOT_LOGIN = 100004;
    int ERROR_CODE_REUSE_IM_ACCOUNT_NOT_MATCH = 100005;
    int ERROR_CODE_REUSE_IM_NOT_SUPPORT_ANONYMOUS_JOIN_MEETING = 112001;
    int ERROR_CODE_MEETING_LOCKED = 1019;
    int ERROR_CODE_UNEXPECTED = -100000;
    int ERROR_CODE_NOT_IMPLEMENTED = -100001;
    int ERROR_CODE_SDK_UNINITIALIZE = -100002;

    /**
     * Message strings exist only for success, unexpected, not-implemented and uninitialized; the
     * other codes have no paired text here.
     */
    String ERROR_MSG_SUCCESS = "SUCCESS";
    String ERROR_MSG_UNEXPECTED ="UNEXPECTED_ERROR";
    String ERROR_MSG_NOT_IMPLEMENTED = "API_NOT_IMPLEMENTED";
    String ERROR_MSG_SDK_UNINITIALIZE = "SDK_UN_INITIALIZE";
}
