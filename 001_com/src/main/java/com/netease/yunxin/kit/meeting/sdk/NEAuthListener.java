package com.netease.yunxin.kit.meeting.sdk;

/**
 * 鉴权接口
 */
public interface NEAuthListener {

    /**
     * 鉴权信息失效，需要重新获取SDK-Token
     */
    void onAuthInfoExpired();

    /**
     * 被踢
     */
    void onKickOut();
}
