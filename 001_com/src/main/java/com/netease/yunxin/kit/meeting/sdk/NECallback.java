package com.netease.yunxin.kit.meeting.sdk;

/**
 * 结果回调
 */
public interface NECallback<T> {

    /**
     * 结果回调
     *
     * @param code 结果码
     * @param msg  描述信息
     * @param data 可能有的返回值
     */
    void onResult(int code, String msg, T data);
}
