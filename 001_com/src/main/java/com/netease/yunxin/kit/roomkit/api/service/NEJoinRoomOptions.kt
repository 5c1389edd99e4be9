/*
 * Holds no fields; joinRoom still requires an instance beside NEJoinRoomParams.
 */
package com.netease.yunxin.kit.roomkit.api.service

class NEJoinRoomOptions
