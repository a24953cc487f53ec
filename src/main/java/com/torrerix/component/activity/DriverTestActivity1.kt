/*
 * Runs the base exam setup first, then colours the status bar with the optional style's theme
 * colour when it is non-blank.
 */
package com.torrerix.component.activity

import android.graphics.Color
import com.torrerix.component.data.DriverExamViewData
import unnamed.StringDecoder

/** The mock exam started from DriverExamView or DriverExamFragment: extras sub and the widget's style (DriverExamViewData). */
class DriverTestActivity1 : DriverTestActivity() {

    override fun onViewInflate() {
        super.onViewInflate()
        val styleData = intent.getSerializableExtra(StringDecoder.huren("")) as? DriverExamViewData
        styleData?.themeColor?.takeIf { it.isNotBlank() }?.let { window.statusBarColor = Color.parseColor(it) }
    }
}
