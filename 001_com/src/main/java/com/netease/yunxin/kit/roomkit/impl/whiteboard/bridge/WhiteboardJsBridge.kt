/*
 * Connects a WebView-hosted whiteboard page to native room code in both directions. The page calls
 * NativeFunction with a JSON message. That message is posted to a main-looper Handler, and
 * handleMessage dispatches it by its action. Commands going to the page are built as
 * javascript:WebJSBridge(...) strings and run on the view that WhiteboardApi supplies. Joining
 * follows the page's lead: page loaded triggers the join request, an auth request is answered with
 * credentials, and join success installs the toolbar layout. The drawing flag is kept locally and
 * only pushed to the page while the room reports itself editable, and failures are reported to
 * room listeners through onWhiteboardError.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.JsMessage

/**
 * Extending a Handler bound to the main looper lets messages that arrive on the JavaScript bridge
 * thread be processed on the main thread, where the WebView is used.
 */
class WhiteboardJsBridge(private val whiteboardApi: WhiteboardApi) : Handler(Looper.getMainLooper()) {

  private val gson = Gson()
  /**
   * Message what-code that NativeFunction uses when it posts page messages to this handler.
   */
  private val jsCall = 1
  /**
   * Changed only by webRoomStateChange. While it is false, calls to enableDraw are stored but not
   * sent to the page.
   */
  private var isEditable = false
  /**
   * Requested drawing state, true by default. It is sent to the page again whenever the page
   * reports the room as editable.
   */
  private var enableDraw = true

  private var loginSuccess = false

  private var roomListenerRegistry: ListenerRegistry<NERoomListener>? = null

  /**
   * Updates isEditable only when the payload has the key, so a state change without it keeps the
   * previous value. A non-Boolean value throws, and handleMessage then reports error -1. When
   * editable, the stored flag is pushed again. For example, enableDraw(false) called before the
   * page was ready takes effect here.
   */
  private fun webRoomStateChange(data: JsMessage) {
    val jsParam = data.param as Map<*, *>
    if (jsParam["isEditable"] != null) {
      this.isEditable = (jsParam["isEditable"] as? Boolean)!!
    }
    RoomLog.i(TAG, "webRoomStateChange,isEditable:$isEditable")
    if (isEditable) {
      enableDrawInternal(enableDraw)
    }
  }

  /**
   * Runs the script with no result callback. If getWhiteboardView returns null, nothing runs, but
   * the script is still logged.
   */
  private fun evaluateJavascript(js: String) {
    whiteboardApi.getWhiteboardView()?.evaluateJavascript(js, null)
    RoomLog.i(TAG, "evaluateJavascript,js:$js")
  }

  /**
   * Calls drawPlugin.<action>(enable) on the page. For example, action "enableDraw" with false
   * produces "params":[false].
   */
  private fun evaluateJavascriptJsDirectCallEnable(action: String, enable: Boolean) {
    val jsBuilder =
        StringBuilder()
            .append("javascript:")
            .append("WebJSBridge(")
            .append("""{"action":"jsDirectCall","param":{"target":"drawPlugin","action":"$action","params":[${enable}]}}""")
            .append(")")
    evaluateJavascript(jsBuilder.toString())
  }

  private fun evaluateJavascriptJsDirectCallSetContainerOptions() {
    val jsBuilder =
        StringBuilder()
            .append("javascript:")
            .append("WebJSBridge(")
            .append(
                """{"action":"jsDirectCall",""" +
                    """"param":{"target":"toolCollection","action":"setContainerOptions",""" +
                    """"params":[[""" +
                    """{"position":"bottomRight","items":[""" +
                    """{"tool":"select","hint":"Select"},""" +
                    """{"tool":"pen","hint":"Brush","stack":"horizontal"},""" +
                    """{"tool":"shape","hint":"Shape","stack":"horizontal"},""" +
                    """{"tool":"multiInOne","hint":"More","subItems":[""" +
                    """{"tool":"element-eraser"},""" +
                    """{"tool":"clear"},""" +
                    """{"tool":"undo"},""" +
                    """{"tool":"redo"}""" +
                    """]}]},""" +
                    """{"position":"topRight","items":[""" +
                    """{"tool":"multiInOne","hint":"More","subItems":[""" +
                    """{"tool":"fitToContent"},""" +
                    """{"tool":"fitToDoc"},""" +
                    """{"tool":"pan"},""" +
                    """{"tool":"zoomIn"},""" +
                    """{"tool":"zoomOut"},""" +
                    """{"tool":"visionLock"}""" +
                    """]},""" +
                    """{"tool":"zoomLevel"}""" +
                    """]},""" +
                    """{"position":"topLeft","items":[""" +
                    """{"tool":"pageBoardInfo"},""" +
                    """{"tool":"preview","hint":"Preview","previewSliderPosition":"right"}""" +
                    """]}""" +
                    """]""" +
                    """]}}"""
            )
            .append(")")

    evaluateJavascript(jsBuilder.toString())
  }

  /**
   * Lays out three toolbar containers (bottomRight, topRight, topLeft) with localized hints. The
   * topRight menu also holds visionControl, zoomLevel, video and image. It is sent once, after a
   * successful join.
   */
  private fun evaluateJavascriptJsDirectCallSetupToolOptions() {
    val jsBuilder =
        StringBuilder()
            .append("javascript:")
            .append("WebJSBridge(")
            .append(
                """{"action":"jsDirectCall",""" +
                    """"param":{"target":"toolCollection","action":"setContainerOptions",""" +
                    """"params":[[""" +
                    """{"position":"bottomRight","items":[""" +
                    """{"tool":"select","hint":"选择"},""" +
                    """{"tool":"pen","hint":"画笔","stack":"horizontal"},""" +
                    """{"tool":"shape","hint":"图形","stack":"horizontal"},""" +
                    """{"tool":"multiInOne","hint":"更多","subItems":[""" +
                    """{"tool":"element-eraser"},""" +
                    """{"tool":"clear"},""" +
                    """{"tool":"undo"},""" +
                    """{"tool":"redo"}""" +
                    """]}]},""" +
                    """{"position":"topRight","items":[""" +
                    """{"tool":"multiInOne","hint":"更多","subItems":[""" +
                    """{"tool":"fitToContent"},""" +
                    """{"tool":"fitToDoc"},""" +
                    """{"tool":"pan"},""" +
                    """{"tool":"zoomIn"},""" +
                    """{"tool":"zoomOut"},""" +
                    """{"tool":"visionControl"},""" +
                    """{"tool":"visionLock"},""" +
                    """{"tool":"zoomLevel"},""" +
                    """{"tool":"video"},""" +
                    """{"tool":"image"}""" +
                    """]}]},""" +
                    """{"position":"topLeft","items":[""" +
                    """{"tool":"pageBoardInfo"},""" +
                    """{"tool":"preview","hint":"预览","previewSliderPosition":"right"}""" +
                    """]}]]}}"""
            )
            .append(")")

    evaluateJavascript(jsBuilder.toString())
  }

  /**
   * Sets toolbar container visibility, and topRight stays visible in every case. With
   * visible=false the params object is {"topLeft": {"visible": false},"topRight": {"visible":
   * true},"bottomRight": {"visible": false}}.
   */
  private fun evaluateJavascriptJsDirectCallToolCollection(visible: Boolean) {
    val param =
        "{" +
            "\"topLeft\": {\"visible\": " +
            visible +
            "}," +
            "\"topRight\": {\"visible\": " +
            true +
            "}," +
            "\"bottomRight\": {\"visible\": " +
            visible +
            "}" +
            "}"
    val jsBuilder =
        StringBuilder()
            .append("javascript:")
            .append("WebJSBridge(")
            .append(
                """{"action":"jsDirectCall",""" +
                    """"param":{"target":"toolCollection","action":"setVisibility","params":[$param]}""" +
                    """}"""
            )
            .append(")")
    evaluateJavascript(jsBuilder.toString())
  }

  /**
   * Answers webPageLoaded with a jsJoinWB request that carries uid, channel, app key and fixed
   * flags: record on, debug off, platform android, and no zoom to 1 after joining. privateConf is
   * added only when WhiteboardApi returns one. The JSON goes through runJs, so it reaches the page
   * as a quoted string.
   */
  private fun login() {
    val jsMainParam = org.json.JSONObject()
    val jsContentParam = org.json.JSONObject()
    jsMainParam.put("action", "jsJoinWB")

    jsContentParam.put("uid", whiteboardApi.getUid())
    jsContentParam.put("channelName", whiteboardApi.getChannelName())
    jsContentParam.put("record", true)
    jsContentParam.put("debug", false)
    jsContentParam.put("platform", "android")
    jsContentParam.put("appKey", whiteboardApi.getAppKey())

    val neWbPrivateConf = whiteboardApi.getPrivateConf()
    if (neWbPrivateConf != null) {
      val jsonPrivateConf = org.json.JSONObject()
      jsonPrivateConf.put("roomServerAddr", neWbPrivateConf.roomServerAddr)
      jsonPrivateConf.put("sdkLogNosAddr", neWbPrivateConf.sdkLogNosAddr)
      jsonPrivateConf.put("dataReportAddr", neWbPrivateConf.dataReportAddr)
      jsonPrivateConf.put("directNosAddr", neWbPrivateConf.directNosAddr)
      jsonPrivateConf.put("mediaUploadAddr", neWbPrivateConf.mediaUploadAddr)
      jsonPrivateConf.put("docTransAddr", neWbPrivateConf.docTransAddr)
      jsonPrivateConf.put("fontDownloadUrl", neWbPrivateConf.fontDownloadUrl)
      jsContentParam.put("privateConf", jsonPrivateConf)
    }

    val jsDrawPluginParams = org.json.JSONObject()
    jsDrawPluginParams.put("zoomTo1AfterJoin", false)
    jsContentParam.put("drawPluginParams", jsDrawPluginParams)

    jsMainParam.put("param", jsContentParam)

    runJs(jsMainParam.toString())
    RoomLog.i(TAG, "jsParam:${jsMainParam}")
  }

  private fun leave() {
    RoomLog.i(TAG, "leave")
  }

  /**
   * Unlike the other error paths, a web error also finishes the whiteboard view before the error
   * is reported.
   */
  private fun webError(data: JsMessage) {
    whiteboardApi.finish(whiteboardApi.getWhiteboardView())
    RoomLog.e(TAG, "webError")
    handleError(data)
  }

  private fun jsError(data: JsMessage) {
    RoomLog.e(TAG, "jsError")
    handleError(data)
  }

  /**
   * Answers webGetAuth. The code is always 200. Nonce, curTime and checksum are each left out when
   * WhiteboardApi returns null, and curTime is sent as a long.
   */
  private fun jsSendAuth() {
    val jsMainParam = org.json.JSONObject()
    val jsContentParam = org.json.JSONObject()
    jsMainParam.put("action", "jsSendAuth")
    jsContentParam.put("code", 200)

    val nonce = whiteboardApi.getNonce()
    if (nonce != null) {
      jsContentParam.put("nonce", nonce)
    }

    val curTime = whiteboardApi.getCurTime()
    if (curTime != null) {
      jsContentParam.put("curTime", curTime.toLong())
    }

    val checkSum = whiteboardApi.getChecksum()
    if (checkSum != null) {
      jsContentParam.put("checksum", checkSum)
    }

    jsMainParam.put("param", jsContentParam)
    runJs(jsMainParam.toString())
    RoomLog.i(TAG, "jsSendAuth,jsParam:${jsMainParam}")
  }

  /**
   * Reached on webJoinWBSucceed, and it installs the toolbar layout. The drawing state is not
   * applied here; that happens on the next webRoomStateChange that reports the room as editable.
   */
  private fun onLogin() {
    loginSuccess = true
    RoomLog.i(TAG, "onLogin:${enableDraw}")
    evaluateJavascriptJsDirectCallSetupToolOptions()
  }

  private fun wbFail(data: JsMessage) {
    RoomLog.e(TAG, "wbFail")
    handleError(data)
  }

  private fun createFail(data: JsMessage) {
    RoomLog.e(TAG, "createFail")
    handleError(data)
  }

  /** Reports the error code and message carried by [data] to the room listeners. */
  private fun handleError(data: JsMessage) {
    try {
      val jsParam = data.param as Map<*, *>
      // A code that is missing or not a number is reported as -1 (Gson reads JSON numbers as
      // Double). A missing msg is replaced by the action name, for example "webJoinWBFailed error".
      val code = (jsParam["code"] as? Number)?.toInt() ?: -1
      val msg = jsParam["msg"] as? String ?: "${data.action} error"
      RoomLog.e(TAG, "onWhiteboardError: code=$code, msg=$msg")
      // If no registry has been set through setRoomListener, the error is only logged.
      roomListenerRegistry?.notifyListeners { listener: NERoomListener ->
        listener.onWhiteboardError(code, msg)
      }
    } catch (_: Exception) {
      // malformed error payloads are ignored
    }
  }

  /**
   * Sets toolbar visibility first and then calls drawPlugin.enableDraw, both with the same flag.
   * Both callers reach this only while isEditable is true.
   */
  private fun enableDrawInternal(enableDraw: Boolean) {
    RoomLog.i(TAG, "enableDrawInternal enableDraw:$enableDraw")
    evaluateJavascriptJsDirectCallToolCollection(enableDraw)
    evaluateJavascriptJsDirectCallEnable("enableDraw", enableDraw)
  }

  /**
   * Forwards a file chooser request to every room listener, wrapping the WebView callback so
   * listeners answer through NEValueCallback. It returns true in every case, including when no
   * registry is set.
   */
  @Synchronized
  fun setFileValueCallback(
      acceptTypes: Array<String>,
      callback: ValueCallback<Array<Uri>>
  ): Boolean {
    val valueCallback =
        object : NEValueCallback<Array<Uri>> {
          override fun onReceiveValue(value: Array<Uri>?) {
            callback.onReceiveValue(value)
          }
        }
    roomListenerRegistry?.notifyListeners { listener: NERoomListener ->
      listener.onWhiteboardShowFileChooser(acceptTypes, valueCallback)
    }
    return true
  }

  /**
   * Entry point exposed to the page's JavaScript. WebView calls JavascriptInterface methods on a
   * background thread, so the content is only logged and posted here. handleMessage then processes
   * each message on the main looper in arrival order.
   */
  @JavascriptInterface
  fun NativeFunction(content: String) {
    RoomLog.i(TAG, "NativeFunction,content:$content")
    val message = obtainMessage(jsCall)
    message.obj = content
    message.sendToTarget()
  }

  /**
   * Parses the posted content into a JsMessage and dispatches it by action; unknown actions are
   * ignored. Any exception from parsing or from a handler is reported to listeners as code -1,
   * with the exception text as the message.
   */
  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
    val content = msg.obj as String
    RoomLog.i(TAG, String.format("called by js, content=%s", content))
    try {
      val data = gson.fromJson(content, JsMessage::class.java)
      if (data != null) {
        when (data.action) {
          "webRoomStateChange" -> webRoomStateChange(data)
          "webPageLoaded" -> login()
          "webError" -> webError(data)
          "webJsError" -> jsError(data)
          "webGetAuth" -> jsSendAuth()
          "webJoinWBSucceed" -> onLogin()
          "webLeaveWB" -> leave()
          "webCreateWBFailed" -> createFail(data)
          "webJoinWBFailed" -> wbFail(data)
          else -> {}
        }
      }
    } catch (e: Exception) {
      RoomLog.e(TAG, "e:$e")
      roomListenerRegistry?.notifyListeners { listener: NERoomListener ->
        listener.onWhiteboardError(-1, "error:$e")
      }
    }
  }

  /**
   * Errors and file chooser requests reach listeners only after this is set; until then they are
   * dropped.
   */
  fun setRoomListener(roomListenerRegistry: ListenerRegistry<NERoomListener>) {
    this.roomListenerRegistry = roomListenerRegistry
  }

  fun isEnableDraw(): Boolean {
    return enableDraw
  }

  /**
   * Stores the request. It reaches the page now only if the room is editable; otherwise it waits
   * until webRoomStateChange next reports the room as editable.
   */
  fun enableDraw(enable: Boolean) {
    this.enableDraw = enable
    if (isEditable) {
      RoomLog.i(TAG, "isEditable true,enableDraw:$enableDraw")
      enableDrawInternal(enableDraw)
    } else {
      RoomLog.i(TAG, "isEditable false,enableDraw:$enableDraw")
    }
  }

  // Passes the JSON to the page bridge as a quoted string literal.
  private fun runJs(param: String) {
    val jsBuilder =
        StringBuilder()
            .append("javascript:")
            .append("WebJSBridge(")
            .append("\"")
            .append(param.replace("\"".toRegex(), "\\\\\""))
            .append("\"")
            .append(")")
    evaluateJavascript(jsBuilder.toString())
  }

  companion object {
    private const val TAG = "WhiteboardJsBridge"
  }
}
