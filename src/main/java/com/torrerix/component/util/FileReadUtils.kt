/*
 * Reads asset text and content-uri bytes, turning an IOException into an empty string or null. The
 * overload without a context uses the one stored by setContext, so setContext must be called
 * first.
 */
package com.torrerix.component.util

import android.content.Context
import android.net.Uri
import java.io.IOException

/** Reads text files from the app's assets and bytes behind a content uri. */
object FileReadUtils {

    @JvmField
    var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    /** The asset's text, or "" when there is no such asset. */
    fun readJsonFromAssets(context: Context, name: String): String {
        return try {
            context.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Throws while setContext has not been called, because context is still null.
     */
    fun readJsonFromAssets(name: String): String = readJsonFromAssets(context!!, name)

    fun uriToByteArray(context: Context, uri: Uri): ByteArray? {
        return try {
            // openInputStream may return null, which comes back as null just like a failed read.
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
