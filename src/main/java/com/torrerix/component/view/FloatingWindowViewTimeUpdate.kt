package com.torrerix.component.view

internal fun FloatingWindowView.updateTimeDisplay() {
    binding.floatingTime.text =
        "${hour.toString().padStart(2,'0')}:${minute.toString().padStart(2,'0')}:${second.toString().padStart(2,'0')}"
    FloatingWindowView.startList = mutableListOf(hour.toLong(), minute.toLong(), second.toLong())

    if (hour == 0 && minute == 0 && second == 0) {
        isStart = false
    }
}
