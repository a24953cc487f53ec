package com.torrerix.component.database.driverTest

/** A mock exam result: subject [sub] (1 or 2), [score] out of 100. */
data class DriverTest(val sub: Int = 0, val score: Int = 0)
