package com.torrerix.component.util

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import android.provider.Settings
import com.torrerix.component.service.NotificationManagerService
import unnamed.StringDecoder

object NotificationUtil {

    /**
     * 判断通知使用权是否开启
     */
    fun isEnableRedPckNotifyPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val manager = context.getSystemService(StringDecoder.huren("")) as NotificationManager
            manager.isNotificationListenerAccessGranted(
                ComponentName(context, NotificationManagerService::class.java)
            )
        } else {
            val packageName = context.packageName
            val flat: String = Settings.Secure.getString(context.contentResolver, StringDecoder.huren(""))
            if (!TextUtils.isEmpty(flat)) {
                val names = flat.split(StringDecoder.huren("").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (name in names) {
                    val cn = ComponentName.unflattenFromString(name)
                    if (cn != null) {
                        if (TextUtils.equals(packageName, cn.packageName)) {
                            return true
                        }
                    }
                }
            }
            false
        }
    }



    /**
     * 申请通知使用权
     *
     * @return 是否成功打开设置页面
     */
    fun requestNotificationListenerPermission(context: Context): Boolean {
        return try {
            val intent = Intent(StringDecoder.huren(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val cn = ComponentName(StringDecoder.huren(""), StringDecoder.huren(""))
                intent.component = cn
                intent.putExtra(StringDecoder.huren(""), StringDecoder.huren(""))
                context.startActivity(intent)
                true
            } catch (e1: Exception) {
                e1.printStackTrace()
                Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
                false
            }
        }
    }

}
