/*
 * Inflates the scan activity's layout directly inside a fragment and adds no behaviour of its own
 * in onViewInflate.
 */
package com.torrerix.component.fragment

import com.torrerix.component.databinding.ActivityScanBinding

/** The scan widget without a home page: the scan flow itself, in the widget's place. */
class ScanIdentifyFragment : BaseFragment<ActivityScanBinding>() {

    override fun createViewBinding() = ActivityScanBinding.inflate(layoutInflater)

    override fun onViewInflate() {
    }
}
