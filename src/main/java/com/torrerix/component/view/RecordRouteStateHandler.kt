package com.torrerix.component.view

import unnamed.StringDecoder

class RecordRouteStateHandler(val view: RecordRouteView) : Function1<String, Unit> {
    override fun invoke(state: String) {
        if (state == StringDecoder.huren("")) {
            view.isStart = false
            view.endJob()
        }
        if (state == StringDecoder.huren("")) {
            view.isStart = true
            view.endJob()
            view.startJob()
        }
    }

}
