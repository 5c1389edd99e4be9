/*
 * Parses raw event JSON strings into RoomEvent objects. It uses a lazily built copy of the shared
 * GsonBuilder.gson that has RoomEventDeserializer registered for RoomEvent.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder

object RoomEventFactory {

    private val gson: Gson by lazy {
        GsonBuilder.gson.newBuilder()
            .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
            .create()
    }

    fun parseEvent(data: String): RoomEvent? {
        return gson.fromJson(data, RoomEvent::class.java)
    }
}
