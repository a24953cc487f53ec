package com.torrerix.component.fragment

import com.torrerix.component.data.ScanResponse

/**
 * 将扫描响应与处理状态组合成 Pair
 */
class ResponseStatePairer {
    suspend operator fun invoke(
        response: ScanResponse,
        state: ScanViewModel.ProcessingState
    ): Pair<ScanResponse, ScanViewModel.ProcessingState> = Pair(response, state)
}
