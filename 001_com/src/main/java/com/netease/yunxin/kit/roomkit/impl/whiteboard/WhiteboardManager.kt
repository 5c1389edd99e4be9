package com.netease.yunxin.kit.roomkit.impl.whiteboard

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig

/**
 * Shows the shared whiteboard in one view at a time: loads the whiteboard page into it, adds the
 * [WhiteboardJsBridge] as the page's JS interface and routes the page's file choosing to the bridge.
 */
object WhiteboardManager {
    private const val TAG = "WhiteboardManager"

    /** Name under which the page finds the bridge (window.jsBridge.NativeFunction(json)). */
    const val JS_INTERFACE_NAME = "jsBridge"

    /**
     * Only one view shows the whiteboard. config and bridge belong to it and are cleared with it
     * in finish.
     */
    var whiteboardView: NEWhiteboardView? = null
        private set
    private var config: WhiteboardConfig? = null
    private var bridge: WhiteboardJsBridge? = null
    /**
     * Kept across sessions so a setting made before init reaches the next bridge.
     */
    private var enableDraw = true

    private val api = object : WhiteboardApi {
        override fun getWhiteboardView(): WebView? = whiteboardView

        // With no active session (before init, after finish) these give 0 or empty strings, not
        // errors.
        override fun getUid(): Long = config?.uid ?: 0L

        override fun getChannelName(): String = config?.channelName ?: ""

        override fun getAppKey(): String = config?.appKey ?: ""

        override fun getPrivateConf(): NEWbPrivateConf? = config?.privateConf

        // A WebView that is not an NEWhiteboardView becomes null, which finish ignores.
        override fun finish(view: WebView?) = this@WhiteboardManager.finish(view as? NEWhiteboardView)

        override fun getNonce(): String? = config?.auth?.nonce

        override fun getCurTime(): String? = config?.auth?.curTime

        override fun getChecksum(): String? = config?.auth?.checksum
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun init(
        view: NEWhiteboardView,
        config: WhiteboardConfig,
        roomListenerRegistry: ListenerRegistry<NERoomListener>
    ) {
        RoomLog.i(TAG, "init: channel=${config.channelName}, page=${config.webServer}")
        // A different view still holding the whiteboard is torn down first; re-init of the same
        // view skips this.
        whiteboardView?.takeIf { it !== view }?.let { finish(it) }
        val bridge = WhiteboardJsBridge(api)
        bridge.setRoomListener(roomListenerRegistry)
        // Carries the last setEnableDraw value into the new bridge.
        bridge.enableDraw(enableDraw)
        this.whiteboardView = view
        this.config = config
        this.bridge = bridge
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Added before loadUrl so the page finds jsBridge on its first load.
        view.addJavascriptInterface(bridge, JS_INTERFACE_NAME)
        view.webChromeClient =
            object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams?
                ): Boolean =
                    bridge.setFileValueCallback(fileChooserParams?.acceptTypes ?: emptyArray(), filePathCallback)
            }
        val page = config.webServer
        // State is already set up, so without a page the view keeps the bridge until finish.
        if (page.isNullOrEmpty()) {
            RoomLog.e(TAG, "init: no whiteboard page address (whiteboardServerConfig.webServer)")
            return
        }
        view.loadUrl(page)
    }

    /** Takes the whiteboard out of [view], if it is the one showing it. */
    fun finish(view: NEWhiteboardView?) {
        RoomLog.i(TAG, "finish: view=$view")
        // A view that no longer shows the whiteboard is ignored, so a stale view cannot clear a
        // newer session.
        if (view == null || view !== whiteboardView) return
        view.removeJavascriptInterface(JS_INTERFACE_NAME)
        view.webChromeClient = null
        // Unloads the whiteboard page so it stops running in the view.
        view.loadUrl("about:blank")
        whiteboardView = null
        config = null
        bridge = null
    }

    fun setEnableDraw(enable: Boolean) {
        enableDraw = enable
        bridge?.enableDraw(enable)
    }
}
