package com.torrerix.component.util.Ding

import androidx.lifecycle.MutableLiveData
import com.torrerix.component.data.Alldays

object WalkEveryDayObj {
    var chooseYear:MutableLiveData<Int> = MutableLiveData()
    var chooseMonth:MutableLiveData<String> = MutableLiveData()

    var dataListAll:MutableList<Alldays> = mutableListOf()
}
