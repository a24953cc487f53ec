package unnamed

/** ExoPlayer's player under the name its callers import. */
typealias AudioPlayer = com.google.android.exoplayer2.SimpleExoPlayer
