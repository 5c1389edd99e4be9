/*
 * Declares no members; NERoomService.previewRoom takes an instance beside NEPreviewRoomParams.
 */
package com.netease.yunxin.kit.roomkit.api.service

class NEPreviewRoomOptions {
}
