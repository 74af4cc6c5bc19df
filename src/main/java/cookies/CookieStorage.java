package cookies;

import java.util.Collection;
import java.util.List;

import okhttp3.j_2;

/**
 * Stores entries of type j_2; each method works on the whole given collection at once.
 */
public interface CookieStorage {
    /** Returns all entries currently present in storage. */
    List<j_2> loadAll();

    /** Saves the given entries to storage. */
    void saveAll(Collection<j_2> cookies);

    /** Removes the given entries from storage. */
    void removeAll(Collection<j_2> cookies);

    /** Removes all entries from storage. */
    void clear();
}
