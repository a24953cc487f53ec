package com.torrerix.component.util

import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.util.Log
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

object ScreenRecordUtils {
    private var isRecording = false
    private var mediaRecorder: MediaRecorder? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private var mediaProjection: MediaProjection? = null
    //录屏授权返回的数据
    var data: Intent? = null
    //录屏返回结果码
    var resultCode = 0

    private var filePath = ""
    fun getSaveFilePath(): String = filePath

    /** 录屏文件名中的时间标记 */
    var recordTime: String = ""
        private set

    /** 创建保存录屏文件 */
    private fun createFile(context: Context): File {
        val simpleDateFormat = SimpleDateFormat(StringDecoder.huren(""), Locale.getDefault())
        recordTime = simpleDateFormat.format(Date())

        val fileName = StringDecoder.huren("") + recordTime + StringDecoder.huren("")
        val dir = File(context.filesDir, StringDecoder.huren(""))
        if (!dir.exists()) {
            dir.mkdir()
        }
        return File(dir, fileName)
    }

    /**
     * 开始屏幕的录制
     */
    fun startRecording(context: Context) {
        try {
            mediaProjectionManager = context.getSystemService(StringDecoder.huren("")) as MediaProjectionManager
            mediaProjection = mediaProjectionManager?.getMediaProjection(resultCode, data!!)
            val recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC) // 录制音频
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE) // 录制屏幕
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            recorder.setVideoSize(1280, 720)
            recorder.setVideoFrameRate(30)
            recorder.setVideoEncodingBitRate(500 * 1024)
            val videoFile = createFile(context)
            filePath = videoFile.absolutePath
            recorder.setOutputFile(videoFile.absolutePath)
            recorder.prepare()
            mediaRecorder = recorder
            recorder.start()
            mediaProjection?.createVirtualDisplay(
                StringDecoder.huren(""), 1280, 720,
                context.resources.displayMetrics.densityDpi,
                0, mediaRecorder?.surface, null, null
            )
            isRecording = true //设置当前状态为录制中
        } catch (e: IOException) {
            Log.e(StringDecoder.huren(""), StringDecoder.huren("") + e.message)
        }
    }

    /** 停止录制 */
    fun stopRecording() {
        isRecording = false
        mediaRecorder?.stop()
        mediaRecorder?.reset()
        mediaRecorder = null
        mediaProjection?.stop()

    }


}
