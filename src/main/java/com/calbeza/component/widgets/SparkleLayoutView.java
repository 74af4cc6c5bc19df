/*
 * Reads the attributes once in the constructor; they fix every sparkle's drawable, size and random
 * ranges, but nothing is built until the view is attached. Each attach inflates one container per
 * sparkle and starts a loop in playSparkle, where every finished round schedules the next with
 * fresh random values. The running and containers lists are shared between that loop and
 * onDetachedFromWindow, which cancels every round and removes the containers so that a later
 * attach starts clean. The four static methods copy an animated value into a sparkle's scale or
 * alpha.
 */
package com.calbeza.component.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbeza.component.Layout;
import com.calbeza.component.StyleableAttributes;
import com.calbeza.component.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A layer of sparkles over its content. With hasSparkle, sparkleDensity sparkles (sparkleDrawable,
 * sparkleWidth x sparkleHeight) each appear at a random spot after a random delay of up to
 * sparkleMaxStartDelay ms, grow and fade in to a random scale between sparkleMinScale and
 * sparkleMaxScale, then shrink and fade out, over a random time between sparkleMinDuration and
 * sparkleMaxDuration ms, and start again elsewhere.
 */
public class SparkleLayoutView extends FrameLayout {

    private final boolean hasSparkle;
    private final int density;
    private final Drawable drawable;
    private final int sparkleWidth;
    private final int sparkleHeight;
    private final int minDuration;
    private final int maxDuration;
    private final float minScale;
    private final float maxScale;
    private final int maxStartDelay;
    /**
     * One generator serves every random choice: delays, durations, scales and positions.
     */
    private final Random random = new Random();
    /**
     * Holds the sets of the rounds now playing; each round adds its set when it starts and removes
     * it when it ends.
     */
    private final List<AnimatorSet> running = new ArrayList<>();
    /**
     * Holds the containers this view added, so that detaching removes only them and not the
     * layout's own children.
     */
    private final List<ViewGroup> containers = new ArrayList<>();

    public SparkleLayoutView(Context context) {
        this(context, null);
    }

    public SparkleLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkleLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.SparkleAttrs, defStyleAttr, 0);
        hasSparkle = a.getBoolean(StyleableAttributes.SparkleAttrs_hasSparkle, false);
        // Without a density the value is 0, and no sparkles are made even when hasSparkle is on.
        density = a.getInt(StyleableAttributes.SparkleAttrs_sparkleDensity, 0);
        drawable = a.getDrawable(StyleableAttributes.SparkleAttrs_sparkleDrawable);
        // Unset sizes stay WRAP_CONTENT, so the sparkle takes the size of its drawable.
        sparkleWidth = a.getDimensionPixelSize(StyleableAttributes.SparkleAttrs_sparkleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        sparkleHeight = a.getDimensionPixelSize(StyleableAttributes.SparkleAttrs_sparkleHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        minDuration = a.getInt(StyleableAttributes.SparkleAttrs_sparkleMinDuration, 500);
        // Clamped to at least minDuration so the range drawn in playSparkle is never negative; for
        // example, min 500 and max 300 make both 500.
        maxDuration = Math.max(minDuration, a.getInt(StyleableAttributes.SparkleAttrs_sparkleMaxDuration, minDuration));
        minScale = a.getFloat(StyleableAttributes.SparkleAttrs_sparkleMinScale, 1f);
        // Same clamp for scale: a max below min becomes min, and every sparkle then grows to
        // exactly minScale.
        maxScale = Math.max(minScale, a.getFloat(StyleableAttributes.SparkleAttrs_sparkleMaxScale, minScale));
        maxStartDelay = a.getInt(StyleableAttributes.SparkleAttrs_sparkleMaxStartDelay, 0);
        a.recycle();
    }

    /** Growing half of a sparkle: the scale follows the animated value. */
    public static void applySparkleUpdate(ImageView view, ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** Shrinking half of a sparkle: the scale follows the animated value. */
    public static void applySecondarySparkleUpdate(ImageView view, ValueAnimator animation) {
        applySparkleUpdate(view, animation);
    }

    /** Fading in: the alpha follows the animated value. */
    public static void applySparkleFade(ImageView view, ValueAnimator animation) {
        view.setAlpha((float) animation.getAnimatedValue());
    }

    /** Fading out: the alpha follows the animated value. */
    public static void applySecondarySparkleFade(ImageView view, ValueAnimator animation) {
        applySparkleFade(view, animation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!hasSparkle) return;
        for (int i = 0; i < density; i++) {
            // Inflated without attaching, so the container gets layout params built by this layout
            // from the file's root; addView then puts it over the existing content.
            ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).inflate(Layout.sparkle_container, this, false);
            ImageView sparkle = container.findViewById(ViewIds.sparkleImageView);
            sparkle.setImageDrawable(drawable);
            sparkle.setLayoutParams(new LayoutParams(sparkleWidth, sparkleHeight));
            // Starts fully transparent, so it stays hidden until its first fade-in.
            sparkle.setAlpha(0f);
            addView(container);
            containers.add(container);
            // The first delay is uniform from 0 to maxStartDelay inclusive; with 1000 it is any
            // value from 0 to 1000 ms, which spreads out the sparkles' starts.
            playSparkle(container, sparkle, random.nextInt(maxStartDelay + 1));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Iterates over a copy because cancelling a set also calls its onAnimationEnd, which
        // removes the set from running and would change the list mid-loop.
        for (AnimatorSet set : new ArrayList<>(running)) {
            set.cancel();
        }
        running.clear();
        // The next attach adds its own sparkles.
        for (ViewGroup container : containers) {
            removeView(container);
        }
        containers.clear();
        super.onDetachedFromWindow();
    }

    private void playSparkle(ViewGroup container, ImageView sparkle, long startDelay) {
        // A round's total length is uniform between minDuration and maxDuration, and each half
        // gets half of it, rounded down. For example, with 500 and 800 and a draw of 301, the
        // total is 801 and each half 400 ms.
        long half = (minDuration + random.nextInt(maxDuration - minDuration + 1)) / 2;
        // nextFloat lies in [0, 1), so the peak scale runs from minScale up to, but not reaching,
        // maxScale unless the two are equal.
        float scale = minScale + random.nextFloat() * (maxScale - minScale);

        ValueAnimator grow = ValueAnimator.ofFloat(0f, scale);
        grow.addUpdateListener(new SparkleUpdateListener(sparkle, 0));
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeIn.addUpdateListener(new SparkleFadeListener(sparkle, 0));
        ValueAnimator shrink = ValueAnimator.ofFloat(scale, 0f);
        shrink.addUpdateListener(new SparkleUpdateListener(sparkle, 1));
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
        fadeOut.addUpdateListener(new SparkleFadeListener(sparkle, 1));

        AnimatorSet in = new AnimatorSet();
        in.playTogether(grow, fadeIn);
        AnimatorSet out = new AnimatorSet();
        out.playTogether(shrink, fadeOut);
        AnimatorSet sparkleSet = new AnimatorSet();
        // The in set plays grow and fade-in together; the out set then plays shrink and fade-out
        // together.
        sparkleSet.playSequentially(in, out);
        for (Animator animator : new Animator[]{grow, fadeIn, shrink, fadeOut}) {
            animator.setDuration(half);
        }
        // The delay comes before the first half only; the second half follows the first directly.
        sparkleSet.setStartDelay(startDelay);
        sparkleSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // A new spot each round, anywhere the whole sparkle fits.
                container.setTranslationX(random.nextInt(Math.max(1, getWidth() - sparkle.getWidth())));
                // The Math.max(1, …) keeps the bound positive, as nextInt requires. When the
                // sparkle is as wide or high as the layout, or nothing has been measured yet, the
                // offset is 0. With a 1000 px layout and a 50 px sparkle, the x offset is 0 to
                // 949.
                container.setTranslationY(random.nextInt(Math.max(1, getHeight() - sparkle.getHeight())));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel calls this before onAnimationEnd, so the flag is set in time to stop a
                // cancelled round from starting another.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each round makes a new set, so the finished one is simply dropped from running.
                running.remove(sparkleSet);
                if (!cancelled) {
                    // The next round gets a new delay, length, peak scale and spot.
                    playSparkle(container, sparkle, random.nextInt(maxStartDelay + 1));
                }
            }
        });
        running.add(sparkleSet);
        sparkleSet.start();
    }
}
