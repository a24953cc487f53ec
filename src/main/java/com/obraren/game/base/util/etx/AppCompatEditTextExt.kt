package com.obraren.game.base.util.etx

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

/**
 * 编辑框TextChanged事件监听器
 *
 */
fun AppCompatEditText.addTextChangedListenerKuoZhan(
    beforeTextChangedCallBack: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    onTextChangedCallBack: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterTextChangedCallBack: ((s: Editable?) -> Unit)? = null
) {
    addTextChangedListener(object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChangedCallBack?.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChangedCallBack?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChangedCallBack?.invoke(s)
        }
    })
}

/**
 * 输入框限制最大输入
 *
 */
fun AppCompatEditText.setInputEdtMaxLength(length: Int) {
    filters = arrayOf(InputFilter.LengthFilter(length))
}

/**
 * 限制输入内容内容
 *
 */
fun AppCompatEditText.setInputMaxLengthAndXiaoShuDian(xiaoShuDian: Int, maxLength: Int) {
    setInputTypeIntAndXiaoShuDian()
    filters = arrayOf(
        DecimalDigitsInputFilter(
            xiaoShuDian
        ),
        InputFilter.LengthFilter(maxLength)
    )
}

/**
 * 只允许输入小数
 *
 */
fun AppCompatEditText.setInputTypeIntAndXiaoShuDian() {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
}

/**
 * 只允许输入整数
 *
 */
fun AppCompatEditText.setOnlyInputTypeInteger() {
    inputType = InputType.TYPE_CLASS_NUMBER
}
