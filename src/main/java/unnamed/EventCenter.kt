package unnamed

/** greenrobot EventBus under the name its callers import. */
typealias EventCenter = org.greenrobot.eventbus.EventBus
