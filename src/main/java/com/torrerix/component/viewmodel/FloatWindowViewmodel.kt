/*
 * Holds four preset FloatWindowData styles of three colour strings each, a LiveData for the chosen
 * style and an isCustom flag; this class only stores them and sets neither.
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.component.data.FloatWindowData

/** The floating clock's preset styles, the style chosen last, and whether it was made in the custom dialog. */
class FloatWindowViewmodel : ViewModel() {
    val styleList = listOf(
        FloatWindowData("#212121", "#424242", "#FFFFFF"),
        FloatWindowData("#FAFAFA", "#E0E0E0", "#212121"),
        FloatWindowData("#0D47A1", "#1976D2", "#FFFFFF"),
        FloatWindowData("#1B5E20", "#FFEB3B", "#1B5E20")
    )
    val styleLiveData = MutableLiveData<FloatWindowData>()
    var isCustom = false
}
