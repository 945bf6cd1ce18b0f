package com.solnoza.wallpaper.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线入口: posts go to the default EventBus, the bus the screens register with.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
