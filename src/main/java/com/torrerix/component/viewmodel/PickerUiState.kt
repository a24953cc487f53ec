package com.torrerix.component.viewmodel

import unnamed.StringDecoder

data class PickerUiState(
    val year: Int = 2025
) {
    override fun toString(): String {
        return StringDecoder.decode("") + year + ")"
    }
}
