/*
 * Bridges the room kit to the NIM V1 SDK. initialize configures and starts the SDK, using options
 * mapped from NEIMServerConfig by normalizeToServerAddresses. login then either signs in or checks
 * an already logged-in session, and only on success registers the three lazily built observers.
 * Those observers send online-status changes to the auth listeners, chatroom messages grouped by
 * room to the message listeners, and passthrough bodies to a single action. reuseIM is set by
 * initialize and read by login and logout. hasInitialized sits in the companion, so all instances
 * share it.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** IM服务提供者实现，基于Nim V1 SDK的实现 */
internal class IMRepositoryV1 : IMRepository {

  companion object {
    private const val TAG = "IMRepositoryV1"

    /** Nim SDK 版本号 */
    internal val version: String = NIMClient.getSDKVersion()
    /**
     * Set only by the main-process init-complete callback. Once it is true, every later initialize
     * call reports success without configuring the SDK again, though it still stores its reuseIM
     * argument.
     */
    internal var hasInitialized = false
  }

  /**
   * Written on every initialize call, including those that return early. login and logout choose
   * their branch from it, so initialize has to run before them.
   */
  private var reuseIM = false

  /**
   * Lazy, so the service is looked up on first use rather than when the repository is constructed.
   */
  private val authService: AuthService by lazy { NIMClient.getService(AuthService::class.java) }
  private val chatRoomService: ChatRoomService by lazy {
    NIMClient.getService(ChatRoomService::class.java)
  }

  /**
   * A set, so adding the same listener twice has no extra effect. onlineStatusObserver iterates
   * over a toList copy, so a listener can remove itself during onIMAuthEvent without disturbing
   * the loop.
   */
  private val authListeners = HashSet<IMAuthListener>()
  private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()

  /**
   * Holds a single action, not a list. Each observePassThroughData call replaces it, and while it
   * is null, incoming passthrough bodies are dropped.
   */
  private var passThroughAction: ((String) -> Unit)? = null

  /**
   * A null config returns null, and initialize assigns that null to SDKOptions.serverConfig.
   * Scalar fields are copied one to one. Backup lists are copied with toList, and the accelerate
   * host list becomes a set, so duplicate hosts collapse into one.
   */
  private fun normalizeToServerAddresses(from: NEIMServerConfig?): ServerAddresses? {
    from ?: return null
    return ServerAddresses().also {
      it.module = from.module
      it.publicKeyVersion = from.version
      it.lbs = from.lbs
      it.lbsBackup = from.lbsBackup?.toList()
      it.defaultLink = from.link
      it.defaultLinkBackup = from.linkBackup?.toList()
      it.nosUploadLbs = from.nosLbs
      it.nosUploadDefaultLink = from.nosUploader
      it.nosUpload = from.nosUploaderHost
      it.nosSupportHttps = from.httpsEnabled
      it.nosDownloadUrlFormat = from.nosDownloader
      it.nosDownload = from.nosAccelerateHost
      it.nosAccess = from.nosAccelerate
      it.ntServerAddress = from.ntServer
      it.bdServerAddress = from.bdServer
      it.dedicatedClusteFlag = from.dedicatedClusteFlag
      // Each enum setting is assigned only when present, so an absent value keeps whatever
      // ServerAddresses starts with. Each when is exhaustive, so a new constant in an
      // NEIMServerConfig enum stops this from compiling until a branch is added.
      from.negoKeyNeca?.let { neca ->
        it.negoKeyNeca =
            when (neca) {
              NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
              NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
              NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
              NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
            }
      }
      it.negoKeyEncaKeyVersion = from.negoKeyEncaKeyVersion
      it.negoKeyEncaKeyParta = from.negoKeyEncaKeyParta
      it.negoKeyEncaKeyPartb = from.negoKeyEncaKeyPartb
      from.commEnca?.let { comm ->
        it.commEnca =
            when (comm) {
              NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
              NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
              NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
            }
      }
      it.linkIpv6 = from.linkIpv6
      from.ipProtocolVersion?.let { ipProtocolVersion ->
        it.ipProtocolVersion =
            when (ipProtocolVersion) {
              NEIMServerConfig.IPVersion.IPV4 -> IPVersion.IPV4
              NEIMServerConfig.IPVersion.IPV6 -> IPVersion.IPV6
              NEIMServerConfig.IPVersion.ANY -> IPVersion.ANY
            }
      }
      it.probeIpv4Url = from.probeIpv4Url
      it.probeIpv6Url = from.probeIpv6Url
      from.handshakeType?.let { handshakeType ->
        it.handshakeType =
            when (handshakeType) {
              NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
              NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
            }
      }
      it.nosCdnEnable = from.nosCdnEnable
      it.nosDownloadSet = from.nosAccelerateHostList?.toSet()
    }
  }

  /**
   * 初始化IM
   *
   * @param context Android 应用上下文
   * @param reuseIM "IM已登录，是否信息类的功能使用已登录的IM"，true: 是，false: 否
   * @param serverConfig IM服务配置
   * @param callback 初始化结果回调
   */
  override fun initialize(
      context: Context,
      reuseIM: Boolean,
      serverConfig: NEIMServerConfig?,
      callback: NECallback<in Unit>
  ) {
    this.reuseIM = reuseIM
    // Checked before reuseIM, so a repository created after a successful init succeeds here even
    // when it asks for reuse.
    if (hasInitialized) {
      callback.successWith(Unit)
      return
    }

    // Reuse mode succeeds without calling NIMClient.config or initSDK, and hasInitialized stays
    // false.
    if (reuseIM) {
      callback.successWith(Unit)
      return
    }

    // The second argument, the login info, is null, so signing in happens only through login().
    NIMClient.config(
        context,
        null,
        SDKOptions().apply {
          sdkStorageRootPath = RoomLog.getNimSDKRootPath(context)
          this.serverConfig = normalizeToServerAddresses(serverConfig)
          disableAwake = true

          // Produces a JSON object with a single key, for example {"deviceId":"<value of
          // DeviceId.value>"}.
          loginCustomTag = Gson().toJson(mapOf("deviceId" to DeviceId.value))
        })

    // Only the main process calls initSDK and waits for its result. Other processes report success
    // at once and leave hasInitialized unchanged.
    if (isMainProcess(context)) {
      NIMClient.initSDK()
      val lifeService = NIMClient.getService(SdkLifecycleObserver::class.java)
      // Registered with true and removed inside onEvent, so each initialize call hears one result
      // at most. Success maps to 0 and "Success", failure to -1 and "IM initialize error".
      lifeService.observeMainProcessInitCompleteResult(
          object : Observer<Boolean> {
            override fun onEvent(success: Boolean) {
              lifeService.observeMainProcessInitCompleteResult(this, false)
              hasInitialized = success
              callback.onResult(
                  if (hasInitialized) 0 else -1,
                  if (hasInitialized) "Success" else "IM initialize error",
                  Unit)
            }
          },
          true)
    } else {
      callback.successWith(Unit)
    }
  }

  /**
   * 登录IM
   *
   * @param account 当前用户IM账号
   * @param token 当前用户IM Token
   * @param appKey NetEase Yunxin IM Appkey
   * @param callback Callback<Unit>
   */
  override fun login(account: String, token: String, appKey: String, callback: NECallback<in Unit>) {
    // In normal mode the SDK performs the login, and observers are registered only in onSuccess. A
    // failed login leaves no observers behind.
    if (!reuseIM) {
      val loginInfo = LoginInfo(account, token, appKey)
      authService.login(loginInfo).setCallback(object : RequestCallback<LoginInfo> {
        override fun onSuccess(param: LoginInfo) {
          callback.successWith(Unit)
          // The caller's callback runs first, then the status, chatroom-message and passthrough
          // observers are added.
          setupObservers(true)
        }

        override fun onFailed(code: Int) {
            RoomLog.i(TAG, "login failure $code")
          // Only the SDK's failure code is passed on.
          callback.onResult(code)
        }

        // An exception is logged and answered as a failure, so callers waiting on it get a result.
        override fun onException(exception: Throwable?) {
          RoomLog.i(TAG, "login exception " + exception?.message)
          callback.onResult(-1, "login exception: ${exception?.message}")
        }
      })
    } else {
      val realStatus = NIMClient.getStatus()
      if (realStatus == StatusCode.LOGINED) {
        // The text message is never sent. It is built only to read its fromAccount, which is
        // compared with the requested account.
        val imMsg = MessageBuilder.createTextMessage("", SessionTypeEnum.None, "")
        // When reusing a logged-in IM, the caller's account must equal the SDK's account;
        // otherwise it fails and no observers are registered.
        if (account == imMsg.fromAccount) {
          callback.successWith(Unit)
          setupObservers(true)
        } else {
          callback.onResult(NEErrorCode.REUSE_IM_ACCOUNT_NOT_MATCH, "reuse IM, but IM account not match")
        }
      } else {
        // Reuse mode never logs in by itself, so an SDK that is not LOGINED fails.
        callback.onResult(NEErrorCode.REUSE_IM_NOT_LOGIN, "reuse IM, but IM not login")
      }
    }
  }

  /**
   * Both register and unregister go through here with the same lazily created observer instances,
   * so passing false removes exactly what passing true added. logout calls it with false even when
   * login never succeeded.
   */
  private fun setupObservers(register: Boolean) {
    NIMClient.getService(PassthroughServiceObserve::class.java)
        .observePassthroughNotify(passThroughObserver, register)
    NIMClient.getService(AuthServiceObserver::class.java)
        .observeOnlineStatus(onlineStatusObserver, register)
    NIMClient.getService(ChatRoomServiceObserver::class.java)
        .observeReceiveMessage(chatRoomMsgObserver, register)
  }

  /** 登出IM */
  override fun logout() {
    // In reuse mode the shared IM session stays logged in, and only this repository's observers
    // are removed.
    if (!reuseIM) {
      authService.logout()
    }
    setupObservers(false)
  }

  override fun addAuthListener(listener: IMAuthListener) {
    authListeners.add(listener)
  }

  override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
    chatroomMessageListeners.addListener(listener)
  }

  override fun removeAuthListener(listener: IMAuthListener) {
    authListeners.remove(listener)
  }

  override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
    chatroomMessageListeners.removeListener(listener)
  }

  /**
   * The nickname update is saved (needSave is true). No callback is attached, so failures are not
   * reported to the caller.
   */
  override fun updateMyChatroomInfo(chatroomId: String, nickname: String) {
    val update =
        ChatRoomMemberUpdate().apply {
          this.nick = nickname
          setNeedSave(true)
        }

    chatRoomService.updateMyRoomRole(chatroomId, update, true, null)
  }

  override fun joinChatroom(chatroomId: String, nickname: String?, callback: NECallback<in Unit>?) {
    RoomLog.d(TAG, "joinChatroom roomId:$chatroomId,nickname:$nickname")
    // An empty room id fails with -1 without calling the SDK. Every result goes through callback?,
    // so a null callback silently drops it.
    if (TextUtils.isEmpty(chatroomId)) {
      callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
      return
    }
    val data = EnterChatRoomData(chatroomId)
    // A null or empty nickname leaves nick unset on the enter data.
    if (!nickname.isNullOrEmpty()) {
      data.nick = nickname
    }
    chatRoomService.enterChatRoom(data).setCallback(object : RequestCallback<EnterChatRoomResultData> {
      override fun onSuccess(result: EnterChatRoomResultData?) {
        RoomLog.d(TAG, "joinChatroom onSuccess,param:$result")
        // The EnterChatRoomResultData is only logged. The caller receives just code 0 and a null
        // value.
        callback?.onResult(0, "joinChatroom success", null)
      }

      override fun onFailed(code: Int) {
        RoomLog.e(TAG, "joinChatroom onFailed,code:$code")
        callback?.onResult(code, "joinChatroom onFailed,code:$code", null)
      }

      override fun onException(exception: Throwable?) {
        RoomLog.e(TAG, "joinChatroom onException,exception:$exception")
        callback?.onResult(-1, "joinChatroom onException,exception:$exception", null)
      }

    })
  }

  override fun leaveChatroom(chatroomId: String) {
    RoomLog.d(TAG, "leaveChatroom roomId:$chatroomId")
    // No callback is attached, so the caller cannot observe the outcome of leaving.
    chatRoomService.exitChatRoom(chatroomId)
  }

  override fun fetchChatRoomMembers(
      chatroomId: String,
      type: MemberQueryType,
      time: Long,
      limit: Int,
      callback: NECallback<List<ChatRoomMember>>?
  ) {
    // With a null callback the request still runs. Failures and exceptions are then only logged,
    // and a successful member list is discarded.
    chatRoomService.fetchRoomMembers(chatroomId, type, time, limit).apply {
      setCallback(
          object : RequestCallback<List<ChatRoomMember>> {
            override fun onSuccess(members: List<ChatRoomMember>) {
              callback?.onResult(0, "Success", members)
            }

            override fun onFailed(code: Int) {
              RoomLog.e(TAG, "fetchChatRoomMembers failed code: $code")
              if (callback != null) {
                callback.onResult(code, "fetchChatRoomMembers failed")
              }
            }

            override fun onException(exception: Throwable?) {
              RoomLog.e(TAG, "fetchChatRoomMembers exception exception: ${exception?.message}")
              if (callback != null) {
                callback.onResult(-1, "fetchChatRoomMembers exception: ${exception?.message}")
              }
            }

          })
    }


  }

  /**
   * Replaces any previous action. Passing null stops delivery, but the observer stays registered
   * until logout.
   */
  override fun observePassThroughData(action: ((String) -> Unit)?) {
    passThroughAction = action
  }

  private val passThroughObserver by lazy {
    Observer<PassthroughNotifyData> {
      // Notifications with a null or empty body are skipped. Any other body is passed to the
      // action unchanged.
      if (it?.body.isNullOrEmpty()) return@Observer
      passThroughAction?.invoke(it.body)
    }
  }

  override fun sendChatroomTextMessage(
      chatroomId: String,
      receivers: List<String>?,
      message: String,
      senderExtension: Map<String, Any>?,
      callback: NECallback<in Unit>?
  ) {
    RoomLog.d(TAG, "Send chatroom text message roomId: $chatroomId, receivers: ${receivers?.joinToString()}, message: $message")
    // An empty room id or empty text fails with -1, and nothing is sent.
    if (TextUtils.isEmpty(chatroomId) || TextUtils.isEmpty(message)) {
      RoomLog.e(TAG, "Send chatroom text message, illegal parameter")
      callback?.onResult(-1, "roomId or message is empty", null)
      return
    }
    val textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, message)
    // The remote extension is set only when one is given.
    if (senderExtension != null) {
      textMessage.remoteExtension = senderExtension
    }
    // A null or empty receivers list leaves toAccounts unset. Only a non-empty list is assigned.
    if (!receivers.isNullOrEmpty()) {
      textMessage.toAccounts = receivers
    }
    chatRoomService.sendMessage(textMessage, true).setCallback(object : RequestCallback<Void> {
      override fun onSuccess(result: Void?) {
        RoomLog.d(TAG, "Send chatroom text message success")
        if (callback != null) {
          callback.onResult(0, "Success")
        }
      }

      override fun onFailed(code: Int) {
        RoomLog.e(TAG, "Send chatroom text message failed, code:$code")
        if (callback != null) {
          callback.onResult(code, "Send chatroom text message failed")
        }
      }

      override fun onException(exception: Throwable?) {
        RoomLog.e(TAG, "Send chatroom text message exception: $exception")
        if (callback != null) {
          callback.onResult(-1, "Send chatroom text message exception: ${exception?.message}")
        }
      }

    })
  }

  /**
   * Both kick statuses map to KICK_OUT. Statuses not listed, such as connection states, map to
   * null and reach no listener.
   */
  private val onlineStatusObserver by lazy {
    Observer<StatusCode> {
        RoomLog.i(TAG, "online status changed: $it")
      val event: IMAuthEvent? =
          when (it) {
            StatusCode.KICKOUT,
            StatusCode.KICK_BY_OTHER_CLIENT -> IMAuthEvent.KICK_OUT
            StatusCode.PWD_ERROR -> IMAuthEvent.ACCOUNT_TOKEN_ERROR
            StatusCode.FORBIDDEN -> IMAuthEvent.FORBIDDEN
            StatusCode.UNLOGIN -> IMAuthEvent.LOGGED_OUT
            StatusCode.LOGINED -> IMAuthEvent.LOGGED_IN
            else -> null
          }

      event?.let { nonNullEvent ->
        authListeners.toList().forEach { authListener -> authListener.onIMAuthEvent(nonNullEvent) }
      }
    }
  }

  /**
   * The sender nick falls back from fromNick to the extension's senderNick, and may still be null.
   * Text messages carry content, custom messages carry attachStr, and every other type returns
   * null.
   */
  private fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
    val nick = message.fromNick ?: message.chatRoomMessageExtension?.senderNick
    return when (message.msgType) {
      MsgTypeEnum.text ->
          IMChatroomTextMessage(
              message.content,
              nick,
              message.time,
              message.remoteExtension,
          )
      MsgTypeEnum.custom ->
          IMChatroomCustomMessage(
              message.attachStr,
              nick,
              message.time,
              message.remoteExtension,
          )
      else -> null
    }
  }

  /**
   * Logs every incoming message, keeps only ChatRoom sessions, groups them by sessionId in arrival
   * order, then keeps text and custom messages and converts them.
   */
  private val chatRoomMsgObserver by lazy {
    Observer<List<ChatRoomMessage>> {
      it.forEach { message ->
          RoomLog.i("chatroomMsgObserver","chatRoomMessage->:msgType"+
            message.msgType+
            ",sessionId:"+
                    message.sessionId +
                    ",serverId:"+
                    message.serverId +
                    ",time:"+
                  message.time)
      }

      // Grouping runs before the type filter. So the batch [room A text, room B image, room A
      // custom] yields A with two messages and B with an empty list, and B's listeners are still
      // notified.
      it.filter {
        it.sessionType == SessionTypeEnum.ChatRoom
      }.groupBy { it.sessionId }.mapValues {
        it.value
            .filter {
              it.msgType == MsgTypeEnum.text || it.msgType == MsgTypeEnum.custom
            }
            .mapNotNull {
              convertChatroomMessage(it)
            }
      }.forEach { (sessionId, messages) ->
        chatroomMessageListeners.notifyListeners {
          it.onReceiveIMChatroomMessage(sessionId, messages)
        }
      }
    }
  }
}
