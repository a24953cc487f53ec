package unnamed

/** greenrobot EventBus under the name its callers import. */
typealias MessageBus = org.greenrobot.eventbus.EventBus
