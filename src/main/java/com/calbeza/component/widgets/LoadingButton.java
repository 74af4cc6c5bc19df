package com.calbeza.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.calbeza.component.Layout;
import com.calbeza.component.StyleableAttributes;
import com.calbeza.component.ViewIds;

/**
 * A button that shows a spinner in place of its label once it is clicked, and ignores further
 * clicks until reset() is called (for example when the action it started has failed).
 */
public class LoadingButton extends FrameLayout {

    private final TextView textView;
    private final ProgressBar progressBar;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(Layout.loading_button_v8, this, true);
        textView = findViewById(ViewIds.wrappedTextView);
        progressBar = findViewById(ViewIds.progressBarWrapperView);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.loading_button_v8, defStyleAttr, 0);
        if (a.hasValue(StyleableAttributes.loading_button_v8_bet365_text)) {
            textView.setText(a.getText(StyleableAttributes.loading_button_v8_bet365_text));
        }
        if (a.hasValue(StyleableAttributes.loading_button_v8_android_textSize)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(StyleableAttributes.loading_button_v8_android_textSize, textView.getTextSize()));
        }
        a.recycle();
        setClickable(true);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * The label's text view.
     */
    public TextView getTxt() {
        return textView;
    }

    /**
     * Shows the spinner in place of the label, or goes back to the clickable state.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            reset();
        }
    }

    /**
     * Replaces the button's background.
     */
    public void setDrawable(@DrawableRes int resId) {
        setBackgroundResource(resId);
    }

    /**
     * The listener runs after the button has switched to its loading state.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : view -> {
            showLoading();
            listener.onClick(view);
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    /**
     * Back to the clickable state: label shown, spinner hidden.
     */
    public void reset() {
        progressBar.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        setEnabled(true);
    }

    private void showLoading() {
        setEnabled(false);
        textView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }
}
