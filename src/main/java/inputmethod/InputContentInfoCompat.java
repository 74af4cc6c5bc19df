/*
 * Wraps content committed by an input method: a content URI, its ClipDescription and an optional
 * link URI. From API 25 it is backed by the platform InputContentInfo, which can request
 * permission and be unwrapped. Below that, a plain holder keeps the three values, does nothing on
 * requestPermission and returns null from unwrap. Callers work only through the impl field's
 * shared interface.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;

/**
 * Helper for accessing the features in {@link android.view.inputmethod.InputContentInfo} in
 * backward compatible fashion.
 */
public final class InputContentInfoCompat {
    /**
     * Fixed at construction; the SDK level decides which implementation backs it.
     */
    public final InputContentInfoImpl impl;

    /**
     * Constructs {@link InputContentInfoCompat} object.
     *
     * @param contentUri      Content URI to be exposed.
     * @param description     {@link ClipDescription} object to be exposed.
     * @param linkUri         {@link Uri} object to be exposed as a link URI. Can be {@code
     *                        null} to represent "no link URI is available".
     */
    public InputContentInfoCompat(@NonNull Uri contentUri, @NonNull ClipDescription description,
                                  Uri linkUri) {
        // The platform InputContentInfo class is used only from API 25.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            impl = new InputContentInfoBaseImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Takes an existing platform-backed impl as is, with no SDK check.
     */
    public InputContentInfoCompat(@NonNull InputContentInfoApi25 inputContentInfo) {
        impl = inputContentInfo;
    }

    public interface InputContentInfoImpl {
        @NonNull
        Uri getContentUri();

        @NonNull
        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object unwrap();
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        @NonNull
        public final InputContentInfo inputContentInfo;

        public InputContentInfoApi25(@NonNull Uri contentUri, @NonNull ClipDescription description,
                                     Uri linkUri) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Casts its argument, so anything other than a platform InputContentInfo throws
         * ClassCastException.
         */
        public InputContentInfoApi25(@NonNull Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @NonNull
        @Override
        public final Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @NonNull
        @Override
        public final ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            inputContentInfo.requestPermission();
        }

        @NonNull
        @Override
        public final Object unwrap() {
            // Returns the platform object, which callers can pass to framework APIs.
            return inputContentInfo;
        }
    }

    /**
     * Stores the values as given; getLinkUri may return null.
     */
    public static final class InputContentInfoBaseImpl implements InputContentInfoImpl {
        @NonNull
        public final Uri contentUri;
        public final Uri linkUri;
        @NonNull
        public final ClipDescription description;

        public InputContentInfoBaseImpl(@NonNull Uri contentUri, @NonNull ClipDescription description,
                                        Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @NonNull
        @Override
        public final Uri getContentUri() {
            return contentUri;
        }

        @NonNull
        @Override
        public final ClipDescription getDescription() {
            return description;
        }

        @Override
        public final Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public final void requestPermission() {
            // No-op in prior to API 25.
        }

        /**
         * Callers must handle null here, since there is no platform object below API 25.
         */
        @Override
        public final Object unwrap() {
            // No-op in prior to API 25.
            return null;
        }
    }
}
