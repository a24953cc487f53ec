/*
 * Holds the development norms as a list of age groups.
 */
package com.torrerix.component.data

data class BabyDataLastOne(val ageGroups: List<AgeGroup>)
