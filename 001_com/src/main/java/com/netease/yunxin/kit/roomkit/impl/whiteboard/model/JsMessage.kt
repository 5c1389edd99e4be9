/*
 * Pairs a fixed action name with an optional, replaceable parameter payload.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

class JsMessage {
    var param: Any? = null
    val action: String
    constructor(action: String, param: Any?) {
        this.action = action
        this.param = param
    }
}
