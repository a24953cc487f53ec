/*
 * User actions of the pregnancy plan screen, each carrying the values and the Context its handling
 * needs.
 */
package com.torrerix.component.data

import android.content.Context

sealed class BabyPlanIntent {
    /**
     * Carries no data, so one shared object serves.
     */
    object Refresh : BabyPlanIntent()
    data class IsMovement(val isMovement: Boolean, val context: Context) : BabyPlanIntent()
    data class SelectDate(val date: Long, val context: Context) : BabyPlanIntent()
    data class SelectCalendarDate(val date: Long, val context: Context) : BabyPlanIntent()
    data class PlanAdd(val context: Context) : BabyPlanIntent()
}
