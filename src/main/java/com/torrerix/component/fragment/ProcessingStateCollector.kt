package com.torrerix.component.fragment

import android.view.View
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * 根据处理状态更新扫描结果页面的 UI
 */
class ProcessingStateCollector(private val fragment: ScanResultFragment) : FlowCollector<ScanViewModel.ProcessingState> {
    override suspend fun emit(state: ScanViewModel.ProcessingState) {
        when (state) {
            ScanViewModel.ProcessingState.Processing -> {
                fragment.viewModel.startScan()
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.button.visibility = View.GONE
            }
            ScanViewModel.ProcessingState.Done -> {
                fragment.viewModel.stopScan()
            }
            ScanViewModel.ProcessingState.Error -> {
                fragment.binding.apply {
                    progressBar.visibility = View.GONE
                    progress.visibility = View.GONE
                    clipText1.text = StringDecoder.huren("")
                    clipText2.text = StringDecoder.huren("")
                    button.visibility = View.VISIBLE
                    button.text = StringDecoder.huren("")
                    Glide.with(fragment.requireContext()).load(StringDecoder.huren("")).into(clipImage)
                }
                Toast.makeText(fragment.requireContext(), StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
            }
            else -> fragment.binding.progressBar.visibility = View.GONE
        }
    }
}
