package com.torrerix.component.viewmodel

import androidx.lifecycle.MutableLiveData

data class UserProfile(
    val name: MutableLiveData<String> = MutableLiveData(),
    val outDay: MutableLiveData<String> = MutableLiveData(),
    val isExpecting: MutableLiveData<Boolean> = MutableLiveData(),
    val birthDay: MutableLiveData<String> = MutableLiveData(),
    val gender: MutableLiveData<String> = MutableLiveData(),
    val blood: MutableLiveData<String> = MutableLiveData(),
    val xingzuo: MutableLiveData<String> = MutableLiveData()
)
