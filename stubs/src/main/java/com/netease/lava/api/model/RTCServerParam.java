package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCServerParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCServerParam {
    public void setToken(int a0) { }
    public void setWsProxyURI(Object a0) { }
    public void setServerURI(String a0) { }
    public void setStunServerUsername(Object a0) { }
    public void setStunServerPassword(Object a0) { }
    public void setServerType(int a0) { }
    public void setForceUpdateServerURI(boolean a0) { }
}
