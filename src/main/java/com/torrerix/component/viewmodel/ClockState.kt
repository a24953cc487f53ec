package com.torrerix.component.viewmodel

sealed class ClockState {

    object Running: ClockState()

    object Start: ClockState()

    object Stop: ClockState()

    object Pause: ClockState()

}
