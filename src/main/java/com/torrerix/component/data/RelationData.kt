package com.torrerix.component.data

/** A key of the relation calculator: the relation it names. */
data class RelationData(val textTv: String = "")
