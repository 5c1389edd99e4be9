/*
 * Holds one user's identity, tokens and meeting details as a mutable data class.
 */
package com.cydario.commonlib.model

/**
 * Only shortMeetingNum and app_key accept null; every other property needs a value.
 */
data class User(
  var user_id: String,
  var user_name: String,
  var nick_name: String,
  var headimgurl: String,
  var token: String,
  var imAccid: String,
  var imToken: String,
  var userUuid: String,
  var userToken: String,
  var privateMeetingNum: String,
  var shortMeetingNum: String?,
  var app_key: String?,
  var meetting_end_time: Long,
  var create_meeting: Int) {
}
