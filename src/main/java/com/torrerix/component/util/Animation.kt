/*
 * One shared NavOptions, built once and passed to navigate calls. Going forward, the new page
 * slides in from the left while the old one fades out. Going back fades the old page in and slides
 * the leaving page out to the right.
 */
package com.torrerix.component.util

import androidx.navigation.NavOptions

/** The page change of the navigation graphs: the new page slides in, the old one fades. */
object Animation {
    val navOptions: NavOptions = NavOptions.Builder()
        .setEnterAnim(android.R.anim.slide_in_left)
        .setExitAnim(android.R.anim.fade_out)
        .setPopEnterAnim(android.R.anim.fade_in)
        .setPopExitAnim(android.R.anim.slide_out_right)
        .build()
}
