/*
 * Gathers Android runtime permission names as compile-time constants. The nested Group object
 * holds string arrays that bundle the permissions one feature requests together.
 */
package com.cydario.commonlib.tri.permission

import android.Manifest

/**
 * @description 常量
 */
object PermissionConstant {

    /**日历权限*/
    const val READ_CALENDAR = Manifest.permission.READ_CALENDAR
    /**
     * Each constant is the Manifest.permission string of the same name, and as a const val it is
     * inlined into callers at compile time.
     */
    const val WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR
    /**语音通话访问权限*/
    const val WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG
    /**
     * These seven call-related permissions are the same seven that Group.PHONE lists, in a
     * different order.
     */
    const val READ_CALL_LOG = Manifest.permission.READ_CALL_LOG
    const val USE_SIP = Manifest.permission.USE_SIP
    const val ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL
    const val CALL_PHONE = Manifest.permission.CALL_PHONE
    const val PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS
    const val READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE
    /**录音权限*/
    const val RECORD_AUDIO = Manifest.permission.RECORD_AUDIO
    /** 定位位置权限 */
    const val ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Group.LOCATION pairs this with the fine-location constant above.
     */
    const val ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    /** 联系人及帐户权限 **/
    const val GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS
    const val WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS
    const val READ_CONTACTS = Manifest.permission.READ_CONTACTS
    /**传感器数据*/
    const val BODY_SENSORS = Manifest.permission.BODY_SENSORS
    /**SMS 消息权限*/
    const val RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH
    /**
     * Group.SMS holds these same five permissions, starting with SEND_SMS.
     */
    const val READ_SMS = Manifest.permission.READ_SMS
    const val RECEIVE_SMS = Manifest.permission.RECEIVE_SMS
    const val SEND_SMS = Manifest.permission.SEND_SMS
    const val RECEIVE_MMS = Manifest.permission.RECEIVE_MMS
    /**写入储存权限*/
    const val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
    const val READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    /**相机权限*/
    const val CAMERA = Manifest.permission.CAMERA

    /**
     * Each array is created once, when Group is first accessed, so every caller shares the same
     * array instance.
     */
    object Group {
        val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        /**
         * Besides CAMERA, this group includes both external-storage permissions, so requesting it
         * asks for three permissions.
         */
        val CAMERA = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val CONTACTS = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
        val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        /**
         * Like the camera group, this adds the two storage permissions after RECORD_AUDIO.
         */
        val MICROPHONE = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val PHONE = arrayOf( Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS)
        val SENSORS = arrayOf(Manifest.permission.BODY_SENSORS)
        val SMS = arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS)
        val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /**
         * Combines camera and microphone without the storage entries that the CAMERA and
         * MICROPHONE groups carry.
         */
        val AUDIO_VIDEO = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
