package com.torrerix.component.dialog

/** The first day of the pregnancy is picked in the date picker. */
typealias BabyPlanFirstDialog = DatePickerDialog
