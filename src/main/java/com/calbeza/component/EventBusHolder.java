package com.calbeza.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calbeza.component.interfaces.EventBus;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.UIEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.eventbus.EventSubscriber;

/**
 * Holds the process-wide event bus. Each posted object goes to every registered subscriber method
 * that carries the subscriber annotation and whose one parameter accepts the object's class.
 * Delivery runs on the main looper: at once when posted from it, otherwise queued to it. A new
 * subscriber is also handed the event cache's latest events of its types.
 */
public final class EventBusHolder {
    private static final EventBus eventBus = new MainThreadEventBus();
    private static final Map<Class<?>, List<Method>> methodCache = new ConcurrentHashMap<>();

    private EventBusHolder() {
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    /**
     * The annotated one-parameter methods of the class and its superclasses. A method overridden in
     * a subclass is listed once.
     */
    public static List<Method> getSubscriberMethods(Class<?> subscriberClass) {
        List<Method> methods = methodCache.get(subscriberClass);
        if (methods == null) {
            methods = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriberClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(EventSubscriber.class) && method.getParameterTypes().length == 1
                            && !method.isBridge() && seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
            methodCache.put(subscriberClass, methods);
        }
        return methods;
    }

    private static final class MainThreadEventBus implements EventBus {
        private final List<EventBusSubscriber> subscribers = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(UIEvent uiEvent) {
            postObject(uiEvent);
        }

        @Override
        public void post(Bundle o) {
            postObject(o);
        }

        @Override
        public boolean isRegistered(EventBusSubscriber subscriber) {
            return subscribers.contains(subscriber);
        }

        @Override
        public void register(EventBusSubscriber o) {
            if (!subscribers.contains(o)) {
                subscribers.add(o);
                // As a producer does, the event cache hands a new subscriber the latest events of
                // the types it subscribes to, asking for their data where it has none yet.
                AppDepComponent dep = AppDepComponent.getComponentDep();
                AppDepComponent.EventCacheInterface cache = dep.getOrchestratorInterface() == null ? null : dep.getEventCacheInterface();
                if (cache != null && cache != o) {
                    cache.postEvents(o);
                }
            }
        }

        @Override
        public void unregister(EventBusSubscriber o) {
            subscribers.remove(o);
        }

        private void postObject(Object event) {
            if (event == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(event);
            } else {
                mainHandler.post(() -> deliver(event));
            }
        }

        private void deliver(Object event) {
            for (EventBusSubscriber subscriber : subscribers) {
                for (Method method : getSubscriberMethods(subscriber.getClass())) {
                    // A subscriber unregistered by an earlier delivery of this event gets no more.
                    if (method.getParameterTypes()[0].isInstance(event) && subscribers.contains(subscriber)) {
                        invoke(method, subscriber, event);
                    }
                }
            }
        }

        private static void invoke(Method method, Object subscriber, Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
