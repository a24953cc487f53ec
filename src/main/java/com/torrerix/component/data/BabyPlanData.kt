package com.torrerix.component.data

import java.util.ArrayList

/** The plans and the movement mark of one day ([date] is the day's start). */
data class BabyPlanData(val planList: ArrayList<BabyPlanInfo>, var isMovement: Boolean, val date: Long)
