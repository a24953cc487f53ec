/*
 * Inflates ActivityScanBinding as the page's content and leaves the flow to that layout, adding no
 * listeners or extras of its own.
 */
package com.torrerix.component.activity

import com.torrerix.component.databinding.ActivityScanBinding

/** The scan flow (capture, crop, result) as a page of its own, opened from the scan widget's home page. */
class ScanActivity : BaseActivity<ActivityScanBinding>() {

    override fun createViewBinding() = ActivityScanBinding.inflate(layoutInflater)

    override fun onViewInflate() {
    }
}
