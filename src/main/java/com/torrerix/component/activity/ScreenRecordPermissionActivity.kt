package com.torrerix.component.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.widget.Toast
import com.torrerix.component.databinding.ComponentActivityScreenRecordPermissionBinding
import com.torrerix.component.service.ScreenRecordService
import com.torrerix.component.util.AccessibilityUtil
import com.torrerix.component.util.ScreenRecordUtils
import com.torrerix.component.view.ClickOneConfigView
import com.torrerix.component.view.ClickTestConfigView
import com.torrerix.component.view.ScreenRecordConfigView
import unnamed.StringDecoder

class ScreenRecordPermissionActivity : BaseActivity<ComponentActivityScreenRecordPermissionBinding>() {
    private var mediaProjection: MediaProjection? = null
    private var mediaRecorder: MediaRecorder? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private val REQUEST_MEDIA_PROJECTION = 1

    override fun createViewBinding(): ComponentActivityScreenRecordPermissionBinding {
        return ComponentActivityScreenRecordPermissionBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        initView()
    }

    private fun initView() {
        mediaProjectionManager = getSystemService(StringDecoder.huren("")) as MediaProjectionManager
        startScreenCapture()
    }

    private fun startScreenCapture() {
        val intent = mediaProjectionManager?.createScreenCaptureIntent()
        startActivityForResult(intent, REQUEST_MEDIA_PROJECTION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == Activity.RESULT_OK) {
            // 启动前台 Service
            val serviceIntent = Intent(this, ScreenRecordService::class.java)
            serviceIntent.putExtra(StringDecoder.huren(""), resultCode)
            serviceIntent.putExtra(StringDecoder.huren(""), data)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }
            ScreenRecordUtils.resultCode = resultCode
            ScreenRecordUtils.data = data
            ClickTestConfigView.hide()
            ClickOneConfigView.hide()
            ScreenRecordConfigView.show(AccessibilityUtil.getAccessibilityContext()!!)
            // 关闭当前页面
            finish()
        } else {
            // 未获得录屏授权
            Toast.makeText(this, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaRecorder?.release()
        mediaProjection = null
        overridePendingTransition(0, 0)
    }
}
