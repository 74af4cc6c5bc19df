package z5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

/**
 * A field of the login form: one EditText with the android:inputType and android:hint the layout
 * gives. A password field starts with its text hidden. onValidationFailed marks the field red
 * until its text is next changed.
 */
public class LoginInputView extends FrameLayout {

    private final EditText editText;
    private boolean passwordHidden;

    public LoginInputView(Context context) {
        this(context, null);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.inputType});
        int inputType = a.getInt(0, InputType.TYPE_CLASS_TEXT);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        setPasswordHidden(variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                ViewCompat.setBackgroundTintList(editText, null);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void onValidationFailed() {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(Color.RED));
    }

    public boolean getIsPasswordHidden() {
        return passwordHidden;
    }

    public void setPasswordHidden(boolean hidden) {
        passwordHidden = hidden;
        editText.setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
