package com.torrerix.component.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.data.DriverExamViewData
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverTest.DriverTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import unnamed.StringDecoder

class DriverTestViewModel : ViewModel() {
    var driverExamViewData: DriverExamViewData? = null
    private val _testRecord1 =
        MutableStateFlow<List<DriverTest>>(listOf())
    val testRecord =
        _testRecord1.asStateFlow()
    private val _testRecord2 =
        MutableStateFlow<List<DriverTest>>(listOf())
    val testRecord2 =
        _testRecord2.asStateFlow()
    private val _sub =
        MutableStateFlow(1)
    val sub =
        _sub.asStateFlow()
    private val _records =
        MutableStateFlow(
            Records(
                times = 0,
                pass = 0,
                average = 0,
            )
        )
    val records =
        _records.asStateFlow()

    fun changeSub(sub: Int) {
        if (sub == _sub.value) return
        this._sub.value = sub
    }

    init {
        viewModelScope.launch {
            _sub.collect {
                val times = if (sub.value == 1) _testRecord1.value.size else _testRecord2.value.size
                val pass = if (sub.value == 1) _testRecord1.value.count { it.score >= 90 } else _testRecord2.value.count { it.score >= 90 }
                val sum = (if (sub.value == 1) {
                    _testRecord1
                } else {
                    _testRecord2
                }).value.sumOf { it.score }
                val average = sum / (if (sub.value == 1) {
                    _testRecord1
                } else {
                    _testRecord2
                }).value.size.coerceAtLeast(1)
                _records.value = Records(
                    times = times,
                    pass = pass,
                    average = average
                )
            }
        }
    }

    fun initDatabase(context: Context) {
        viewModelScope.launch {
        }
    }

    fun initData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                DatabaseProvider
                    .driverTestDao
                    .getAllDriverTest()
                    .collect {
                        val data = it.groupBy { test -> test.sub }
                        data.forEach { (t, u) ->
                            when (t) {
                                1 -> {
                                    _testRecord1.value = u
                                }

                                2 -> {
                                    _testRecord2.value = u
                                }
                            }
                        }
                        Log.d(TAG, StringDecoder.huren("") + "${_testRecord1.value}  ${_testRecord2.value}")
                        val times =
                            if (sub.value == 1) _testRecord1.value.size else _testRecord2.value.size
                        val pass =
                            if (sub.value == 1) _testRecord1.value.count { it.score >= 90 } else _testRecord2.value.count { it.score >= 90 }
                        val sum = (if (sub.value == 1) {
                            _testRecord1
                        } else {
                            _testRecord2
                        }).value.sumOf { it.score }
                        val average = sum / (if (sub.value == 1) {
                            _testRecord1
                        } else {
                            _testRecord2
                        }).value.size.coerceAtLeast(1)
                        _records.value = Records(
                            times = times,
                            pass = pass,
                            average = average
                        )
                    }
            }
        }
    }

    data class Records(
        val times: Int = 0,
        val pass: Int = 0,
        val average: Int = 0,
    ) {
        override fun toString(): String {
            return StringDecoder.huren("") + times + StringDecoder.huren("") + pass +
                StringDecoder.huren("") + average + ")"
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.huren("")
    }
}
