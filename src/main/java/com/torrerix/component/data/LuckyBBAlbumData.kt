package com.torrerix.component.data

/** One album entry: title, date, remark and its images' uris. */
data class LuckyBBAlbumData(val title: String, val date: String, val remark: String, val imgList: List<String>)
