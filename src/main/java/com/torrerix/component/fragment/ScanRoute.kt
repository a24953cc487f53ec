package com.torrerix.component.fragment

import com.torrerix.component.R

import unnamed.StringDecoder

/**
 * ScanRoute 是导航目标的密封类定义，代表不同 Fragment 页面
 */
sealed class ScanRoute(val destination: Int, val description: String) {
    object ScanCapture : ScanRoute(R.id.fragment_scan_capture, StringDecoder.huren(""))
    object ScanClip : ScanRoute(R.id.fragment_scan_clip, StringDecoder.huren(""))
    object ScanResult : ScanRoute(R.id.fragment_scan_result, StringDecoder.huren(""))
}
