package com.torrerix.component.adapter

import java.util.ArrayList

/**
 * Equality and hashCode cover the list contents, so changing the list changes both.
 */
data class TravelCity(
    val city: String,
    val travelCityList: ArrayList<Travel>
)
