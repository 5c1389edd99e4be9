// Stand-in for the IM client's pass-through notification (com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData).
package com.netease.nimlib.sdk.passthrough.model;

public class PassthroughNotifyData {
    private final String body;
    private final long time;

    public PassthroughNotifyData(String body, long time) {
        this.body = body;
        this.time = time;
    }

    public String getBody() { return body; }

    public long getTime() { return time; }
}
