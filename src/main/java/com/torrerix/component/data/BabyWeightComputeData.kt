/*
 * A single fetal-weight form row.
 */
package com.torrerix.component.data

/** One input row of the fetal weight estimate: the entered [length], and its icon [iv]. */
data class BabyWeightComputeData(var length: String, val title: String, val unit: String, val hint: String) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var iv: String = ""
}
