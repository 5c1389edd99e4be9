package com.netease.yunxin.kit.roomkit.api

import android.opengl.EGLContext
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * RTC 基础控制器协议
 */
interface NERoomRtcBaseController : NEBaseController {

    /**
     * 当前音视频会议的 EGL（Embedded Graphics Library）上下文
     */
    val eglContext: EGLContext

    /**
     * 设置本地视频画面渲染器
     *
     * @param videoRender 设置自定义画面渲染回调
     * @return 错误码
     */
    fun setupLocalVideoRender(videoRender: IVideoRender?): Int

    /**
     * 设置本地视频画面渲染 View
     *
     * @param videoView 设置画面渲染 View
     * @return 错误码
     */
    fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int

    /**
     * 注册自定义视频帧回调。SDK 内部会通过该接口回调每一帧音视频画面数据。
     * @param textureWithI420 是否同时回调I420格式数据，默认为false：只回调纹理；当为true时：OpenGL环境存在时，同时回调纹理和I420帧数据，可以直接用于保存图片并传入美颜处理，但是增大了很多开销。
     * @param callback 设置视频帧回调方法，数据会在子线程回调
     */
    fun setVideoFrameCallback(
        textureWithI420: Boolean = false, callback: (NERoomVideoFrame) -> Boolean
    )

    /**
     * 启用虚拟背景功能
     *
     * @param enabled 是否启用虚拟背景
     * @param backgroundSource 虚拟背景图片
     * @return 错误码
     */
    fun enableVirtualBackground(
        enabled: Boolean, backgroundSource: NERoomVirtualBackgroundSource?
    ): Int

    /**
     * 打开美颜
     *
     * @param isOpenBeauty  true: 打开，false: 关闭
     * @return  错误码
     */
    fun enableBeauty(isOpenBeauty: Boolean): Int

    /**
     * 开始美颜，使用前应该先打开 enableBeauty
     *
     * @return  错误码
     */
    fun startBeauty(): Int

    /**
     * 停止美颜
     *
     * @return  错误码
     */
    fun stopBeauty(): Int

    /**
     * 设置美颜效果
     *
     * @param beautyType 美颜效果
     * @param level 美颜参数（大于0的浮点数，范围(0, 5]），数值越大代表效果越明显。
     * @return  错误码
     */
    fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int

    /**
     * 设置美颜滤镜级别（包含美白、磨皮、红润、锐化等）
     *
     * @param level 美颜级别，取值范围[0-1]。
     * @return 错误码
     */
    fun setBeautyFilterLevel(level: Float): Int

    /**
     * 设置贴纸
     *
     * @param path 贴纸资源包路径
     * @return  错误码
     */
    fun addBeautySticker(path: String): Int


    /**
     * 移除贴纸
     *
     * @return  错误码
     */
    fun removeBeautySticker(): Int

    /**
     * 设置滤镜
     *
     * @param path 滤镜资源路径
     * @return  错误码
     */
    fun addBeautyFilter(path: String): Int

    /**
     * 移除滤镜
     *
     * @return  错误码
     */
    fun removeBeautyFilter(): Int

    /**
     * 切换摄像头
     *
     * @return  错误码
     */
    fun switchCamera(): Int
}
