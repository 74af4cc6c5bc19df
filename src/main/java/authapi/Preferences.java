package authapi;

/**
 * Key-value storage the authentication library persists into.
 */
public interface Preferences {
    long loadLong(String key, long defaultValue);

    void persistLong(String key, long value);
}
