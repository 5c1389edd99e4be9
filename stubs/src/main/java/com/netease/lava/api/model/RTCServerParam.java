// Stands in for the RTC engine's RTCServerParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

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

    public void setServerURI(String serverURI) {
        this.serverURI = serverURI;
    }

    public void setBackendURI(String backendURI) {
        this.backendURI = backendURI;
    }

    public void setWsProxyURI(String wsProxyURI) {
        this.wsProxyURI = wsProxyURI;
    }

    public void setStunServerURI(String stunServerURI) {
        this.stunServerURI = stunServerURI;
    }

    public void setStunServerUsername(String stunServerUsername) {
        this.stunServerUsername = stunServerUsername;
    }

    public void setStunServerPassword(String stunServerPassword) {
        this.stunServerPassword = stunServerPassword;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setForceUpdateServerURI(boolean forceUpdateServerURI) {
        this.forceUpdateServerURI = forceUpdateServerURI;
    }
}
