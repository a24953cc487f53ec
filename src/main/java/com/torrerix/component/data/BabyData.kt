package com.torrerix.component.data

/** Style of the care-log screens. */
typealias BabyData = ChouQianBaseData
