/*
 * A started service whose only job is to move itself into the foreground with a low-importance
 * notification; it cannot be bound. The notification channel is created on Android 8 and later.
 * The media projection service type is passed on Android 10 and later.
 */
package com.torrerix.component.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.torrerix.component.R

/** The foreground service of type mediaProjection that screen capture needs while ScreenRecordUtils records. */
class ScreenRecordService : Service() {
    private val channel = "screen_record"

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = getString(R.string.device_record_channel)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(channel, title, NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, channel)
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle(title)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Notification id 1 is reused, so repeated starts update the same notification.
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(1, notification)
        }
        // The system does not restart the service after killing it, so recording has to start it
        // again.
        return START_NOT_STICKY
    }
}
