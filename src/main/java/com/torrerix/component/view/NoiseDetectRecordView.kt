package com.torrerix.component.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar

import com.google.android.exoplayer2.Player
import com.torrerix.component.R
import com.torrerix.component.data.VoiceRecordInfo
import com.torrerix.component.databinding.ViewNoiseDetectRecordBinding
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.branevan.game.utils.util.DateTimeUtil

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.google.android.exoplayer2.SimpleExoPlayer
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecryptor

/**
 * @Name: NoiseDetectRecordView
 * @Description: 噪音检测记录列表item View
 */
class NoiseDetectRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewNoiseDetectRecordBinding.inflate(LayoutInflater.from(context))

    private var recordInfo: VoiceRecordInfo? = null

    private var exoPlayer: SimpleExoPlayer? = null

    private var isPlayState = false  //播放状态

    private var duration: Long = 0  //音频时长

    private fun getAudioDuration(filePath: String): Long {
        val retriever = MediaMetadataRetriever()
        val time = try {
            retriever.setDataSource(filePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: RuntimeException) {
            null // the record's file was deleted or moved
        } finally {
            retriever.release()
        }
        return time?.toLong() ?: StringDecryptor.huren("").toLong()
    }

    private fun initView() {
        addView(binding.root)
        recordInfo?.let { info ->
            // 加载封面
            Glide.with(context).load(info.imgUrl).into(binding.ivBg)

            // 设置时间
            binding.tvDate.text = StringDecryptor.huren("") + DateTimeUtil.format(info.time, DateTimeUtil.FormatTimeType.yyyyMMdd_zh)

            // 设置噪音级别
            binding.tvNoiseLevel.text = JsonViewLiveData.getNoiseLevel(info.aveDb)
            //设置具体的噪音值
            binding.tvMaxDb.text = StringDecryptor.huren("").format(info.maxDb) + StringDecryptor.huren("")
            binding.tvAvgDb.text = StringDecryptor.huren("").format(info.aveDb) + StringDecryptor.huren("")
            binding.tvMinDb.text = StringDecryptor.huren("").format(info.minDb) + StringDecryptor.huren("")

            //设置播放按钮初始状态
            binding.btnPlay.setImageResource(R.mipmap.component_noise_detect_record_play_btn)

            //计算音频时长
            duration = getAudioDuration(info.path)
            binding.tvProgress.text = StringDecryptor.huren("") + TimeFormatUtils.millisFormatTime(duration)

            // 点击按钮切换播放或暂停
            binding.btnPlay.setOnClickListener {
                if (isPlayState) {
                    pause()
                } else {
                    play(info.path)
                }
            }

            //设置音频播放进度改变的监听
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    if (fromUser) {
                        exoPlayer?.seekTo(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
        }
    }

    //暂停音频播放
    private fun pause() {
        isPlayState = false
        binding.btnPlay.setImageResource(R.mipmap.component_noise_detect_record_play_btn)
        exoPlayer?.pause()
    }

    //播放音频
    private fun play(path: String) {
        isPlayState = true
        //设置按钮为暂停状态
        binding.btnPlay.setImageResource(R.mipmap.component_noise_detect_record_pause_btn)

        if (exoPlayer == null) {
            exoPlayer = SimpleExoPlayer.Builder(context).build()
            val mediaItem = MediaItem.fromUri(path)
            exoPlayer?.setMediaItem(mediaItem)
            exoPlayer?.prepare()

            // 监听播放状态变化
            exoPlayer?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        // 准备就绪
                        Player.STATE_READY -> {
                            exoPlayer?.let { player ->
                                val max = player.duration
                                //设置进度条
                                binding.seekBar.max = max.toInt()
                            }
                            //启动协程，控制进度条
                            startJob()
                        }
                        // 播放结束
                        Player.STATE_ENDED -> {
                            //播放结束状态
                            release()
                        }
                    }
                }
            })
        }
        // 播放音频
        exoPlayer?.setPlayWhenReady(true)
    }

    //释放播放器资源
    private fun release() {
        isPlayState = false
        //设置按钮为播放状态
        binding.btnPlay.setImageResource(R.mipmap.component_noise_detect_record_play_btn)
        //设置底部播放进度
        binding.tvProgress.text = StringDecryptor.huren("") + TimeFormatUtils.millisFormatTime(duration)
        //设置进度条进度
        binding.seekBar.progress = 0
        //释放音乐
        exoPlayer?.release()
        //取消协程
        stopJob()
        exoPlayer = null
    }

    private var job: Job? = null

    //根据音频播放，修改进度条的协程
    @OptIn(DelicateCoroutinesApi::class)
    private fun startJob() {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            var progress: Long = 0
            var max: Long = 0
            exoPlayer?.let { player ->
                progress = player.currentPosition
            }
            exoPlayer?.let { player ->
                max = player.duration
            }
            binding.tvProgress.text =
                TimeFormatUtils.millisFormatTime(progress) + "/" + TimeFormatUtils.millisFormatTime(max)
            binding.seekBar.progress = progress.toInt()
            delay(200)
            startJob()
        }
    }

    //停止任务
    private fun stopJob() {
        job?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        release()
    }

    fun setData(item: VoiceRecordInfo) {
        this.recordInfo = item
    }
}
