/*
 * Initialises MMKV storage first, then ComponentApi with default parameters, then the rest of
 * InitUtils, once when the process starts.
 */
package com.torrerix.component

import android.app.Application
import com.tencent.mmkv.MMKV
import com.torrerix.component.util.InitUtils

class ComponentApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        ComponentApi.init(ComponentApi.ParamsBuilder())
        InitUtils.initAll(this)
    }
}
