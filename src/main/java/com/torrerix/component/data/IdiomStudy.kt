/*
 * Study-plan idiom that round-trips through Gson JSON.
 */
package com.torrerix.component.data

import com.google.gson.Gson

/** One idiom of the study plan; pinyin holds the four syllables comma-separated, gonggu marks it for consolidation. */
data class IdiomStudy(
    val id: Int,
    val phrase: String,
    val pinyin: String,
    val definition: String?,
    val example: String?,
    val origin: String?,
    val syntax: String?,
    var gonggu: Boolean
) {
    /**
     * Writes every field, gonggu included.
     */
    fun toJson(): String = Gson().toJson(this)

    companion object {
        // Gson fills fields straight from the JSON; a key the JSON lacks leaves that field null or
        // zero.
        fun fromJson(json: String): IdiomStudy = Gson().fromJson(json, IdiomStudy::class.java)
    }
}
