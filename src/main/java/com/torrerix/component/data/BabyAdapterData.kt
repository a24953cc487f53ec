package com.torrerix.component.data

/** One baby-care record (feeding, water, sleep...): its name, icon, start and end, and a note. */
data class BabyAdapterData(
    var name: String? = null,
    var imgUrl: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var ohter: String? = null
)
