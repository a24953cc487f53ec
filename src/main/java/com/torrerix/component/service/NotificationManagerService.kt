package com.torrerix.component.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.torrerix.component.fragment.MineRedBagFragment
import com.torrerix.component.util.LogUtil

import unnamed.nff

class NotificationManagerService : NotificationListenerService() {

    private val TAG: String = NotificationListenerService::class.java.simpleName

    override fun onListenerConnected() {
        super.onListenerConnected()
        LogUtil.logI(TAG, nff.huren(""))
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        LogUtil.logI(TAG, nff.huren(""))
    }

    //接收通知栏消息
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)

        LogUtil.logI(TAG, nff.huren(""))

        if (sbn != null) {
            sbn.notification?.let {
                val title = it.extras.getString(nff.huren("")) ?: ""
                val text = it.extras.getString(nff.huren("")) ?: ""

                if (title.contains(nff.huren("")) || title.contains(nff.huren("")) || title.contains(nff.huren("")) || title.contains(nff.huren(""))
                        || text.contains(nff.huren("")) || text.contains(nff.huren("")) || text.contains(nff.huren("")) || text.contains(nff.huren(""))
                ) {
                    MineRedBagFragment.vibrate(this)
                    MineRedBagFragment.music(this)
                }

                LogUtil.logI(TAG, nff.huren("") + title)
                LogUtil.logI(TAG, nff.huren("") + text)
            }
        }
    }

    //删除通知栏消息回调
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        LogUtil.logI(TAG, nff.huren(""))
    }
}
