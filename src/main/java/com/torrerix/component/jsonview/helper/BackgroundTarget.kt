package com.torrerix.component.jsonview.helper

import android.graphics.drawable.Drawable
import android.view.View

import unnamed.ResourceTarget
import unnamed.Transition

class BackgroundTarget(private val view: View) : ResourceTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        view.background = placeholder
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
