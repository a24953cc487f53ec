/*
 * Each call replaces the view's outline provider, so the latest radius or circle setting wins;
 * invalidateOutline makes it apply at once.
 */
package com.torrerix.component.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view (its background, content and children) to rounded corners of [radius] px, or to a circle. */
internal fun View.clipRound(radius: Int, circle: Boolean = false) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The shape takes the view's size at the time the outline is asked for.
            if (circle) outline.setOval(0, 0, view.width, view.height)
            else outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
    invalidateOutline()
}
