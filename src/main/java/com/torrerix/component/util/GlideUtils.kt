/*
 * Wraps Glide requests. load picks an ImageView target or a BackgroundTarget depending on the
 * view, setBackgroundImg always uses BackgroundTarget, and getBitmap hands a decoded bitmap to
 * callbacks. createRequestListener turns Glide's listener into two plain callbacks.
 */
package com.torrerix.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torrerix.component.jsonview.helper.BackgroundTarget

/** Images on Glide: into an ImageView, or as any other view's background. */
object GlideUtils {
    /** [background] shows until the image is there (and stays if it fails); [onFail] runs when the load fails. */
    fun load(context: Context, view: View, url: String?, background: Drawable? = null, onFail: (() -> Unit)? = null) {
        // The success callback is an empty lambda, so only failure reaches the caller.
        val request = Glide.with(context).load(url).listener(createRequestListener({}, onFail))
        if (view is ImageView) {
            // The same drawable serves as both the placeholder and the error image.
            request.placeholder(background).error(background).into(view)
        } else {
            // For other views the drawable becomes the background at once, before the request
            // starts.
            background?.let { view.background = it }
            request.into(BackgroundTarget(view))
        }
    }

    fun setBackgroundImg(url: String?, view: View) {
        // Glide.with(view) ties the request to the fragment or activity that holds the view.
        Glide.with(view).load(url).into(BackgroundTarget(view))
    }

    fun getBitmap(
        context: Context, path: String, width: Int, height: Int,
        onSuccess: (Bitmap) -> Unit, onFail: () -> Unit
    ) {
        // width and height are passed to CustomTarget as the size to decode the bitmap at.
        Glide.with(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onSuccess(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = onFail()
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun createRequestListener(successRun: () -> Unit, failRun: (() -> Unit)? = null) = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            failRun?.invoke()
            // Returning false lets Glide go on to update the target itself, so these callbacks
            // only observe the load.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            successRun()
            return false
        }
    }
}
