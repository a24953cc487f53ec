/*
 * Holds the practice widgets' chosen mode and two completed-question counts as StateFlows, and
 * starts database work on the IO dispatcher.
 */
package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The practice widgets' state: the chosen subject ([mode] 0 = subject 1, 1 = subject 4) and how many questions of each are done. */
class DriverClassViewModel : ViewModel() {
    private val _mode = MutableStateFlow(0)
    val mode = _mode.asStateFlow()

    /**
     * internal so code elsewhere in this module can write the count, while others read the
     * read-only flow.
     */
    internal val _completedQuestions1 = MutableStateFlow(0)
    val completedQuestions1 = _completedQuestions1.asStateFlow()

    internal val _completedQuestions2 = MutableStateFlow(0)
    val completedQuestions2 = _completedQuestions2.asStateFlow()

    fun setMode(mode: Int) {
        _mode.value = mode
    }

    fun updateCompletedQuestions() {
        // Two separate coroutines, each handed this view model, so the two run independently.
        viewModelScope.launch(Dispatchers.IO) { completedQuestionsOfType1(this@DriverClassViewModel) }
        viewModelScope.launch(Dispatchers.IO) { completedQuestionsOfType2(this@DriverClassViewModel) }
    }

    /** Opens the question store, which seeds itself from the bundled bank the first time. */
    fun initDatabase(context: Context) {
        // Only touches writableDatabase, on IO, so the first open and any seeding it does stay off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) { DatabaseProvider.database.writableDatabase }
    }
}
