package com.torrerix.component.adapter

/**
 * Every field is a non-null String; equality compares all three fields.
 */
data class Travel(
    val title: String,
    val img: String,
    val content: String
)
