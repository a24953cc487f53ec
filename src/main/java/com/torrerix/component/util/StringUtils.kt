package com.torrerix.component.util

import unnamed.StringDecoder

object StringUtils {

    @JvmStatic
    fun listToString(list: List<String>?, splitSign: String = StringDecoder.huren("")): String {
        if (list == null) return ""
        val sb = StringBuilder()
        for (text in list) {
            if (sb.isNotEmpty()) {
                sb.append(splitSign)
            }
            sb.append(text)
        }
        return sb.toString()
    }
}
