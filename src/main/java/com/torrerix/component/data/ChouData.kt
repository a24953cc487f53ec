package com.torrerix.component.data

/** A lot drawn from the server: its title and its text. */
data class ChouData(val title: String? = null, val content: String? = null)
