/*
 * Runs local camera preview, beauty effects and virtual background by passing each call on to an
 * RTCRepository and logging it. The startPreview overloads and setupLocalVideoRender first run a
 * one-time initialization. It configures the repository with the account's RTC key and registers a
 * callback. The beauty, camera, canvas and frame-callback methods do not trigger that
 * initialization themselves. The registered callback passes the virtual-background-enabled event
 * to preview listeners asynchronously through a coroutine. Repository return codes reach callers
 * unchanged, except that the remove and stop methods always return 0.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.opengl.EGLContext
import android.text.TextUtils
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.AuthServiceImpl
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.delay

internal open class PreviewControllerImpl() : CoroutineRunner(), NEPreviewRoomRtcController {

    companion object {
        private const val TAG = "PreviewControllerImpl"
    }

    /**
     * Set to true before initialization is attempted. If the RTC key is empty on the first try,
     * later calls will not retry initialization on this controller.
     */
    private var alreadyInitRTC: Boolean = false

    /**
     * Only the three-argument constructor sets these lateinit fields. On an instance built with
     * the no-argument constructor, reading the registry throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: NEPreviewRoomParams
    private lateinit var options: NEPreviewRoomOptions
    private lateinit var previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
    /**
     * Resolved on first access and then reused for every call this controller makes.
     */
    private val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(null) }

    constructor(
        params: NEPreviewRoomParams,
        options: NEPreviewRoomOptions,
        previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
    ) : this() {
        this.params = params
        this.options = options
        this.previewRoomListenerRegistry = previewRoomListenerRegistry
    }

    /**
     * Inherits logging for all events from NERtcCallbackWrapper. Only the virtual background
     * result is overridden, and it is relayed to listeners.
     */
    private var rtcCallback: NERtcCallbackEx = object : NERtcCallbackWrapper() {
        override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
            RoomLog.i(
                TAG,
                "preview onVirtualBackgroundSourceEnabled, enabled:$enabled，reason:$reason"
            )
            notifyListenersDelay {
                it.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
            }
        }
    }

    /**
     * Builds the option with the configured RTC log level and reads the RTC key from
     * AuthServiceImpl through a cast. The cast throws ClassCastException if the auth service is
     * some other implementation.
     */
    private fun initRTC() {
        if (!alreadyInitRTC) {
            alreadyInitRTC = true
            val option = NERtcOption()
            option.logLevel = RtcUtils.getLogLevel()
            val accountInfo =
                (NERoomKit.instance.getService(NEAuthService::class.java) as AuthServiceImpl).accountInfo
            // TextUtils.isEmpty is true for a null string, so a missing accountInfo or a missing
            // rtcKey goes to the error branch. That makes the !! below non-null.
            if (!TextUtils.isEmpty(accountInfo?.rtcKey)) {
                rtcRepository.initialize(
                    ContextRegistry.context,
                    accountInfo?.rtcKey!!,
                    option
                )
                // The callback is registered only on a successful initialization, so with no key
                // the preview listeners never receive virtual background events.
                rtcRepository.addListener(rtcCallback)
            } else {
                RoomLog.e(TAG, "initRTC bug appKey is empty")
            }
        }
    }

    private fun notifyListeners(action: (NEPreviewRoomListener) -> Unit) {
        previewRoomListenerRegistry.notifyListeners(action)
    }

    /**
     * The launch returns at once and the listeners run in a coroutine at least 1 ms later. The RTC
     * callback therefore returns before any listener code runs.
     */
    private fun notifyListenersDelay(action: (NEPreviewRoomListener) -> Unit) {
        launch {
            delay(1)
            notifyListeners(action)
        }
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * 设置美白，瘦脸等美颜效果!
     *
     * @param beautyType 美颜类型
     * @param level      美颜等级
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int {
        RoomLog.i(TAG, "setBeautyEffect beautyType: $beautyType, level: $level")
        // Maps the enum by position, so both enums must declare their constants in the same order.
        // For example, the constant with ordinal 2 becomes the third NERtcBeautyEffectType. An
        // ordinal past the end of NERtcBeautyEffectType throws ArrayIndexOutOfBoundsException.
        return handleResult(
            rtcRepository.setBeautyEffect(
                NERtcBeautyEffectType.values()[beautyType.ordinal], level
            )
        )
    }

    /**
     * 获取EglContext 用于初始化外部美颜组件等操作
     *
     * @return EGLContext
     */
    override val eglContext: EGLContext
        get() {
        // The cast throws ClassCastException if the repository's EGL context is not an
        // android.opengl.EGLContext.
        return rtcRepository.getOrCreateEglBase().eglBaseContext.eglContext as EGLContext
    }

    /**
     * 添加美颜效果滤镜
     *
     * @param path 美颜效果滤镜资源路径
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun addBeautyFilter(path: String): Int {
        RoomLog.i(TAG, "addBeautyFilter path:$path")
        return handleResult(rtcRepository.addBeautyFilter(path))
    }

    /**
     * 移除美颜效果滤镜
     *
     * @return 0
     */
    override fun removeBeautyFilter(): Int {
        RoomLog.i(TAG, "removeBeautyFilter")
        // Whatever the repository reports is ignored, and the caller always gets 0.
        rtcRepository.removeBeautyFilter()
        return 0
    }

    /**
     * 设置美颜效果滤镜程度
     *
     * @param level 程度
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun setBeautyFilterLevel(level: Float): Int {
        RoomLog.i(TAG, "setBeautyFilterLevel level: $level")
        return handleResult(rtcRepository.setBeautyFilterLevel(level))
    }

    /**
     * 添加美颜贴纸
     *
     * @param path 美颜贴纸资源路径
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun addBeautySticker(path: String): Int {
        RoomLog.i(TAG, "addBeautySticker path: $path")
        return handleResult(rtcRepository.addBeautySticker(path))
    }

    /**
     * 移除美颜贴纸
     *
     * @return 0
     */
    override fun removeBeautySticker(): Int {
        RoomLog.i(TAG, "removeBeautySticker")
        // Whatever the repository reports is ignored, and the caller always gets 0.
        rtcRepository.removeBeautySticker()
        return 0
    }

    /**
     * 开启美颜功能
     *
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun startBeauty(): Int {
        RoomLog.i(TAG, "startBeauty")
        return handleResult(rtcRepository.startBeauty())
    }

    /**
     * 关闭美颜功能
     *
     * @return 0
     */
    override fun stopBeauty(): Int {
        RoomLog.i(TAG, "stopBeauty")
        // Whatever the repository reports is ignored, and the caller always gets 0.
        rtcRepository.stopBeauty()
        return 0
    }

    /**
     * 启用/停用美颜效果
     *
     * @param isOpenBeauty 是否开启美颜
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun enableBeauty(isOpenBeauty: Boolean): Int {
        RoomLog.i(TAG, "enableBeauty")
        return handleResult(rtcRepository.enableBeauty(isOpenBeauty))
    }

    /**
     * 启用/停用虚拟背景功能。
     *
     * @param enabled          是否启用虚拟背景功能
     * @param backgroundSource 虚拟背景对象 {@link NERoomVirtualBackgroundSource}
     * @return 0 方法调用成功 其他大于0的错误码参见相关错误码表
     */
    override fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERoomVirtualBackgroundSource?
    ): Int {
        RoomLog.i(
            TAG,
            "enableVirtualBackground enabled: $enabled ,backgroundSource: $backgroundSource"
        )
        // Copies type, color, source and blur degree into the RTC source object. A null source
        // stays null and is passed through as null.
        val nVBackGroundSource = backgroundSource?.run {
            NERtcVirtualBackgroundSource(
                backgroundSourceType,
                color,
                source,
                blurDegree
            )
        }
        // Returns the repository code directly, without handleResult. Unlike the preview methods,
        // this one does not call initRTC.
        return rtcRepository.enableVirtualBackground(enabled, nVBackGroundSource)
    }

    override fun switchCamera(): Int {
        RoomLog.i(TAG, "switchCamera")
        return handleResult(rtcRepository.switchCamera())
    }

    override fun startPreview(): Int {
        RoomLog.i(TAG, "startPreview")
        // Runs initialization first, so the repository is configured and the callback registered
        // before the preview starts.
        initRTC()
        return handleResult(rtcRepository.startPreview())
    }

    override fun stopPreview(): Int {
        RoomLog.i(TAG, "stopPreview")
        val ret = rtcRepository.stopPreview()
        // The local render is released whatever stopPreview returned. The caller still receives
        // the stop result.
        rtcRepository.releaseLocalVideoRender()
        return handleResult(ret)
    }

    override fun startPreview(videoView: NERoomVideoView): Int {
        RoomLog.i(TAG, "startPreview, videoView:$videoView")
        initRTC()
        // Binds the view before starting. If binding fails, its nonzero code is returned and
        // startPreview is not called.
        val ret = rtcRepository.setupLocalVideoCanvas(videoView)
        return if (ret == 0) {
            handleResult(rtcRepository.startPreview())
        } else {
            ret
        }
    }

    override fun setVideoFrameCallback(
        textureWithI420: Boolean,
        callback: (NERoomVideoFrame) -> Boolean
    ) {
        RoomLog.i(TAG, "setVideoFrameCallback")
        // Passes the callback straight to the repository. No initialization is triggered here.
        rtcRepository.setVideoFrameCallback(textureWithI420, callback)
    }

    override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
        RoomLog.i(TAG, "setupLocalVideoRender: videoRender=$videoRender")
        initRTC()
        // Calls the repository overload that takes an IVideoRender, not a view.
        return handleResult(rtcRepository.setupLocalVideoCanvas(videoRender))
    }

    override fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
        // This log line uses a different tag from the rest of the class, so it appears under
        // "RtcControllerImpl".
        RoomLog.i("RtcControllerImpl", "setupLocalVideoCanvas")
        return handleResult(rtcRepository.setupLocalVideoCanvas(videoView))
    }

    /**
     * Both branches return the input unchanged: 0 gives 0 and 5 gives 5. Every wrapped repository
     * code therefore reaches the caller as it is.
     */
    fun handleResult(result: Int): Int {
        return if (result == 0) {
            0
        } else {
            result
        }
    }
}
