/*
 * Wraps an MMKV key-value store behind one shared Prefs instance, which the companion's with()
 * calls select by store id. Callers get the instance from with() or with(name), then call typed
 * read and write methods that pass keys straight to the MMKV object in mmkv. Most typed reads
 * check contains() first and return a fixed default when the key is absent: false for booleans, -1
 * for numbers and the empty string for strings. Overloads further down let the caller supply that
 * default instead.
 */
package com.cydario.commonlib.helper.sys

import android.os.Parcelable
import android.util.Log

import com.tencent.mmkv.MMKV

class Prefs {

    companion object {

        private const val DEFAULT_BOOLEAN_VALUE: Boolean = false

        private const val DEFAULT_DOUBLE_VALUE: Double = -1.0

        private const val DEFAULT_FLOAT_VALUE: Float = -1.0f

        private const val DEFAULT_INT_VALUE: Int = -1

        private const val DEFAULT_LONG_VALUE: Long = -1L

        private const val DEFAULT_STRING_VALUE: String = ""

        /**
         * Starts on the default store and is replaced whenever with(name) asks for a different id.
         * A reference obtained earlier keeps pointing at the store it was created for.
         */
        private var mPrefs: Prefs = Prefs()

        fun with(): Prefs {
            // Uses the id of the instance from MMKV.defaultMMKV(), so this switches back to that store if
            // another id was selected.
            return with(MMKV.defaultMMKV().mmapID())
        }

        // Swaps the shared instance only when a different store id is requested
        fun with(preferencesName: String): Prefs {
            // The check outside the lock skips synchronization when the requested store is already
            // active.
            if (preferencesName != mPrefs.mmkv.mmapID()) {
                synchronized(Prefs::class.java) {
                    // The re-check under the lock stops a second waiting thread from building
                    // another instance after the first one already switched stores.
                    if (preferencesName != mPrefs.mmkv.mmapID()) {
                        mPrefs = Prefs(preferencesName)
                    }
                }
            }
            return mPrefs
        }
    }

    private var mmkv: MMKV

    private constructor() {
        mmkv = MMKV.defaultMMKV()
    }

    private constructor(preferencesName: String) {
        mmkv = MMKV.mmkvWithID(preferencesName)
    }


    fun clear() {
        mmkv.clear()
    }


    fun contains(key: String): Boolean {
        return mmkv.contains(key)
    }

    fun read(what: String): String {
        // Passes the empty-string default, so a missing key reads as "".
        return mmkv.getString(what, DEFAULT_STRING_VALUE)!!
    }


    fun readBoolean(key: String): Boolean {
        return if (contains(key)) {
            mmkv.decodeBool(key, DEFAULT_BOOLEAN_VALUE)
        } else {
            DEFAULT_BOOLEAN_VALUE
        }
    }


    fun readDouble(key: String): Double {
        return if (contains(key)) {
            mmkv.decodeDouble(key, DEFAULT_DOUBLE_VALUE)
        } else {
            DEFAULT_DOUBLE_VALUE
        }
    }


    fun readFloat(key: String): Float {
        return if (contains(key)) {
            mmkv.decodeFloat(key, DEFAULT_FLOAT_VALUE)
        } else {
            DEFAULT_FLOAT_VALUE
        }
    }


    fun readInt(key: String): Int {
        // Unlike the other typed reads, this skips contains() and relies on decodeInt's default.
        // Either way, a stored -1 and a missing key both read as -1, so callers cannot tell them
        // apart.
        return mmkv.decodeInt(key, DEFAULT_INT_VALUE)
    }


    fun readLong(key: String): Long {
        return if (contains(key)) {
            mmkv.decodeLong(key, DEFAULT_LONG_VALUE)
        } else {
            DEFAULT_LONG_VALUE
        }
    }


    fun <T : Parcelable> readParcelable(key: String, cls: Class<T>): T? {
        return if (contains(key)) {
            // Yields null both when the key is absent and when decoding falls back to the null
            // default.
            mmkv.decodeParcelable(key, cls, null)
        } else null
    }


    fun remove(key: String) {
        // Removes the key only if it is present; otherwise nothing happens.
        if (mmkv.contains(key)) mmkv.remove(key)
    }


    fun write(key: String, value: Any?) {
        // Dispatches on the runtime type to the matching typed encode. Any type not listed is
        // stored as its string form. For example, a Short 5 matches none of the branches and is
        // saved as the String "5", so a later readInt does not see it as an int.
        when (value) {
            is Int -> {
                mmkv.encode(key, value)
            }

            is Boolean -> {
                mmkv.encode(key, value)
            }

            is Float -> {
                mmkv.encode(key, value)
            }

            is Double -> {
                mmkv.encode(key, value)
            }

            is Long -> {
                mmkv.encode(key, value)
            }

            is String -> {
                mmkv.encode(key, value)
            }

            is Parcelable -> {
                mmkv.encode(key, value)
            }

            else -> {
                mmkv.encode(key, value?.toString())
            }
        }
    }


    fun writeBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }


    fun writeDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }


    fun writeFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }


    fun writeInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }


    fun writeLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun writeParcelable(key: String, value: Parcelable) {
        // encode returns whether the write succeeded, and that result is logged under the tag
        // "TAG".
        val theAddOrUp = mmkv.encode(key, value)
        Log.e("TAG","缓存用户信息"+theAddOrUp)

    }


    /**
     * From here on, the reads use the caller's default instead of the fixed constants, with the
     * same contains-first rule.
     */
    fun readBoolean(key: String, defaultBoolean: Boolean): Boolean {
        return if (contains(key)) {
            mmkv.decodeBool(key, defaultBoolean)
        } else {
            defaultBoolean
        }
    }


    fun readDouble(key: String, defaultDouble: Double): Double {
        return if (contains(key)) {
            mmkv.decodeDouble(key, defaultDouble)
        } else {
            defaultDouble
        }
    }


    fun readFloat(key: String, defaultFloat: Float): Float {
        return if (contains(key)) {
            mmkv.decodeFloat(key, defaultFloat)
        } else {
            defaultFloat
        }
    }


    fun readInt(key: String, defaultInt: Int): Int {
        // As with readInt(key), a missing key resolves through decodeInt's default without a
        // contains() check.
        return mmkv.decodeInt(key, defaultInt)
    }


    fun readLong(key: String, defaultLong: Long): Long {
        return if (contains(key)) {
            mmkv.decodeLong(key, defaultLong)
        } else {
            defaultLong
        }
    }

}
