package unnamed

/** greenrobot EventBus under the name its callers import. */
typealias EventBusManager = org.greenrobot.eventbus.EventBus
