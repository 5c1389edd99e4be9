package com.netease.yunxin.kit.meeting.sampleapp

import com.netease.yunxin.kit.meeting.sdk.NEAuthListener
import com.netease.yunxin.kit.meeting.sdk.NECallback
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit

/**
 * The app's login to the meeting kit: logs in and out through the kit and keeps who is logged in.
 * A kick-out or an expired login from the kit ends the local login too.
 */
class SdkAuthenticator private constructor() : NEAuthListener {

    /** The logged-in account, or null. */
    var account: String? = null
        private set

    val isLoggedIn: Boolean
        get() = account != null

    init {
        // Runs once, when getInstance first builds the singleton, so kick-outs and expiries reach
        // this one instance.
        NEMeetingKit.getInstance().addAuthListener(this)
    }

    fun login(account: String, token: String, callback: NECallback<Void>?) {
        NEMeetingKit.getInstance().login(account, token) { code, msg, data ->
            if (code == 0) {
                // The account is stored only on success; a failed login leaves the previous value
                // in place.
                this.account = account
            }
            // Runs after the account is updated, so the caller already sees isLoggedIn.
            callback?.onResult(code, msg, data)
        }
    }

    /**
     * @param kickedOut true when the kit has already ended the login, so only the local state goes
     */
    fun logout(kickedOut: Boolean) {
        // Cleared before the kit call, whatever the kit's logout does, since no callback is
        // passed.
        account = null
        if (!kickedOut) {
            NEMeetingKit.getInstance().logout(null)
        }
    }

    override fun onKickOut() {
        logout(true)
    }

    override fun onAuthInfoExpired() {
        logout(true)
    }

    companion object {
        /**
         * lazy is synchronized by default, so only one instance, and one auth listener, is ever
         * built.
         */
        private val INSTANCE by lazy { SdkAuthenticator() }

        @JvmStatic
        fun getInstance(): SdkAuthenticator = INSTANCE
    }
}
