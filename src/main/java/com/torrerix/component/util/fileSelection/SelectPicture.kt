package com.torrerix.component.util.fileSelection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/** Picks one picture from the gallery; the result carries its uri, or no success when nothing was picked. */
class SelectPicture : ActivityResultContract<Unit?, PictureResult>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): PictureResult {
        val uri = intent?.data
        return PictureResult(uri, resultCode == Activity.RESULT_OK && uri != null)
    }
}
