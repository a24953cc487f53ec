/*
 * Overrides only showResult, so the calculate button's result appears in an AlertDialog titled
 * with the zodiac, and the card's own text views stay unchanged.
 */
package com.torrerix.component.view

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The fortune card whose zodiac and pillars show in a dialog. */
class FortuneCaculateDialogView(context: Context) : FortuneCaculateView(context) {
    override fun showResult(zodiac: String, pillars: String) {
        AlertDialog.Builder(context).setTitle(zodiac).setMessage(pillars).show()
    }
}
