/*
 * Home screen of the scan feature. The start button launches ScanActivity as a separate activity,
 * so the scan pages run outside this fragment's host.
 */
package com.torrerix.component.fragment

import android.content.Intent
import com.torrerix.component.activity.ScanActivity
import com.torrerix.component.databinding.FragmentScanHomeBinding

/** The scan widget's home page: its start button opens the scan flow in a page of its own. */
class ScanFragment : BaseFragment<FragmentScanHomeBinding>() {

    override fun createViewBinding() = FragmentScanHomeBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        binding.start.setOnClickListener {
            startActivity(Intent(requireContext(), ScanActivity::class.java))
        }
    }
}
