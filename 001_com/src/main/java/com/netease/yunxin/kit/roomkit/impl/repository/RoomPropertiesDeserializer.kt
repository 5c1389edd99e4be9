/*
 * Turns a room-properties JSON object into a RoomProperties value. Seven known keys are each taken
 * out of the object and deserialized into their own model type. Whatever keys remain become extra
 * properties, each holding a string value and a timestamp. A known part that fails to parse
 * becomes null instead of failing the whole object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomProperty
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import com.netease.yunxin.kit.roomkit.impl.model.RecordProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RtcProperty
import com.netease.yunxin.kit.roomkit.impl.model.SipCidProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardSharingUuidProperty
import java.lang.reflect.Type

object RoomPropertiesDeserializer : JsonDeserializer<RoomProperties> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): RoomProperties {
        // A null or non-object input, such as a JSON array or string, yields a RoomProperties
        // built from its defaults.
        if (json == null || !json.isJsonObject) {
            return RoomProperties()
        }
        val obj = json.asJsonObject

        // remove both fetches the entry and deletes it from the JsonObject passed in, so known
        // keys cannot reappear as custom properties. As a result, the caller's tree is changed.
        val chatroom = obj.remove("chatRoom")?.let {
            // A malformed chatRoom entry yields null here and parsing carries on, and the same
            // holds for each known key below.
            runCatching {
                context.deserialize<ChatroomProperty>(it, ChatroomProperty::class.java)
            }.getOrNull()
        }
        val wb = obj.remove("whiteboard")?.let {
            runCatching {
                context.deserialize<WhiteboardProperty>(it, WhiteboardProperty::class.java)
            }.getOrNull()
        }
        val live = obj.remove("live")?.let {
            runCatching {
                context.deserialize<RoomLiveInfo>(it, RoomLiveInfo::class.java)
            }.getOrNull()
        }
        val rtc = obj.remove("rtc")?.let {
            runCatching {
                context.deserialize<RtcProperty>(it, RtcProperty::class.java)
            }.getOrNull()
        }

        val record = obj.remove("record")?.let {
            runCatching {
                context.deserialize<RecordProperty>(it, RecordProperty::class.java)
            }.getOrNull()
        }

        val wbSharingUuid = obj.remove("wbSharingUuid")?.let {
            runCatching {
                context.deserialize<WhiteboardSharingUuidProperty>(it, WhiteboardSharingUuidProperty::class.java)
            }.getOrNull()
        }

        val sip = obj.remove("sip")?.let {
            runCatching {
                context.deserialize<SipCidProperty>(it, SipCidProperty::class.java)
            }.getOrNull()
        }

        // Remaining entries are custom properties shaped as {"value": ..., "time": ...}
        val custom = mutableMapOf<String, NERoomPropertyValue>().apply {
            // Example: {"rtc":{...},"theme":{"value":"dark","time":5}} leaves only theme here,
            // which becomes extraProperties["theme"] with value "dark" and time 5. Entries like
            // "x":"y" or "x":{"value":{}} are dropped because no primitive value is found.
            obj.entrySet().forEach { (key, value) ->
                val node = if (value.isJsonObject) value.asJsonObject.get("value") else null
                if (node is JsonPrimitive) {
                    val time = value.asJsonObject.get("time")
                    // asString turns a numeric or boolean primitive into its text, so 3 becomes
                    // "3", and a missing time becomes 0.
                    this[key] = NERoomPropertyValue(node.asString, time?.asLong ?: 0L)
                }
            }
        }

        // Known keys absent from the JSON stay null in the result.
        return RoomProperties(
            chatroom = chatroom,
            whiteboard = wb,
            live = live,
            rtc = rtc,
            record = record,
            wbSharingUuid = wbSharingUuid,
            extraProperties = custom,
            sip = sip
        )
    }
}
