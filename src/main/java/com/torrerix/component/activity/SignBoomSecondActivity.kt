/*
 * Takes a background image, a theme colour, a start position and a card list as JSON from the
 * intent. It feeds the list to SignBoomAdapter in a ViewPager and jumps to the start card without
 * animation; tapping the image goes back.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.SignBoomAdapter
import com.torrerix.component.data.SmallData
import com.torrerix.component.databinding.SignBoomSecondLayoutBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

/** A sign card large, one page each, swiping through the list it is given, from the card that was tapped. */
class SignBoomSecondActivity : BaseActivity<SignBoomSecondLayoutBinding>() {

    override fun createViewBinding() = SignBoomSecondLayoutBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        val bgImgUrl = intent.getStringExtra(StringDecoder.huren(""))
        val themeColor = intent.getStringExtra(StringDecoder.huren(""))
        val position = intent.getIntExtra(StringDecoder.huren(""), 0)
        // orEmpty on both sides turns a missing extra, and the null Gson returns for empty input,
        // into an empty list.
        val dataList = Gson().fromJson<List<SmallData>>(
            intent.getStringExtra(StringDecoder.huren("")).orEmpty(), object : TypeToken<List<SmallData>>() {}.type
        ).orEmpty()
        if (!bgImgUrl.isNullOrBlank()) GlideUtils.setBackgroundImg(bgImgUrl, binding.root)
        val adapter = SignBoomAdapter(R.layout.sign_boom_page)
        // Only a colour starting with # is applied; null or any other value leaves the image's
        // background unchanged.
        if (themeColor?.startsWith("#") == true) binding.image.setBackgroundColor(Color.parseColor(themeColor))
        adapter.setList(dataList)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(position, false)
        binding.image.setOnClickListener { onBackPressed() }
    }
}
