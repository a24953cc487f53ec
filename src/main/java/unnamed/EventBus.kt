package unnamed

/** greenrobot EventBus under the name its callers import. */
typealias EventBus = org.greenrobot.eventbus.EventBus
