/*
 * Fetal weight screen state: the computed weight and the input rows.
 */
package com.torrerix.component.data

data class BabyWeightComputeState(val weight: Float, val list: MutableList<BabyWeightComputeData>)
