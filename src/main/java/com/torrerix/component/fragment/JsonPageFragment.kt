/*
 * Returns a NestedScrollView from onCreateView and fills it from the WidgetBean that readPage
 * loads. readPage tells inline JSON from an asset name by the first non-blank character. Read and
 * parse errors are printed and turned into null, so onCreateView always has a view to return.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torrerix.component.jsonview.bean.WidgetBean
import com.torrerix.component.jsonview.helper.JsonInflateHelper
import unnamed.StringDecoder
import java.io.IOException

/**
 * A JSON page (it stands for the REAL_PAGE class, whose name the code hides): its argument is the page, inline JSON or
 * the name of an asset holding it; JsonInflateHelper builds the widget tree into a scrolling container. A page that
 * can't be read or parsed leaves the container empty, as JsonInflateHelper's String overload does.
 */
class JsonPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // isFillViewport lets a short page stretch to the full height of the container.
        val page = NestedScrollView(requireContext()).apply { isFillViewport = true }
        val bean = readPage(arguments?.getString(StringDecoder.huren("")).orEmpty()) ?: return page
        // inflateView may return null, and then the scroll view stays empty.
        JsonInflateHelper.inflateView(this, bean, page)?.let { page.addView(it) }
        return page
    }

    private fun readPage(value: String): WidgetBean? = try {
        // Text that starts with "{" after leading whitespace is taken as the JSON itself. Anything
        // else is opened as an asset name, and a name with no asset ends in the IOException
        // branch.
        val json = if (value.trimStart().startsWith("{")) value
        else requireContext().assets.open(value).bufferedReader().use { it.readText() }
        // Gson can also return null here, and onCreateView treats that the same as a failure.
        Gson().fromJson(json, WidgetBean::class.java)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } catch (e: JsonParseException) {
        e.printStackTrace()
        null
    }
}
