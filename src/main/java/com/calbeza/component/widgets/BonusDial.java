/*
 * Draws a faint full circle as a track and, over it, a round-capped arc whose sweep follows
 * shownPercentage. The target percentage is read once from attributes and clamped. On each attach,
 * a one-second animator runs shownPercentage from 0 up to that target through onAnimationUpdate,
 * which redraws; detaching cancels it. Both paints share the theme accent colour and a 4 dp
 * stroke.
 */
package com.calbeza.component.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calbeza.component.StyleableAttributes;

/**
 * A ring that fills clockwise from the top to show how much of a bonus is done: percentage 0 to
 * 100. The arc grows from empty to its percentage when the dial is attached.
 */
public class BonusDial extends View {

    private static final long FILL_DURATION_MS = 1000L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float percentage;
    private float shownPercentage;
    private ValueAnimator fillAnimator;

    public BonusDial(Context context) {
        this(context, null);
    }

    public BonusDial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BonusDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.BonusDial, defStyleAttr, 0);
        // Clamped to 0..100, so an attribute of 150 draws a full ring and -5 an empty one.
        percentage = Math.max(0f, Math.min(100f, a.getFloat(StyleableAttributes.BonusDial_percentage, 0f)));
        a.recycle();
        TypedValue accent = new TypedValue();
        // Falls back to opaque white when the theme defines no accent colour.
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true) ? accent.data : 0xFFFFFFFF;
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{trackPaint, arcPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            p.setColor(color);
        }
        // An alpha of 64 out of 255 leaves the track at about a quarter opacity, so the arc stands
        // out against it.
        trackPaint.setAlpha(64);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static void onAnimationUpdate(BonusDial dial, ValueAnimator animation) {
        dial.shownPercentage = (float) animation.getAnimatedValue();
        dial.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator starting from 0 on every attach, so the fill replays each time the view
        // returns to a window.
        fillAnimator = ValueAnimator.ofFloat(0f, percentage);
        fillAnimator.setDuration(FILL_DURATION_MS);
        fillAnimator.addUpdateListener(animation -> onAnimationUpdate(this, animation));
        fillAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (fillAnimator != null) {
            // Stops frame updates for a view that is no longer shown.
            fillAnimator.cancel();
            fillAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the padding.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // An angle of -90 degrees is twelve o'clock; 25 percent sweeps 90 degrees, to three
        // o'clock.
        canvas.drawArc(bounds, -90f, 360f * shownPercentage / 100f, false, arcPaint);
    }
}
