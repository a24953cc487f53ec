package com.torrerix.component

import android.app.Application
import com.tencent.mmkv.MMKV

class ComponentApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        ComponentApi.init(ComponentApi.ParamsBuilder())
    }
}
