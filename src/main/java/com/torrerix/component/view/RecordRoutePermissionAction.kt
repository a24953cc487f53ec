package com.torrerix.component.view

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.torrerix.component.util.PermissionUtil
import unnamed.StringDecoder

class RecordRoutePermissionAction(private val view: RecordRouteView) : Function0<Unit> {
    override fun invoke() {
        val permission = ContextCompat.checkSelfPermission(view.context,StringDecoder.huren(""))
        if (permission == PackageManager.PERMISSION_GRANTED) {
            view.showWalk()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.requestPermissionNoDialog(view.requireActivity(),StringDecoder.huren(""),StringDecoder.huren(""),
                    RecordRouteShowWalkAction(view)
                )
            } else {
                view.showWalk()
            }
        }
    }
}
