package com.netease.yunxin.kit.roomkit.api

/** Layout of the live stream; value is the code the room server uses. */
enum class NERoomLiveLayout(val value: Int) {
    NONE(0),
    GALLERY(1),
    FOCUS(2),
    /**
     * Code 3 is skipped; these codes are not ordinals, so map by value.
     */
    SCREEN_SHARE(4)
}
