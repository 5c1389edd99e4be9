/*
 * Listens for IM auth events and logs each one; a LOGGED_IN event also asks the room context to
 * refetch its snapshot tagged login.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomContextImEventListener(private val roomContext: RoomContextImpl) :
    IMAuthListener {
    override fun onIMAuthEvent(evt: IMAuthEvent) {
        RoomLog.i("RoomContext", "imEventListener evt: $evt")
        // This fires on every LOGGED_IN, so repeated logins trigger repeated fetches; all other
        // events are only logged.
        if (evt == IMAuthEvent.LOGGED_IN) {
            RoomLog.i("RoomContext", "imEventListener reLogin, start fetchSnapshot start")
            roomContext.fetchSnapshot("login")
        }
    }
}
