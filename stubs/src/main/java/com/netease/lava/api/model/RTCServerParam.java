package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCServerParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
public class RTCServerParam {
    private String token;
    private String serverURI;
    private String backendURI;
    private String wsProxyURI;
    private String stunServerURI;
    private String stunServerUsername;
    private String stunServerPassword;
    private int serverType;
    private boolean forceUpdateServerURI;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerURI() {
        return serverURI;
    }

    public void setServerURI(String serverURI) {
        this.serverURI = serverURI;
    }

    public String getBackendURI() {
        return backendURI;
    }

    public void setBackendURI(String backendURI) {
        this.backendURI = backendURI;
    }

    public String getWsProxyURI() {
        return wsProxyURI;
    }

    public void setWsProxyURI(String wsProxyURI) {
        this.wsProxyURI = wsProxyURI;
    }

    public String getStunServerURI() {
        return stunServerURI;
    }

    public void setStunServerURI(String stunServerURI) {
        this.stunServerURI = stunServerURI;
    }

    public String getStunServerUsername() {
        return stunServerUsername;
    }

    public void setStunServerUsername(String stunServerUsername) {
        this.stunServerUsername = stunServerUsername;
    }

    public String getStunServerPassword() {
        return stunServerPassword;
    }

    public void setStunServerPassword(String stunServerPassword) {
        this.stunServerPassword = stunServerPassword;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public boolean getForceUpdateServerURI() {
        return forceUpdateServerURI;
    }

    public void setForceUpdateServerURI(boolean forceUpdateServerURI) {
        this.forceUpdateServerURI = forceUpdateServerURI;
    }
}
