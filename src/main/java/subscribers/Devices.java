package subscribers;

import com.calbeza.component.EventBusHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Reads a subscriber's annotated methods for the event cache.
 */
public final class Devices {
    private Devices() {
    }

    /**
     * The tags of the event classes that the subscriber's annotated methods take. Each message class
     * uses its canonical name as its TAG.
     */
    public static ArrayList<String> getAnnotatedSubscribeEvent(Object subscriber) {
        ArrayList<String> tags = new ArrayList<>();
        for (Method method : EventBusHolder.getSubscriberMethods(subscriber.getClass())) {
            String tag = method.getParameterTypes()[0].getCanonicalName();
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * Whether the app runs on a phone rather than a tablet, as the app's utility reports it.
     */
    public static boolean isPhone() {
        return com.calbeza.component.AppDepComponent.getComponentDep().getUtilityInterface().isPhoneDevice();
    }
}
