package com.torrerix.component.driver

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torrerix.component.R
import com.torrerix.component.fragment.BaseFragment
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Waits for the store's background work, running the main looper meanwhile. */
fun waitFor(what: String, check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding> Fragment.binding() = (this as BaseFragment<B>).binding

/** Taps option [n] (from 1) of a question page's list. */
fun choose(list: RecyclerView, n: Int) {
    waitFor("option $n") { list.findViewHolderForAdapterPosition(n - 1) != null }
    list.findViewHolderForAdapterPosition(n - 1)!!.itemView.findViewById<View>(R.id.optionImage)!!.performClick()
}
