/*
 * Supplies QuizBaseView with persistence per bank. Each bank number gets its own KVUtil keys for
 * the question list and the position. The list is parsed with the type at that bank's index in
 * types.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.CommonSense

/** The general-knowledge quiz: brain-teaser, geography, history and life banks, kept in the key-value store. */
class KnowledgeQuizView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    QuizBaseView<CommonSense>(context, attrs, CommonSense::class.java, R.array.driver_server_knowledge_tabs) {
    /**
     * The order is the bank number: bank 0 parses with KnowledgeQuizBrainsType and bank 3 with
     * KnowledgeQuizLifeType.
     */
    private val types = listOf(KnowledgeQuizBrainsType(), KnowledgeQuizGeoType(), KnowledgeQuizHistoryType(), KnowledgeQuizLifeType())

    /**
     * Bank 2 reads "knowledge_quiz_2". A missing key gives an empty list.
     */
    override fun keptList(bank: Int): List<CommonSense> =
        KVUtil.getInstance(context).getString("knowledge_quiz_$bank", null)
            ?.let { Gson().fromJson<List<CommonSense>>(it, types[bank].type) } ?: emptyList()

    override fun keptPosition(bank: Int): Int = KVUtil.getInstance(context).getInt("knowledge_quiz_position_$bank", 0)

    override fun keep(bank: Int, list: List<CommonSense>, position: Int) {
        // The list and position are written together, so a kept position always comes with the
        // list it indexes.
        KVUtil.getInstance(context).putString("knowledge_quiz_$bank", Gson().toJson(list))
            .putInt("knowledge_quiz_position_$bank", position)
    }
}
