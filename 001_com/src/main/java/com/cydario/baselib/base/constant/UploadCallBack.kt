package com.cydario.baselib.base.constant

/**
 * Receives the outcome of IMMessage.upload; url may be null.
 */
interface UploadCallBack {

    /**
     * 上传后的回调
     * @param code Int
     * @param url String?
     */
    fun callBack(code: Int, url: String?)

}
