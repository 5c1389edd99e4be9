/*
 * Sets how a user's picture is scaled into its sub-picture area.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamVideoScaleMode {
    /**
     * 等比缩放
     */
    ScaleFit,
    /**
     * 等比铺满
     */
    ScaleCropFill
}
