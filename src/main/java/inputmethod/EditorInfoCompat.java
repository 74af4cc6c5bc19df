/*
 * Fills an EditorInfo with the text around the cursor and the selection so an input method can
 * start with context. On API 30 and above the platform setter stores the text directly. Below
 * that, the selection is normalized, the text is dropped for bad ranges or password fields, and
 * long text is trimmed around the selection. The result is then written into the extras bundle
 * under the androidx keys.
 */
package inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

/**
 * Helper to write {@code static} stateless helper methods for {@link EditorInfo}.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Set both the current text around the cursor and the range of the current selection
     * to initialize input in IME.
     *
     * @param editorInfo            {@link EditorInfo} to be filled.
     * @param initialSurroundingText {@link CharSequence} that represents the text around cursor
     *                              that is requested to be given to an IME at the beginning
     *                              of the text input.
     */
    public static void setSurroundingText(@NonNull EditorInfo editorInfo,
                                          @NonNull CharSequence initialSurroundingText) {
        // On API 30 and above the platform keeps the text; only older levels go through the manual
        // trimming and extras below.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setSurroundingSubText(editorInfo, initialSurroundingText);
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                Api30Impl.setSurroundingSubText(editorInfo, initialSurroundingText);
                return;
            }

            final int trimBias = 0;
            int initialSelStart = editorInfo.initialSelStart;
            int initialSelEnd = editorInfo.initialSelEnd;
            // Orders the selection so that selStart is at most selEnd; a reversed selection with
            // start 10 and end 4 gives 4 and 10. Because trimBias is 0, nothing is shifted.
            int selStart = initialSelStart > initialSelEnd
                    ? initialSelEnd - trimBias
                    : initialSelStart - trimBias;
            int selEnd = initialSelStart > initialSelEnd
                    ? initialSelStart - trimBias
                    : initialSelEnd - trimBias;
            int length = initialSurroundingText.length();
            // A selection that falls outside the text clears both the text and the selection
            // instead of throwing.
            if (selStart < 0 || selEnd > length) {
                selStart = selEnd = 0;
                initialSurroundingText = null;
            } else {
                final int inputType = editorInfo.inputType;
                final int variation = inputType
                        & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
                // The text, web and number password variations never expose their text; the extras
                // get null with selection 0..0.
                final boolean isPasswordInputType =
                        variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                        || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                if (isPasswordInputType) {
                    initialSurroundingText = null;
                    selStart = selEnd = 0;
                } else {
                    // Texts longer than 2048 chars are trimmed around the selection
                    if (initialSurroundingText.length() > 2048) {
                        // Example: length 5000, selection 3000..3100 gives sel length 100, right
                        // 1900 and left 1948. min(3000, 1558) is 1558, so right becomes min(1900,
                        // 390) = 390 and left becomes min(3000, 1558) = 1558. The result is a
                        // 2048-char slice with the selection at 1558..1658.
                        int sourceSelLength = selEnd - selStart;
                        // A selection longer than 1024 chars is left out of the text
                        int newSelLength = sourceSelLength > 1024 ? 0 : sourceSelLength;
                        int right = initialSurroundingText.length() - selEnd;
                        int left = 2048 - newSelLength;
                        // Caps the right side so the left keeps up to 80% of the budget, or all of
                        // selStart if that is smaller.
                        right = Math.min(right, left - Math.min(selStart, (int) (left * 0.8)));
                        left = Math.min(selStart, left - right);
                        int newSelStart = selStart - left;
                        // Avoids starting the slice on the second half of a surrogate pair by
                        // dropping one char from the left.
                        if (Character.isLowSurrogate(initialSurroundingText.charAt(newSelStart))) {
                            ++newSelStart;
                            --left;
                        }
                        // Likewise avoids ending on the first half of a pair by dropping one char
                        // from the right.
                        if (Character.isHighSurrogate(
                                initialSurroundingText.charAt(selEnd + right - 1))) {
                            --right;
                        }
                        int newTextLength = left + newSelLength + right;
                        // When the selection was dropped because it was over 1024 chars, the text
                        // before and after it are joined without the selected chars; otherwise one
                        // contiguous slice is taken.
                        initialSurroundingText = newSelLength != sourceSelLength
                                ? TextUtils.concat(initialSurroundingText
                                .subSequence(newSelStart, newSelStart + left),
                                initialSurroundingText.subSequence(selEnd,
                                        selEnd + right)) : initialSurroundingText
                                .subSequence(newSelStart, newSelStart + newTextLength);
                        // The selection is re-expressed relative to the trimmed text, so it starts
                        // right after the kept left part.
                        selStart = left + trimBias;
                        selEnd = selStart + newSelLength;
                    }
                }
            }
            putSurroundingTextExtras(editorInfo, initialSurroundingText, selStart, selEnd);
        }
    }

    /**
     * Creates the extras bundle if absent and stores the text as a SpannableStringBuilder copy, so
     * later edits to the caller's text do not reach the extras. A null text is stored as null.
     */
    public static void putSurroundingTextExtras(EditorInfo editorInfo,
                                                CharSequence subText, int selStart, int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder newSubText = subText != null ? new SpannableStringBuilder(subText) : null;
        editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", newSubText
        );
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart
        );
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd
        );
    }

    /**
     * Helper class for accessing APIs in API 30.
     */
    public static final class Api30Impl {
        public static void setSurroundingSubText(@NonNull EditorInfo editorInfo,
                                                 CharSequence sequence) {
            // The second argument, 0, is the start offset of the given sub text.
            editorInfo.setInitialSurroundingSubText(sequence, 0);
        }
    }
}
