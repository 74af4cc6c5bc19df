package com.calbeza.orchestrator.managers;

import android.os.Handler;
import android.os.Looper;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.OneSecondListener;
import com.calbeza.component.uiEvents.TimerEvent;
import com.calbeza.component.uiEvents.UIEventMessage;
import com.calbeza.component.uiEvents.UIEventMessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-second tick on the main thread for the registered listeners and, as ONE_SECOND_TIMER_FIRED,
 * for the screens and the providers that keep clocks on the bus. It runs while an activity is resumed,
 * pauses with it and stops when the activity is destroyed.
 */
public final class ActivityLifeCycleSafeTimers implements AppDepComponent.ActivityLifeCycleSafeTimers {
    private static final long ONE_SECOND = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OneSecondListener> listeners = new ArrayList<>();
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (OneSecondListener listener : new ArrayList<>(listeners)) {
                listener.eventFired();
            }
            // The providers that keep clocks (session header, reality check, inactivity) hear the tick on the bus.
            TimerEvent.Companion.invoke(UIEventMessageType.ONE_SECOND_TIMER_FIRED);
            // Screens that pace their updates by the second hear the tick on the bus.
            UIEventMessage.Companion.invoke(UIEventMessageType.ONE_SECOND_TIMER_FIRED);
            if (running) {
                handler.postDelayed(this, ONE_SECOND);
            }
        }
    };

    public void onCreate() {
        running = false;
    }

    public void onResume() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, ONE_SECOND);
        }
    }

    public void onPause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        onPause();
    }

    @Override
    public void registerOneSecondListener(OneSecondListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterOneSecondListener(OneSecondListener listener) {
        listeners.remove(listener);
    }
}
