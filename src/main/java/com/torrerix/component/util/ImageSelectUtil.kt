package com.torrerix.component.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.PermissionUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import unnamed.StringDecoder

object ImageSelectUtil {

    private fun copyStream(input: InputStream, output: OutputStream) { //新建缓冲数据
        val BUFFER_SIZE = 2048
        val buffer = ByteArray(BUFFER_SIZE)
        val inputStream = BufferedInputStream(input)
        val outputStream = BufferedOutputStream(output)

        try {
            var size = 0
            while (inputStream.read(buffer, 0, BUFFER_SIZE).also { size = it } > 0) {
                outputStream.write(buffer, 0, size)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun openGallery(
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(StringDecoder.huren(""))
        intent.type = StringDecoder.huren("")
        launcher.launch(intent)
    }

    fun copyFileUri(uri: Uri, context: Context): String {
        val path =
            context.filesDir.toString() + '/' + Calendar.getInstance().timeInMillis + StringDecoder.huren("")
        context.contentResolver.openInputStream(uri)?.let { inputStream ->
            val outSrc = File(path)
            val fos = FileOutputStream(outSrc)
            copyStream(inputStream, fos)
            inputStream.close()
            fos.close()
        } ?: return StringDecoder.huren("")

        return path
    }

    fun getSelectImage(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        view: View,
        //DialogStatement 需申请权限的说明
        dialogStatement: String,
        permissionView: View?,
        callback: (String) -> Unit
    ) {
        var count = 0
        val lifecycle: ActivityResultCaller =
            if (lifecycleOwner is Fragment) lifecycleOwner else lifecycleOwner as AppCompatActivity
        val launcher = lifecycle.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.data
                //取消提示弹窗
                permissionView?.visibility = View.GONE
                callback(
                    if (uri == null) {
                        ""
                    } else {
                        copyFileUri(uri, context)
                    }
                )
            }
        }
        val permissionLauncher =
            lifecycle.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                //取消提示弹窗
                permissionView?.visibility = View.GONE
                if (isGranted) {
                    openGallery(launcher)
                } else {
                    Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                }
            }

        view.setOnClickListener {
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                StringDecoder.huren("")
            } else {
                StringDecoder.huren("")
            }
            if (!PermissionUtils.isGranted(
                    permission
                )
            ) {
                if (count == 0) {
                    count += 1
                    if (dialogStatement.isNotBlank()) {
                        (permissionView as? TextView)?.text = dialogStatement
                    }
                    permissionView?.visibility = View.VISIBLE
                    permissionLauncher.launch(
                        permission
                    )
                } else {
                    Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                }
            } else {
                openGallery(launcher)
            }
        }

    }

    /**
     * 仅申请相册权限而不需要拍摄回调的方法
     */
    fun getSelectImagePermission(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        view: View,
        launcher: ActivityResultLauncher<Intent>,
        //DialogStatement 需申请权限的说明
        dialogStatement: String,
        permissionView: TextView?
    ) {
        var count = 0
        val diaStatement = if (dialogStatement.isBlank()) StringDecoder.huren("") else dialogStatement
        val lifecycle: ActivityResultCaller =
            if (lifecycleOwner is Fragment) lifecycleOwner else lifecycleOwner as AppCompatActivity

        val permissionLauncher =
            lifecycle.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                //取消提示弹窗
                permissionView?.visibility = View.GONE
                if (isGranted) {
                    openGallery(launcher)
                } else {
                    Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                }
            }

        view.setOnClickListener {
            if (!PermissionUtils.isGranted(
                    StringDecoder.huren("")
                )
            ) {
                if (count == 0) {
                    count += 1
                    permissionView?.text = diaStatement
                    permissionView?.visibility = View.VISIBLE
                    permissionLauncher.launch(
                        StringDecoder.huren("")
                    )
                } else {
                    Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                }
            } else {
                openGallery(launcher)
            }
        }

    }


}
