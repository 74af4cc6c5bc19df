package com.calbeza.component;

import android.os.Handler;
import android.os.Looper;

import com.calbeza.component.interfaces.OneSecondListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ticks the registered one-second listeners on the main thread while the activity is resumed, so
 * no timer runs for a screen in the background. The activity passes its lifecycle on.
 */
public final class OneSecondTimers implements AppDepComponent.ActivityLifeCycleSafeTimers {
    private static final long ONE_SECOND = 1000L;

    private final List<OneSecondListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (OneSecondListener listener : listeners) {
                listener.eventFired();
            }
            handler.postDelayed(this, ONE_SECOND);
        }
    };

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

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, ONE_SECOND);
        }
    }

    @Override
    public void onPause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Stops the ticks and forgets every listener.
     */
    @Override
    public void onDestroy() {
        onPause();
        listeners.clear();
    }
}
