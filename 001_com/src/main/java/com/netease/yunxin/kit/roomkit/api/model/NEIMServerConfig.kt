/*
 * Holds connection settings that Gson maps to and from JSON, with most fields tied to a snake_case
 * key by @SerializedName. The settings cover addresses with their backups, file-service hosts,
 * encryption choices, the IP version and the handshake version. Nested enums carry integer codes
 * for these choices, and each has a from lookup that turns a code back into its constant. @Keep
 * stops code shrinking from removing or renaming the class and fields that this reflective mapping
 * depends on.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NEIMServerConfig {
    enum class SymmetryType(val value: Int) {
        RC4(0b001), AES(0b010), SM4(0b100);
        companion object {
            /**
             * first throws NoSuchElementException when no constant has the code, so from(3) fails
             * because the codes are the single bits 1, 2 and 4.
             */
            fun from(value: Int): SymmetryType = SymmetryType.values().first { it.value == value }
        }
    }

    enum class AsymmetricType(val value: Int) {
        RSA(0b1), SM2(0b10), RSA_OAEP_1(0b100), RSA_OAEP_256(0b1000);
        companion object {
            /**
             * As with SymmetryType.from, a code with no constant, such as 3, throws instead of
             * returning null.
             */
            fun from(value: Int): AsymmetricType =
                AsymmetricType.values().first { it.value == value }
        }
    }

    enum class IPVersion(val value: Int) {
        IPV4(0), IPV6(1), ANY(2);
        companion object {
            fun from(value: Int): IPVersion = IPVersion.values().first { it.value == value }
        }
    }
    enum class HandshakeType(val value: Int) {
        V0(0), V1(1);
        companion object {
            fun from(value: Int): HandshakeType = HandshakeType.values().first { it.value == value }
        }
    }
    @SerializedName("version")
    var version: Int = 0

    @SerializedName("module")
    var module: String? = null

    @SerializedName("lbs")
    var lbs: String? = null

    var lbsBackup: MutableList<String>? = null

    @SerializedName("dedicated_cluste_flag")
    var dedicatedClusteFlag = 0

    @SerializedName("link")
    var link: String? = null

    var linkBackup: MutableList<String>? = null

    /**
     * The initializer value true is kept when the JSON has no https_enabled key, and
     * nos_cdn_enable behaves the same way.
     */
    @SerializedName("https_enabled")
    var httpsEnabled = true

    @SerializedName("nos_lbs")
    var nosLbs: String? = null

    @SerializedName("nos_uploader")
    var nosUploader: String? = null

    @SerializedName("nos_downloader")
    var nosDownloader: String? = null

    @SerializedName("nos_accelerate")
    var nosAccelerate: String? = null

    @SerializedName("nos_accelerate_host")
    var nosAccelerateHost: String? = null

    @SerializedName("nos_uploader_host")
    var nosUploaderHost: String? = null

    @SerializedName("nt_server")
    var ntServer: String? = null

    @SerializedName("bd_server")
    var bdServer: String? = null

    @SerializedName("comm_enca")
    var commEnca: SymmetryType? = null

    @SerializedName("nego_key_neca")
    var negoKeyNeca: AsymmetricType? = null

    @SerializedName("nego_key_enca_key_version")
    var negoKeyEncaKeyVersion = 0

    @SerializedName("nego_key_enca_key_parta")
    var negoKeyEncaKeyParta: String? = null

    @SerializedName("nego_key_enca_key_partb")
    var negoKeyEncaKeyPartb: String? = null

    @SerializedName("ip_protocol_version")
    var ipProtocolVersion: IPVersion? = null

    @SerializedName("link_ipv6")
    var linkIpv6: String? = null

    @SerializedName("probe_ipv4_url")
    var probeIpv4Url: String? = null

    @SerializedName("probe_ipv6_url")
    var probeIpv6Url: String? = null

    @SerializedName("nos_cdn_enable")
    var nosCdnEnable = true

    @SerializedName("nos_accelerate_host_list")
    var nosAccelerateHostList: MutableList<String>? = null

    @SerializedName("hand_shake_type")
    var handshakeType: HandshakeType? = null
}
