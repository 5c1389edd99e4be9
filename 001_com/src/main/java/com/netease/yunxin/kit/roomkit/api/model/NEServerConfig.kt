package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder

/**
 * Private-deployment server addresses for the room kit and the services it uses. Read from JSON
 * (the asset `xkit_server.config`) by [fromJson].
 */
@Keep
class NEServerConfig {
    var roomKitServerConfig: NERoomKitServerConfig? = null
    var imServerConfig: NEIMServerConfig? = null
    var rtcServerConfig: NERtcServerConfig? = null
    var whiteboardServerConfig: NEWhiteboardServerConfig? = null

    companion object {
        /** Parses the config; null or malformed JSON gives null. The IM enums are read by their int codes. */
        @JvmStatic
        fun fromJson(json: String?): NEServerConfig? {
            // Whitespace-only text counts as blank and also returns null.
            if (json.isNullOrBlank()) return null
            // Each adapter maps a constant to its int code, so the JSON holds e.g. 1 rather than a
            // constant name. Without them Gson would expect names.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    NEIMServerConfig.SymmetryType::class.java,
                    IntValueEnumTypeAdapter(NEIMServerConfig.SymmetryType.values().associateWith { it.value })
                )
                .registerTypeAdapter(
                    NEIMServerConfig.AsymmetricType::class.java,
                    IntValueEnumTypeAdapter(NEIMServerConfig.AsymmetricType.values().associateWith { it.value })
                )
                .registerTypeAdapter(
                    NEIMServerConfig.IPVersion::class.java,
                    IntValueEnumTypeAdapter(NEIMServerConfig.IPVersion.values().associateWith { it.value })
                )
                .registerTypeAdapter(
                    NEIMServerConfig.HandshakeType::class.java,
                    IntValueEnumTypeAdapter(NEIMServerConfig.HandshakeType.values().associateWith { it.value })
                )
                .create()
            // Every parse or type error becomes null, so callers cannot tell bad JSON from no
            // JSON.
            return runCatching { gson.fromJson(json, NEServerConfig::class.java) }.getOrNull()
        }
    }
}
