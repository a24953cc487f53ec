package com.torrerix.component.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torrerix.component.dialog.PermissionRequestDialog
import unnamed.PermissionChecker
import unnamed.StringDecoder

object PermissionUtil {

    interface PermissionListener {
        fun onAllow()
        fun onReject(notAllows: List<String>)
    }
    /**
     * 是否已授权
     */
    fun isGranted(context: Context, permission: String): Boolean {
        return PermissionChecker.isPermissionGranted(context, permission)
    }

    /**
     * 含弹窗申请单个权限
     * @param permission 权限 需要 是 "android.permission.WRITE_CALENDAR" 数据;
     */
    fun requestPermission(activity: FragmentActivity, permission: String, permissionTips: String, onGranted: () -> Unit) {
        if (isGranted(activity, permission)) {
            onGranted()
        } else {
            PermissionRequestDialog(activity, permission, permissionTips, showDialog = true, onGranted = onGranted)
                .show(activity.supportFragmentManager, StringDecoder.huren(""))
        }
    }

    /**
     * 不含弹窗申请单个权限
     * @param permission 权限 需要 是 "android.permission.WRITE_CALENDAR" 数据;
     */
    fun requestPermissionNoDialog(activity: FragmentActivity, permission: String, permissionTips: String, onGranted: () -> Unit) {
        if (isGranted(activity, permission)) {
            onGranted()
        } else {
            //无弹窗权限申请提示
            PermissionRequestDialog(activity, permission, permissionTips, showDialog = false, onGranted = onGranted)
                .show(activity.supportFragmentManager, StringDecoder.huren(""))
        }
    }

    /**
     * 含弹窗申请多个个权限
     * @param permission 权限 需要 是 "android.permission.WRITE_CALENDAR" 数据;
     */
    fun requestPermission(activity: FragmentActivity, permission: List<String>, permissionTips: String, onGranted: () -> Unit) {
        val isAllGranted = permission.all {
            isGranted(activity, it)
        }
        if (isAllGranted) {
            onGranted()
        } else {
            // 一次申请一个缺少的权限，授权后再申请下一个，全部授权后回调一次
            permission.first { !isGranted(activity, it) }.let {
                PermissionRequestDialog(activity, it, permissionTips, showDialog = true,
                    onGranted = { requestPermission(activity, permission, permissionTips, onGranted) })
                    .show(activity.supportFragmentManager, StringDecoder.huren(""))
            }
        }
    }

    /**
     * 不含弹窗申请多个权限
     * @param permission 权限 需要 是 "android.permission.WRITE_CALENDAR" 数据;
     */
    fun requestPermissionNoDialog(activity: FragmentActivity, permission: List<String>, permissionTips: String, onGranted: () -> Unit) {
        val isAllGranted = permission.all {
            isGranted(activity, it)
        }
        if (isAllGranted) {
            onGranted()
        } else {
            // 一次申请一个缺少的权限，授权后再申请下一个，全部授权后回调一次
            permission.first { !isGranted(activity, it) }.let {
                PermissionRequestDialog(activity, it, permissionTips, showDialog = false,
                    onGranted = { requestPermissionNoDialog(activity, permission, permissionTips, onGranted) })
                    .show(activity.supportFragmentManager, StringDecoder.huren(""))
            }
        }
    }

    /**
     * 含弹窗申请单个权限，结果交给 [permissionListener]
     */
    fun requestPermission(activity: FragmentActivity, permission: String, permissionTips: String, permissionListener: PermissionListener) {
        if (isGranted(activity, permission)) {
            permissionListener.onAllow()
        } else {
            PermissionRequestDialog(activity, permission, permissionTips, showDialog = true,
                onGranted = permissionListener::onAllow, onDenied = { permissionListener.onReject(listOf(permission)) })
                .show(activity.supportFragmentManager, StringDecoder.huren(""))
        }
    }
}
