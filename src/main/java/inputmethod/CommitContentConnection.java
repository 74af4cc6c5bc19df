package inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.compose.ui.graphics.c0_2;

/**
 * An {@link InputConnectionWrapper} that first hands committed content to a callback and
 * falls back to the wrapped {@link InputConnection} when the callback does not consume it.
 */
public final class CommitContentConnection extends InputConnectionWrapper {
    public final TopicProvider callback;

    /**
     * @param target   The {@link InputConnection} to be decorated.
     * @param callback Callback to be called
     */
    public CommitContentConnection(final InputConnection target, c0_2 callback) {
        super(target, /* mutable= */ false);
        this.callback = callback;
    }

    /**
     * When commitContent is called, the callback sees the content first.
     */
    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or with no content info, the callback receives null.
        InputContentInfoCompat inputContentInfoCompat = (inputContentInfo == null
                || Build.VERSION.SDK_INT < 25) ? null :
                new InputContentInfoCompat(
                        new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo));
        // True means the callback consumed the content, and the wrapped connection is not called.
        if (((c0_2) callback).c(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
