package com.calbeza.orchestrator.auth.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A login form field around the EditText declared inside it. A failed validation marks the field
 * (activated) until its text is next edited; a password field can hide or show its text.
 */
public class AuthInputField extends FrameLayout {

    private boolean passwordHidden = true;

    public AuthInputField(Context context) {
        super(context);
    }

    public AuthInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EditText editText = getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setActivated(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * The first EditText child, or null when the field has none.
     */
    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    public void onValidationFailed() {
        setActivated(true);
    }

    public boolean getIsPasswordHidden() {
        return passwordHidden;
    }

    public void setPasswordHidden(boolean hidden) {
        passwordHidden = hidden;
        EditText editText = getEditText();
        if (editText != null) {
            editText.setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : null);
        }
    }
}
