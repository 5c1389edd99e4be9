/*
 * Handles login and logout for the room kit. A login first fetches account info through the auth
 * repository and then logs into IM, while an atomic state moves from initial to processing to
 * logged in. After the first initialization, the service adds user and token headers to HTTP
 * requests and turns HTTP auth errors and IM auth events into auth events. Listeners hear about
 * login state changes through a state flow. Public calls run only through
 * performActionIfInitializedOrFail, and most event handling starts only after
 * onInitializeComplete.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.failure
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.orEmpty
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.AccountInfo
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.HttpHeaderCollector
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitServiceRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop

internal class AuthServiceImpl :
  CoroutineRunner(), InitializeAwareService, NEAuthService {

  companion object {

    private const val TAG = "AuthService"

    /**
     * Login moves the state from INITIAL to PROCESSING to LOGIN, and logout moves it from LOGIN to
     * PROCESSING to INITIAL. While the state is PROCESSING, any other login or logout request is
     * refused.
     */
    private const val STATE_INITIAL = 0

    private const val STATE_PROCESSING = 1

    private const val STATE_LOGIN = 2
  }

  private val authRepository by lazy {
    RepositoryCenter.ofRepo<AuthRepository>()
  }

  private val imRepository by lazy {
    RepositoryCenter.ofRepo<IMRepository>()
  }

  /**
   * Set only after IM login succeeds and cleared on logout. The header collector reads it, so
   * requests carry no user or token headers while it is null.
   */
  var accountInfo: AccountInfo? = null

  private val loginState = AtomicInteger(STATE_INITIAL)

  /**
   * Notification loops over a copy of this set, so a listener can add or remove listeners while
   * events are being delivered.
   */
  private val authListenerRegistry = hashSetOf<NEAuthListener>()

  /**
   * StateFlow ignores a value equal to the current one, so setting the same event twice in a row
   * notifies listeners only once.
   */
  private val authEventFlow = MutableStateFlow(NEAuthEvent.LOGGED_OUT)

  /**
   * When true, the token header carries accessToken and an authType header is added. When false,
   * the token header carries the account's userToken.
   */
  private var isLoginByDynamicToken = false

  private var accessToken = ""

  private val dynamicAuthType = "1"

  override fun addAuthListener(listener: NEAuthListener) {
    authListenerRegistry.add(listener)
  }

  override fun isLoggedIn(): Boolean {
    return loginState.get() == STATE_LOGIN
  }

  override fun login(account: String, token: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "login")
    doLoginInner(callback.orEmpty()) {
      // These flags are reset inside the action, so they change only if the login actually starts
      // from the INITIAL state.
      isLoginByDynamicToken = false
      accessToken = ""
      authRepository.login(account, token)
    }
  }

  override fun loginByDynamicToken(account: String, token: String,
      callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "loginByDynamicToken")
    doLoginInner(callback.orEmpty()) {
      authRepository.loginByDynamicToken(account, token, dynamicAuthType)
          .onSuccessWithData {
            accessToken = token
            isLoginByDynamicToken = true
          }
    }
  }

  override fun logout(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "logout")
    // These flags are cleared before the initialization check, so they are cleared even when
    // logout then fails.
    isLoginByDynamicToken = false
    accessToken = ""
    val nonNullCallback = callback.orEmpty()
    performActionIfInitializedOrFail(nonNullCallback) {
      logoutInner(nonNullCallback)
    }
  }

  override fun onInitializeComplete(isFirstInitialize: Boolean) {
    // Later initializations return early, so the header collector, the collectors and the IM
    // listener are each registered only once.
    if (!isFirstInitialize) {
      return
    }
    RepositoryCenter.ofRepo<RetrofitServiceRepository>().apply serviceRepo@{
      this@serviceRepo.addHttpHeaderCollector(object : HttpHeaderCollector {
        override fun collectHeaders(headers: MutableMap<String, String>) {
          accountInfo?.let {
            headers["user"] = it.userUuid
            if (isLoginByDynamicToken) {
              headers["token"] = accessToken
              headers["authType"] = dynamicAuthType
            } else {
              headers["token"] = it.userToken
            }
          }
        }
      })
      this@AuthServiceImpl.launch {
        this@serviceRepo.httpErrorEvents.collect {
          when (it.code) {
            // An unauthorized or incorrect token forces a logout, while an expired token only
            // notifies listeners.
            NEErrorCode.UNAUTHORIZED,
            NEErrorCode.INCORRECT_TOKEN -> {
              handleUnrecoverableAuthEvent(NEAuthEvent.INCORRECT_TOKEN)
            }

            NEErrorCode.TOKEN_EXPIRED -> {
              handleTokenExpiredEvent(NEAuthEvent.TOKEN_EXPIRED)
            }
          }
        }
      }
    }
    launch {
      // drop(1) skips the value the StateFlow holds at subscription time. Listeners therefore hear
      // only later changes, not the initial LOGGED_OUT.
      authEventFlow.drop(1).collect {
        RoomLog.i(TAG, "on IM auth event: $it")
        authListenerRegistry.toList().forEach { listener ->
          listener.onAuthEvent(it)
        }
      }
    }
    imRepository.addAuthListener(object : IMAuthListener {
      override fun onIMAuthEvent(evt: IMAuthEvent) {
        RoomLog.i(TAG, "handle IM auth event=$evt, loggedIn=${isLoggedIn()}")
        // IM events that arrive while not logged in are ignored, and IM events with no mapping are
        // dropped.
        if (!isLoggedIn()) {
          return
        }
        val authEvt = when (evt) {
          IMAuthEvent.KICK_OUT -> NEAuthEvent.KICK_OUT
          IMAuthEvent.ACCOUNT_TOKEN_ERROR -> NEAuthEvent.ACCOUNT_TOKEN_ERROR
          IMAuthEvent.FORBIDDEN -> NEAuthEvent.FORBIDDEN
          else -> null
        }
        authEvt?.let { handleUnrecoverableAuthEvent(it) }
      }

    })
  }

  override fun removeAuthListener(listener: NEAuthListener) {
    authListenerRegistry.remove(listener)
  }

  override fun renewToken(token: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "renewToken")
    performActionIfInitializedOrFail(callback.orEmpty()) {
      this@AuthServiceImpl.launch(callback) {
        val userUuid = accountInfo!!.userUuid
        // A successful check changes only accessToken. That value is sent in headers only for a
        // dynamic-token login.
        authRepository.checkToken(userUuid, token, dynamicAuthType).onSuccess {
          accessToken = token
        }
      }
    }
  }

  private fun doLoginInner(
    callback: NECallback<Unit>,
    fetchAccountInfoAction: suspend () -> NEResult<AccountInfo>
  ) {
    RoomLog.i(TAG, "do login inner, state=$loginState")
    performActionIfInitializedOrFail(callback) {
      // Only a caller that moves the state from INITIAL to PROCESSING starts a login. Other
      // callers get code -1 with "Already logged in" or "Logging".
      if (loginState.compareAndSet(STATE_INITIAL, STATE_PROCESSING)) {
        launch {
          // runCatching handles only exceptions thrown while fetching. A failed NEResult goes on
          // to doIMLogin, which reports it through onFailure.
          kotlin.runCatching {
            fetchAccountInfoAction()
          }.onSuccess {
            doIMLogin(it, callback)
          }.onFailure {
            RoomLog.e(TAG, "fetch account info error", it)
            // The state goes back to INITIAL so a later login can be tried again.
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            callback.onResult(-1, it.message, null)
          }
        }
      } else if (loginState.get() == STATE_LOGIN) {
        callback.onResult(-1, "Already logged in")
      } else {
        callback.onResult(-1, "Logging")
      }
    }
  }

  private fun doIMLogin(result: NEResult<AccountInfo>, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "do IM login")
    result.onSuccessWithData { accountInfo ->
      imRepository.login(accountInfo.userUuid, accountInfo.imToken, accountInfo.imKey,
          object : NECallback2<Unit>() {
            override fun onSuccess(data: Unit?) {
              RoomLog.i(TAG, "IM login success")
              // The state becomes LOGIN before LOGGED_IN is emitted, so isLoggedIn is already true
              // when listeners receive the event.
              loginState.compareAndSet(STATE_PROCESSING, STATE_LOGIN)
              this@AuthServiceImpl.accountInfo = accountInfo
              authEventFlow.value = NEAuthEvent.LOGGED_IN
              callback.successWith(Unit)
            }

            override fun onError(code: Int, message: String?) {
              RoomLog.i(TAG, "IM login error: code=$code, msg=$message")
              // On an IM login failure the state returns to INITIAL, and the IM error code is
              // passed through to the caller.
              loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
              callback.onResult(code, message)
            }
          })
    }.onFailure { code, msg ->
      RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
      loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
      callback.onResult(code, msg)
    }
  }

  /**
   * Listeners are called directly instead of through authEventFlow. Nothing is logged out, and
   * every expiry is delivered even when the same event repeats.
   */
  private fun handleTokenExpiredEvent(event: NEAuthEvent) {
    RoomLog.i(TAG, "on IM auth event: $event")
    authListenerRegistry.toList().forEach { listener ->
      listener.onAuthEvent(event)
    }
  }

  private fun handleUnrecoverableAuthEvent(event: NEAuthEvent) {
    if (isLoggedIn()) {
      // The triggering event, for example KICK_OUT, is emitted first. The logout runs afterwards
      // and then emits LOGGED_OUT, so listeners see both events in that order.
      authEventFlow.value = event
      postLaunch {
        logoutInner()
      }
    }
  }

  private fun logoutInner(callback: NECallback<Unit>? = null) {
    // Starting from LOGIN, this calls IM logout, clears the account and ends at INITIAL.
    if (loginState.compareAndSet(STATE_LOGIN, STATE_PROCESSING)) {
      imRepository.logout()
      accountInfo = null
      loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
      authEventFlow.value = NEAuthEvent.LOGGED_OUT
      callback?.successWith(Unit)
    } else if (loginState.compareAndSet(STATE_INITIAL, STATE_INITIAL)) {
      callback?.successWith(Unit)
    } else {
      callback?.onResult(-1, "Not logged in")
    }
  }

}
