package com.torrerix.component.data

/** A sentence of the saying (typing) test. */
data class SayingData(val content: String = "")
