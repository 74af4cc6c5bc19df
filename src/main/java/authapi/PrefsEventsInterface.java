package authapi;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out the next unique event id.
 */
public interface PrefsEventsInterface {
    AtomicLong getUniqueEventId();
}
