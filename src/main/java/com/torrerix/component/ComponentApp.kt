package com.torrerix.component

import android.app.Application

class ComponentApp : Application() {
    override fun onCreate() {
        super.onCreate()
        ComponentApi.init(ComponentApi.ParamsBuilder())
    }
}
