// Stand-in for the RTC engine's init options (com.netease.lava.nertc.sdk.NERtcOption).
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    public String logDir;
    public int logLevel;
    public NERtcServerAddresses serverAddresses;
    public Object eglContext;
}
