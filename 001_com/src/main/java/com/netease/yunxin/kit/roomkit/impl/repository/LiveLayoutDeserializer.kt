/*
 * Turns the integer layout code in server JSON into the NERoomLiveLayout constant carrying the
 * same value, for the room kit's Gson.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import java.lang.reflect.Type

/**
 * 布局枚举反序列化
 *
 * 按json中的整数值遍历查找对应的枚举，找不到时抛出[IllegalArgumentException]
 */
object LiveLayoutDeserializer : JsonDeserializer<NERoomLiveLayout> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NERoomLiveLayout {
        // A null argument leaves value null, which matches no constant and ends in the exception
        // below; an element that is not a number fails inside asInt itself.
        val value = json?.asInt
        NERoomLiveLayout.values().forEach {
            if (it.value == value) {
                return it
            }
        }
        throw (IllegalArgumentException("Unknown NELiveLayout $value!"))
    }
}
