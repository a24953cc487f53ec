/*
 * Renders the launcher without a device. main stores the url argument as the start.url property
 * and runs the StartScreen test through JUnitCore, exiting with the result. The test builds
 * ComponentTabActivity on that url, prints its view tree with ids, texts and visibility, and saves
 * a PNG of it. Native graphics mode makes drawing produce real pixels in the bitmap.
 */
package com.torrerix.component

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrerix.component.activity.ComponentTabActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.StringDecoder
import java.io.File
import kotlin.system.exitProcess

/** The start command (README): the launcher on a url, its view tree printed and drawn to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun show() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComponentTabActivity::class.java)
        // An empty or missing property means the intent carries no url extra.
        System.getProperty("start.url")?.takeIf { it.isNotEmpty() }?.let { intent.putExtra(StringDecoder.huren(""), it) }
        val activity = Robolectric.buildActivity(ComponentTabActivity::class.java, intent).setup().get()
        // images load off the main thread (Glide): give them a moment to arrive
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // The decor view is measured and laid out by hand at the display's size, so the printed
        // tree and the bitmap cover the full screen.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        print(root, 0)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // outputStream throws FileNotFoundException if the target directory does not exist. use
        // closes the stream either way.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to target/screen.png")
    }

    private fun print(view: View, depth: Int) {
        // Ids with a nonzero top byte come from resources and print by entry name, falling back to
        // the number if the lookup fails. Other ids print as numbers, and NO_ID prints as empty.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else if (view.id == View.NO_ID) "" else "${view.id}"
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // GONE, and any value other than VISIBLE or INVISIBLE, prints as gone.
        val visibility = when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        println("${"  ".repeat(depth)}${view.javaClass.name} #$id$text $visibility")
        // The tree is walked depth-first, with two spaces of indent for each level.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The property must be set before runClasses, because the test reads it within the
            // same process.
            System.setProperty("start.url", args.firstOrNull() ?: "")
            val result = JUnitCore.runClasses(StartScreen::class.java)
            result.failures.forEach { println(it.trace) }
            // The exit code is 0 only when the test passed, so a calling script can tell the
            // outcomes apart.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
