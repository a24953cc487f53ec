package com.obraren.game.base.util.etx

import android.text.InputFilter
import android.text.Spanned

import unnamed.StringDecoder

class DecimalDigitsInputFilter(
    /**
     * 小数点后的位数
     */
    private val decimalDigits: Int
) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int,
        dend: Int
    ): CharSequence? {

        val length = dest.length
        var indexOfDestDecimal = -1
        if (length > 0) {
            var i = 0
            while (true) {
                val c: Char = dest[i]
                if (c == '.' || c == ',') {
                    indexOfDestDecimal = i
                    break
                }

                if (++i >= length) {
                    break
                }
            }
        }

        if (source == StringDecoder.huren("") && dstart == 0 && dend == 0) {
            return ""
        }

        // 已经输入小数点的情况下，只能输入数字
        if (indexOfDestDecimal >= 0) {
            if (source == StringDecoder.huren("") || source == StringDecoder.huren("")) {
                return ""
            }
            // 验证小数位精度是否正确
            if (dend > indexOfDestDecimal && length - indexOfDestDecimal > decimalDigits) {
                return ""
            }
        }

        return null
    }
}
