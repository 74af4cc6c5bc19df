package com.calbeza.component.widgets;

import android.content.res.TypedArray;

import org.jetbrains.annotations.NotNull;

/**
 * Same contract as LayoutStyleableView, for views that do not inflate their own layout.
 */
public interface StyleableView {

    /**
     * Get view attributes set declared in app's R.styleable
     *
     * @return view attributes set declared in app's R.styleable
     */
    @NotNull
    int[] getStyleableRes();

    /**
     * Assigns this view's attributes from the given TypedArray.
     *
     * @param typedArray set of attributes extracted from xml file.
     */
    void obtain(@NotNull TypedArray typedArray);

    /**
     * Lifecycle hooks default to no-ops, so implementers override only the ones they use.
     */
    default void onInflate() {
    }

    default void onDestroy() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    /**
     * Initializes this view's custom properties.
     */
    void initializeCustomView();

    /**
     * Assigns this view's attributes.
     */
    void assign();
}
