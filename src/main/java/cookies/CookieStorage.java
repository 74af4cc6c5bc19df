package cookies;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Stores entries of type Cookie; each method works on the whole given collection at once.
 */
public interface CookieStorage {
    /** Returns all entries currently present in storage. */
    List<Cookie> loadAll();

    /** Saves the given entries to storage. */
    void saveAll(Collection<Cookie> cookies);

    /** Removes the given entries from storage. */
    void removeAll(Collection<Cookie> cookies);

    /** Removes all entries from storage. */
    void clear();
}
