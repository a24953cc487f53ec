package com.torrerix.component.fragment

import com.torrerix.component.data.ScanResponse

/**
 * 将扫描响应、处理状态与进度组合成 Triple
 */
class ResponseStateIndexTripler {
    suspend operator fun invoke(
        pair: Pair<ScanResponse, ScanViewModel.ProcessingState>,
        progress: Int
    ): Triple<ScanResponse, ScanViewModel.ProcessingState, Int> =
        Triple(pair.first, pair.second, progress)
}
