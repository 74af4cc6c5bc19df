/*
 * Inflates a label into itself, reads the two chevron drawables and the starting direction from
 * attributes, and shows the matching chevron at the text's end. Any click listener set from
 * outside is wrapped, so onChevronClick flips the direction and redraws before the given listener
 * runs.
 */
package com.calbeza.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbeza.component.Layout;
import com.calbeza.component.StyleableAttributes;
import com.calbeza.component.ViewIds;

/**
 * A label with a chevron after it that flips between down and up each time the button is
 * clicked, as for a section that opens and closes.
 */
public class ChevronButton extends FrameLayout {

    private final TextView textView;
    private final Drawable chevronDown;
    private final Drawable chevronUp;
    private final boolean chevronVisible;
    private boolean isChevronDown;

    public ChevronButton(Context context) {
        this(context, null);
    }

    public ChevronButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChevronButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so the text view can be found right after.
        LayoutInflater.from(context).inflate(Layout.chevron_button, this, true);
        textView = findViewById(ViewIds.textViewChevron);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.ChevronButton, defStyleAttr, 0);
        chevronDown = a.getDrawable(StyleableAttributes.ChevronButton_chevron_down_src);
        chevronUp = a.getDrawable(StyleableAttributes.ChevronButton_chevron_up_src);
        chevronVisible = a.getBoolean(StyleableAttributes.ChevronButton_chevron_visibility, true);
        // Both flags default to true: a chevron is shown and starts pointing down.
        isChevronDown = a.getBoolean(StyleableAttributes.ChevronButton_is_chevron_down, true);
        a.recycle();
        updateChevron();
        super.setOnClickListener(new ChevronClickListener(this, 0));
    }

    /**
     * The chevron flips before the listener runs.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Even a null listener is wrapped, so clicks keep flipping the chevron after listeners are
        // cleared.
        super.setOnClickListener(view -> onChevronClick(this, listener, view));
    }

    public static void onChevronClick(ChevronButton chevronButton, View view) {
        // Flips the stored direction; updateChevron then shows the matching drawable.
        chevronButton.isChevronDown = !chevronButton.isChevronDown;
        chevronButton.updateChevron();
    }

    public static void onChevronClick(ChevronButton chevronButton, OnClickListener listener, View view) {
        onChevronClick(chevronButton, view);
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private void updateChevron() {
        // A hidden chevron clears the slot with null. The relative end slot places the chevron
        // after the text in either writing direction.
        Drawable chevron = chevronVisible ? (isChevronDown ? chevronDown : chevronUp) : null;
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, chevron, null);
    }
}
