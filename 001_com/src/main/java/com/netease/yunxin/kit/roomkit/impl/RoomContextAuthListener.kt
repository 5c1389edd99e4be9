/*
 * Ends the room with LOGIN_STATE_ERROR whenever an auth event arrives that is neither LOGGED_IN
 * nor TOKEN_EXPIRED.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener

internal class RoomContextAuthListener(private val roomContext: RoomContextImpl) : NEAuthListener {

    override fun onAuthEvent(evt: NEAuthEvent) {
        // Token expiry is let through, leaving the room open; every other non-login event shuts it
        // down.
        if (evt != NEAuthEvent.LOGGED_IN && evt != NEAuthEvent.TOKEN_EXPIRED) {
            roomContext.shutdown(NERoomEndReason.LOGIN_STATE_ERROR)
        }
    }
}
