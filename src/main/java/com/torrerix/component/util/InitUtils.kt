package com.torrerix.component.util

import android.content.Context
import com.torrerix.component.database.DatabaseProvider

/**
 * 存放项目需要初始化的工具类
 */
object InitUtils {

    /**
     * 初始化
     */
    fun initAll(context: Context){
        FileReadUtils.context = context.applicationContext
        SizeUtils.setApplicationContext(context.applicationContext)
        DatabaseProvider.context = context.applicationContext
    }



}
