/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the EventBus registration
 * the base screens do for their subclasses. A screen is registered only when it has a subscriber
 * method (EventBus refuses a subscriber without one), and only once.
 */
package com.jiujie.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber) && hasSubscriberMethod(subscriber.getClass())) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * 与 EventBus 查找订阅方法的条件一致：public、非 static、非 abstract、一个参数、带 @Subscribe，
     * 系统类（java. / javax. / android.）不查。
     */
    private static boolean hasSubscriberMethod(Class<?> clazz) {
        while (clazz != null) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isAbstract(modifiers)
                        && method.getParameterTypes().length == 1 && method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}
