package com.torrerix.component.database.driverQuestion

/** A row of driver_order_question: the same columns as driver_question, answered apart from it. */
typealias DriverOrderQuestion = DriverQuestion
