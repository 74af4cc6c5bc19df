/*
 * Fills the text paint with a horizontal LinearGradient across the view width, can slide it
 * sideways with an endless animator, and can pulse a white shadow glow with a second animator.
 * Colours come from an attribute array; without one, the text colour is used twice, giving a flat
 * gradient. The shader is rebuilt whenever the gradient or the size changes, because it spans the
 * width. Both animators are dropped on detach, but the wanted state stays in gradientSweep and
 * sparkling, so onAttachedToWindow can restart them.
 */
package com.calbeza.component.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.calbeza.component.StyleableAttributes;

/**
 * Text for the dual-drop jackpot pods. The text can be painted with a horizontal colour gradient
 * (gradientColors), which can sweep across the text, and it can sparkle, a glow that pulses.
 */
public class DualDropTextView extends AppCompatTextView {

    private static final long GRADIENT_SWEEP_MS = 2000L;
    private static final long SPARKLE_PULSE_MS = 800L;
    private static final float SPARKLE_GLOW_RADIUS = 12f;

    private int[] gradientColors;
    private int[] shownGradientColors;
    private boolean gradientShown;
    private boolean gradientSweep;
    private final Matrix gradientMatrix = new Matrix();
    private ValueAnimator gradientAnimator;
    private ValueAnimator sparkleAnimator;
    private boolean sparkling;

    public DualDropTextView(Context context) {
        this(context, null);
    }

    public DualDropTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DualDropTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.DualDropDefaultAttrs, defStyleAttr, 0);
        int colorsId = a.getResourceId(StyleableAttributes.DualDropDefaultAttrs_gradientColors, 0);
        gradientColors = colorsId != 0 ? getResources().getIntArray(colorsId) : null;
        // LinearGradient needs at least two colours, so a missing or one-colour array becomes two
        // copies of the text colour.
        if (gradientColors == null || gradientColors.length < 2) {
            gradientColors = new int[]{getCurrentTextColor(), getCurrentTextColor()};
        }
        boolean hasGradient = a.getBoolean(StyleableAttributes.DualDropDefaultAttrs_hasGradient, false);
        boolean gradientAnimate = a.getBoolean(StyleableAttributes.DualDropDefaultAttrs_gradientAnimate, false);
        a.recycle();
        applyGradient(hasGradient, gradientAnimate);
    }

    public void applyGradient(boolean show) {
        applyGradient(show, false);
    }

    public void applyGradient(boolean show, boolean sweep) {
        applyGradient(show, sweep, gradientColors);
    }

    /**
     * Shows or removes the gradient. With sweep, the gradient moves across the text without end.
     */
    public void applyGradient(boolean show, boolean sweep, int[] colors) {
        gradientShown = show;
        shownGradientColors = colors;
        // Kept apart from the animator, so a detach, which drops the animator, does not forget
        // that the sweep was wanted.
        gradientSweep = show && sweep;
        updateShader();
        if (show && sweep) {
            // Only one sweep animator runs at a time; a repeated call with sweep only refreshes
            // the shader with the new colours.
            if (gradientAnimator == null) {
                gradientAnimator = ValueAnimator.ofFloat(0f, 1f);
                gradientAnimator.setDuration(GRADIENT_SWEEP_MS);
                gradientAnimator.setRepeatCount(ValueAnimator.INFINITE);
                gradientAnimator.setInterpolator(new LinearInterpolator());
                gradientAnimator.addUpdateListener(animation -> onAnimationUpdate(this, animation));
                gradientAnimator.start();
            }
        } else {
            stopGradientSweep();
        }
    }

    /**
     * Starts or stops the pulsing glow.
     */
    public void sparkle(boolean on) {
        sparkling = on;
        if (on) {
            // A repeated sparkle(true) leaves the running pulse alone.
            if (sparkleAnimator == null) {
                sparkleAnimator = ValueAnimator.ofFloat(0f, 1f);
                sparkleAnimator.setDuration(SPARKLE_PULSE_MS);
                sparkleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sparkleAnimator.setRepeatMode(ValueAnimator.REVERSE);
                sparkleAnimator.addUpdateListener(animation -> onDropAnimationUpdate(this, animation));
                sparkleAnimator.start();
            }
        } else {
            if (sparkleAnimator != null) {
                sparkleAnimator.cancel();
                sparkleAnimator = null;
            }
            // Removes the glow left by the last pulse frame.
            setShadowLayer(0f, 0f, 0f, 0);
        }
    }

    /**
     * One frame of the gradient sweep: the gradient is shifted by the animated fraction of the width.
     */
    public static void onAnimationUpdate(DualDropTextView view, ValueAnimator animation) {
        Shader shader = view.getPaint().getShader();
        if (shader != null) {
            // With MIRROR tiling, one period of the pattern spans two widths. Shifting by 2 x
            // width x fraction therefore ends where it began, and the repeat is seamless. At
            // fraction 0.25 on a 200 px view, the shift is 100 px.
            view.gradientMatrix.setTranslate(view.getWidth() * 2f * (float) animation.getAnimatedValue(), 0f);
            shader.setLocalMatrix(view.gradientMatrix);
            view.invalidate();
        }
    }

    /**
     * One frame of the sparkle: the glow grows and fades with the animated fraction.
     */
    public static void onDropAnimationUpdate(DualDropTextView view, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // At fraction 0.5 the radius is 6 px. The 0.01 floor keeps the radius from reaching zero,
        // since a zero radius removes the shadow layer.
        view.setShadowLayer(Math.max(0.01f, SPARKLE_GLOW_RADIUS * fraction), 0f, 0f, 0xFFFFFFFF);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the width, so a new size needs a new shader.
        updateShader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gradientSweep && gradientAnimator == null) {
            // Restarts a sweep that was running before the last detach.
            applyGradient(gradientShown, true, shownGradientColors);
        }
        if (sparkling && sparkleAnimator == null) {
            sparkle(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopGradientSweep();
        boolean wasSparkling = sparkling;
        sparkle(false);
        // sparkle(false) clears the flag, so it is restored here for the next attach to restart
        // the glow.
        sparkling = wasSparkling;
        super.onDetachedFromWindow();
    }

    private void updateShader() {
        // Before the first layout the width is zero, so no shader is built; onSizeChanged builds
        // it once the width is known.
        if (gradientShown && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(0f, 0f, getWidth(), 0f, shownGradientColors, null, Shader.TileMode.MIRROR));
        } else {
            getPaint().setShader(null);
        }
        invalidate();
    }

    private void stopGradientSweep() {
        if (gradientAnimator != null) {
            gradientAnimator.cancel();
            gradientAnimator = null;
        }
    }
}
