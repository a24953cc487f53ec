/*
 * Reports whether the installed app was built as debuggable.
 */
package com.obraren.game.base.util

import com.blankj.utilcode.util.AppUtils

object EnvUtil {
    fun isDebug(): Boolean = AppUtils.isAppDebug()
}
