@file:JvmName("DateUtilsKt")

package com.torrerix.component.util.Ding

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
fun main(){
    println(DateUtils.getDateTimeAndMonth())
}
