package bus

/** greenrobot's EventBus under the name some callers use. */
typealias EventDispatcher = org.greenrobot.eventbus.EventBus
