/*
 * Sets the compass screen's background from a JSON argument, then follows CompassHelper's shared
 * orientations LiveData. Each new heading turns the dial and rewrites the degree label. A new
 * helper is made on every view inflation and closed in onDestroyView. The observer stops with the
 * view's lifecycle.
 */
package com.abdu.project.mucompass

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.google.gson.Gson
import com.torrerix.component.data.BackgroundData
import com.torrerix.component.databinding.CompassFragmentMainBinding
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.Ding.CompassHelper
import com.torrerix.component.util.GlideUtils
import kotlin.math.roundToInt
import unnamed.StringDecoder

/**
 * The compass that MineCompassView shows: CompassHelper's heading from the orientation sensors turns the dial,
 * and the heading is shown in degrees from north (0 to 359). The background comes from the widget's BackgroundData.
 */
class MainCompassFragment : BaseFragment<CompassFragmentMainBinding>() {
    private var helper: CompassHelper? = null

    override fun createViewBinding() = CompassFragmentMainBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // A missing or blank argument keeps the layout's own background. An image URL wins over
        // the two gradient colours, and with neither set nothing changes.
        arguments?.getString(StringDecoder.decode("")).orEmpty().takeIf { it.isNotBlank() }?.let {
            val bg = Gson().fromJson(it, BackgroundData::class.java)
            if (!bg.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(bg.bgImgUrl, binding.root)
            } else if (!bg.bgColorStart.isNullOrBlank() && !bg.bgColorEnd.isNullOrBlank()) {
                // Color.parseColor throws IllegalArgumentException on a colour text it cannot
                // parse.
                binding.root.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(bg.bgColorStart), Color.parseColor(bg.bgColorEnd))
                )
            }
        }
        helper = CompassHelper(requireContext())
        // The dial turns against the heading: a heading of 90 rotates it by -90.
        CompassHelper.orientations.observe(viewLifecycleOwner) { degrees ->
            binding.compassDial.rotation = -degrees
            // Rounding and then adding 360 before the modulo keeps small negative headings in
            // range. -0.4 gives 0°, -90.2 gives 270°, and 359.6 gives 720 % 360 = 0°.
            binding.compassDegree.text = "${(degrees.roundToInt() + 360) % 360}°"
        }
    }

    override fun onDestroyView() {
        // Closes the helper made in onViewInflate before the view goes, once for each inflated
        // view.
        helper?.closeHelper()
        super.onDestroyView()
    }
}
