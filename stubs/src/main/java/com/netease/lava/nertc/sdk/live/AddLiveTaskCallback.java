// Stand-in for the RTC engine's live-push task callback (com.netease.lava.nertc.sdk.live.AddLiveTaskCallback).
package com.netease.lava.nertc.sdk.live;

public interface AddLiveTaskCallback {
    void onAddLiveStreamTask(String taskId, int errCode);
}
