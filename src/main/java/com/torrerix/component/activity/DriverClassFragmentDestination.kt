/*
 * Pairs each practice entry with a navigation destination id and the description
 * DriverClassActivity matches on. Skill1 and Skill2 share one page, as do Entry1 with Wrong1 and
 * Entry2 with Wrong2; they differ only in description, which decides wrong-book mode.
 */
package com.torrerix.component.activity

import com.torrerix.component.R
import unnamed.StringDecoder

// The page DriverClassActivity opens on, named in its intent by description
sealed class DriverClassFragmentDestination(val destination: Int, val description: String) {
    object Entry1 : DriverClassFragmentDestination(R.id.driverExerciseEntry, StringDecoder.huren(""))
    object Entry2 : DriverClassFragmentDestination(R.id.driverExerciseEntrySecond, StringDecoder.huren(""))
    object Skill1 : DriverClassFragmentDestination(R.id.driverSkill, StringDecoder.huren(""))
    object Skill2 : DriverClassFragmentDestination(R.id.driverSkill, StringDecoder.huren(""))
    object Wrong1 : DriverClassFragmentDestination(R.id.driverExerciseEntry, StringDecoder.huren(""))
    object Wrong2 : DriverClassFragmentDestination(R.id.driverExerciseEntrySecond, StringDecoder.huren(""))
}
