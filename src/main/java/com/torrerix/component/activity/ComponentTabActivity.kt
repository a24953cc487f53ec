/*
 * Hosts one fragment in a FrameLayout built in code, chosen by ComponentApi.provideFragment from
 * the url extra or from HOME_URL.
 */
package com.torrerix.component.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torrerix.component.ComponentApi
import com.torrerix.component.fragment.JsonPageFragment
import unnamed.StringDecoder

/**
 * The launcher, and the host of every page: it shows ComponentApi.provideFragment for the url it is given,
 * and the home page (a JSON page in assets) when it is given none.
 */
class ComponentTabActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so it is only added
        // on first creation; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra(StringDecoder.huren("")) ?: HOME_URL
            supportFragmentManager.beginTransaction()
                .replace(container.id, ComponentApi.provideFragment(url))
                .commitNow()
        }
    }

    companion object {
        /**
         * The page scheme plus JsonPageFragment's class name, with home.json as the query value.
         */
        val HOME_URL = "page://" + JsonPageFragment::class.java.name + "?=home.json"
    }
}
