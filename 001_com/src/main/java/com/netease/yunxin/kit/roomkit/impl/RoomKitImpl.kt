/*
 * Serves as the room kit entry point: it owns a fixed map of three service implementations, hands
 * them out by interface class, and runs initialization through an atomic three-value state
 * machine. The initialize method checks login and state, chooses a server configuration from the
 * options or an asset file, selects the server, initializes the repository center and then starts
 * the asynchronous IM repository setup. The IM callbacks finish the transition: success stores a
 * copy of the options and notifies every InitializeAwareService, while error returns the state to
 * initial so a later call can retry.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import android.os.SystemClock
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue

internal class RoomKitImpl : CoroutineRunner(), NERoomKit, SDKContext {
    private var initializeStartTimestamp = 0L
    override lateinit var context: Context
    /**
     * Holds STATE_INITIAL, STATE_INITIALIZING or STATE_SUCCESS, and every transition goes through
     * compareAndSet so concurrent initialize calls cannot both proceed.
     */
    private val state = AtomicInteger(STATE_INITIAL)
    /**
     * Counts completed initializations and is incremented only on IM success, so 0 means no
     * initialize call has ever succeeded.
     */
    private val initializeIndex = AtomicInteger(0)
    override lateinit var options: NERoomKitOptions
    /**
     * Keys are the service interface classes, so getService matches only these exact three
     * interface types and not implementation classes.
     */
    private val serviceRegistry = mapOf(
        NEAuthService::class.java to AuthServiceImpl(),
        NERoomService::class.java to RoomServiceImpl(),
        NEMessageChannelService::class.java to MessageChannelServiceImpl()
    )

    init {
        // Assigning at construction makes this instance the current SDKContext before initialize
        // runs, so context and options are lateinit until a successful initialize sets them.
        SDKContext.current = this
    }

    override val sdkVersions: NESDKVersions by lazy {
        NESDKVersions(
            imVersion = IMRepository.version,
            rtcVersion = RTCRepository.version,
            whiteboardVersion = "3.7.2",
            roomKitVersion = VERSION_NAME
        )
    }
    override val deviceId: String by lazy { DeviceId.value }

    override fun <T : NEBaseService> getService(type: Class<T>): T {
        return serviceRegistry[type] as T
    }

    override fun getAuthService(): NEAuthService {
        return getService(NEAuthService::class.java)
    }

    override fun getMessageChannelService(): NEMessageChannelService {
        return getService(NEMessageChannelService::class.java)
    }

    override fun getRoomService(): NERoomService {
        return getService(NERoomService::class.java)
    }

    override fun initialize(
        context: Context,
        options: NERoomKitOptions,
        callback: NECallback<Unit>
    ) {
        // The index is read before the state checks, and on a first-ever initialize it is 0, so
        // the logged-in check below is skipped.
        val index = initializeIndex.get()
        initializeStartTimestamp = SystemClock.elapsedRealtime()
        RoomLog.init(context)
        ALog.i(TAG, "initialize: state=${state.get()}, index=$index")

        // 当未logout时，重新进行初始化时直接返回错误
        if (index > 0 && getService(NEAuthService::class.java).isLoggedIn()) {
            callback.onResult(-1, "Illegal state: SDK has logged in", Unit)
            return
        }

        // Both initial and success are accepted as starting states, so re-initializing after
        // success is allowed; a call made while another is still initializing fails both swaps and
        // is rejected.
        val isInitializeSuccess = state.compareAndSet(STATE_INITIAL, STATE_INITIALIZING)
                || state.compareAndSet(STATE_SUCCESS, STATE_INITIALIZING)
        if (!isInitializeSuccess) {
            callback.onResult(-1, "SDK is initializing", Unit)
            return
        }

        val applicationContext = context.applicationContext
        this.context = applicationContext
        ContextRegistry.context = this.context

        // Precedence is an explicit serverConfig first, then the asset file only when
        // useAssetServerConfig is set, otherwise null.
        val serverConfig = options.serverConfig ?: if (options.useAssetServerConfig) {
            // 当且仅当没有传递ServerConfig且useAssetServerConfig=true时读取asset
            NEServerConfig.fromJson(context.readAssetsFileAsString("xkit_server.config"))
        } else null

        // 选择服务器地址
        val server = ServerConfig.selectServer(
            appKey = options.appKey,
            url = serverConfig?.roomKitServerConfig?.roomServer
                ?: options.extras["serverUrl"] as? String
        )
        ALog.i(TAG, "sdk info: versions=$sdkVersions, server=$server")

        // 初始化存储服务器地址
        RepositoryCenter.initialize(server)

        // Completion is asynchronous, and the outer callback is answered only from these two
        // overrides once IM setup reports back.
        RepositoryCenter.ofRepo(IMRepository::class.java).initialize(
            context = this.context,
            reuseIM = options.reuseIM,
            serverConfig = serverConfig?.imServerConfig,
            callback = object : NECallback2<Unit>() {
                override fun onSuccess(data: Unit?) {
                    // Requiring the INITIALIZING state means only the first IM result for this
                    // attempt is acted on, and any later duplicate result is ignored.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_SUCCESS)) {
                        ALog.i(TAG, "initialize success, elapsed=${SystemClock.elapsedRealtime() - initializeStartTimestamp}ms")

                        // 初始化成功后保存options，这里复制一份extras
                        this@RoomKitImpl.options = options.copy(
                            serverConfig = serverConfig,
                            extras = HashMap(options.extras)
                        )

                        // getAndIncrement returns the old count, so the first success passes true
                        // (0) and every later re-initialization passes false (1, 2, …).
                        val isFirstInitialize = initializeIndex.getAndIncrement() == 0
                        serviceRegistry.values.forEach { service ->
                            if (service is InitializeAwareService) {
                                service.onInitializeComplete(isFirstInitialize)
                            }
                        }

                        with(CallbackExt) { callback.successWith(Unit) }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // Failure leaves initializeIndex unchanged, so a retry after a first-time
                    // failure is still treated as a first initialize.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_INITIAL)) {
                        ALog.i(TAG, "initialize failure")
                        callback.onResult(code, message, Unit)
                    }
                }

            }
        )
    }

    override val isInitialized: Boolean
        get() = state.get() == STATE_SUCCESS

    // 读取assets中的文件，逐行去除首尾空白后拼接；文件不存在或读取失败时返回null
    @OptIn(ExperimentalTime::class)
    fun Context.readAssetsFileAsString(name: String): String? {
        // Each line is trimmed and the lines are joined with no separator, e.g. lines "  {" and "
        // \"a\": 1 }" become "{\"a\": 1 }".
        val (content, duration) = measureTimedValue {
            runCatching {
                // Only the top-level asset listing is searched, so a name inside a subfolder is
                // not found and yields null.
                if (assets.list("")!!.contains(name)) {
                    assets.open(name).bufferedReader().use { reader ->
                        reader.lineSequence().map { it.trim() }.joinToString("")
                    }
                } else {
                    null
                }
            }.onFailure {
                RoomLog.e(TAG, "readAssetsFileAsString exception: $name $it")
            }.getOrNull()
        }
        RoomLog.i(TAG, "readAssetsFileAsString success: $name $duration")
        return content
    }

    companion object {
        private const val TAG = "RoomKit"
        /**
         * Reported as roomKitVersion in sdkVersions.
         */
        private const val VERSION_NAME = "1.5.0"

        // The RoomKit SDK has not been initialized
        private const val STATE_INITIAL = 0

        // The RoomKit SDK is being initialized
        private const val STATE_INITIALIZING = 1

        // The RoomKit SDK has been initialized successfully
        private const val STATE_SUCCESS = 2
    }
}
