/*
 * Supplies a value on demand; as a fun interface, lambdas qualify.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

fun interface Fetcher<T> {
  fun fetch(): T
}
