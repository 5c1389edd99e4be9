// Stand-in for the RTC engine's live-push task callback (com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback).
package com.netease.lava.nertc.sdk.live;

public interface DeleteLiveTaskCallback {
    void onDeleteLiveStreamTask(String taskId, int errCode);
}
