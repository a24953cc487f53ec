package com.branevan.game.business.fragment

import unnamed.StringDecoder

object GameTabFragmentEvent {
    @JvmField
    val INIT = StringDecoder.huren("")
    @JvmField
    val LAUNCH_COMPLETE = StringDecoder.huren("")

    /**
     * 页面加载完毕
     */
    @JvmField
    val PAGE_LOADED = StringDecoder.huren("")

    /**
     * 绑定微信
     */
    @JvmField
    val BIND_WE_CHAT = StringDecoder.huren("")
}
