/*
 * Holds one fill-in-the-blank question with its answer and options.
 */
package com.example.enlishproject.model

/**
 * Every field has a default, so it can be built without arguments.
 */
data class ClozeQuestion(
    var originalSentence: String? = "", // 題目句
    var blankIndex: Int? = 0,       // 挖空的位置
    val correctAnswer: String? = "",    // 正確答案
    val options: List<String>? = emptyList() // 選項
)
