/*
 * Turns a room event JSON object into a concrete RoomEvent subtype chosen from its "cmd" code and
 * "type" string. deserialize reads both fields, getRoomEventClass picks a class from the fixed
 * registry, the custom message range or the type marker, and Gson's context then fills that class
 * from the same JSON. Any failure is logged and yields null instead of an exception.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.lang.reflect.Type

object RoomEventDeserializer : JsonDeserializer<RoomEvent> {

    private const val TYPE_ROOM_PROPERTY_UPDATE = 10
    private const val TYPE_ROOM_PROPERTY_DELETE = 11

    private const val TYPE_MEMBER_PROPERTY_UPDATE = 20
    private const val TYPE_MEMBER_PROPERTY_DELETE = 21

    private const val TYPE_MEMBER_JOIN_ROOM = 30
    private const val TYPE_MEMBER_JOIN_RTC_CHANNEL = 31
    private const val TYPE_MEMBER_JOIN_CHATROOM = 34

    private const val TYPE_MEMBER_LEAVE_ROOM = 33
    private const val TYPE_MEMBER_LEAVE_RTC_CHANNEL = 32
    private const val TYPE_MEMBER_LEAVE_CHATROOM = 35

    private const val TYPE_MEMBER_STREAM_STATE_UPDATE = 40
    private const val TYPE_MEMBER_STREAM_STATE_DELETE = 41
    private const val TYPE_MEMBER_STREAM_STATE_RESET = 42

    private const val TYPE_ROOM_CLOSED = 51

    private const val TYPE_MEMBER_ROLE_CHANGE = 70
    private const val TYPE_MEMBER_NAME_CHANGE = 71

    const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE = 99

    const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 = 98

    private const val TYPE_ROOM_LIVE_MESSAGE = 111

    /**
     * Any code from 10000 to 19999 inclusive that is not in the registry decodes as
     * CustomPassThroughEvent.
     */
    val MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE = 10000..19999

    /**
     * Exact command code lookup, checked first; codes 99 and 98 both map to
     * CustomPassThroughEvent, so the two message formats share one class.
     */
    private val registry: Map<Int, Class<out RoomEvent>> = mapOf(
        TYPE_ROOM_PROPERTY_UPDATE to RoomPropertyUpdateEvent::class.java,
        TYPE_ROOM_PROPERTY_DELETE to RoomPropertyDeleteEvent::class.java,

        TYPE_MEMBER_PROPERTY_UPDATE to MemberPropertyUpdateEvent::class.java,
        TYPE_MEMBER_PROPERTY_DELETE to MemberPropertyDeleteEvent::class.java,

        TYPE_MEMBER_JOIN_ROOM to MemberJoinRoomEvent::class.java,
        TYPE_MEMBER_JOIN_RTC_CHANNEL to MemberJoinRtcChannelEvent::class.java,
        TYPE_MEMBER_JOIN_CHATROOM to MemberJoinChatroomEvent::class.java,

        TYPE_MEMBER_LEAVE_ROOM to MemberLeaveRoomEvent::class.java,
        TYPE_MEMBER_LEAVE_RTC_CHANNEL to MemberLeaveRtcChannelEvent::class.java,
        TYPE_MEMBER_LEAVE_CHATROOM to MemberLeaveChatroomEvent::class.java,

        TYPE_MEMBER_STREAM_STATE_UPDATE to MemberStreamUpdateEvent::class.java,
        TYPE_MEMBER_STREAM_STATE_DELETE to MemberStreamDeleteEvent::class.java,
        TYPE_MEMBER_STREAM_STATE_RESET to MemberStreamResetEvent::class.java,

        TYPE_ROOM_CLOSED to RoomClosedEvent::class.java,

        TYPE_MEMBER_ROLE_CHANGE to MemberRoleChangeEvent::class.java,
        TYPE_MEMBER_NAME_CHANGE to MemberNameChangeEvent::class.java,

        TYPE_CUSTOM_PASS_THROUGH_MESSAGE to CustomPassThroughEvent::class.java,
        TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 to CustomPassThroughEvent::class.java,
        TYPE_ROOM_LIVE_MESSAGE to RoomLiveChangeMessageEvent::class.java
    )

    /**
     * Checks run in order: registry hit, custom range, then type. Example: cmd 15000 with type "R"
     * gives CustomPassThroughEvent because the range check comes before the type check. Cmd 80
     * with type "R" gives CommonSequenceRoomEvent, and cmd 80 with any other type gives
     * NonSequenceRoomEvent.
     */
    private fun getRoomEventClass(cmd: Int, type: String): Class<out RoomEvent> {
        return when {
            registry.containsKey(cmd) -> registry[cmd]!!
            cmd in MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE ->
                CustomPassThroughEvent::class.java
            type == "R" -> CommonSequenceRoomEvent::class.java
            else -> NonSequenceRoomEvent::class.java
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): RoomEvent? {
        return runCatching {
            // A null json, a non-object element, or a missing "cmd" or "type" field throws here,
            // and onFailure catches it.
            val cmd = json!!.asJsonObject.getAsJsonPrimitive("cmd").asInt
            val type = json.asJsonObject.getAsJsonPrimitive("type").asString
            // Passing the concrete class rather than RoomEvent keeps Gson from routing this
            // element back into this deserializer.
            context.deserialize<RoomEvent>(json, getRoomEventClass(cmd, type))
        }.onFailure {
            // Only the message is logged, and the caller gets null whatever the cause.
            RoomLog.e("RoomEventFactory", "parse event fail: ${it.message}")
        }.getOrNull()
    }
}
