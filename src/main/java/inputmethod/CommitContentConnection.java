package inputmethod;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * An {@link InputConnectionWrapper} that first hands committed content to a callback and
 * falls back to the wrapped {@link InputConnection} when the callback does not consume it.
 */
public final class CommitContentConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener callback;

    /**
     * @param target   The {@link InputConnection} to be decorated.
     * @param callback Callback to be called
     */
    public CommitContentConnection(final InputConnection target, InputConnectionCompat.OnCommitContentListener callback) {
        super(target, /* mutable= */ false);
        this.callback = callback;
    }

    /**
     * When commitContent is called, the callback sees the content first.
     */
    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or with no content info, the callback receives null.
        InputContentInfoCompat inputContentInfoCompat = InputContentInfoCompat.wrap(inputContentInfo);
        // True means the callback consumed the content, and the wrapped connection is not called.
        if (callback.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
