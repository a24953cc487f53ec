package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BackgroundData
import com.torrerix.component.data.RedBagDataMain
import com.torrerix.component.databinding.RedbagSaysViewBinding
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.NotificationUtil
import com.torrerix.component.util.PermissionUtil
import com.branevan.game.utils.util.KVUtil
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import unnamed.StringDecoder

class MineRedBagFragment : BaseFragment<RedbagSaysViewBinding>() {
    var isChecked = false

    private var isSwitchOn = false

    companion object {
        var alertsOn: Boolean = MMKV.defaultMMKV().decodeBool(StringDecoder.huren(""), false)
        var bian = MutableLiveData<Int>(0)
        fun music(context: Context) {

            if (alertsOn) {
                val player = SimpleExoPlayer.Builder(context).build()
                player.setRepeatMode(Player.REPEAT_MODE_ONE)
                val mediaUrl = StringDecoder.huren("")
                val mediaItem = MediaItem.fromUri(Uri.parse(mediaUrl))
                player.setMediaItem(mediaItem)
                player.prepare()
                player.setPlayWhenReady(true)
                val stopPlayer = Runnable { player.stop() }
                Handler(Looper.getMainLooper()).postDelayed(stopPlayer, 2000)
            }


        }

        fun vibrate(context: Context){
            alertsOn = MMKV.defaultMMKV().decodeBool(StringDecoder.huren(""), false)

            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + alertsOn)
            if(alertsOn){
                var vib: Vibrator = context.getSystemService(StringDecoder.huren("")) as Vibrator
                vib.vibrate(1000)}
        }
    }

    override fun createViewBinding(): RedbagSaysViewBinding {
        return RedbagSaysViewBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        isSwitchOn = MMKV.defaultMMKV().decodeBool(StringDecoder.huren(""),false)

        binding.btn.setOnClickListener {
            isSwitchOn = !isSwitchOn

            MMKV.defaultMMKV().encode(StringDecoder.huren(""),isSwitchOn)

            if (isSwitchOn) {
                if(!NotificationUtil.isEnableRedPckNotifyPermission(requireContext())){
                    NotificationUtil.requestNotificationListenerPermission(requireContext())
                }
                isSwitchOn = if (NotificationUtil.isEnableRedPckNotifyPermission(requireContext())) {
                    true;
                } else {
                    false;
                }
                initCheck()
                MMKV.defaultMMKV().encode(StringDecoder.huren(""),isSwitchOn)
                MMKV.defaultMMKV().encode(StringDecoder.huren(""),isSwitchOn)
            } else {
                initCheck()
                MMKV.defaultMMKV().encode(StringDecoder.huren(""),isSwitchOn)
                MMKV.defaultMMKV().encode(StringDecoder.huren(""),isSwitchOn)

            }
        }

        arguments?.getString(StringDecoder.huren("")).orEmpty().let { bgstr ->
            if (bgstr.isNotBlank()) {
                Gson().fromJson<BackgroundData>(bgstr, object : TypeToken<BackgroundData>() {}.type)
                    ?.let {
                        if (it.bgImgUrl?.isBlank() == false) {
                            GlideUtils.setBackgroundImg(it.bgImgUrl, binding.root)
                        } else if (!it.bgColorStart.isNullOrBlank() && !it.bgColorEnd.isNullOrBlank()) {
                            val gradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    Color.parseColor(it.bgColorStart),
                                    Color.parseColor(it.bgColorEnd)
                                )
                            )
                            binding.root.background = gradientDrawable
                        }
                    }
            }
        }

        startTimeCount()
    }

    override fun onResume() {
        isSwitchOn = NotificationUtil.isEnableRedPckNotifyPermission(requireContext())


        MMKV.defaultMMKV().encode(StringDecoder.huren(""),isSwitchOn)
        if (isSwitchOn == false) {
            GlideUtils.load(requireContext(),binding.btn, StringDecoder.huren(""))
        } else {
            GlideUtils.load(requireContext(),binding.btn, StringDecoder.huren(""))
        }



        super.onResume()
    }

    fun initCheck() {
        if(isSwitchOn==false){
            GlideUtils.load(requireContext(),binding.btn, StringDecoder.huren(""))
        }else{
            GlideUtils.load(requireContext(),binding.btn, StringDecoder.huren(""))
        }
    }

    private fun saveDataList(dataList: List<RedBagDataMain>) {
        val editor = MMKV.defaultMMKV()
        val jsonString = Gson().toJson(dataList)
        editor.encode(StringDecoder.huren(""), jsonString)

    }

    private fun dataFilter(data: List<RedBagDataMain>, state:Boolean): List<RedBagDataMain> {
        val res= mutableListOf<RedBagDataMain>()
        data.forEach {
            if(it.state == state) res.add(it)
        }
        return res
    }

    val handler = Handler(Looper.getMainLooper())

    // 定义每秒执行一次的任务
    private val runnable = object : Runnable {
        @SuppressLint("")
        override fun run() {
            val currentTime = getCurrentTime()
                updateClockViews(currentTime)

            // 每秒执行一次
            handler.postDelayed(this, 1000)


        }
    }



    // 获取当前时分秒
    private fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat(
            StringDecoder.huren(""),
            Locale.getDefault()
        )
        val date = Date()
        return dateFormat.format(date)
    }


    // 更新视图上的时间
    private fun updateClockViews(time: String) {
        val parts = time.split(StringDecoder.huren(""))
        if (parts.size == 3) {
            val hour = parts[0].padStart(2,'0')
            val minute = parts[1].padStart(2,'0')
            val second = parts[2].padStart(2,'0')
            // Update your views with these values, assuming you have corresponding TextViews.
            binding.tvHour1.text = hour[0].toString()
            binding.tvHour2.text = hour[1].toString()
            binding.tvMinute1.text = minute[0].toString()
            binding.tvMinute2.text = minute[1].toString()
            binding.tvSecond1.text = second[0].toString()
            binding.tvSecond2.text = second[1].toString()
        }
    }

    // 启动定时器，每秒执行一次

    private fun startTimeCount() {
        handler.post(runnable)
    }

    // 停止定时器
    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    fun checkIsUse(item: RedBagDataMain): Boolean {
        if (item.tea.isBlank()) {
            return false
        }

        val sdf = SimpleDateFormat(StringDecoder.huren(""), Locale.getDefault())
        val targetDate = sdf.parse(item.tea) ?: return false

        val currentDate = Date()

        return !targetDate.before(currentDate)
    }

    val dataList: MutableList<RedBagDataMain> = mutableListOf()

    /**
     * 定义日历查询结果回调
     */
    private var calendarInquireResultListener: CalendarUtil.CalendarInquireResultListener? = null
    fun saveId(context: Context,id:Int){

        KVUtil.getInstance(context).putInt(StringDecoder.huren(""),id)
    }

    private fun getAndSaveId(): Int{
        var id: Int = KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),-1)
        var currentId = if (id!=-1){
            id+1
        }else{
            0
        }
        return currentId
    }

    fun extractHourAndMinute(dateString: String): Pair<Int, Int>? {
        val dateFormat = SimpleDateFormat(StringDecoder.huren(""), Locale.getDefault())
        return try {
            val date = dateFormat.parse(dateString)
            val calendar = Calendar.getInstance().apply { time = date!! }
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            Pair(hour, minute)
        } catch (e: Exception) {
            null
        }
    }

    fun setAlarm(context: Context, hour: Int, minute: Int) {
        val intent = Intent(context, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmManager = context.getSystemService(StringDecoder.huren("")) as AlarmManager
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    }

    fun addCalendarReminder(item: String) {
        val sdf = SimpleDateFormat(StringDecoder.huren(""), Locale.getDefault())
        val date = sdf.parse(item) as java.util.Date
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Set the seconds and milliseconds to zero
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val title = StringDecoder.huren("")
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + calendar.timeInMillis)

        PermissionUtil.requestPermission(
            requireActivity(),
            StringDecoder.huren(""),
            StringDecoder.huren("")
        ) {
            CalendarUtil.addCalendarEvent(
                requireContext(),
                title,
                title,
                calendar.timeInMillis,
                calendar.timeInMillis + 10000,
                "",
                getAndSaveId(),
                0,
                StringDecoder.huren(""),
                calendarInquireResultListener
            )
        }
    }
}
