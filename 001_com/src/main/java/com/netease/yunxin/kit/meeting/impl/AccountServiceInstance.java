/*
 * Forwards the account-info request over the "account" channel, and FlutterResult's method-name
 * switch turns the reply into an account info object.
 */
package com.netease.yunxin.kit.meeting.impl;

import com.netease.yunxin.kit.meeting.sdk.NEAccountInfo;
import com.netease.yunxin.kit.meeting.sdk.NEAccountService;
import com.netease.yunxin.kit.meeting.sdk.NECallback;

/**
 * Account service
 */
public class AccountServiceInstance extends BaseService implements NEAccountService {

  @Override
  public String getServiceName() {
    return "account";
  }

  @Override
  public void getAccountInfo(NECallback<NEAccountInfo> callback) {
    invokeMethod("getAccountInfo", null, new FlutterResult<>(callback));
  }
}
