/*
 * Types of the scan page and its image-classification request and answer.
 */
package com.torrerix.component.data

/** One scan mode of the capture page's selector. */
data class ScanMode(val name: String, val isSelected: Boolean)

/** The image-classification request: the picture as base64, and who asks. */
data class ScanRequest(val image: String, val deviceId: String, val productId: String)

/** The image-classification answer: the guesses, best first. */
data class ScanResponse(val result: List<ScanItem>)

/**
 * One guess: the label and its score.
 */
data class ScanItem(val keyword: String, val score: Double)
