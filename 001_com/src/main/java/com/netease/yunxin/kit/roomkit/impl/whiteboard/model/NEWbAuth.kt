/*
 * Carries the checksum, timestamp and nonce strings as a Parcelable data class. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them (checksum,
 * curTime, nonce); changing one order without the other would put the values into the wrong
 * fields.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

import android.os.Parcel
import android.os.Parcelable

/**
 *  认证信息
 *  checksum	str	校验字段
 *  curTime	str	当前时间戳
 *  nonce	str	随机数
 */
data class NEWbAuth(
    val checksum: String?,
    val curTime: String?,
    val nonce: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checksum)
        parcel.writeString(curTime)
        parcel.writeString(nonce)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NEWbAuth> {
        override fun createFromParcel(parcel: Parcel): NEWbAuth {
            return NEWbAuth(parcel)
        }

        override fun newArray(size: Int): Array<NEWbAuth?> {
            return arrayOfNulls(size)
        }
    }
}
