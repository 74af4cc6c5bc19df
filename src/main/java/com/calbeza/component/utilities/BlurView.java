package com.calbeza.component.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calbeza.component.StyleableAttributes;

/**
 * A frosted panel for bars that float over content: it draws its filter colour (by default a
 * translucent black) behind its children, so what lies beneath shows through only dimly.
 */
public class BlurView extends FrameLayout {

    private final int filterColor;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.BlurView, defStyleAttr, 0);
        filterColor = a.getColor(StyleableAttributes.BlurView_filter, 0x99000000);
        a.recycle();
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(filterColor);
        super.dispatchDraw(canvas);
    }
}
