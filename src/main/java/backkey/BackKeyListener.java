package backkey;

/**
 * Hears the back key. Returns true when it consumed the press.
 */
public interface BackKeyListener {
    boolean eventFired();
}
