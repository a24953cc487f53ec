package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.Toast
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.databinding.RedBagNowLayoutBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.TorreRixAuditImageUtil
import com.torrerix.component.util.PermissionUtil
import unnamed.StringDecoder

class RedBagNowActivity : BaseActivity<RedBagNowLayoutBinding>() {
    private fun initView() {
        val data =
            (intent.getSerializableExtra(StringDecoder.decode("")) ?: throw NullPointerException(StringDecoder.decode(""))) as ChouQianBaseData
        val imgUrl = intent.getStringExtra(StringDecoder.decode(""))
        GlideUtils.load(this, binding.imageView38, imgUrl)
        if (!data.bgImgUrl.isNullOrBlank()) {
            GlideUtils.setBackgroundImg(data.bgImgUrl, binding.root)
        } else if (!data.bgColorStart.isNullOrBlank() && !data.bgColorEnd.isNullOrBlank()) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(data.bgColorStart), Color.parseColor(data.bgColorEnd))
            )
            binding.root.background = gradientDrawable
        }
        binding.round.setBackgroundColor(Color.parseColor(data.themeColor))

        binding.image.setOnClickListener {
            onBackPressed()
        }
        binding.roundTextView7.setOnClickListener {
            saveIcon()
        }
        binding.round.setOnClickListener {
            startActivity(Intent(this, RedBagTheLast::class.java).also { intent ->
                intent.putExtra(StringDecoder.decode(""), data)
            })
        }
        GlideUtils.load(this, binding.imageView38, intent.getStringExtra(StringDecoder.decode("")))
    }

    private fun saveIcon() {
        PermissionUtil.requestPermission(
            this,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ) {
            TorreRixAuditImageUtil.saveViewToGallery(this, binding.imageView38)
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }

    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): RedBagNowLayoutBinding {
        return RedBagNowLayoutBinding.inflate(LayoutInflater.from(this))
    }
}
