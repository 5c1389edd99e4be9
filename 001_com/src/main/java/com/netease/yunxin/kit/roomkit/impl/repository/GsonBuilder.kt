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
