/*
 * Actions of the fetal weight screen: compute from the rows, refresh, download.
 */
package com.torrerix.component.data

sealed class BabyWeightComputeIntent {
    data class ComputeBabyWeight(val babyWeightList: List<BabyWeightComputeData>) : BabyWeightComputeIntent()
    object Refresh : BabyWeightComputeIntent()
    object DownLoad : BabyWeightComputeIntent()
}
