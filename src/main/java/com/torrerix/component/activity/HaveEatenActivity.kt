package com.torrerix.component.activity

import android.view.LayoutInflater
import com.torrerix.component.databinding.ActivityHaveEatenBinding

class HaveEatenActivity:BaseActivity<ActivityHaveEatenBinding>() {
    /**
     * Empty body: inflation adds no views, listeners or data here.
     */
    override fun onViewInflate() {

    }

    override fun createViewBinding(): ActivityHaveEatenBinding {
        // Inflates without a parent, so the root takes no layout params from a container; the base
        // class receives this binding.
        return ActivityHaveEatenBinding.inflate(LayoutInflater.from(this))
    }
}
