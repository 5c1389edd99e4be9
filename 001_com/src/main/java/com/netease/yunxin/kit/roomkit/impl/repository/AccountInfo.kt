/*
 * Holds the account credentials and keys returned by the login calls.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class AccountInfo(
  val userUuid: String,
  val userToken: String,
  val imToken: String,
  val imKey: String,
  val rtcKey: String
)
