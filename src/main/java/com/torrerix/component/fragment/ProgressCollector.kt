package com.torrerix.component.fragment

import android.view.View

import com.torrerix.component.data.ScanResponse

import kotlinx.coroutines.flow.FlowCollector

import unnamed.StringDecoder

/**
 * 处理完成且进度达到 100 时显示识别结果
 */
class ProgressCollector(private val fragment: ScanResultFragment) : FlowCollector<Triple<ScanResponse, ScanViewModel.ProcessingState, Int>> {
    override suspend fun emit(value: Triple<ScanResponse, ScanViewModel.ProcessingState, Int>) {
        val (result, resultState, resultProgress) = value
        if (resultState == ScanViewModel.ProcessingState.Done && resultProgress == 100) {
            fragment.binding.apply {
                progressBar.visibility = View.GONE
                clipImageBkg.visibility = View.GONE
                button.visibility = View.VISIBLE
                progress.visibility = View.GONE
                button.text = StringDecoder.huren("")
                clipText1.text = result.result[0].keyword
                clipText2.text = String.format(StringDecoder.huren(""), result.result[0].score * 100) + StringDecoder.huren("")
            }
        }
    }
}
