package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import org.json.JSONException

/**
 * 白板控制器，统一管理控制白板
 */
interface NERoomWhiteboardController : NEBaseController {

    /**
     * 绑定白板绘制目标View
     *
     * @param view 白板绘制目标View
     * @return 错误码
     */
    fun setupWhiteboardCanvas(view: NEWhiteboardView): Int

    /**
     * 清除白板绘制目标View
     *
     * @param view 白板绘制目标View，如果为空，则清除白板绘制目标View
     * @return  0 成功，其它见错误码
     */
    fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int

    /**
     * 获取有权限控制白板用户的uuid
     *
     * @return 共享白板用户的uuid，没有则返回空
     */
    fun getWhiteboardSharingUserUuid(): String?

    /**
     * 开启白板共享
     *
     * @param callback 直播回调
     */
    fun startWhiteboardShare(callback: NECallback<Unit>)

    /**
     * 停止白板共享
     *
     * @param callback 直播回调
     */
    fun stopWhiteboardShare(callback: NECallback<Unit>)

    /**
     * 取消指定用户白板共享
     *
     * @param userUuid 用户uuid
     * @param callback 直播回调
     */
    fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>)

    /**
     * 设置当前用户的白板是否可以绘制
     *
     * @param enable 是否可以绘制
     * @return 错误码
     */
    @Throws(JSONException::class)
    fun setEnableDraw(enable: Boolean): Int
}
