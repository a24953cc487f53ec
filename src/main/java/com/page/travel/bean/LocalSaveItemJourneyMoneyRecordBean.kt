package com.page.travel.bean

/** A stored money record is the record the list shows. */
typealias LocalSaveItemJourneyMoneyRecordBean = ChildBean
