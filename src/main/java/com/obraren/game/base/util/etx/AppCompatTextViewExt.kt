package com.obraren.game.base.util.etx

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * 修改部分文字大小、颜色
 *
 * @param displayText 需要显示的文字
 * @param leftIconResId 左侧的icon
 * @param rightIconResId 右侧的icon
 * @param changeText 需要改变颜色的文字
 * @param changeTextColor 需要设置改成成什么样的颜色
 * @param changeTextSize 需要设置的文本大小
 * @param changeTextStyleBold 需要设置的文字是否加粗
 */
fun AppCompatTextView.setChangeTextSizeAndColorAndIcon(
    displayText: String,
    leftIconResId: Int? = null,
    rightIconResId: Int? = null,
    changeText: String? = null,
    changeTextColor: Int? = null,
    changeTextSize: Int? = null,
    changeTextStyleBold: Boolean = false,
    defaultTextColor: Int
) {

    val context = this.context

    val mSpan = SpannableString(displayText)

    val drawableLeft = leftIconResId?.let {
        ContextCompat.getDrawable(context, leftIconResId)?.mutate()
    }
    drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
    drawableLeft?.apply {
        val imageSpan = ImageSpan(this, ImageSpan.ALIGN_BASELINE)
        mSpan.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    val drawableRight = rightIconResId?.let {
        ContextCompat.getDrawable(context, rightIconResId)?.mutate()
    }
    drawableRight?.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
    drawableRight?.apply {
        val imageSpan = ImageSpan(this, ImageSpan.ALIGN_BASELINE)
        mSpan.setSpan(
            imageSpan,
            displayText.length - 1,
            displayText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // 默认的颜色设置
    mSpan.setSpan(
        ForegroundColorSpan(defaultTextColor),
        0,
        displayText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    changeText?.run {
        // 找打特定字符在生成的文案中开始改变和的位置
        val changeTextBeginIndex = displayText.indexOf(this)
        // 找不到特定字符时不做处理
        if (changeTextBeginIndex != -1) {
            val changeTextFinishIndex = changeTextBeginIndex + this.length

            // 设置文字颜色
            changeTextColor?.run {
                mSpan.setSpan(
                    ForegroundColorSpan(this),
                    changeTextBeginIndex,
                    changeTextFinishIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 设置文字大小
            changeTextSize?.run {
                mSpan.setSpan(
                    AbsoluteSizeSpan(this),
                    changeTextBeginIndex,
                    changeTextFinishIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 处理为粗体
            if (changeTextStyleBold) {
                mSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    changeTextBeginIndex,
                    changeTextFinishIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    text = mSpan
}
