package com.torrerix.component.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torrerix.component.R
import com.bumptech.glide.Glide

class PictureItemDelegate(
    private val heightType: SizeType = SizeType.MATCH_PARENT,
    private val heightValue: Int = 0,
    private val widthType: SizeType = SizeType.MATCH_PARENT,
    private val widthValue: Int = 0
) : ItemViewDelegate<Any, PictureViewHolder> {
    override fun getViewType(): Int = R.layout.item_pic

    override fun onCreateViewHolder(parent: ViewGroup) =
        LayoutInflater.from(parent.context).inflate(R.layout.item_pic, parent, false).let {
            it.layoutParams.also { lp ->
                lp.height = when (heightType) {
                    SizeType.MATCH_PARENT -> FrameLayout.LayoutParams.MATCH_PARENT
                    SizeType.WRAP_CONTENT -> FrameLayout.LayoutParams.WRAP_CONTENT
                    SizeType.CUSTOM -> {
                        if (heightValue == 0) {
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            heightValue
                        }
                    }
                }
                lp.width = when (widthType) {
                    SizeType.MATCH_PARENT -> FrameLayout.LayoutParams.MATCH_PARENT
                    SizeType.WRAP_CONTENT -> FrameLayout.LayoutParams.WRAP_CONTENT
                    SizeType.CUSTOM -> {
                        if (widthValue == 0) {
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            widthValue
                        }
                    }
                }
            }
            PictureViewHolder(it)
        }

    override fun isForType(item: Any): Boolean = item is String || item is Int

    override fun onBindViewHolder(holder: PictureViewHolder, item: Any, position: Int, context: Context) {
        if (item is String){
            Glide.with(context).load(item).into(holder.imageView)
        }else{
            Glide.with(context).load(item as Int).into(holder.imageView)
        }

    }
}
