/*
 * Holds app-wide SingleLiveData<Boolean> holders, one for each screen or list that may need
 * reloading. Components post to and observe them.
 */
package com.page.travel.util

import com.page.travel.base.SingleLiveData

object LiveEvent {
    val updateHome = SingleLiveData<Boolean>()
    val updateDetailLiveData = SingleLiveData<Boolean>()
    val updateJourneyRecordLiveData = SingleLiveData<Boolean>()
    val updateLuggageListLiveData = SingleLiveData<Boolean>()
    val updateBaggageListLiveData = SingleLiveData<Boolean>()
    val updateProjectListLiveData = SingleLiveData<Boolean>()
}
