package com.torrerix.component.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.torrerix.component.fragment.MineRedBagFragment
import com.torrerix.component.util.LogUtil

import unnamed.StringDecoder

class NotificationManagerService : NotificationListenerService() {

    private val TAG: String = NotificationListenerService::class.java.simpleName

    override fun onListenerConnected() {
        super.onListenerConnected()
        LogUtil.logI(TAG, StringDecoder.huren(""))
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        LogUtil.logI(TAG, StringDecoder.huren(""))
    }

    //接收通知栏消息
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)

        LogUtil.logI(TAG, StringDecoder.huren(""))

        if (sbn != null) {
            sbn.notification?.let {
                val title = it.extras.getString(StringDecoder.huren("")) ?: ""
                val text = it.extras.getString(StringDecoder.huren("")) ?: ""

                if (title.contains(StringDecoder.huren("")) || title.contains(StringDecoder.huren("")) || title.contains(StringDecoder.huren("")) || title.contains(StringDecoder.huren(""))
                        || text.contains(StringDecoder.huren("")) || text.contains(StringDecoder.huren("")) || text.contains(StringDecoder.huren("")) || text.contains(StringDecoder.huren(""))
                ) {
                    MineRedBagFragment.vibrate(this)
                    MineRedBagFragment.music(this)
                }

                LogUtil.logI(TAG, StringDecoder.huren("") + title)
                LogUtil.logI(TAG, StringDecoder.huren("") + text)
            }
        }
    }

    //删除通知栏消息回调
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        LogUtil.logI(TAG, StringDecoder.huren(""))
    }
}
