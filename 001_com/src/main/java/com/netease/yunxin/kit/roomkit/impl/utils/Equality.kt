/*
 * Pluggable equality checks: CANONICAL compares by value and treats two nulls as equal, while
 * IDENTITY accepts only the same reference.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface Equality<T> {

  fun equals(lhs: T, rhs: T): Boolean

  companion object {
    val CANONICAL = object : Equality<Any?> {
      override fun equals(lhs: Any?, rhs: Any?): Boolean {
        return if (lhs != null) lhs == rhs else rhs == null
      }
    }

    val IDENTITY = object : Equality<Any?> {
      override fun equals(lhs: Any?, rhs: Any?): Boolean {
        return lhs === rhs
      }
    }
  }
}
