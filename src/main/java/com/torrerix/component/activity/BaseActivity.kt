/*
 * Fixes the creation order: the subclass builds its binding, the binding becomes the content view,
 * and only then does onViewInflate wire it up.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** An activity shown through its view binding: the subclass makes the binding, then fills it in onViewInflate. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it before this line throws.
        binding = createViewBinding()
        setContentView(binding.root)
        onViewInflate()
    }
}
