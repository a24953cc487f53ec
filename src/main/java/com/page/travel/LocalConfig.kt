/*
 * Holds app-wide constants; here, a single string key that callers share.
 */
package com.page.travel

object LocalConfig {
    // 照片列表的id
    const val PIC_ID = "pic_id"
}
