package com.torrerix.component.data

/** One screen recording: its place in the list, when it was made, its thumbnail's uri and the video's path. */
data class ScreenRecordData(val id: String, val time: String, val thumbUri: String, val path: String)
