/*
 * Declares no members; NERoomService.previewRoom receives it as params, alongside
 * NEPreviewRoomOptions.
 */
package com.netease.yunxin.kit.roomkit.api.service

class NEPreviewRoomParams {
}
