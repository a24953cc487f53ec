package com.torrerix.component.util

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** The picture as base64 JPEG, scaled down (aspect kept) so that its shorter side is at most 360 pixels. */
fun Bitmap.toScaledBase64String(): String {
    val scale = min(1f, 360f / min(width, height))
    val scaled = Bitmap.createScaledBitmap(
        this, max(1, (width * scale).roundToInt()), max(1, (height * scale).roundToInt()), true
    )
    return BitmapUtil.bitmapToCleanBase64(scaled)
}
