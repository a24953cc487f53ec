package com.torrerix.component

import androidx.fragment.app.Fragment
import com.torrerix.component.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /** The fragment that the launcher shows on [url]. */
    private fun shown(url: String): Fragment = launch(url).supportFragmentManager.fragments.single()

    @Test
    fun urlNamingAFragmentShowsItWithItsValue() {
        // The value is percent-encoded: %7B%22a%22%3A1%7D decodes to {"a":1}, which is what the
        // argument must hold.
        val fragment = shown("page://${MineFragment::class.java.name}?=%7B%22a%22%3A1%7D")
        assertEquals(MineFragment::class.java, fragment.javaClass)
        assertEquals("{\"a\":1}", fragment.requireArguments().getString(StringDecoder.huren("")))
    }

    @Test
    fun urlNamingNoClassLeavesTheBlankFragment() {
        assertEquals(Fragment::class.java, shown("page://no.such.Page?=x").javaClass)
    }
}
