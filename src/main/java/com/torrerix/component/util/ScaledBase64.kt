package com.torrerix.component.util

import android.graphics.Bitmap

/** The picture as base64 JPEG, scaled to 360 pixels high (BitmapUtil.createBitmap). */
fun Bitmap.toScaledBase64String(): String = BitmapUtil.bitmapToCleanBase64(BitmapUtil.createBitmap(this))
