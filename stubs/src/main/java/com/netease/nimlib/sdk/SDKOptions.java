// Stand-in for the IM client SDK's options (the maker's IM SDK is not available): the fields the app sets.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String sdkStorageRootPath;
    public boolean disableAwake;
    public boolean useAssetServerAddressConfig;
}
