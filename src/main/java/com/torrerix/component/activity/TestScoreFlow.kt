/*
 * Holds the latest test score in a process-wide StateFlow that starts at null. setData publishes a
 * fresh TestScoreData built from the given one's fields, and collectors of data receive it.
 */
package com.torrerix.component.activity

import com.torrerix.component.data.TestScoreData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object TestScoreFlow {
    private val _data = MutableStateFlow<TestScoreData?>(null)
    val data = _data.asStateFlow()
    fun setData(testScoreData: TestScoreData) {
        _data.value = TestScoreData(
            theme = testScoreData.theme,
            date = testScoreData.date,
            score = testScoreData.score,
            isGood = testScoreData.isGood,
            name = testScoreData.name,
            carType = testScoreData.carType
        )

    }
}
