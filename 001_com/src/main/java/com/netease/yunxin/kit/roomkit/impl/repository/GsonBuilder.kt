package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * 反序列化拓展，json为null或解析失败时返回null
 */
inline fun <reified T> JsonDeserializationContext.jsonDecode(json: JsonElement?): T? {
    return json?.let {
        // Any failure while deserializing is turned into null, so callers cannot tell a missing
        // field from a malformed one.
        kotlin.runCatching { deserialize<T>(json, T::class.java) }.getOrNull()
    }
}

/**
 * The Gson the room kit reads server JSON with: room and member properties, and the live layout and
 * state codes, go through their own deserializers.
 */
object GsonBuilder {
    val gson: com.google.gson.Gson = com.google.gson.GsonBuilder()
        .registerTypeAdapter(
            com.netease.yunxin.kit.roomkit.impl.model.RoomProperties::class.java,
            RoomPropertiesDeserializer
        )
        .registerTypeAdapter(
            com.netease.yunxin.kit.roomkit.impl.model.MemberProperties::class.java,
            MemberPropertiesDeserializer
        )
        .registerTypeAdapter(
            com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout::class.java,
            LiveLayoutDeserializer
        )
        .registerTypeAdapter(
            com.netease.yunxin.kit.roomkit.api.NERoomLiveState::class.java,
            LiveStateDeserializer
        )
        .create()
}
