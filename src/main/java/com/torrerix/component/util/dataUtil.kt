package com.torrerix.component.util

import androidx.lifecycle.MutableLiveData
import com.torrerix.component.data.IdiomStudy

/** The idiom-study state that the study card, its flash cards and its plan page share. */
object dataUtil {
    var counts: Int = 0
    var dailyCount: Int = 0
    val readyDo = MutableLiveData<MutableList<IdiomStudy>>(mutableListOf())
    val progress = MutableLiveData(0)
    val todayStudy = MutableLiveData(0)
    val needRestudy = MutableLiveData(0)
    val todayRestudy = MutableLiveData(0)
    val todayStudyModel = MutableLiveData(0)
}
