package com.torrerix.component.adapter

/**
 * Every field is a non-null String, so a missing value needs an empty string.
 */
data class Diary(
    val city: String,
    val location: String,
    val weather: String,
    val weatherIcon: String,
    val icon: String,
    val content: String,
    val tourist: String,
    val date: String,
    val chooseTv: String,
)
