/*
 * Reaction widget settings bean.
 */
package com.torrerix.component.data

/** The reaction-training widget's data: its style, and which training it starts (1 or 2; 4 is the saying test's end). */
class ReactionTrainViewData : BaseJsonViewData() {
    /**
     * Defaults to 0, which is none of the listed trainings.
     */
    var exeType: Int = 0
}
