package com.page.travel.bean

/** A project's budget and money records, stored as one JSON value. */
data class LocalSaveJourneyMoneyRecordBean(
    val travelProjectId: String?,
    var journeyAllBudget: String? = null,
    val journeyMoneyRecordList: MutableList<LocalSaveItemJourneyMoneyRecordBean> = arrayListOf()
)
