package com.torrerix.component.util

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

object VoiceDetectUtil {

    private lateinit var audioRecord: AudioRecord
    private var isRecording = false
    private lateinit var mediaRecord: MediaRecorder

    fun calculateDecibel(buffer: ByteArray, read: Int): Double {
        val shortArray = ShortArray(read / 2)
        ByteBuffer.wrap(buffer, 0, read)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(shortArray)

        val sum = shortArray.fold(0.0) { acc, s ->
            val normalized = s.toDouble() / Short.MAX_VALUE
            acc + normalized * normalized
        }

        val rms = Math.sqrt(sum / (read / 2).coerceAtLeast(1))
        val decibel = 20 * log10(rms / 0.00001)
        return decibel
    }


    fun startDetection(path: String, progress: (Double) -> Unit) {
        mediaRecord = MediaRecorder()
        mediaRecord.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecord.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecord.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        mediaRecord.setOutputFile(path)
        mediaRecord.prepare()
        mediaRecord.start()

        val bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)

        audioRecord.startRecording()
        isRecording = true
        GlobalScope.launch(Dispatchers.IO) {
            val buffer = ByteArray(4096)
            while (isRecording) {
                var read = audioRecord.read(buffer, 0, buffer.size)
                if (read > 0) {
                    val decibel = calculateDecibel(buffer, read)

                    withContext(Dispatchers.Main) {
                        if (decibel != Double.POSITIVE_INFINITY && decibel != Double.NEGATIVE_INFINITY)
                            progress(decibel)
                    }

                }
            }
        }
    }

    fun stopDetection() {
        isRecording = false
        if (::audioRecord.isInitialized) {
            audioRecord.stop()
            audioRecord.release()
        }

        if (::mediaRecord.isInitialized) {
            mediaRecord.stop()
            mediaRecord.release()
        }
    }
}
