package com.cydario.baselib.help

import android.os.Parcelable
import android.util.Log

import com.tencent.mmkv.MMKV

/**
 * @Description: 管理偏好.封装mmkv
 */
class Prefs {
    /**
     * ShardPreferences实例
     */
    private var mmkv: MMKV

    private constructor() {
        mmkv = MMKV.defaultMMKV()
    }

    /**
     * 使用指定mmapID的MMKV实例
     * @param preferencesName
     */
    private constructor(preferencesName: String?) {
        mmkv = MMKV.mmkvWithID(preferencesName)
    }

    /**
     * 删除键值对
     */
    fun clear() {
        mmkv.clear()
    }

    /**
     * 键是否存在
     * @param key 键
     * @return
     */
    operator fun contains(key: String): Boolean {
        return mmkv.contains(key)
    }

    /**
     * 读取字符串
     * @param what  键
     * @return
     */
    fun read(what: String): String {
        // Non-null only because a non-null default is passed; an absent key returns the empty
        // string, so "missing" and "stored empty" look the same.
        return mmkv.getString(what,DEFAULT_STRING_VALUE)!!
    }

    /**
     * 读取booleanValue
     * @param key 键
     * @return
     */
    fun readBoolean(key: String): Boolean {
        // The contains check returns the default for absent keys without calling decode; a stored
        // false and a missing key both give false.
        return if (mmkv.contains(key)) mmkv.decodeBool(key,DEFAULT_BOOLEAN_VALUE) else DEFAULT_BOOLEAN_VALUE
    }

    /**
     * 读取booleanValue
     * @param key 键
     * @param defaultBoolean 默认值
     * @return
     */
    fun readBoolean(key: String, defaultBoolean: Boolean): Boolean {
        return if (mmkv.contains(key)) mmkv.decodeBool(key, defaultBoolean) else defaultBoolean
    }

    /**
     * 读取DoubleValue
     * @param key 键
     * @return
     */
    fun readDouble(key: String): Double {
        return if (mmkv.contains(key)) mmkv.decodeDouble(key,DEFAULT_DOUBLE_VALUE) else DEFAULT_DOUBLE_VALUE
    }

    /**
     * 读取DoubleValue
     * @param key 键
     * @param defaultDouble 默认值
     * @return
     */
    fun readDouble(key: String, defaultDouble: Double): Double {
        return if (mmkv.contains(key)) mmkv.decodeDouble(key, defaultDouble) else defaultDouble
    }

    /**
     * 读取FloatValue
     * @param key 键
     * @return
     */
    fun readFloat(key: String): Float {
        return if (mmkv.contains(key)) mmkv.decodeFloat(key,DEFAULT_FLOAT_VALUE) else DEFAULT_FLOAT_VALUE
    }

    /**
     * 读取FloatValue
     * @param key 键
     * @param defaultFloat 默认值
     * @return
     */
    fun readFloat(key: String, defaultFloat: Float): Float {
        return if (mmkv.contains(key)) mmkv.decodeFloat(key, defaultFloat) else defaultFloat
    }

    /**
     * 读取intValue
     * @param key
     * @return
     */
    fun readInt(key: String): Int {
        // No contains check here, unlike the other readers; an absent key yields -1 from
        // decodeInt's default.
        return  mmkv.decodeInt(key,DEFAULT_INT_VALUE)
    }

    /**
     * 读取intValue
     * @param key 键
     * @param defaultInt 默认值
     * @return
     */
    fun readInt(key: String, defaultInt: Int): Int {
        // An absent key returns defaultInt as passed, so callers choose the sentinel.
        return mmkv.decodeInt(key, defaultInt)
    }

    /**
     * 读取longValue
     * @param key 键
     * @return
     */
    fun readLong(key: String): Long {
        return if (mmkv.contains(key)) mmkv.decodeLong(key,DEFAULT_LONG_VALUE) else DEFAULT_LONG_VALUE
    }

    /**
     * 读取Parcelable
     * @param key 键
     * @return
     */
    fun <T : Parcelable?> readParcelable(key: String, cls: Class<T>): T? {
        // Returns null for an absent key; the class passed must match the type the value was
        // written with.
        return if (mmkv.contains(key)) mmkv.decodeParcelable(key, cls, null) else null
    }

    /**
     * 读取longValue
     * @param key 键
     * @param defaultLong 默认值
     * @return
     */
    fun readLong(key: String, defaultLong: Long): Long {
        return if (mmkv.contains(key)) mmkv.decodeLong(key, defaultLong) else defaultLong
    }

    /**
     * 移除键值
     * @param key 移除
     */
    fun remove(key: String) {
        // Removing an absent key is a no-op, so calling this twice is harmless.
        if (mmkv.contains(key)) {
            mmkv.remove(key)
        }
    }

    /**
     * Dispatch goes by runtime type, so an Int passed as Any is stored as Int and must be read
     * with readInt, not readLong.
     */
    fun write(key: String, value: Any?) {
        if (value is Int) {
            mmkv.encode(key,value)
        } else if (value is Boolean) {
            mmkv.encode(key, value)
        } else if (value is Float) {
            mmkv.encode(key,value)
        } else if (value is Double) {
            mmkv.encode(key,value)
        } else if (value is Long) {
            mmkv.encode(key,value)
        } else
            if (value is String) {
                mmkv.encode(key,value)
        }else
            if (value is Parcelable) {
                mmkv.encode(key,value)
            } else {
                // Any other type is stored as its toString() text and cannot be read back as that
                // type; null is encoded as a null string.
                mmkv.encode(key,if (value == null) null else value.toString())
        }
    }
    /**
     * 写入BooleanValue
     * @param key 键
     * @param value 值
     */
    fun writeBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }
    /**
     * 写入DoubleValue
     * @param key 键
     * @param value 值
     */
    fun writeDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }
    /**
     * 写入FloatValue
     * @param key 键
     * @param value 值
     */
    fun writeFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }
    /**
     * 写入IntValue
     * @param key 键
     * @param value 值
     */
    fun writeInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }
    /**  * 写入LongValue  * @param key 键  * @param value 值  */
    fun writeLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    /**
     * 写入Parcelable
     * @param key 键
     * @param value 值
     */
    fun writeParcelable(key: String, value: Parcelable)
    {
        // The encode result is logged only; failure is not reported to the caller.
        Log.e("TAG", "缓存用户信息" + mmkv.encode(key,value))
    }

    companion object {
        private const val DEFAULT_LONG_VALUE: Long = -1
        private const val DEFAULT_INT_VALUE: Int = -1
        private const val DEFAULT_FLOAT_VALUE: Float = -1f
        private const val DEFAULT_DOUBLE_VALUE: Double = -1.0
        private const val DEFAULT_STRING_VALUE: String = ""
        private const val DEFAULT_BOOLEAN_VALUE: Boolean = false

        /**
         * Holds one shared instance at a time; asking for a different mmapID replaces it, so an
         * earlier reference still points at its old file.
         */
        private var mPrefs: Prefs = Prefs()

        /**
         * 获取Prefs实例
         *  使用默认 MMKV 文件
         * @return
         */
        fun with(): Prefs {
            // Goes through the ID lookup so the cached instance is reused when it already uses the
            // default file.
            return with(MMKV.defaultMMKV().mmapID())
        }

        /**
         * 获取使用指定mmapID的Prefs实例
         * @return
         */
        fun with(preferencesName: String): Prefs {
            // Double-checked: the outer compare skips the lock on the common path; the inner one
            // stops two threads both rebuilding for the same ID.
            if (preferencesName != mPrefs.mmkv.mmapID()) {
                synchronized(Prefs::class.java) {
                    if (preferencesName != mPrefs.mmkv.mmapID()) {
                        // Only the last requested ID is cached; alternating between two IDs builds
                        // a new Prefs each switch.
                        mPrefs = Prefs(preferencesName)
                    }
                }
            }
            return mPrefs
        }
    }

}
