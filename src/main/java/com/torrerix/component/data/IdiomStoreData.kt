package com.torrerix.component.data

/** An idiom of the dictionary and of the learning list. */
data class IdiomStoreData(val name: String, val pinyin: String? = null, val mean: String? = null)
