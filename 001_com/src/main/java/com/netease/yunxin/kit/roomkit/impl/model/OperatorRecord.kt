/*
 * Keeps one pending operator for the on state and one for the off state. Each read returns that
 * operator and then clears it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 记录操作者
 */
class OperatorRecord {
    private var onStateOperator: String? = null
    private var offStateOperator: String? = null

    /**
     * A second read for the same state returns null unless set has been called again in between.
     */
    fun get(state: Boolean):String? {
        val operator: String?
        if (state) {
            operator = onStateOperator
            onStateOperator = null
        } else {
            operator = offStateOperator
            offStateOperator = null
        }
        return operator
    }

    fun set(state: Boolean, operator: String?) {
        if (state) {
            onStateOperator = operator
        } else {
            offStateOperator = operator
        }
    }
}
