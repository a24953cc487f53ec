/*
 * Crop step of the scan flow; it shares ScanViewModel with the other scan pages through the
 * activity. It shows originalBitmap in the clip view. On confirm it writes the clipped bitmap to
 * editedBitmap, then navigates to the result destination, which reads it.
 */
package com.torrerix.component.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.torrerix.component.databinding.FragmentScanClipBinding
import com.torrerix.component.util.Animation

/** The scan flow's crop page: frames a part of the picture and hands it to the result page. */
class ScanClipFragment : BaseFragment<FragmentScanClipBinding>() {

    private val viewModel by activityViewModels<ScanViewModel>()

    override fun createViewBinding() = FragmentScanClipBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        viewModel.originalBitmap.value?.let { binding.clipView.setPicture(it) }
        binding.back.setOnClickListener { findNavController().popBackStack() }
        binding.confirm.setOnClickListener {
            // With no picture there is nothing to clip, so confirm does nothing.
            if (viewModel.originalBitmap.value == null) return@setOnClickListener
            // Written before navigate so the result page finds the bitmap when it builds its view.
            viewModel.editedBitmap.value = binding.clipView.getClipBitmap()
            findNavController().navigate(ScanRoute.ScanResult.destination, null, Animation.navOptions)
        }
    }
}
