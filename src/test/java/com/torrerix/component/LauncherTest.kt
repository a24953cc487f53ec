package com.torrerix.component

import android.content.Intent
import androidx.fragment.app.Fragment
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private fun launch(url: String): Fragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComponentTabActivity::class.java)
            .putExtra(StringDecoder.huren(""), url)
        val activity = Robolectric.buildActivity(ComponentTabActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.single()
    }

    @Test
    fun urlNamingAFragmentShowsItWithItsValue() {
        val fragment = launch("page://${MineFragment::class.java.name}?=%7B%22a%22%3A1%7D")
        assertEquals(MineFragment::class.java, fragment.javaClass)
        assertEquals("{\"a\":1}", fragment.requireArguments().getString(StringDecoder.huren("")))
    }

    @Test
    fun urlNamingNoClassLeavesTheBlankFragment() {
        assertEquals(Fragment::class.java, launch("page://no.such.Page?=x").javaClass)
    }
}
