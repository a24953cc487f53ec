/*
 * Holds the typical height, weight, description and skill milestones of one age group, all kept as
 * text.
 */
package com.torrerix.component.data

/** Development norms of one age group. */
data class AgeGroup(
    val age: String,
    val averageHeightCm: String,
    val averageWeightKg: String,
    val description: String,
    val milestones: Milestones
) {
    /**
     * One text entry for each everyday skill.
     */
    data class Milestones(
        val eating: String,
        val dressing: String,
        val grooming: String,
        val writing: String,
        val walking: String,
        val ridingBike: String,
        val balance: String,
        val skate: String,
        val swimming: String
    )
}
