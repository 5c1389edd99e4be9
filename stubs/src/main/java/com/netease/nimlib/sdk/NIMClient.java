// Stand-in for the IM client SDK's entry point (the maker's IM SDK is not available): a plain IM
// service that keeps the configuration it is given in memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;

    public static void config(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.loginInfo = loginInfo;
        NIMClient.options = options != null ? options : SDKOptions.DEFAULT;
    }
}
