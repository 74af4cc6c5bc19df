/*
 * Stand-in for Firebase's platform-info library version component: only the extractor that reads
 * a version string from the application context.
 */
package stubs.firebase;

public final class LibraryVersionComponent {

    private LibraryVersionComponent() {
    }

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
