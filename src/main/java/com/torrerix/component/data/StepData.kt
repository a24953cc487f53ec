package com.torrerix.component.data

/** STEP_COUNT widget's JSON: background image or gradient, theme colour. */
typealias StepData = ChouQianBaseData
