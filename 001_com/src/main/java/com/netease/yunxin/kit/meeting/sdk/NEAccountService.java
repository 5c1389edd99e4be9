package com.netease.yunxin.kit.meeting.sdk;

/**
 * NEAccountService 账号服务,登录到云信后通过此接口获取第三方账号信息，
 * 注意：返回成功才可以进行调用
 */
public interface NEAccountService {
    /**
     * 获取登录用户的账号信息
     *
     * @param callback 获取结果回调, onResult 结果第1个参数为0表示成功。
     *                 第2个参数失败时才有，为失败信息；第3个参数成功才有，为账号信息
     */
    void getAccountInfo(NECallback<NEAccountInfo> callback);
}
