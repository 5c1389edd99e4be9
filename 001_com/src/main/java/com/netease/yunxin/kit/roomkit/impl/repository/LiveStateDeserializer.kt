/*
 * Maps the integer live state code in server JSON to the NERoomLiveState constant whose value
 * matches, by scanning all constants in order.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import java.lang.reflect.Type

/**
 * 直播状态转换
 */
object LiveStateDeserializer : JsonDeserializer<NERoomLiveState> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NERoomLiveState {
        val value = json?.asInt
        NERoomLiveState.values().forEach {
            if (it.value == value) {
                return it
            }
        }
        // A code no constant carries throws IllegalArgumentException, so the surrounding Gson
        // parse fails instead of leaving the field null.
        throw (IllegalArgumentException("Unknown NELiveLayout $value!"))
    }
}
