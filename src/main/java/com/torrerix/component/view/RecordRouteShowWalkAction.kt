package com.torrerix.component.view

class RecordRouteShowWalkAction(private val view: RecordRouteView) : Function0<Unit> {
    override fun invoke() {
        view.showWalk()
    }
}
