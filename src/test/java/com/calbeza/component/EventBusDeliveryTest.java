/*
 * Checks that an event posted on the bus from EventBusHolder.getEventBus reaches the
 * @EventSubscriber method of a Screen that is registered, and not the method of one that
 * registered and then unregistered. Each Screen registers and unregisters through the same holder
 * the test posts on, so both sides go through whatever bus the holder returns.
 */
package com.calbeza.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.calbeza.component.interfaces.EventBus;
import com.calbeza.component.interfaces.EventBusSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.eventbus.EventSubscriber;

/** A posted event reaches the annotated method of a registered subscriber only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusDeliveryTest {

    public static final class Screen implements EventBusSubscriber {
        /**
         * Keeps every Bundle handed to onEventMessage in arrival order, so the test can count
         * deliveries and check the first one against the posted object.
         */
        final List<Bundle> received = new ArrayList<>();

        @EventSubscriber
        public void onEventMessage(Bundle bundle) { received.add(bundle); }

        @Override public void register() { EventBusHolder.getEventBus().register(this); }

        @Override public void unregister() { EventBusHolder.getEventBus().unregister(this); }
    }

    @Test
    public void registeredSubscriberReceivesAndUnregisteredDoesNot() {
        EventBus bus = EventBusHolder.getEventBus();
        Screen registered = new Screen();
        Screen unregistered = new Screen();
        registered.register();
        unregistered.register();
        // This Screen is registered and then unregistered, so an empty list afterwards shows that
        // unregister removes a subscriber, not just that it was never added.
        unregistered.unregister();
        Bundle event = new Bundle();

        bus.post(event);

        assertTrue(bus.isRegistered(registered));
        assertEquals(1, registered.received.size());
        assertEquals(event, registered.received.get(0));
        assertEquals(0, unregistered.received.size());
        // Unregisters at the end so this Screen does not stay on the holder's bus after the test.
        registered.unregister();
    }
}
