package com.torrerix.component.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.torrerix.component.R
import com.torrerix.component.data.TextParams
import com.torrerix.component.data.TextType

class TextItemDelegate(
    private val heightType: SizeType= SizeType.MATCH_PARENT,
    private val heightValue: Int=0,
    private val widthType: SizeType=SizeType.MATCH_PARENT,
    private val widthValue: Int=0,
    private val backGround:Drawable?=null,
    private val commonParams:TextParams= TextParams(),
    private val selectParams :TextParams= TextParams(),
) : ItemViewDelegate<Any,TextViewHolder> {
    override fun getViewType(): Int = R.layout.item_only_text

    override fun isForType(item: Any): Boolean {
        return item is String || (item is Pair<*, *> && item.first is String && item.second is Boolean)
    }

    override fun onBindViewHolder(
        holder: TextViewHolder,
        item: Any,
        position: Int,
        context: Context
    ) {
        if (item is String ){
            holder.textView.text = item
            backGround?.let { holder.textView.background = backGround }
            holder.textView.textSize = commonParams.size
            holder.textView.setTextColor(Color.parseColor(commonParams.color))
            holder.textView.typeface = when(commonParams.type){
                TextType.BOLD->Typeface.DEFAULT_BOLD
                TextType.ITALIC->Typeface.defaultFromStyle(Typeface.ITALIC)
                else -> Typeface.DEFAULT
            }
        }else if ( item is Pair<*, *> && item.first is String && item.second is Boolean){
            (item.first as String).also {
                holder.textView.text = it
            }
            backGround?.let { holder.textView.background = backGround }
            if (item.second == true){
                holder.textView.textSize = selectParams.size
                holder.textView.setTextColor(Color.parseColor(selectParams.color))
                holder.textView.gravity = Gravity.CENTER
                holder.textView.typeface = when(selectParams.type){
                    TextType.BOLD-> Typeface.DEFAULT_BOLD
                    TextType.ITALIC-> Typeface.defaultFromStyle(Typeface.ITALIC)
                    else -> Typeface.DEFAULT
                }
            }else if (item.second == false){
                holder.textView.textSize = commonParams.size
                holder.textView.setTextColor(Color.parseColor(commonParams.color))
                holder.textView.gravity = Gravity.CENTER
                holder.textView.typeface = when(commonParams.type){
                    TextType.BOLD-> Typeface.DEFAULT_BOLD
                    TextType.ITALIC-> Typeface.defaultFromStyle(Typeface.ITALIC)
                    else -> Typeface.DEFAULT
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_only_text, parent, false)
        inflate.layoutParams.apply {
                height = when(heightType){
                    SizeType.MATCH_PARENT->ViewGroup.LayoutParams.MATCH_PARENT
                    SizeType.WRAP_CONTENT->ViewGroup.LayoutParams.WRAP_CONTENT
                    SizeType.CUSTOM->if (heightValue==0) ViewGroup.LayoutParams.WRAP_CONTENT else heightValue
                }
                width = when(widthType){
                    SizeType.MATCH_PARENT->ViewGroup.LayoutParams.MATCH_PARENT
                    SizeType.WRAP_CONTENT->ViewGroup.LayoutParams.WRAP_CONTENT
                    SizeType.CUSTOM->if (widthValue==0) ViewGroup.LayoutParams.WRAP_CONTENT else widthValue
            }
        }
        return TextViewHolder(inflate)
    }
}
