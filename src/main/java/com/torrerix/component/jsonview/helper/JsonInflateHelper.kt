package com.torrerix.component.jsonview.helper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.ComponentApi
import com.torrerix.component.const_.JsonListType
import com.torrerix.component.jsonview.bean.PropertyBean
import com.torrerix.component.jsonview.bean.WidgetBean
import com.torrerix.component.jsonview.consts.Property
import com.torrerix.component.jsonview.consts.PropertyValue
import com.torrerix.component.jsonview.consts.PropertyValueType
import com.torrerix.component.jsonview.consts.WidgetConfig
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.view.JsonListView
import com.torrerix.component.view.RoundConstraintLayout
import com.torrerix.component.view.RoundEditText
import com.torrerix.component.view.RoundFrameLayout
import com.torrerix.component.view.RoundImageView
import com.torrerix.component.view.RoundLinearLayout
import com.torrerix.component.view.RoundRelativeLayout
import com.torrerix.component.view.RoundTextView
import com.torrerix.component.view.ScrollTextView

import unnamed.DimenUtils
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * 视图工厂助手
 */
object JsonInflateHelper {

    private val TAG = StringDecoder.decode("")

    private val idMap = mutableMapOf<String, Int>()

    private fun applyBackground(view: View, property: PropertyBean) {
        val clearHash = property.value.removePrefix(StringDecoder.decode(""))
        if (property.type == PropertyValueType.REFERENCE.value) {
            // 引用类型，通过标识符获取资源ID
            view.setBackgroundResource(
                view.resources.getIdentifier(
                    property.value,
                    StringDecoder.decode(""),
                    view.context.packageName
                )
            )
            return
        }
        if (clearHash.startsWith(StringDecoder.decode(""))) {
            // 渐变色，可能是左右也可能是上下
            val colors = clearHash.split(StringDecoder.decode(""))
            if (colors.size >= 3) {
                // 带方向的渐变，方向取最后一项
                val orientation = getGradientOrientation(colors[colors.size - 1])
                view.background = GradientDrawable(
                    orientation,
                    intArrayOf(
                        Color.parseColor(colors[0]),
                        Color.parseColor(colors[1])
                    )
                )
            } else if (colors.size >= 2) {
                // 左右渐变
                view.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(colors[0]),
                        Color.parseColor(colors[1])
                    )
                )
            } else {
                // 纯色
                view.setBackgroundColor(Color.parseColor(colors[0]))
            }
        } else if (clearHash.isBlank()) {
            return
        } else {
            // 图片，加载后设置为背景
            val imageUrl = clearHash.split(StringDecoder.decode(""))[0]
            Glide
                .with(view)
                .load(imageUrl)
                .into(
                    BackgroundTarget(
                        view
                    )
                )
        }
    }

    private fun applyCommonProperty(view: View, parent: ViewGroup?, property: PropertyBean) {
        // 布局属性需要在解析时处理，LinearLayout的weight属性也需要
        val layoutParams = view.layoutParams
        when (property.name) {
            Property.ID.value -> {
                if (property.type == PropertyValueType.REFERENCE.value
                    && property.value.isNotBlank()
                ) {
                    // 引用类型，通过标识符获取资源ID
                    val id = view.resources.getIdentifier(
                        property.value,
                        StringDecoder.decode(""),
                        view.context.packageName
                    )
                    view.id = if (id == 0) View.generateViewId() else id
                } else {
                    view.id = View.generateViewId()
                }

                idMap[property.value] = view.id
            }

            Property.LAYOUT_WIDTH.value -> {
                val width = getLayoutSize(view, property)
                layoutParams.width = width
            }

            Property.LAYOUT_HEIGHT.value -> {
                val height = getLayoutSize(view, property)
                layoutParams.height = height
            }

            Property.BACKGROUND.value -> {
                applyBackground(view, property)
            }

            Property.PADDING.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(padding, padding, padding, padding)
            }

            Property.PADDING_VERTICAL.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(view.paddingStart, padding, view.paddingEnd, padding)
            }

            Property.PADDING_HORIZONTAL.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
            }

            Property.PADDING_START.value,
            Property.PADDING_LEFT.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(padding, view.paddingTop, view.paddingEnd, view.paddingBottom)
            }

            Property.PADDING_END.value,
            Property.PADDING_RIGHT.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(view.paddingStart, view.paddingTop, padding, view.paddingBottom)
            }

            Property.PADDING_TOP.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(view.paddingStart, padding, view.paddingEnd, view.paddingBottom)
            }

            Property.PADDING_BOTTOM.value -> {
                val padding = convertDimen(view, property)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
            }

            Property.LAYOUT_MARGIN.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.setMargins(margin, margin, margin, margin)
                }
            }

            Property.LAYOUT_MARGIN_VERTICAL.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.topMargin = margin
                    layoutParams.bottomMargin = margin
                }
            }

            Property.LAYOUT_MARGIN_HORIZONTAL.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.leftMargin = margin
                    layoutParams.rightMargin = margin
                }
            }

            Property.LAYOUT_MARGIN_START.value,
            Property.LAYOUT_MARGIN_LEFT.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.leftMargin = margin
                }
            }

            Property.LAYOUT_MARGIN_END.value,
            Property.LAYOUT_MARGIN_RIGHT.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.rightMargin = margin
                }
            }

            Property.LAYOUT_MARGIN_TOP.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.topMargin = margin
                }
            }

            Property.LAYOUT_MARGIN_BOTTOM.value -> {
                if (layoutParams is MarginLayoutParams) {
                    val margin = convertDimen(view, property)
                    layoutParams.bottomMargin = margin
                }
            }

            Property.LAYOUT_GRAVITY.value -> {
                if (layoutParams is LayoutParams) {
                    layoutParams.gravity = getGravity(view, property)
                }
            }
        }
    }

    private fun applyCustomProperty(view: View, property: PropertyBean) {
        when (property.name) {
            Property.ONCLICK.value -> {
                if (property.value.isBlank()) return
                view.setOnClickListener {
                    ComponentApi.jumpToActivity(view.context, property.value)
                }
            }

            Property.RADIUS.value -> {
                if (view is RoundLinearLayout) {
                    view.setRadius(convertDimen(view, property))
                } else if (view is RoundRelativeLayout) {
                    view.setRadius(convertDimen(view, property))
                } else if (view is RoundConstraintLayout) {
                    view.setRadius(convertDimen(view, property))
                } else if (view is RoundFrameLayout) {
                    view.setRadius(convertDimen(view, property))
                } else if (view is RoundImageView) {
                    view.setCornerRadius(convertDimen(view, property))
                } else if (view is RoundTextView) {
                    view.setRadius(convertDimen(view, property))
                } else if (view is ScrollTextView) {
                    view.setRadius(convertDimen(view, property))
                } else if (view is RoundEditText) {
                    view.setRadius(convertDimen(view, property))
                }
            }

            Property.IS_CIRCLE.value -> {
                if (view is RoundImageView) {
                    view.setCircle(property.value.toBoolean())
                }
            }

            Property.LIST_TYPE.value -> {
                if (view is JsonListView) {
                    view.setListType(getListType(property))
                }
            }

            Property.ITEM_SPACING.value -> {
                if (view is JsonListView) {
                    view.setItemSpacing(convertDimen(view, property))
                }
            }

            Property.VIEW_JSON.value -> {
                if (view is JsonBaseView) {
                    view.setViewJson(property.value)
                }
            }

            Property.DATA_JSON.value -> {
                if (view is JsonBaseView) {
                    view.setDataJson(property.value)
                }
            }

            Property.DATA_LIST_JSON.value -> {
                if (view is JsonBaseView) {
                    view.setDataListJson(property.value)
                }
            }
        }
    }

    private fun applyEditTextProperty(view: EditText, property: PropertyBean) {
        when (property.name) {
            Property.TEXT_COLOR.value -> {
                view.setTextColor(getColor(view, property))
            }

            Property.TEXT_SIZE.value -> {
                view.setTextSize(getTextSize(view, property))
            }

            Property.TEXT_STYLE.value -> {
                when (property.value) {
                    PropertyValue.BOLD.value -> {
                        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    PropertyValue.ITALIC.value -> {
                        view.typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
                    }

                    PropertyValue.NORMAL.value -> {
                        view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            Property.INCLUDE_FONT_PADDING.value -> {
                view.setIncludeFontPadding(property.value.toBoolean())
            }

            Property.MAX_LINES.value -> {
                view.maxLines = property.value.toInt()
            }

            Property.MAX_LENGTH.value -> {
                view.filters = arrayOf(InputFilter.LengthFilter(property.value.toInt()))
            }

            Property.ELLIPSIZE.value -> {
                when (property.value) {
                    PropertyValue.START.value -> {
                        view.ellipsize = TextUtils.TruncateAt.START
                    }

                    PropertyValue.END.value -> {
                        view.ellipsize = TextUtils.TruncateAt.END
                    }

                    PropertyValue.MIDDLE.value -> {
                        view.ellipsize = TextUtils.TruncateAt.MIDDLE
                    }
                }
            }

            Property.GRAVITY.value -> {
                view.gravity = getGravity(view, property)
            }

            Property.TEXT_COLOR_HINT.value -> {
                view.setHintTextColor(getColor(view, property))
            }

            Property.HINT.value -> {
                view.hint = getText(view, property)
            }

            Property.INPUT_TYPE.value -> {
                view.inputType = getInputType(property)
            }
        }
    }

    private fun applyImageSrc(view: ImageView, property: PropertyBean) {
        if (property.type == PropertyValueType.REFERENCE.value) {
            // 引用类型，通过标识符获取资源ID
            view.setImageResource(
                view.resources.getIdentifier(
                    property.value,
                    StringDecoder.decode(""),
                    view.context.packageName
                )
            )
        } else {
            Glide
                .with(view)
                .load(property.value)
                .into(view)


        }
    }

    private fun applyImageViewProperty(view: ImageView, property: PropertyBean) {
        when (property.name) {
            Property.SRC.value -> {
                applyImageSrc(view, property)
            }

            Property.SCALE_TYPE.value -> {
                when (property.value) {
                    PropertyValue.CENTER_CROP.value -> {
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    PropertyValue.CENTER_INSIDE.value -> {
                        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }

                    PropertyValue.FIT_CENTER.value -> {
                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                    }

                    PropertyValue.FIT_START.value -> {
                        view.scaleType = ImageView.ScaleType.FIT_START
                    }

                    PropertyValue.FIT_XY.value -> {
                        view.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
            }
        }
    }

    private fun applyLayoutParams(view: View, parent: ViewGroup?) {
        when (parent) {
            is LinearLayout -> {
                view.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            is RelativeLayout -> {
                view.layoutParams = RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            is ConstraintLayout -> {
                view.layoutParams = ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

            else -> {
                view.layoutParams = MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    private fun applyLinearLayoutProperty(layoutParams: LayoutParams, property: PropertyBean) {
        when (property.name) {
            Property.LAYOUT_WEIGHT.value -> {
                layoutParams.weight = property.value.toFloat()
            }
        }
    }

    private fun applyLinearProperty(view: LinearLayout, parent: ViewGroup?, property: PropertyBean) {
        when (property.name) {
            Property.ORIENTATION.value -> {
                view.orientation =
                    if (property.value == PropertyValue.VERTICAL.value) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            }

            Property.GRAVITY.value -> {
                view.gravity = getGravity(view, property)
            }

            Property.WEIGHT_SUM.value -> {
                view.weightSum = property.value.toFloat()
            }
        }
    }

    private fun applyProperty(view: View, parent: ViewGroup?, properties: List<PropertyBean>) {
        properties.forEach { property ->
            applyProperty(view, parent, property)
        }
    }

    private fun applyProperty(view: View, parent: ViewGroup?, property: PropertyBean) {
        applyCommonProperty(view, parent, property)

        val layoutParams = view.layoutParams
        when (layoutParams) {
            is LayoutParams -> {
                applyLinearLayoutProperty(layoutParams, property)
            }

            is RelativeLayout.LayoutParams -> {
                applyRelativeLayoutProperty(layoutParams, property)
            }
        }

        when (view) {
            is LinearLayout -> {
                applyLinearProperty(view, parent, property)
            }

            is EditText -> {
                applyEditTextProperty(view, property)
            }

            is TextView -> {
                applyTextViewProperty(view, property)
            }

            is ImageView -> {
                applyImageViewProperty(view, property)
            }

            is ScrollTextView -> {
                applyTextViewProperty(view.textView, property)
            }
        }

        applyCustomProperty(view, property)


    }

    private fun applyRelativeLayoutProperty(layoutParams: RelativeLayout.LayoutParams, property: PropertyBean) {
        when (property.name) {
            Property.LAYOUT_CENTER_IN_PARENT.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }

            Property.LAYOUT_CENTER_VERTICAL.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }

            Property.LAYOUT_CENTER_HORIZONTAL.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }

            Property.LAYOUT_ALIGN_PARENT_START.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                }
            }

            Property.LAYOUT_ALIGN_PARENT_END.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }

            Property.LAYOUT_ALIGN_PARENT_LEFT.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }
            }

            Property.LAYOUT_ALIGN_PARENT_RIGHT.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }

            Property.LAYOUT_ALIGN_PARENT_TOP.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
            }

            Property.LAYOUT_ALIGN_PARENT_BOTTOM.value -> {
                if (property.value.toBoolean()) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }

            Property.LAYOUT_ABOVE.value -> {
                idMap[property.value]?.let {
                    layoutParams.addRule(
                        RelativeLayout.ABOVE,
                        it
                    )
                }
            }

            Property.LAYOUT_BELOW.value -> {
                idMap[property.value]?.let {
                    layoutParams.addRule(
                        RelativeLayout.BELOW,
                        it
                    )
                }
            }

            Property.LAYOUT_TO_LEFT_OF.value -> {
                idMap[property.value]?.let {
                    layoutParams.addRule(
                        RelativeLayout.LEFT_OF,
                        it
                    )
                }
            }

            Property.LAYOUT_TO_RIGHT_OF.value -> {
                idMap[property.value]?.let {
                    layoutParams.addRule(
                        RelativeLayout.RIGHT_OF,
                        it
                    )
                }
            }

            Property.LAYOUT_TO_START_OF.value -> {
                idMap[property.value]?.let {
                    layoutParams.addRule(
                        RelativeLayout.START_OF,
                        it
                    )
                }
            }

            Property.LAYOUT_TO_END_OF.value -> {
                idMap[property.value]?.let {
                    layoutParams.addRule(
                        RelativeLayout.END_OF,
                        it
                    )
                }
            }
        }
    }

    private fun applyTextViewProperty(view: TextView, property: PropertyBean) {
        when (property.name) {
            Property.TEXT_COLOR.value -> {
                view.setTextColor(getColor(view, property))
            }

            Property.TEXT_SIZE.value -> {
                view.setTextSize(getTextSize(view, property))
            }

            Property.TEXT_STYLE.value -> {
                when (property.value) {
                    PropertyValue.BOLD.value -> {
                        view.setTypeface(null, Typeface.BOLD)
                    }

                    PropertyValue.ITALIC.value -> {
                        view.setTypeface(null, Typeface.ITALIC)
                    }

                    PropertyValue.NORMAL.value -> {
                        view.setTypeface(null, Typeface.NORMAL)
                    }
                }
            }

            Property.INCLUDE_FONT_PADDING.value -> {
                view.setIncludeFontPadding(property.value.toBoolean())
            }

            Property.MAX_LINES.value -> {
                view.maxLines = property.value.toInt()
            }

            Property.MAX_LENGTH.value -> {
                view.filters = arrayOf(InputFilter.LengthFilter(property.value.toInt()))
            }

            Property.ELLIPSIZE.value -> {
                when (property.value) {
                    PropertyValue.START.value -> {
                        view.ellipsize = TextUtils.TruncateAt.START
                    }

                    PropertyValue.END.value -> {
                        view.ellipsize = TextUtils.TruncateAt.END
                    }

                    PropertyValue.MIDDLE.value -> {
                        view.ellipsize = TextUtils.TruncateAt.MIDDLE
                    }
                }
            }

            Property.GRAVITY.value -> {
                view.gravity = getGravity(view, property)
            }

            Property.TEXT.value -> {
                view.setText(getText(view, property), TextView.BufferType.NORMAL)
            }
        }
    }

    private fun convertDimen(view: View, property: PropertyBean): Int {
        if (property.type == PropertyValueType.REFERENCE.value) {
            val id = view.resources.getIdentifier(
                property.value,
                StringDecoder.decode(""),
                view.context.packageName
            )
            return view.resources.getDimensionPixelSize(id)
        }

        val value = property.value
        return if (value.endsWith(StringDecoder.decode(""))) {
            val dipStr = value.substring(0, value.length - 2)
            DimenUtils.dipToPx(dipStr.toInt())
        } else if (value.endsWith(StringDecoder.decode(""))) {
            val spStr = value.substring(0, value.length - 2)
            DimenUtils.toPx(view.context, spStr.toInt())
        } else if (value.endsWith(StringDecoder.decode(""))) {
            val pxStr = value.substring(0, value.length - 2)
            pxStr.toInt()
        } else {
            0
        }
    }

    private fun getColor(view: View, property: PropertyBean): Int {
        // 优先判断是否是资源id
        if (property.type == PropertyValueType.REFERENCE.value) {
            // 引用类型，通过标识符获取资源ID
            val id = view.resources.getIdentifier(
                property.value,
                StringDecoder.decode(""),
                view.context.packageName
            )
            return view.resources.getColor(id)
        } else {
            // 非引用类型，判断是否是色值
            if (property.value.startsWith(StringDecoder.decode(""))) {
                return Color.parseColor(property.value)
            }
        }

        // 其他情况默认按照int解析
        return property.value.toInt()
    }

    private fun getGradientOrientation(s: String): GradientDrawable.Orientation{
        return when (s) {
            PropertyValue.LEFT_RIGHT.value -> GradientDrawable.Orientation.LEFT_RIGHT
            PropertyValue.TOP_BOTTOM.value -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    private fun getGravity(view: View, property: PropertyBean): Int {
        var gravity = Gravity.CENTER
        when (property.value) {
            PropertyValue.CENTER.value -> gravity = Gravity.CENTER
            PropertyValue.START.value -> gravity = Gravity.START
            PropertyValue.END.value -> gravity = Gravity.END
            PropertyValue.LEFT.value -> gravity = Gravity.LEFT
            PropertyValue.RIGHT.value -> gravity = Gravity.RIGHT
            PropertyValue.TOP.value -> gravity = Gravity.TOP
            PropertyValue.BOTTOM.value -> gravity = Gravity.BOTTOM
            PropertyValue.CENTER_HORIZONTAL.value -> gravity = Gravity.CENTER_HORIZONTAL
            PropertyValue.CENTER_VERTICAL.value -> gravity = Gravity.CENTER_VERTICAL
            PropertyValue.CENTER_START.value -> gravity = Gravity.CENTER_VERTICAL or Gravity.START
            PropertyValue.CENTER_END.value -> gravity = Gravity.CENTER_VERTICAL or Gravity.END
            PropertyValue.CENTER_LEFT.value -> gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            PropertyValue.CENTER_RIGHT.value -> gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            PropertyValue.CENTER_TOP.value -> gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            PropertyValue.CENTER_BOTTOM.value -> gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            PropertyValue.START_TOP.value -> gravity = Gravity.START or Gravity.TOP
            PropertyValue.START_BOTTOM.value -> gravity = Gravity.START or Gravity.BOTTOM
            PropertyValue.LEFT_TOP.value -> gravity = Gravity.LEFT or Gravity.TOP
            PropertyValue.LEFT_BOTTOM.value -> gravity = Gravity.LEFT or Gravity.BOTTOM
            PropertyValue.END_TOP.value -> gravity = Gravity.END or Gravity.TOP
            PropertyValue.END_BOTTOM.value -> gravity = Gravity.END or Gravity.BOTTOM
            PropertyValue.RIGHT_TOP.value -> gravity = Gravity.RIGHT or Gravity.TOP
            PropertyValue.RIGHT_BOTTOM.value -> gravity = Gravity.RIGHT or Gravity.BOTTOM
        }
        return gravity
    }

    private fun getInputType(property: PropertyBean): Int {
        var inputType = 0
        when (property.value) {
            PropertyValue.TEXT.value -> inputType = InputType.TYPE_CLASS_TEXT
            PropertyValue.DATE.value -> inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            PropertyValue.DATETIME.value -> inputType = InputType.TYPE_CLASS_DATETIME
            PropertyValue.NUMBER.value -> inputType = InputType.TYPE_CLASS_NUMBER
            PropertyValue.NUMBER_DECIMAL.value -> inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            PropertyValue.NUMBER_PASSWORD.value -> inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            PropertyValue.PHONE.value -> inputType = InputType.TYPE_CLASS_PHONE
            PropertyValue.TEXT_PASSWORD.value -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            PropertyValue.TIME.value -> inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
        }
        return inputType
    }

    private fun getLayoutSize(view: View, property: PropertyBean): Int {
        return when {
            property.value == PropertyValue.MATCH_PARENT.value -> ViewGroup.LayoutParams.MATCH_PARENT
            property.value == PropertyValue.WRAP_CONTENT.value -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> convertDimen(view, property)
        }
    }

    private fun getListType(property: PropertyBean): JsonListType {
        return when (property.value) {
            PropertyValue.VERTICAL.value -> JsonListType.VERTICAL
            PropertyValue.HORIZONTAL.value -> JsonListType.HORIZONTAL
            PropertyValue.GRID.value -> JsonListType.GRID
            else -> JsonListType.VERTICAL
        }
    }

    private fun getText(view: View, property: PropertyBean): String {
        if (property.type == PropertyValueType.REFERENCE.value) {
            val id = view.resources.getIdentifier(
                property.value,
                StringDecoder.decode(""),
                view.context.packageName
            )
            return view.resources.getString(id)
        }

        return property.value
    }

    private fun getTextSize(view: View, property: PropertyBean): Float {
        if (property.type == PropertyValueType.REFERENCE.value) {
            val id = view.resources.getIdentifier(
                property.value,
                StringDecoder.decode(""),
                view.context.packageName
            )
            return view.resources.getDimension(id) / view.resources.displayMetrics.scaledDensity
        }

        return if (property.value.endsWith(StringDecoder.decode(""))) {
            property.value.substring(0, property.value.length - 2).toFloat()
        } else {
            property.value.toFloat()
        }
    }

    /**
     * 同步
     * @param context Context
     * @param jsonStr String
     * @param parent ViewGroup?
     * @return View?
     */
    fun inflateView(context: Context, jsonStr: String, parent: ViewGroup? = null): View? {
        try {
            val gson = Gson()
            val widgetBean = gson.fromJson(jsonStr, WidgetBean::class.java)
            return inflateView(context, widgetBean, parent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun inflateView(context: Context, widgetBean: WidgetBean, parent: ViewGroup? = null): View? {
        val widgetClass = WidgetConfig.getWidgetClassName(widgetBean.widget)
        val widgetClassName = if (widgetClass == null && !widgetBean.widget.contains(StringDecoder.decode(""))) {
            StringDecoder.decode("") + widgetBean.widget
        } else {
            widgetClass ?: widgetBean.widget
        }
        val view =
            ReflectUtils.reflect(widgetClassName).newInstance(context).get<View?>()
        if (view != null) {
            applyLayoutParams(view, parent)
            if (widgetBean.properties.isNullOrEmpty().not()) {
                applyProperty(view, parent, widgetBean.properties)
            }
            if (widgetBean.children.isNullOrEmpty().not()) {
                widgetBean.children.forEach {
                    val childView = inflateView(context, it, parent = view as ViewGroup)
                    if (childView != null) {
                        view.addView(childView)
                    }
                }
            }
        }
        return view
    }

    /**
     * 同步
     * @param fragment Fragment
     * @param widgetBean WidgetBean
     * @param parent ViewGroup?
     * @return View?
     */
    fun inflateView(fragment: Fragment, widgetBean: WidgetBean, parent: ViewGroup? = null): View? {
        val context = fragment.requireActivity()
        val widgetClass = WidgetConfig.getWidgetClassName(widgetBean.widget)
        val widgetClassName = if (widgetClass == null && !widgetBean.widget.contains(StringDecoder.decode(""))) {
            StringDecoder.decode("") + widgetBean.widget
        } else {
            widgetClass ?: widgetBean.widget
        }
        val view =
            ReflectUtils.reflect(widgetClassName).newInstance(context).get<View?>()
        if (view != null) {
            // 视图创建成功
            if (view is JsonBaseView) {
                // 是基础视图，可以设置对应的fragment
                view.setBaseFragment(fragment)
            }
            applyLayoutParams(view, parent)
            if (widgetBean.properties.isNullOrEmpty().not()) {
                applyProperty(view, parent, widgetBean.properties)
            }
            if (widgetBean.children.isNullOrEmpty().not()) {
                widgetBean.children.forEach {
                    val childView = inflateView(fragment, it, parent = view as ViewGroup)
                    if (childView != null) {
                        view.addView(childView)
                    }
                }
            }
        }
        return view
    }
}
