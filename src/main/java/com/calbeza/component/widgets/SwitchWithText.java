/*
 * Lays out two labels around a switch and keeps the labels' selected state in step with the
 * switch. Every check change goes through notifyCheckedChanged, which updates the labels first and
 * then calls the caller's listener, if one is set.
 */
package com.calbeza.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calbeza.component.Layout;
import com.calbeza.component.StyleableAttributes;
import com.calbeza.component.ViewIds;

/**
 * A switch between two labels: offText on the left, onText on the right. The label of the
 * current side shows as selected.
 */
public class SwitchWithText extends LinearLayout {

    private final TextView leftText;
    private final Switch theSwitch;
    private final TextView rightText;

    public SwitchWithText(Context context) {
        this(context, null);
    }

    public SwitchWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(Layout.switch_with_text, this, true);
        leftText = findViewById(ViewIds.leftText);
        theSwitch = findViewById(ViewIds.theSwitch);
        rightText = findViewById(ViewIds.rightText);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.SwitchWithTextAttrs, defStyleAttr, 0);
        // Unset texts come back null and leave that label empty.
        leftText.setText(a.getText(StyleableAttributes.SwitchWithTextAttrs_offText));
        rightText.setText(a.getText(StyleableAttributes.SwitchWithTextAttrs_onText));
        a.recycle();
        // Matches the labels to the switch's starting state, since no change event fires for it.
        updateLabels(theSwitch.isChecked());
        // Installed with no caller listener, so the labels follow the switch even if
        // setOnCheckedChangeListener is never called.
        theSwitch.setOnCheckedChangeListener((button, isChecked) -> notifyCheckedChanged(null, this, button, isChecked));
    }

    public boolean isChecked() {
        return theSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        // A change of state fires the installed listener, so the labels follow; setting the
        // current state again fires nothing.
        theSwitch.setChecked(checked);
    }

    /**
     * The listener hears every change after the labels have been updated.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Replaces the installed listener with one that still updates the labels; passing null
        // keeps the label updates and drops only the callback.
        theSwitch.setOnCheckedChangeListener((button, isChecked) -> notifyCheckedChanged(listener, this, button, isChecked));
    }

    public static void notifyCheckedChanged(CompoundButton.OnCheckedChangeListener listener, SwitchWithText switchWithText,
                                            CompoundButton button, boolean isChecked) {
        switchWithText.updateLabels(isChecked);
        if (listener != null) {
            listener.onCheckedChanged(button, isChecked);
        }
    }

    private void updateLabels(boolean isChecked) {
        // Exactly one label is selected: the left one while unchecked, the right one while
        // checked.
        leftText.setSelected(!isChecked);
        rightText.setSelected(isChecked);
    }
}
