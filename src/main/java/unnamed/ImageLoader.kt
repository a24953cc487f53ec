package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide under the name the code uses: each call hands on to Glide.with. */
object ImageLoader {
    fun with(context: Context): RequestManager = Glide.with(context)
    fun with(view: View): RequestManager = Glide.with(view)
    fun withActivity(activity: Activity): RequestManager = Glide.with(activity)
    fun withContext(context: Context): RequestManager = Glide.with(context)
}
