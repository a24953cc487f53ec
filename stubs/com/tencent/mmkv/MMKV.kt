/*
 * initialize only remembers the context and returns the filesDir/mmkv path without creating it,
 * whereas MMKV's own initialize loads its native library and sets up that directory. Values live
 * in one SharedPreferences file, mmkv.default.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File

/**
 * Stand-in for Tencent MMKV, whose native library can't load on the host JVM: the calls the app makes, on a
 * SharedPreferences file. As with MMKV, reading a key that holds another type gives the default instead of throwing.
 */
class MMKV private constructor(private val prefs: SharedPreferences) {
    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext ?: context
            return File(context.filesDir, "mmkv").path
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val context = appContext ?: throw IllegalStateException("MMKV.initialize was not called")
            return MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }
    }

    private inline fun <reified T> read(key: String): T? = prefs.all[key] as? T

    private fun write(edit: SharedPreferences.Editor.() -> Unit): Boolean {
        prefs.edit().apply(edit).apply()
        return true
    }

    fun encode(key: String, value: Boolean) = write { putBoolean(key, value) }
    fun encode(key: String, value: Int) = write { putInt(key, value) }
    fun encode(key: String, value: String?) = write { putString(key, value) }
    fun encode(key: String, value: Set<String>?) = write { putStringSet(key, value) }

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return write { remove(key) }
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return write { putString(key, Base64.encodeToString(bytes, Base64.NO_WRAP)) }
    }

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = read(key) ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int = 0): Int = read(key) ?: defaultValue
    fun decodeString(key: String, defaultValue: String? = null): String? = read(key) ?: defaultValue

    fun decodeStringSet(key: String, defaultValue: Set<String>): Set<String> =
        read<Set<*>>(key)?.filterIsInstance<String>()?.toSet() ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = Base64.decode(read<String>(key) ?: return null, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    fun getString(key: String, defValue: String?): String? = decodeString(key, defValue)
    fun getInt(key: String, defValue: Int): Int = decodeInt(key, defValue)
    fun getLong(key: String, defValue: Long): Long = read(key) ?: defValue
    fun getFloat(key: String, defValue: Float): Float = read(key) ?: defValue
    fun getBoolean(key: String, defValue: Boolean): Boolean = decodeBool(key, defValue)

    fun putString(key: String, value: String?): MMKV = apply { encode(key, value) }
    fun putInt(key: String, value: Int): MMKV = apply { encode(key, value) }
    fun putLong(key: String, value: Long): MMKV = apply { write { putLong(key, value) } }
    fun putFloat(key: String, value: Float): MMKV = apply { write { putFloat(key, value) } }
    fun putBoolean(key: String, value: Boolean): MMKV = apply { encode(key, value) }
}
