package com.torrerix.component.view

fun RecordRouteView.tickWalkTime() {
    second++
    val newest = initWalkData()
    viewmodel.updateData(newest)
}
