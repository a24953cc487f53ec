package com.torrerix.component.data

/** Style of the idiom-learning widget and its review pages. */
typealias IdiomLearnViewData = StudyPlanViewData
