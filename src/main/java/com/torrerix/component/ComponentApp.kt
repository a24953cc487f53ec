package com.torrerix.component

import android.app.Application
import com.torrerix.component.util.InitUtils

class ComponentApp : Application() {
    override fun onCreate() {
        super.onCreate()
        ComponentApi.init(ComponentApi.ParamsBuilder())
        InitUtils.initAll(this)
    }
}
