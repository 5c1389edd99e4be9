/*
 * Three member-state integer constants, valued 1 to 3, with zero unused.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal object MemberStatesFlag {

    const val initial = 1
    const val joined = 2
    const val leave = 3

}
