package unnamed

/** ExoPlayer's MediaItem under the name its callers import. */
typealias MediaItem = com.google.android.exoplayer2.MediaItem
