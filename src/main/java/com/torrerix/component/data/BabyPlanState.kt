/*
 * Plan screen state: picked day, movement mark, firstDay, day's plans.
 */
package com.torrerix.component.data

data class BabyPlanState(val date: Long, val isMovement: Boolean, val firstDay: Long, val data: BabyPlanData)
