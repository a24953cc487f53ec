package com.torrerix.component.activity

import com.torrerix.component.R
import unnamed.StringDecoder

//fragment的路由
sealed class TextSearchRoute(val destination: Int, val description: String) {
    object SearchResult : TextSearchRoute(R.id.fragment_text_search_result, StringDecoder.huren(""))
}
