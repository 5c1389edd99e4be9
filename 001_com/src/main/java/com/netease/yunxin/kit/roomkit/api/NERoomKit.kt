/*
 * Defines the SDK entry point as a single process-wide object, created eagerly as RoomKitImpl in
 * the companion object. Callers pass a Context, NERoomKitOptions and a callback to initialize.
 * They then obtain the room, message-channel and auth services through dedicated getters, or any
 * other NEBaseService subtype by its class through getService.
 */
package com.netease.yunxin.kit.roomkit.api

import android.annotation.SuppressLint
import android.content.Context
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.RoomKitImpl
import kotlin.jvm.JvmField

/**
 * 房间类工厂，获取房间唯一实例、内置的各种功能接口实例。
 */
interface NERoomKit {
    /**
     * 获取sdk版本
     */
    val sdkVersions: NESDKVersions

    /**
     * 是否已初始化
     */
    val isInitialized: Boolean

    /**
     * 获取设备ID
     */
    val deviceId: String

    /**
     * 初始化
     *
     * @param context 上下文
     * @param options 配置项
     * @param callback 初始化结果回调
     */
    fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>)

    /**
     * 获取房间服务，即房间管理入口。
     */
    fun getRoomService(): NERoomService

    /**
     * 获取消息频道服务，即消息通信入口。
     */
    fun getMessageChannelService(): NEMessageChannelService

    /**
     * 获取鉴权服务，即鉴权管理入口。
     */
    fun getAuthService(): NEAuthService

    /**
     * 获取其他服务
     */
    fun <T : NEBaseService> getService(type: Class<T>): T

    /**
     * The singleton is a val, so it is built once when the companion is first loaded and never
     * replaced. The lint suppression covers keeping a possibly Context-holding object in a static
     * field.
     */
    companion object {
        /**
         * 房间组件单例。
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val instance: NERoomKit = RoomKitImpl()

        @JvmStatic
        fun getInstance(): NERoomKit = instance
    }
}
