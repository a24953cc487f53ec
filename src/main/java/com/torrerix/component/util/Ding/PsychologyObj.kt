package com.torrerix.component.util.Ding

import androidx.lifecycle.MutableLiveData

object PsychologyObj {
    var times:MutableLiveData<Int> = MutableLiveData(0)
}
