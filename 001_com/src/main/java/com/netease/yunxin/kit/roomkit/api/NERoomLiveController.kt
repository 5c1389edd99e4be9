package com.netease.yunxin.kit.roomkit.api

/**
 * 直播管理类
 */
interface NERoomLiveController : NEBaseController {
    /**
     * 启动直播
     *
     * @param request  直播信息
     * @param callback 回调
     */
    fun startLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo?>)

    /**
     * 停止直播
     *
     * @param callback 回调
     */
    fun stopLive(callback: NECallback<Unit>)

    /**
     * 更新直播信息
     *
     * @param request  直播信息
     * @param callback 回调
     */
    fun updateLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo?>)

    /**
     * 添加直播任务。方法调用成功只代表任务添加成功，不代表推流成功。
     * @param taskInfo 任务详细配置信息
     * @param callback 回调
     */
    fun addLiveStreamTask(
        taskInfo: NERoomLiveStreamTaskInfo,
        callback: NECallback<Unit>? = null
    )

    /**
     * 移除直播任务。方法调用成功只代表任务移除成功，不代表任务结束。
     * @param taskId 任务 ID
     * @param callback 回调
     */
    fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>? = null)

    /**
     * 更新直播任务。方法调用成功只代表任务更新成功。
     * @param taskInfo 任务详细配置信息
     * @param callback 执行结果回调
     */
    fun updateLiveStreamTask(
        taskInfo: NERoomLiveStreamTaskInfo,
        callback: NECallback<Unit>?
    )

    /**
     * 获取当前直播信息
     */
    fun getLiveInfo(): NERoomLiveInfo?
}
