// Stands in for the RTC engine's LiveTaskHelper (the maker's SDK, not in the tree): asks the room server to
// add, update or remove a CDN live task (JSON over HttpStack on a thread of its own) and hands its answer to
// the callback. A non-zero pre-check result is returned at once and nothing is sent.
package com.netease.lava.nertc.impl.live;

import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.AbsEvent;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;

import org.json.JSONObject;

public class LiveTaskHelper {

    public static int addLiveStreamTask(String server, int preResult, String token, long cid,
                                        NERtcLiveStreamTaskInfo info, AddLiveTaskCallback callback, PluginManager pm) {
        if (preResult != 0) {
            return preResult;
        }
        String taskId = info == null ? null : info.taskId;
        send(server + "/liveTask/add", token, cid, taskId, info == null ? null : info.url, pm,
                code -> { if (callback != null) callback.onAddLiveStreamTask(taskId, code); });
        return 0;
    }

    public static int updateLiveStreamTask(String server, int preResult, String token, long cid,
                                           NERtcLiveStreamTaskInfo info, UpdateLiveTaskCallback callback, PluginManager pm) {
        if (preResult != 0) {
            return preResult;
        }
        String taskId = info == null ? null : info.taskId;
        send(server + "/liveTask/update", token, cid, taskId, info == null ? null : info.url, pm,
                code -> { if (callback != null) callback.onUpdateLiveStreamTask(taskId, code); });
        return 0;
    }

    public static int removeLiveStreamTask(String server, int preResult, String token, long cid, String taskId,
                                           DeleteLiveTaskCallback callback, PluginManager pm) {
        if (preResult != 0) {
            return preResult;
        }
        send(server + "/liveTask/remove", token, cid, taskId, null, pm,
                code -> { if (callback != null) callback.onDeleteLiveStreamTask(taskId, code); });
        return 0;
    }

    private interface Result {
        void on(int code);
    }

    private static void send(String url, String token, long cid, String taskId, String streamUrl, PluginManager pm,
                             Result result) {
        new Thread(() -> {
            int code;
            try {
                JSONObject body = new JSONObject();
                body.put("token", token);
                body.put("cid", cid);
                body.put("taskId", taskId);
                body.put("streamUrl", streamUrl);
                HttpStack.HttpStackResponse resp = HttpStack.doPost(url, null, body.toString(), 5000);
                if (resp == null) {
                    code = 408;
                } else if (resp.code != 200) {
                    code = resp.code;
                } else {
                    int c = new JSONObject(resp.result).optInt("code", 500);
                    code = c == 200 ? 0 : c;
                }
            } catch (Exception e) {
                code = 500;
            }
            if (pm != null) {
                pm.reportEvent(new AbsEvent("LiveTask", url, taskId, code));
            }
            result.on(code);
        }, "live-task").start();
    }
}
