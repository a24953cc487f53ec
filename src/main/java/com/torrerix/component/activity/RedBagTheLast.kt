package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.databinding.RedBagLastLayoutComponentBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

class RedBagTheLast : BaseActivity<RedBagLastLayoutComponentBinding>() {
    override fun onViewInflate() {
        val data =
            (intent.getSerializableExtra(StringDecoder.decode("")) ?: throw NullPointerException(StringDecoder.decode(""))) as ChouQianBaseData

        if (!data.bgImgUrl.isNullOrBlank()) {
            GlideUtils.setBackgroundImg(data.bgImgUrl, binding.root)
        } else if (!data.bgColorStart.isNullOrBlank() && !data.bgColorEnd.isNullOrBlank()) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(data.bgColorStart), Color.parseColor(data.bgColorEnd))
            )
            binding.root.background = gradientDrawable

        }
        binding.image.setOnClickListener {
            onBackPressed()
        }
        GlideUtils.load(this, binding.imageView38, StringDecoder.decode(""))
    }

    override fun createViewBinding(): RedBagLastLayoutComponentBinding {
        return RedBagLastLayoutComponentBinding.inflate(LayoutInflater.from(this))
    }
}
