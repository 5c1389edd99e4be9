// Stand-in for the RTC engine's live-push task callback (com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback).
package com.netease.lava.nertc.sdk.live;

public interface UpdateLiveTaskCallback {
    void onUpdateLiveStreamTask(String taskId, int errCode);
}
