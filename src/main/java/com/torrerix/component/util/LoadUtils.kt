/*
 * Reads an asset's text through FileReadUtils and has Gson parse it into the given class.
 */
package com.torrerix.component.util

import android.content.Context
import com.google.gson.Gson

object LoadUtils {
    /** Parses the asset's JSON into [clazz]. */
    fun <T> loadJSONFromAsset(context: Context, name: String, clazz: Class<T>): T =
        Gson().fromJson(FileReadUtils.readJsonFromAssets(context, name), clazz)
}
