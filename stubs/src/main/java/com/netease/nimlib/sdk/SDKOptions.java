// Stand-in for the IM client's configuration (com.netease.nimlib.sdk.SDKOptions).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String appKey;
    public String sdkStorageRootPath;
    public ServerAddresses serverConfig;
    public boolean disableAwake;
    public boolean useAssetServerAddressConfig;
    public String loginCustomTag;
}
