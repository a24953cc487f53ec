/*
 * English drill question set; every list and text is nullable and defaults to null, so readers
 * must handle absence.
 */
package com.torrerix.component.data

/** The English drills' questions: a sentence, its translation and its words in order. */
data class EnglishQuestionsModel(val englishSentences: List<EnglishSentence>? = null)

data class EnglishSentence(
    val sentence: String? = null,
    val translation: String? = null,
    val words: List<String>? = null,
)
