/*
 * Maps a raw integer code to a live layout value.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Only codes 1, 2 and 4 are recognised; any other code, such as 0 or 3, falls back to GALLERY.
 */
fun mapToLiveLayout(value: Int): NERoomLiveLayout {
    return when (value) {
        1 -> NERoomLiveLayout.GALLERY
        2 -> NERoomLiveLayout.FOCUS
        4 -> NERoomLiveLayout.SCREEN_SHARE
        else -> NERoomLiveLayout.GALLERY
    }
}
