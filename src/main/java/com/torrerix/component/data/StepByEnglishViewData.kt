package com.torrerix.component.data

/** The English drills widget's data JSON: its background (image or gradient) and theme colour. */
typealias StepByEnglishViewData = ChouQianBaseData
