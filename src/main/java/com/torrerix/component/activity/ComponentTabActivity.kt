package com.torrerix.component.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torrerix.component.ComponentApi
import unnamed.StringDecoder

/** The launcher, and the host of every page: it shows ComponentApi.provideFragment for the url it is given. */
class ComponentTabActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val url = intent.getStringExtra(StringDecoder.huren("")) ?: ""
            supportFragmentManager.beginTransaction()
                .replace(container.id, ComponentApi.provideFragment(url))
                .commitNow()
        }
    }
}
