/*
 * Shows the MineProtractorView dial from its binding and writes each angle the dial reports into a
 * text label; it reads nothing from its view, data or list JSON.
 */
package com.torrerix.component.view

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentViewProtractorBinding

/** The protractor widget: the dial of MineProtractorView and, above it, the angle that dragging sets. */
class ProtractorView(context: Context) : JsonBaseView(context) {
    val binding = ComponentViewProtractorBinding.inflate(LayoutInflater.from(context))

    override fun onCreate() {
        addView(binding.root)
        binding.protractor.setOnAngleChangeListener(object : MineProtractorView.OnAngleChangeListener {
            override fun onAngleChange(angle: Float) {
                // toInt truncates toward zero, so an angle of 45.9 shows as "45°".
                binding.protractorAngle.text = "${angle.toInt()}°"
            }
        })
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun setViewJson(viewJson: String) {}
    override fun setDataJson(dataJson: String) {}
    override fun setDataListJson(dataListJson: String) {}
}
