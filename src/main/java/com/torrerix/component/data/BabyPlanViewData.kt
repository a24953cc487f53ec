/*
 * Theme colour and image urls of the pregnancy plan widget; every field is null unless given.
 */
package com.torrerix.component.data

data class BabyPlanViewData(
    val themColor: String? = null,
    val inFormationUrl: String? = null,
    val waitUrl: String? = null,
    val checkUrl: String? = null,
    val forgetUrl: String? = null,
    val babyMovementUrl: String? = null,
    val weekUrl: String? = null,
    val babyTopUrl: String? = null
)
