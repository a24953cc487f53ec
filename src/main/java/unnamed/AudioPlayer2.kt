package unnamed

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer

/** Builds ExoPlayer's player: `AudioPlayer2.Builder(context).build()`. */
class AudioPlayer2 {
    class Builder(private val context: Context) {
        fun build(): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
    }
}
